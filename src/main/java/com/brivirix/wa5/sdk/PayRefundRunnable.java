/*
 * Shows the payment dialog on its own thread: it prepares a Looper, calls
 * PayController.showPayDialog with the stored context, parameters, callback, sandbox flag and the
 * ThirdApi's payInfo, then loops.
 */
package com.brivirix.wa5.sdk;

import android.content.Context;
import android.os.Looper;

import java.util.Map;

import com.brivirix.wa5.sdk.common.pay.PayController;

final class PayRefundRunnable implements Runnable {
    final ThirdApi api;
    private final Context context;
    private final Map params;
    private final PaCallback callback;
    private final boolean sandbox;

    PayRefundRunnable(ThirdApi api, Context context, Map params, PaCallback callback, boolean sandbox) {
        this.api = api;
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.sandbox = sandbox;
    }

    @Override
    public final void run() {
        Looper.prepare();
        // payInfo is read from api when run executes, not when the runnable is built, so it takes
        // whatever value is set at that moment.
        PayController.getInstance().showPayDialog(context, params, callback, sandbox, api.payInfo);
        Looper.loop();
    }
}
