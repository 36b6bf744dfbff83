package com.minevio.pay.request;

import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.thread.BaseTask;
import com.minevio.pay.thread.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单: sends the order.
 */
final class SubmitOrderTask extends BaseTask {

    private final RequestMsg msg;
    private final ResultCallback callback;

    SubmitOrderTask(RequestMsg msg, ResultCallback callback) {
        this.msg = msg;
        this.callback = callback;
    }

    @Override
    public Object execute() throws JSONException {
        JSONObject json = order(msg);
        return post("spay/submitOrder", json, callback);
    }
}
