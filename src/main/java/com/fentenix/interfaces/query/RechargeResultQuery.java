/*
 * Polls the server for an order's recharge result while a loading dialog is shown. queryPayResult2
 * stores the order id, token and callback, builds a QueryReq, creates the RechargeQueryCallback
 * that judges replies, and sends the first request through fetchRechargeQr. RechargeHandler
 * resends the same request on message 2 and repeats the whole call on message 3. The
 * package-private fields are the state shared with that handler, the callback and the dialog
 * listeners.
 */
package com.fentenix.interfaces.query;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import com.fentenix.log.Logger;
import com.fentenix.listener.PaymentListener;
import com.fentenix.interfaces.callback.QueryCallback;
import com.fentenix.interfaces.network.HttpReqTask;
import com.fentenix.interfaces.network.protocol.request.QueryReq;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.ui.widget.LoadingDialog;

public class RechargeResultQuery {

	Activity activity;
	String orderId;
	String token;
	QueryReq request;
	PaymentListener queryListener;
	int maxRetries = 3;
	int retryIntervalMs;
	/**
	 * Built on the constructing thread, so that thread needs a Looper; retries and restarts run on
	 * it.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new RechargeHandler(this);

	volatile int remainingRetries;
	private int retryIntervalSeconds = 5;
	volatile boolean cancelled = false;
	QueryCallback callback;

	public RechargeResultQuery(Activity activity) {
		this.activity = activity;
		// Field initializers run first, so this gives 5 * 1000 = 5000 ms between retries and
		// starts with 3 retries.
		this.retryIntervalMs = retryIntervalSeconds * 1000;
		this.remainingRetries = maxRetries;
	}

	private void showQueryTip(final QueryCallback callback) {

		String tip = activity.getString(ResourceHelper.getStringId(activity, "ipay_query_recharge_result"));
		LoadingDialog.showLoading(activity, tip);

		queryListener = new RechargeQueryCallback(this, callback);
	}

	final void requestQuery(QueryReq request, PaymentListener queryListener) {
		// Once cancelled is true nothing is sent, even from a fresh queryPayResult2 call on this
		// instance.
		if (!cancelled) {
			HttpReqTask.getInstance().fetchRechargeQr(request, queryListener);
		}
	}

	public void queryPayResult2(String orderId, String token, final QueryCallback callback) {
		Logger.debug("PayActivity", "queryPayResult() start query payResult");

		this.orderId = orderId;
		this.token = token;
		this.callback = callback;
		request = new QueryReq(this.orderId, this.token);

		showQueryTip(callback);
		requestQuery(request, queryListener);
	}
}
