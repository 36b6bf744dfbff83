package com.minevio.pay.activity;

import com.minevio.pay.model.PayResponse;

/**
 * The refund's or cancel's answer: shown, then the scan screen closes after its time-out.
 */
final class ReviseOrderCallback extends ScanRequestCallback {

    ReviseOrderCallback(ScanPayActivity activity) {
        super(activity, activity.orderDialog);
    }

    @Override
    void answer(PayResponse response) {
        ScanTimeoutTask.showAndClose(activity, response.getResultMsg());
    }
}
