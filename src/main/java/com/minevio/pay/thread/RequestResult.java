package com.minevio.pay.thread;

import org.json.JSONObject;

/**
 * The answer of one HTTP request: the reply's JSON, or the error that came instead.
 */
public class RequestResult {

    /** The reply's JSON object (empty when an error came). */
    public JSONObject data = new JSONObject();

    /** What went wrong: the HTTP status and the server's message, or the exception. */
    String error;

    public boolean hasError() {
        return error != null;
    }
}
