package com.minevio.pay.activity;

import android.content.DialogInterface;

/**
 * The refund's or cancel's wait given up: the scan screen closes.
 */
final class RDCloseDialogListener implements DialogInterface.OnCancelListener {

    private final ScanPayActivity activity;

    RDCloseDialogListener(ScanPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
