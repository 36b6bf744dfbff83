/*
 * Sends a red-packet request for one openid. execute() posts a JSON body with that id to the send
 * endpoint through HttpClient. It returns an empty PayResponse only when the reply's "status"
 * field parses as true, and null in every other case. The error callback fires only when reading
 * the reply throws.
 */
package com.minevio.pay.request;

import com.minevio.pay.MainApplication;
import com.minevio.pay.model.PayResponse;
import com.minevio.pay.thread.BaseTask;
import com.minevio.pay.thread.HttpClient;
import com.minevio.pay.thread.RequestResult;
import com.minevio.pay.thread.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包发送类
 */
final class SendRedPackTask extends BaseTask {

    private final String openId;

    private final ResultCallback callback;

    SendRedPackTask(final String openId, ResultCallback callback) {
        this.openId = openId;
        this.callback = callback;
    }

    private PayResponse requestRedPack() throws JSONException {
        PayResponse response = null;
        JSONObject json = new JSONObject();
        PayResponse rsp = new PayResponse();
        // JSONObject.put throws JSONException, which escapes through execute() instead of the
        // catch below.
        json.put("openid", openId);

        RequestResult result = HttpClient.getInstance().request(MainApplication.SEDPACKURL + "spay/sendRedPack", json, null, null, null);
        try {
            if (!result.hasError()) {
                JSONObject jo = result.data;
                String status = jo.getString("status");
                // Boolean.parseBoolean returns true only for "true" in any letter case, so any
                // other value leaves response null.
                if (status != null && Boolean.parseBoolean(status)) {
                    response = rsp;
                }
            }
        } catch (Exception e) {
            // This is reached when the reply lacks "status" or its data cannot be read. The
            // callback gets a fixed message, and the method still returns null.
            callback.onError("\u7ea2\u5305\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5..");
        }
        return response;
    }

    @Override
    public final Object execute() throws JSONException {
        return requestRedPack();
    }
}
