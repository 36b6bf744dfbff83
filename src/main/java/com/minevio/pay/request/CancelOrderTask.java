package com.minevio.pay.request;

import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.thread.BaseTask;
import com.minevio.pay.thread.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 撤销: cancels the order.
 */
final class CancelOrderTask extends BaseTask {

    private final RequestMsg msg;
    private final ResultCallback callback;

    CancelOrderTask(RequestMsg msg, ResultCallback callback) {
        this.msg = msg;
        this.callback = callback;
    }

    @Override
    public Object execute() throws JSONException {
        JSONObject json = order(msg);
        return post("spay/reverse", json, callback);
    }
}
