/*
 * Delivers error codes posted by PayManager.sendError to PayManager's result listener, on the
 * thread that owns this handler's Looper.
 */
package com.brivirix.wa5.sdk.a;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler {
    final PayManager manager;

    ResultHandler(PayManager manager) {
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        // Only code 888 is handled, and any other message is ignored.
        switch (paramMessage.what) {
            case 888:
                String responseText = (String)paramMessage.obj;
                // The first argument is null because an error carries no query URL, and the code
                // goes in the third argument.
                manager.callback.Result(null, false, responseText);
                return;

            default:
                return;
        }
    }
}
