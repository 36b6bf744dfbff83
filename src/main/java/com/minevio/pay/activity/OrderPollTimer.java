/*
 * Counts down a QR code's lifetime and ticks every 2000 ms. Each tick asks the activity to poll
 * the order status, but only while the activity's orderInfo is set. When the time runs out, a
 * TimeoutRunnable is posted to the activity's UI thread. The end time is kept so that a
 * replacement timer can resume the same deadline.
 */
package com.minevio.pay.activity;

import android.os.CountDownTimer;
import android.os.SystemClock;

final class OrderPollTimer extends CountDownTimer {
	QrCodePayActivity activity;
	/** When the code runs out (SystemClock.elapsedRealtime). */
	final long end;

	public OrderPollTimer(QrCodePayActivity qrcodepayactivity) {
		// 0x1d4c0 is 120000 ms, so a new code is polled for two minutes from now.
		this(qrcodepayactivity, SystemClock.elapsedRealtime() + 0x1d4c0L);
	}

	/** Polls until end; an end already past runs onFinish at once. */
	OrderPollTimer(QrCodePayActivity qrcodepayactivity, long end) {
		super(end - SystemClock.elapsedRealtime(), 2000L);
		activity = qrcodepayactivity;
		this.end = end;
	}

	@Override
	public final void onFinish() {
		activity.runOnUiThread(new TimeoutRunnable(
				this));
	}

	@Override
	public final void onTick(long l) {
		if (activity.orderInfo != null) {
			QrCodePayActivity.pollOrderStatus(activity, activity.orderInfo.getFeeType(), activity.orderInfo.getErrCode());
		}
	}
}
