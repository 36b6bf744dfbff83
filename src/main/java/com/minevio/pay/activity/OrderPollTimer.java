package com.minevio.pay.activity;

import android.os.CountDownTimer;

final class OrderPollTimer extends CountDownTimer {
	QrCodePayActivity activity;

	public OrderPollTimer(QrCodePayActivity qrcodepayactivity) {
		// 0x1d4c0 ms is 120000 ms: two minutes of ticks every 2 s, about 60 polls.
		super(0x1d4c0L, 2000L);
		activity = qrcodepayactivity;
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
