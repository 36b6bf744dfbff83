package com.minevio.pay.request;

import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.thread.BaseTask;
import com.minevio.pay.thread.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 撤销: cancels the order paid with the given payment code.
 */
final class CancelOrderWithCodeTask extends BaseTask {

    private final RequestMsg msg;
    private final String authCode;
    private final ResultCallback callback;

    CancelOrderWithCodeTask(RequestMsg msg, String authCode, ResultCallback callback) {
        this.msg = msg;
        this.authCode = authCode;
        this.callback = callback;
    }

    @Override
    public Object execute() throws JSONException {
        JSONObject json = order(msg);
        json.put("auth_code", authCode);
        return post("spay/reverse", json, callback);
    }
}
