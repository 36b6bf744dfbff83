package com.minevio.pay.activity;

import com.minevio.pay.model.PayResponse;
import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.utils.MoneyUtil;

/**
 * The pay result of the scanned order: paid shows the amount; not paid is shown and, with
 * closeAfter, the screen closes after its time-out.
 */
final class PayQueryCallback extends ScanRequestCallback {

    private final RequestMsg msg;
    private final boolean closeAfter;

    PayQueryCallback(ScanPayActivity activity, RequestMsg msg, boolean closeAfter) {
        super(activity, activity.payDialog);
        this.msg = msg;
        this.closeAfter = closeAfter;
    }

    @Override
    void answer(PayResponse response) {
        if ("201".equals(response.getMchId())) {
            activity.payDesc = msg.getProductId();
            activity.payTip = MoneyUtil.format(msg.getMoney());
            ScanPayActivity.showAmountDialog(activity);
        } else if (closeAfter) {
            ScanTimeoutTask.showAndClose(activity, "\u652f\u4ed8\u672a\u5b8c\u6210\uff1a" + response.getResultMsg());
        } else {
            activity.showMessage("\u652f\u4ed8\u672a\u5b8c\u6210\uff1a" + response.getResultMsg());
        }
    }
}
