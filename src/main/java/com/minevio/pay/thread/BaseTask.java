package com.minevio.pay.thread;

import com.minevio.pay.MainApplication;
import com.minevio.pay.model.PayResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the pay server, run on TaskExecutor's worker thread.
 */
public abstract class BaseTask {

    /** Does the request; the result goes to the callback's b(Object). */
    public abstract Object execute() throws JSONException;

    /**
     * Sends the fields to the pay server's path and reads the answer's state and text; on an
     * HTTP error the callback gets the SDK's message and null comes back.
     */
    protected static PayResponse post(String path, JSONObject json, ResultCallback callback) {
        RequestResult result = HttpClient.getInstance().request(MainApplication.SEDPACKURL + path, json, null, null, null);
        if (result.hasError()) {
            callback.onError("\u8bf7\u6c42\u5931\u8d25\uff1a" + result.error);
            return null;
        }
        PayResponse response = new PayResponse();
        response.setMchId(result.data.optString("state"));
        response.setResultMsg(result.data.optString("message"));
        return response;
    }
}
