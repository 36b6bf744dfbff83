package com.brivirix.wa5.sdk.common.view;

import java.util.TimerTask;

/** Closes a loading dialog that is still showing when its time is up. */
final class DismissTask extends TimerTask {

    private final TimedDialog dialog;

    DismissTask(TimedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
