/*
 * Posts an order number and a transaction id to spay/queryOrder and returns what BaseTask.post
 * gives: a PayResponse holding state and message, or null on an HTTP error.
 */
package com.minevio.pay.request;

import com.minevio.pay.thread.BaseTask;
import com.minevio.pay.thread.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询: asks for the state of the order with the given transaction and order numbers.
 */
final class QueryOrderStatusTask extends BaseTask {

    private final String transactionId;
    private final String outTradeNo;
    private final ResultCallback callback;

    QueryOrderStatusTask(String transactionId, String outTradeNo, ResultCallback callback) {
        this.transactionId = transactionId;
        this.outTradeNo = outTradeNo;
        this.callback = callback;
    }

    @Override
    public Object execute() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("out_trade_no", outTradeNo);
        // Unlike QueryPayResultTask on the same path, this sends transaction_id and no product or
        // amount; a null id makes org.json drop the key.
        json.put("transaction_id", transactionId);
        return post("spay/queryOrder", json, callback);
    }
}
