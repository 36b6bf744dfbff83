/*
 * Finishes the wrapped activity whenever any of its three triggers fires: a dialog button click, a
 * dialog cancel, or being run as a task, which is how InactivityTimer ends the screen after its
 * timeout.
 */
package com.minevio.pay.activity.zxing.decoding;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Simple listener used to exit the app in a few cases.
 */
public final class ActivityFinisher implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {

    private final Activity activity;

    public ActivityFinisher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }

    @Override
    public void run() {
        activity.finish();
    }

}
