/*
 * Handles the reply to the cashier-session request that SdkMainBegsession.begSession sends. Every
 * path closes the current loading dialog first. A decoded reply with RetCode 0 fills SessionCache
 * and launches the pay hub activity. Any other outcome passes an error code and message to
 * SdkMainBegsession.onPayResult. Each outcome also records a tracking event, and "cashier_show" is
 * recorded only when the hub activity actually started.
 */
package com.fentenix.sdk.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fentenix.DeviceInfo;
import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.network.protocol.response.InitResponse;
import com.fentenix.listener.PaymentListener;
import com.fentenix.log.Logger;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.ui.widget.LoadingDialog;
import com.fentenix.utils.EventTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BegSessionListener implements PaymentListener {

	private static final String TAG = BegSessionListener.class
			.getSimpleName();

	/**
	 * Activity passed in by begSession; it is the context used to start the hub.
	 */
	private Activity activity;

	public BegSessionListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void dismissPD() {
		LoadingDialog.dismissCurrent();
	}

	@Override
	public void onError(JSONObject json) {
		LoadingDialog.dismissCurrent();
		// These defaults stay if the JSON lacks a field: code stays -1 and errMsg stays empty.
		// Because getInt throws before getString runs, a missing "Code" also leaves errMsg empty,
		// and it is then replaced below by the network-error string.
		int code = -1;
		String errMsg = "";
		try {
			code = json.getInt("Code");
			errMsg = json.getString("Msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(errMsg)) {
			errMsg = ResourceHelper.getString(
					DeviceInfo.getInstance().getContext(),
					"ipay_network_unconnent");
		}

		SdkMainBegsession.getInstance().onPayResult(
				code, "", errMsg);
		Logger.info(TAG,
				"BegSession Fail: " + json.toString());

		EventTracker.track("cashier_failed");
	}

	@Override
	public void onPostExecute(JSONObject json) {
		Logger.info(TAG, "---this is BegSession finish---");
		LoadingDialog.dismissCurrent();
		InitResponse response = (InitResponse) InitResponse
				.decodeJson(InitResponse.class, json);

		// Null means decodeJson could not build an InitResponse from the JSON; that case is
		// reported as PAY_ERROR with the network-error text.
		if (response != null) {
			if (response.getmHeader().RetCode == 0) {
				// The session data is stored before the hub activity is started.
				SessionCache.getInstance().updateFromInitResponse(
						response);
				boolean shown = callPayHub();
				Logger.debugDetail(
						TAG,
						"BegSession Success", json.toString());
				// If callPayHub fails, it has already reported PAY_ERROR, and this records
				// "cashier_failed" with the same transid/userId data.
				reportResult(response, shown ? "cashier_show" : "cashier_failed");
				
			} else {
				String errMsg = response.getmHeader().ErrMsg;
				int code = response.getmHeader().RetCode;

				SdkMainBegsession.getInstance().onPayResult(
						code, "", errMsg);
				Logger.debugDetail(
						TAG,
						"BegSession Fail", json.toString());
				reportResult(response, "cashier_failed");
			}
		} else {
			String errMsg = ResourceHelper.getString(
					DeviceInfo.getInstance().getContext(),
					"ipay_network_unconnent");

			SdkMainBegsession.getInstance().onPayResult(
					FenteNix.PAY_ERROR, "", errMsg);
			Logger.error(
					TAG,
					"BegSession Fail Response is null");

			EventTracker.track("cashier_failed");
		}
	}

	@Override
	public void onPreExecute() {
	}

	/**
	 * Public way to launch the hub again; the success flag is dropped.
	 */
	public void onCallPayHub() {
		callPayHub();
	}

	private boolean callPayHub() {
		try {
			// The hub class is loaded by name, so a missing class or a failed startActivity lands
			// in the catch and is reported as PAY_ERROR instead of propagating.
			Class<?> clz = Class.forName("com.fentenix.ui.activity.PayHubActivity");
			Intent intent = new Intent(this.activity, clz);
			// Keeps the intent's existing flags and ORs one more flag in.
			intent.setFlags(intent.getFlags() | 0x00040000);
			activity.startActivity(intent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			String errMsg = ResourceHelper.getString(
					DeviceInfo.getInstance().getContext(),
					"ipay_network_unconnent");
			SdkMainBegsession.getInstance().onPayResult(
					FenteNix.PAY_ERROR, "", errMsg);
			return false;
		}
	}

	/**
	 * transid and userId are added only when the reply has trans and user parts, so the event may
	 * carry an empty map.
	 */
	private void reportResult(InitResponse response, String eventID) {
		Map<String, String> map = new HashMap<String, String>();
		if (response.getTrans() != null) {
			map.put("transid", String.valueOf(response.getTrans().ID));
		}
		if (response.getUser() != null) {
			map.put("userId", String.valueOf(response.getUser().UID));
		}
		EventTracker.trackWithData(eventID, map);

	}
}
