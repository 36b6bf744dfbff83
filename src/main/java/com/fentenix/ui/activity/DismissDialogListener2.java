/*
 * Dialog button handler for the pay type list builder that only dismisses and cancels the dialog.
 * Its onClick does not use the builder reference.
 */
package com.fentenix.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

    final PayTypeListBuilder owner;

    DismissDialogListener2(PayTypeListBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }
}
