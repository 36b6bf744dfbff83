package com.minevio.pay.activity;

import com.minevio.pay.activity.zxing.decoding.ActivityFinisher;
import com.minevio.pay.lib.Resourcemap;
import com.minevio.pay.utils.DialogInfoSdk;

/**
 * The QR code's time is up: says so and closes the screen timeoutSeconds later (or on OK).
 */
final class TimeoutRunnable implements Runnable {

    private final OrderPollTimer timer;

    TimeoutRunnable(OrderPollTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        QrCodePayActivity activity = timer.activity;
        activity.dialog = new DialogInfoSdk(activity, activity.getString(Resourcemap.getById_title_prompt()), "",
                "\u4e8c\u7ef4\u7801\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u4e0b\u5355", 9, new ActivityFinisher(activity));
        activity.dialog.show();
        activity.handler.postDelayed(activity.timeoutTask, activity.timeoutSeconds * 1000L);
    }
}
