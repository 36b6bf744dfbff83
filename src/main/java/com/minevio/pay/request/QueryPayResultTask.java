package com.minevio.pay.request;

import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.thread.ResultCallback;

/**
 * 查询: asks for the pay result of the order.
 */
final class QueryPayResultTask extends OrderTask {

    QueryPayResultTask(RequestMsg msg, ResultCallback callback) {
        super("spay/queryOrder", msg, null, callback);
    }
}
