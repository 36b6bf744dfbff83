/*
 * Closes the scan help by dismissing the screen's confirmDialog field rather than the dialog
 * passed in.
 */
package com.minevio.pay.activity;

import android.content.DialogInterface;

/**
 * The scan help's OK: closes the help.
 */
final class HelpDialogListener implements DialogInterface.OnClickListener {

    private final ScanPayActivity activity;

    HelpDialogListener(ScanPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is read at click time, so it must hold the help dialog then.
        activity.confirmDialog.dismiss();
    }
}
