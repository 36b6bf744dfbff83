/*
 * Shows short toasts and keeps at most one as current in a shared static field. Both showing paths
 * go through the synchronized show, which cancels the previous toast first; cancel can also be
 * called on its own.
 */
package com.fentenix.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The SDK's toasts. A new toast replaces the one still showing; cancel drops it.
 */
public class ToastUtils {
    private static Toast current;

    public static void showToast(Context context, String msg) {
        show(Toast.makeText(context, msg, Toast.LENGTH_SHORT));
    }

    public static void showCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        show(toast);
    }

    private static synchronized void show(Toast toast) {
        // Cancelling before storing the new toast means only the latest toast from this class
        // stays up.
        cancel();
        current = toast;
        toast.show();
    }

    public static synchronized void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
