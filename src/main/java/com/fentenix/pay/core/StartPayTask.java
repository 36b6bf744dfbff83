package com.fentenix.pay.core;

import android.app.Activity;

import com.fentenix.interfaces.callback.ResultListener;

/**
 * Hands the reply of the account form PayController has just opened to callback.
 */
public class StartPayTask {
    private final ResultListener callback;

    public StartPayTask(Activity activity, ResultListener callback) {
        this.callback = callback;
    }

    public void execute() {
        PayController.getInstance().setResultListener(callback);
    }
}
