package com.minevio.pay.request;

import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.thread.BaseTask;
import com.minevio.pay.thread.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询: asks for the pay result of the order.
 */
final class QueryPayResultTask extends BaseTask {

    private final RequestMsg msg;
    private final ResultCallback callback;

    QueryPayResultTask(RequestMsg msg, ResultCallback callback) {
        this.msg = msg;
        this.callback = callback;
    }

    @Override
    public Object execute() throws JSONException {
        JSONObject json = order(msg);
        return post("spay/queryOrder", json, callback);
    }
}
