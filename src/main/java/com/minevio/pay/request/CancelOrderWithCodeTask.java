package com.minevio.pay.request;

import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.thread.ResultCallback;

/**
 * 撤销: cancels the order paid with the given payment code.
 */
final class CancelOrderWithCodeTask extends OrderTask {

    CancelOrderWithCodeTask(RequestMsg msg, String authCode, ResultCallback callback) {
        super("spay/reverse", msg, authCode, callback);
    }
}
