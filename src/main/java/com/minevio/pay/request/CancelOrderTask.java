/*
 * Posts the order's number, product and amount to the spay/reverse path, with no payment code
 * attached.
 */
package com.minevio.pay.request;

import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.thread.ResultCallback;

/**
 * 撤销: cancels the order.
 */
final class CancelOrderTask extends OrderTask {

    CancelOrderTask(RequestMsg msg, ResultCallback callback) {
        super("spay/reverse", msg, null, callback);
    }
}
