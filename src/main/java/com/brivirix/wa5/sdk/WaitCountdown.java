/*
 * Counts down 30 seconds in one-second steps and writes the seconds left into ThirdActivity's
 * shared progress dialog. At the end it tells the activity, closes the dialog and cancels the
 * activity's timer.
 */
package com.brivirix.wa5.sdk;

import android.os.CountDownTimer;

/**
 * 倒计时界面类
 */
final class WaitCountdown extends CountDownTimer {
    final ThirdActivity activity;

    WaitCountdown(ThirdActivity thirdActivity) {
        // 30000 ms in total, with a tick every 1000 ms, gives about 30 onTick calls.
        super(30000L, 1000L);
        this.activity = thirdActivity;
    }

    @Override
    public final void onFinish() {
        // The activity is notified before the dialog is dismissed and its timer is cleared.
        activity.onCountdownFinished();
        if (ThirdActivity.progressDialog != null && ThirdActivity.progressDialog.isShowing()) {
            ThirdActivity.progressDialog.dismiss();
        }
        if (activity.timer != null) {
            activity.timer.cancel();
            // Set to null so a later null check does not cancel the same timer twice.
            activity.timer = null;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (ThirdActivity.progressDialog != null) {
            // Integer division rounds down, so 29500 ms left shows as 29 seconds.
            ThirdActivity.progressDialog.setMessage("请等待" + (millisUntilFinished / 1000) + "秒");
        }
    }
}
