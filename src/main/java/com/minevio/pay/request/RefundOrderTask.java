package com.minevio.pay.request;

import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.thread.BaseTask;
import com.minevio.pay.thread.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款: asks for the order's amount back.
 */
final class RefundOrderTask extends BaseTask {

    private final RequestMsg msg;
    private final ResultCallback callback;

    RefundOrderTask(RequestMsg msg, ResultCallback callback) {
        this.msg = msg;
        this.callback = callback;
    }

    @Override
    public Object execute() throws JSONException {
        JSONObject json = order(msg);
        return post("spay/refund", json, callback);
    }
}
