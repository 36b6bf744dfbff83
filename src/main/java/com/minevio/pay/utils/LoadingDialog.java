package com.minevio.pay.utils;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The fentenix SDK's loading dialog with a message, which the back key cancels.
 */
public class LoadingDialog extends com.fentenix.ui.widget.LoadingDialog {

    public LoadingDialog(Context context, String message, DialogInterface.OnCancelListener listener) {
        super(context);
        setMessage(message);
        setCancelable(true);
        setOnCancelListener(listener);
    }
}
