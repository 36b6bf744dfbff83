package com.minevio.pay.activity;

import com.minevio.pay.model.PayResponse;

/**
 * The pay with the scanned code: its answer is checked by a pay result query.
 */
final class ScanPayCallback extends ScanRequestCallback {

    ScanPayCallback(ScanPayActivity activity) {
        super(activity, activity.orderDialog);
    }

    @Override
    void answer(PayResponse response) {
        ScanPayActivity.queryPayResult(activity, activity.payMsg, "\u67e5\u8be2\u652f\u4ed8\u7ed3\u679c\u4e2d...", true);
    }
}
