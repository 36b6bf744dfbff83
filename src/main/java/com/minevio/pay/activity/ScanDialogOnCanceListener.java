package com.minevio.pay.activity;

import android.content.DialogInterface;

import com.minevio.pay.request.PayService;
import com.minevio.pay.utils.LoadingDialog;

/**
 * The pay request's wait given up (back key): the order is cancelled (撤销) instead, and the
 * pay's answer no longer counts.
 */
final class ScanDialogOnCanceListener implements DialogInterface.OnCancelListener {

    private final ScanPayActivity activity;

    ScanDialogOnCanceListener(ScanPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.orderDialog = new LoadingDialog(activity, "\u8ba2\u5355\u64a4\u9500\u4e2d\uff0c\u8bf7\u7a0d\u5019...",
                new RDCloseDialogListener(activity));
        PayService.getInstance().cancelOrder(activity.payMsg, new ReviseOrderCallback(activity));
    }
}
