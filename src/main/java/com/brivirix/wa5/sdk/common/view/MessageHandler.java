package com.brivirix.wa5.sdk.common.view;

import android.os.Handler;
import android.os.Message;

/** Passes the chosen way's action number to the dialog's event listener. */
final class MessageHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        ViewFactory.engineEvent.pa(msg.what);
    }
}
