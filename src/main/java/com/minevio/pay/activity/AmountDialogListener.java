/*
 * Closes the paid amount dialog held by the scan screen, then finishes that screen.
 */
package com.minevio.pay.activity;

import android.content.DialogInterface;

/**
 * The paid amount's OK: the scan screen is done.
 */
final class AmountDialogListener implements DialogInterface.OnClickListener {

    private final ScanPayActivity activity;

    AmountDialogListener(ScanPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing before finish keeps the dialog from outliving its activity's window.
        activity.amountDialog.dismiss();
        activity.finish();
    }
}
