/*
 * The OK button of the dialog shown on leaving the scan screen: it dismisses the dialog first and
 * then finishes the activity it was given.
 */
package com.minevio.pay.activity;

import android.content.DialogInterface;

/**
 * The leave dialog's OK: closes the scan screen.
 */
final class ScanExitConfirmListener implements DialogInterface.OnClickListener {

    private final ScanPayActivity activity;

    ScanExitConfirmListener(ScanPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
