/*
 * Runs PayResultQuery's retry steps on the handler's thread: message 2 resends the saved request,
 * and message 3 restarts the query through queryPayResult3.
 */
package com.fentenix.interfaces.query;

import android.os.Handler;
import android.os.Message;

class PayHandler extends Handler {

	final PayResultQuery query;

	PayHandler(PayResultQuery ref) {
		query = ref;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			query.requestQuery(query.request, query.queryListener);
			break;
		case 3:
			query.queryPayResult3(query.orderId, query.token, query.callback);
			break;
		default:
			break;
		}
	}
}
