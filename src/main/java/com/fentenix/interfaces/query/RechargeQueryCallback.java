/*
 * Judges each recharge-result query response for a RechargeResultQuery and chooses between
 * finishing, retrying and asking the user. Success and final failure call dismissPD, which closes
 * the loading dialog, marks the owner cancelled and removes any queued message 2, before
 * QueryCallback hears of it. A pending state or an error uses up one of the owner's
 * remainingRetries and posts message 2 after retryIntervalMs; when the count is zero the user gets
 * a continue or cancel dialog instead.
 */
package com.fentenix.interfaces.query;

import android.text.TextUtils;

import com.fentenix.log.Logger;
import com.fentenix.interfaces.callback.QueryCallback;
import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.response.PayResultRsp;
import com.fentenix.interfaces.network.protocol.response.StatusRsp;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.ui.widget.IpayCommonDialog;
import com.fentenix.ui.widget.LoadingDialog;
import com.fentenix.listener.PaymentListener;

import org.json.JSONObject;

class RechargeQueryCallback implements PaymentListener {
	final RechargeResultQuery owner;
	final QueryCallback callback;

	RechargeQueryCallback(RechargeResultQuery t, QueryCallback callback1) {
		owner = t;
		callback = callback1;
	}

	private void showRetryTip() {
		String tip = owner.activity.getString(ResourceHelper.getStringId(owner.activity, "ipay_query_recharge_result_dialog_tips"));
		retryQuery(tip);
	}

	/**
	 * Example with defaults: remainingRetries goes 3, 2, 1, 0 over three pending replies, each
	 * retry 5000 ms later; the fourth pending reply finds 0 and shows the dialog.
	 */
	private void retryQuery(String tip) {

		if (owner.remainingRetries > 0) {
			// 继续尝试
			owner.remainingRetries--;

			if (owner.handler != null) {
				owner.handler.sendEmptyMessageDelayed(2, owner.retryIntervalMs);
			}
		} else {
			// 重试次数用完后，提示用户。
			showRetryDialog(tip);
		}
	}

	private void showRetryDialog(String tip) {

		// onError passes an empty tip when the server gave no message, so the generic retry text
		// is used instead.
		if (TextUtils.isEmpty(tip)) {
			tip = owner.activity.getString(ResourceHelper.getStringId(owner.activity, "ipay_query_recharge_result_dialog_tips"));
		}

		// The loading dialog is closed first so that only the choice dialog remains on screen.
		LoadingDialog.dismissCurrent();

		String query = owner.activity.getString(ResourceHelper.getStringId(owner.activity, "ipay_continue_query"));
		String cancel = owner.activity.getString(ResourceHelper.getStringId(owner.activity, "ipay_cancel_query"));

		IpayCommonDialog.Builder diaBuilder = new IpayCommonDialog.Builder(owner.activity);
		diaBuilder.setCancelable(true).setMessage(tip)
				.setPositiveButton(query, new ContinueClickListener(this))
				.setNegativeButton(cancel, new CancelClickListener(this)).show();
	}

	@Override
	public void dismissPD() {
		LoadingDialog.dismissCurrent();

		owner.cancelled = true;

		if (owner.handler != null) {
			owner.handler.removeMessages(2);
		}
	}

	@Override
	public void onError(JSONObject response) {
		// An error is handled like a pending result; its server message only matters if this was
		// the last retry.
		StatusRsp rsp = (StatusRsp) Response.decodeJson(StatusRsp.class, response);

		String msg = (rsp != null && !TextUtils.isEmpty(rsp.getMsg())) ? rsp.getMsg() : "";
		retryQuery(msg);
	}

	@Override
	public void onPostExecute(JSONObject json) {

		PayResultRsp result = (PayResultRsp) Response.decodeJson(PayResultRsp.class, json);

		// A response that fails to decode counts as -1 and is retried, like -2; every other
		// non-zero code fails the query. With code 0, PAY_OK succeeds, PAY_ING or WAIT retries,
		// and any other state, including a missing one, fails.
		int retCode = result != null ? result.getmHeader().RetCode : -1;

		Logger.debugDetail("QueryChargeResult", "QueryChargeResult:", json.toString());

		if (0 == retCode) {

			String payState = result.getResult();

			if ("PAY_OK".equals(payState)) {
				dismissPD();

				if (callback != null) {
					callback.onSuccess(result);
				}
			} else if ("PAY_ING".equals(payState) || "WAIT".equals(payState)) {
				showRetryTip();

			} else {
				dismissPD();

				if (callback != null) {
					callback.onFail(result);
				}
			}
		} else if (-2 == retCode
				|| -1 == retCode) {
			showRetryTip();
		} else {
			dismissPD();

			if (callback != null) {
				callback.onFail(result);
			}
		}
	}

	@Override
	public void onPreExecute() {
		Logger.debug("QueryChargeResult", "onPreExecute");
	}

}
