package com.minevio.pay.activity;

import android.content.DialogInterface;

/**
 * The leave dialog's cancel: stays on the QR screen.
 */
final class QrExitCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
