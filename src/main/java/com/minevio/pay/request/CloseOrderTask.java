/*
 * Posts the order's number, product and amount to the spay/close path, with no payment code.
 */
package com.minevio.pay.request;

import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.thread.ResultCallback;

/**
 * 关闭: closes the order.
 */
final class CloseOrderTask extends OrderTask {

    CloseOrderTask(RequestMsg msg, ResultCallback callback) {
        super("spay/close", msg, null, callback);
    }
}
