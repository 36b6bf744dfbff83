package com.minevio.pay.activity;

import android.content.DialogInterface;

/**
 * The leave dialog's cancel: stays on the scan screen.
 */
final class ScanExitCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
