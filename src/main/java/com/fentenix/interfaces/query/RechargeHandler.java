/*
 * Runs RechargeResultQuery's retry steps on the handler's thread: message 2 resends the saved
 * request unless cancelled, and message 3 restarts it through queryPayResult2.
 */
package com.fentenix.interfaces.query;

import android.os.Handler;
import android.os.Message;

class RechargeHandler extends Handler {

	final RechargeResultQuery query;

	RechargeHandler(RechargeResultQuery ref) {
		query = ref;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			query.requestQuery(query.request, query.queryListener);
			break;
		case 3:
			query.queryPayResult2(query.orderId, query.token, query.callback);
			break;
		default:
			break;
		}
	}
}
