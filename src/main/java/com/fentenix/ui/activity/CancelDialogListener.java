/*
 * Dialog button handler for a base pay activity that only dismisses and cancels the dialog. Its
 * onClick never reads the stored owner.
 */
package com.fentenix.ui.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final PayBaseActivity owner;

    CancelDialogListener(PayBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
    }
}
