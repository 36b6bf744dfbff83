package com.minevio.pay.activity;

import com.minevio.pay.activity.zxing.decoding.ActivityFinisher;
import com.minevio.pay.utils.DialogInfoSdk;

/**
 * Closes the scan screen timeoutSeconds after an answer that ends the order has been shown.
 */
final class ScanTimeoutTask implements Runnable {

    private final ScanPayActivity activity;

    ScanTimeoutTask(ScanPayActivity activity) {
        this.activity = activity;
    }

    /** Shows the answer (OK closes at once) and starts the time-out. */
    static void showAndClose(ScanPayActivity activity, String text) {
        activity.tipDialog = new DialogInfoSdk(activity, "\u6e29\u99a8\u63d0\u793a", "", text, 9, new ActivityFinisher(activity));
        activity.tipDialog.show();
        activity.handler.postDelayed(activity.timeoutTask, activity.timeoutSeconds * 1000L);
    }

    @Override
    public void run() {
        activity.tipDialog.dismiss();
        activity.finish();
    }
}
