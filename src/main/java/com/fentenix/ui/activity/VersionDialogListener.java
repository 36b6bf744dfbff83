/*
 * Confirm button handler for the version dialog. It only dismisses and cancels the dialog and
 * never uses its owner.
 */
package com.fentenix.ui.activity;

import android.content.DialogInterface;

class VersionDialogListener implements DialogInterface.OnClickListener {

    final VersionLongClickListener owner;

    VersionDialogListener(VersionLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }
}
