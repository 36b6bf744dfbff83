/*
 * Runs one payment call on its own thread, with a Looper prepared for it. It passes the stored
 * context, parameters, callback, sandbox flag and extra string to PayController.pay under its own
 * fixed code string, then loops so that handlers made during the call get messages.
 */
package com.brivirix.wa5.sdk;

import android.content.Context;
import android.os.Looper;

import java.util.Map;

import com.brivirix.wa5.sdk.common.pay.PayController;

final class PayOrderRunnable implements Runnable {
    final ThirdApi api;
    private final Context context;
    private final Map params;
    private final PaCallback callback;
    private final boolean sandbox;
    private final String extra;

    PayOrderRunnable(ThirdApi api, Context context, Map params, PaCallback callback, boolean sandbox, String extra) {
        this.api = api;
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.sandbox = sandbox;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Throws if the thread already has a Looper, so this must run on a fresh worker thread.
        Looper.prepare();
        PayController.getInstance().pay(context, params, callback, "1000200020000000", sandbox, extra);
        // Keeps the thread alive until its Looper is quit.
        Looper.loop();
    }
}
