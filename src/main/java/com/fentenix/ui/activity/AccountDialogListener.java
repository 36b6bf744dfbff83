/*
 * Dialog button handler that calls the account method on the builder's activity, passing that same
 * activity, and then dismisses and cancels the dialog.
 */
package com.fentenix.ui.activity;

import android.content.DialogInterface;

class AccountDialogListener implements DialogInterface.OnClickListener {

    final PayTypeListBuilder owner;

    AccountDialogListener(PayTypeListBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.activity.account(this.owner.activity);
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }
}
