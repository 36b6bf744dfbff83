/*
 * Handles OK on the failed request's alert by closing the alert and the request's loading dialog,
 * then asking the scan screen's decode handler to restart the camera preview.
 */
package com.minevio.pay.activity;

import android.content.DialogInterface;
import android.os.Message;

import com.garvevio.qiulaile.R;
import com.minevio.pay.utils.LoadingDialog;

/**
 * The failed request's alert OK: drops the request's loading dialog and scans again.
 */
final class AlertConfirmListener implements DialogInterface.OnClickListener {

    private final ScanPayActivity activity;
    private final LoadingDialog loadingDialog;

    AlertConfirmListener(ScanPayActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        loadingDialog.dismiss();
        // When the decode handler is null the preview is not restarted, though both dialogs have
        // already closed.
        if (activity.getDecodeHandler() != null) {
            Message.obtain(activity.getDecodeHandler(), R.id.restart_preview).sendToTarget();
        }
    }
}
