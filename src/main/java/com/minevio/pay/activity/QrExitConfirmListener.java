/*
 * Handles OK on the QR screen's leave dialog by closing the dialog, then finishing the QR screen.
 */
package com.minevio.pay.activity;

import android.content.DialogInterface;

/**
 * The leave dialog's OK: closes the QR screen.
 */
final class QrExitConfirmListener implements DialogInterface.OnClickListener {

    private final QrCodePayActivity activity;

    QrExitConfirmListener(QrCodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog goes first so it is not left attached to a finishing activity.
        dialog.dismiss();
        activity.finish();
    }
}
