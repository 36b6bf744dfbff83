/*
 * Dialog button handler for the pay hub activity that dismisses and cancels the dialog without
 * touching the activity.
 */
package com.fentenix.ui.activity;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final PayHubActivity activity;

    ExitDialogListener(PayHubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }
}
