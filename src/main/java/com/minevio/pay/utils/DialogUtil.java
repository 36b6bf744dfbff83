package com.minevio.pay.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

/**
 * Builds the SDK's confirm dialogs and sizes its info dialogs.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    /** A confirm dialog, not yet shown. */
    public static AlertDialog showDialog(String title, String message, String cancelText, String okText, Context context,
            DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(cancelText, cancelListener).setPositiveButton(okText, okListener).create();
    }

    /** Makes the dialog 80% as wide as the screen. */
    public static void initDialog(Activity activity, Dialog dialog) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        dialog.getWindow().setAttributes(params);
    }
}
