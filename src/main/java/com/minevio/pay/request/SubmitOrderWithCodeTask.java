package com.minevio.pay.request;

import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.thread.ResultCallback;

/**
 * 刷卡支付: sends the order with the payer's payment code.
 */
final class SubmitOrderWithCodeTask extends OrderTask {

    SubmitOrderWithCodeTask(RequestMsg msg, String authCode, ResultCallback callback) {
        super("spay/micropay", msg, authCode, callback);
    }
}
