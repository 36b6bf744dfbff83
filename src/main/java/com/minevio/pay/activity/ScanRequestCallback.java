package com.minevio.pay.activity;

import com.minevio.pay.model.PayResponse;
import com.minevio.pay.thread.ResultCallback;
import com.minevio.pay.utils.LoadingDialog;

/**
 * A scan screen request's end: its loading dialog shows while it runs; a failure is shown with
 * the offer to scan again; an answer after the wait was given up is dropped.
 */
abstract class ScanRequestCallback extends ResultCallback {

    final ScanPayActivity activity;
    private final LoadingDialog dialog;

    ScanRequestCallback(ScanPayActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /** The server's answer, the loading dialog gone. */
    abstract void answer(PayResponse response);

    @Override
    public void a() {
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
            answer((PayResponse) result);
        }
    }
}
