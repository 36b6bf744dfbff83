/*
 * Dialog button handler that only dismisses the pressed dialog and does not cancel it, so the
 * dialog's cancel listener is not notified.
 */
package com.fentenix.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
    final PayTypeListBuilder holder;
    DismissDialogListener(PayTypeListBuilder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
