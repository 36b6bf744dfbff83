package com.minevio.pay.activity;

import android.content.DialogInterface;

/**
 * The pay result's wait given up: with the result unknown, the order is reversed (冲正).
 */
final class PayQueryDialogListener implements DialogInterface.OnCancelListener {

    private final ScanPayActivity activity;

    PayQueryDialogListener(ScanPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.reviseOrder(activity.payMsg);
    }
}
