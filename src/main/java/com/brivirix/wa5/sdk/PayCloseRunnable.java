/*
 * Runs one payment call on its own thread: it gives the thread a Looper, hands the stored context,
 * parameters, callback and sandbox flag to PayController.pay with a fixed code string and no extra
 * value, then loops.
 */
package com.brivirix.wa5.sdk;

import android.content.Context;
import android.os.Looper;

import java.util.Map;

import com.brivirix.wa5.sdk.common.pay.PayController;

final class PayCloseRunnable implements Runnable {
    final ThirdApi api;
    private final Context context;
    private final Map params;
    private final PaCallback callback;
    private final boolean sandbox;

    PayCloseRunnable(ThirdApi api, Context context, Map params, PaCallback callback, boolean sandbox) {
        this.api = api;
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.sandbox = sandbox;
    }

    @Override
    public final void run() {
        // A thread may prepare a Looper only once, so this runnable must run on a fresh thread,
        // such as a new Thread, and not on the main thread.
        Looper.prepare();
        PayController.getInstance().pay(context, params, callback, "1000200090000000", sandbox, null);
        // Blocks this thread and serves messages from handlers created during pay, and does not
        // return until the Looper is quit.
        Looper.loop();
    }
}
