/*
 * Posts a single openid field to spay/queryRedPack; the answer comes back as BaseTask.post's
 * PayResponse, carrying only the state and the message.
 */
package com.minevio.pay.request;

import com.minevio.pay.thread.BaseTask;
import com.minevio.pay.thread.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包查询: asks whether the red packet for the openid was sent.
 */
final class QueryRedPackStatusTask extends BaseTask {

    private final String openId;
    private final ResultCallback callback;

    QueryRedPackStatusTask(String openId, ResultCallback callback) {
        this.openId = openId;
        this.callback = callback;
    }

    @Override
    public Object execute() throws JSONException {
        JSONObject json = new JSONObject();
        // With a null openId, org.json leaves the key out, so the body sent is {}.
        json.put("openid", openId);
        return post("spay/queryRedPack", json, callback);
    }
}
