/*
 * Dialog button handler that closes the pressed dialog by dismissing it and then cancelling it,
 * which also notifies any cancel listener set on that dialog.
 */
package com.fentenix.ui.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener
{
    final PayTypeListBuilder holder;
    DialogCancelListener(PayTypeListBuilder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
    }
}
