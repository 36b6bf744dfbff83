package com.minevio.pay.activity;

import com.minevio.pay.thread.ResultCallback;
import com.minevio.pay.utils.LoadingDialog;

/**
 * The pay with the scanned code: its answer is checked by a pay result query; a failure is
 * shown with the offer to scan again. An answer after the wait was given up is dropped.
 */
final class ScanPayCallback extends ResultCallback {

    private final ScanPayActivity activity;
    private LoadingDialog dialog;

    ScanPayCallback(ScanPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        dialog = activity.orderDialog;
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
        if (dialog.isShowing()) {
            dialog.dismiss();
            ScanPayActivity.queryPayResult(activity, activity.payMsg, "\u67e5\u8be2\u652f\u4ed8\u7ed3\u679c\u4e2d...", true);
        }
    }
}
