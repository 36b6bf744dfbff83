package com.minevio.pay.request;

import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.thread.ResultCallback;

/**
 * 退款: asks for the order's amount back.
 */
final class RefundOrderTask extends OrderTask {

    RefundOrderTask(RequestMsg msg, ResultCallback callback) {
        super("spay/refund", msg, null, callback);
    }
}
