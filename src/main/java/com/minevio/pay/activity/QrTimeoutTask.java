package com.minevio.pay.activity;

/**
 * Closes the QR screen after its time-out dialog.
 */
final class QrTimeoutTask implements Runnable {

    private final QrCodePayActivity activity;

    QrTimeoutTask(QrCodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        activity.finish();
    }
}
