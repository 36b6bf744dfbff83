/*
 * Builds a JSON body from a RequestMsg and posts it through BaseTask.post to the path that each
 * subclass fixes in its constructor. The server's state and message come back as a PayResponse, or
 * null after an HTTP error.
 */
package com.minevio.pay.request;

import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.thread.BaseTask;
import com.minevio.pay.thread.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an order's fields (and a payment code, if one is given) to one of the pay server's paths.
 */
abstract class OrderTask extends BaseTask {

    private final String path;
    private final RequestMsg msg;
    private final String authCode;
    private final ResultCallback callback;

    OrderTask(String path, RequestMsg msg, String authCode, ResultCallback callback) {
        this.path = path;
        this.msg = msg;
        this.authCode = authCode;
        this.callback = callback;
    }

    @Override
    public Object execute() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("out_trade_no", msg.getOutTradeNo());
        json.put("product_id", msg.getProductId());
        // total_fee goes as a JSON number: the amount in cents from getMoney.
        json.put("total_fee", msg.getMoney());
        // A null authCode leaves the auth_code key out entirely; that is how the plain tasks
        // differ from the WithCode ones on the same path.
        if (authCode != null) {
            json.put("auth_code", authCode);
        }
        return post(path, json, callback);
    }
}
