package com.fentenix.listener;

import org.json.JSONObject;

/**
 * Hears how one request to the pay server ends (HttpReqTask), on the main thread.
 */
public interface PaymentListener {

    void onPreExecute();

    /** A reply that carries "Code". */
    void onPostExecute(JSONObject json);

    /** No reply: "Code" -1 (request failed) or -2 (no network), with "Msg". */
    void onError(JSONObject json);

    /** Closes the progress dialog the request showed. */
    void dismissPD();
}
