/*
 * Handles a polled order-status result for the QR payment screen; only b(Object) adds behaviour,
 * and the other overrides just delegate to ResultCallback. When getMchId is "201", it copies sign,
 * nonce, open id, trade type and status from the activity's orderInfo, then opens the result
 * screen and closes the activity. When getMchId is "8", it switches the state row to the scanned
 * text, icon and green background.
 */
package com.minevio.pay.activity;

import com.minevio.pay.lib.Resourcemap;
import com.minevio.pay.model.PayResponse;
import com.minevio.pay.thread.ResultCallback;

import java.util.Date;

final class OrderStatusCallback extends ResultCallback {
	private QrCodePayActivity activity;

	OrderStatusCallback(QrCodePayActivity qrcodepayactivity) {
		activity = qrcodepayactivity;
	}

	@Override
	public final void a() {
		super.a();
	}

	@Override
	public final void a(Object obj) {
		super.a(obj);
	}

	@Override
	public final void b() {
		super.b();
	}

	@Override
	public final void b(Object obj) {
		PayResponse response = (PayResponse) obj;
		super.b(response);
		if (response != null) {
			// canNavigate is cleared before navigating, so a response arriving from a later poll
			// tick cannot open PayResultActivity a second time.
			if (response.getMchId().equals("201") && activity.canNavigate) {
				activity.canNavigate = false;
				response.setSign(activity.orderInfo.getSign());
				response.setNonceStr(activity.orderInfo.getNonceStr());
				response.setOpenId(activity.orderInfo.getOpenId());
				// The transaction id is the current time in milliseconds, written as a decimal
				// string.
				response.setTransactionId(String.valueOf(new Date().getTime()));
				response.setTradeType(activity.orderInfo.getTradeType());
				response.setStatus(activity.orderInfo.getStatus());
				PayResultActivity.start(response, activity);
				activity.finish();
			}else if (response.getMchId().equals("8")) {
				activity.stateText.setText(Resourcemap.getString_pay_zfb_scan_state_info());
				activity.stateIcon.setImageResource(Resourcemap.getDrawable_n_right_select());
				activity.stateLayout.setBackgroundResource(Resourcemap.getDrawable_n_code_green_bg());
			}
		}
	}
}
