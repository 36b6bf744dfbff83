package com.minevio.pay.request;

import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.thread.ResultCallback;

/**
 * 付退款: asks for the amount back of the order paid with the given payment code.
 */
final class RefundOrderWithCodeTask extends OrderTask {

    RefundOrderWithCodeTask(RequestMsg msg, String authCode, ResultCallback callback) {
        super("spay/refund", msg, authCode, callback);
    }
}
