/*
 * Posted five seconds after a payment page from any other https URL opens, it reports code 1021
 * with status "wait" through the PayManager callback if the checked package is not installed.
 */
package com.brivirix.wa5.sdk.a;

import android.content.Context;

import com.brivirix.sdk.common.utils.AppInstallChecker;

final class AlipayInstallFallback implements Runnable {
    final PayManager manager;
    private final Context context;

    AlipayInstallFallback(PayManager payManager, Context context) {
        this.manager = payManager;
        this.context = context;
    }

    @Override
    public final void run() {
        if (!AppInstallChecker.isInstalled(context, "com.eg.android.AlipayGphone")) {
            // The same check and code as in AlipayInstallCheck, so both paths report the same way
            // to the caller.
            manager.callback.Result("wait", false, "1021");
        }
    }
}
