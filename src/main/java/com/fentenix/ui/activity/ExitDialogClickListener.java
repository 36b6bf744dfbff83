/*
 * Dialog button handler that dismisses and cancels the dialog, then finishes SelectAmountActivity,
 * closing the amount screen.
 */
package com.fentenix.ui.activity;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final SelectAmountActivity activity;

    ExitDialogClickListener(SelectAmountActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
        this.activity.finish();
    }
}
