/*
 * Builds the order-submit request, which goes to its own server path and carries no payment code.
 */
package com.minevio.pay.request;

import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.thread.ResultCallback;

/**
 * 下单: sends the order.
 */
final class SubmitOrderTask extends OrderTask {

    SubmitOrderTask(RequestMsg msg, ResultCallback callback) {
        // The null is the missing payment code; SubmitOrderWithCodeTask passes one and posts to
        // spay/micropay instead.
        super("spay/submitOrder", msg, null, callback);
    }
}
