/*
 * Dialog button handler that dismisses the dialog and then cancels it, so a cancel listener on
 * that dialog still hears about the close.
 */
package com.fentenix.ui.activity;

import android.content.DialogInterface;

class DialogDismissCancelListener implements DialogInterface.OnClickListener
{
    final PayTypeListBuilder holder;
    DialogDismissCancelListener(PayTypeListBuilder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
    }
}
