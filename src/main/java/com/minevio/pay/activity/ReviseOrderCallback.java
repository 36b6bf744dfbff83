package com.minevio.pay.activity;

import com.minevio.pay.model.PayResponse;
import com.minevio.pay.thread.ResultCallback;
import com.minevio.pay.utils.LoadingDialog;

/**
 * The refund's or cancel's answer: shown, then the scan screen closes after its time-out; a
 * failure is shown as a message.
 */
final class ReviseOrderCallback extends ResultCallback {

    private final ScanPayActivity activity;
    private LoadingDialog dialog;

    ReviseOrderCallback(ScanPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        dialog = activity.orderDialog;
        dialog.show();
    }

    @Override
    public void a(Object message) {
        dialog.dismiss();
        activity.showMessage(String.valueOf(message));
    }

    @Override
    public void b(Object result) {
        dialog.dismiss();
        if (!activity.isFinishing()) {
            ScanTimeoutTask.showAndClose(activity, ((PayResponse) result).getResultMsg());
        }
    }
}
