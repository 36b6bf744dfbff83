/*
 * Starts a cashier session. onPreCallPayHub initializes DeviceInfo, keeps the caller's
 * ErrorListener and loads the cached account. begSession then shows a loading dialog and sends the
 * order data, and BegSessionListener reports the outcome through onPayResult.
 */
package com.fentenix.sdk.main;

import android.app.Activity;

import com.fentenix.DeviceInfo;
import com.fentenix.interfaces.account.AccountCache;
import com.fentenix.interfaces.callback.ErrorListener;
import com.fentenix.interfaces.network.HttpReqTask;
import com.fentenix.interfaces.network.protocol.request.BegSessionReq;
import com.fentenix.ui.widget.LoadingDialog;

/**
 * 请求开始收银台
 * 
 */
public class SdkMainBegsession {

	private static SdkMainBegsession instance;
	private ErrorListener callback;

	public synchronized static SdkMainBegsession getInstance() {
		if (instance == null) {
			instance = new SdkMainBegsession();
		}
		return instance;
	}

	public SdkMainBegsession() {
	}

	public void begSession(Activity activity,String data) {
		LoadingDialog.showLoading(activity,
				"示例收银台加载中...");
		BegSessionReq begSessionReq = new BegSessionReq(data);
		HttpReqTask.getInstance().queryPricing(begSessionReq,new BegSessionListener(activity));
	}

	public void onPayResult(int code, String transid, String message) {
		if (callback != null) {// 返回结果 0:成功, 2:已取消支付, 3:失败
			callback.onError(code, transid, message);
		}
		// Clears the singleton and the account cache after a result, so the next payment starts
		// from a fresh instance with no stored callback.
		this.instance = null;
		AccountCache.getInstance().clear();
	}

	public void onPreCallPayHub(Activity activity, String data, ErrorListener aCallback) {
		DeviceInfo.getInstance().init(activity);
		// Set before begSession, since the result later arrives through onPayResult on this
		// instance.
		this.callback = aCallback;
		AccountCache.getInstance().loadAccount(activity);

		begSession(activity,data);
	}

}
