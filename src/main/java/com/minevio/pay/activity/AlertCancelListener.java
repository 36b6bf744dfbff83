package com.minevio.pay.activity;

import android.content.DialogInterface;

/**
 * The scan screen's alert cancel: only closes the alert.
 */
final class AlertCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
