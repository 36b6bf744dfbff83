package com.minevio.pay.activity;

import com.minevio.pay.model.PayResponse;
import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.thread.ResultCallback;
import com.minevio.pay.utils.LoadingDialog;
import com.minevio.pay.utils.MoneyUtil;

/**
 * The pay result of the scanned order: paid shows the amount; not paid is shown and, with
 * closeAfter, the screen closes after its time-out. An answer after the wait was given up is
 * dropped.
 */
final class PayQueryCallback extends ResultCallback {

    private final ScanPayActivity activity;
    private final RequestMsg msg;
    private final boolean closeAfter;
    private LoadingDialog dialog;

    PayQueryCallback(ScanPayActivity activity, RequestMsg msg, boolean closeAfter) {
        this.activity = activity;
        this.msg = msg;
        this.closeAfter = closeAfter;
    }

    @Override
    public void a() {
        dialog = activity.payDialog;
        dialog.show();
    }

    @Override
    public void a(Object message) {
        if (dialog.isShowing()) {
            ScanPayActivity.showAlert(activity, String.valueOf(message), dialog);
        }
    }

    @Override
    public void b(Object result) {
        if (!dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
        PayResponse response = (PayResponse) result;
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
