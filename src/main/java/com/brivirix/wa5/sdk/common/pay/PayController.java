/*
 * Drives one payment at a time through a process-wide singleton. pay and showPayDialog store the
 * caller's context, callback, loading flag and extra text, then build a new PaInfo from the
 * parameter map. pay maps an action code straight to handleAction. showPayDialog instead asks
 * PayHandler to show a payment dialog, whose PayEventListener later calls handleAction or reports
 * a close. handleAction starts ThirdActivity with the PaInfo in a Bundle. Because PayHandler and
 * PayEventListener read these fields, each new call replaces the state of the previous payment.
 */
package com.brivirix.wa5.sdk.common.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.brivirix.sdk.common.log.Logger;
import com.brivirix.sdk.common.log.LoggerFactory;
import com.brivirix.wa5.sdk.PaCallback;
import com.brivirix.wa5.sdk.ThirdActivity;
import com.brivirix.wa5.sdk.ThirdApi;
import com.brivirix.wa5.sdk.common.PaInfo;
import com.brivirix.wa5.sdk.common.event.IThirdEngineEvent;
import com.brivirix.wa5.sdk.common.view.ThirdEngineDialog;
import com.brivirix.wa5.sdk.common.view.TimedDialog;
import com.brivirix.wa5.sdk.wap.PayResultListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayController {

	private static Logger	logger	= LoggerFactory.getInstance(PayController.class.getSimpleName());

	Context											context;

	private static PayController		instance;

	PaInfo													paInfo;

	PaCallback											callback;

	ThirdEngineDialog								dialog;

	TimedDialog											loadingDialog;
	private String									extra	= "";

	/**
	 * Handler's no-argument constructor binds to the Looper of the thread that creates this
	 * controller. The first getInstance call must therefore come from a thread with a Looper,
	 * normally the main thread, and the dialogs are then shown on that thread.
	 */
	Handler											handler	= new PayHandler(this);
	
  IThirdEngineEvent eventListener = new PayEventListener(this); 


	private PayController() {

	}

	public static PayController getInstance() {
		// Locks on ThirdApi's class object, so creation is serialised with any other code
		// synchronised on that class.
		synchronized (ThirdApi.class) {
			if (instance == null) {
				instance = new PayController();
			}
		}
		return instance;
	}


	/**
	 * Trims, then URL-encodes as UTF-8: " a b " becomes "a+b". str must not be null, because trim
	 * runs first.
	 */
	private static String encode(String str) {
		try {
			str = URLEncoder.encode(str.trim(), "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return str;
	}

	/**
	 * Codes 2, 3, 4 and 5 each store their own 16-digit action code and launch ThirdActivity; any
	 * other code does nothing. The message 3 sent here is PayHandler's
	 * SHOW_PAYMENT_LOADING_DIALOG.
	 */
	void handleAction(int code) {
		Bundle b;
		switch (code) {
			case 2 :
				if (showLoading) {
					handler.sendEmptyMessage(3);
				}
				paInfo.setActionCode("1000200010000000");

				Intent mobileIntent = new Intent(context.getApplicationContext(), ThirdActivity.class);
				b = new Bundle();
				b.putSerializable("paInfo", paInfo);
				mobileIntent.putExtras(b);
				// The activity is started from the application context, which is not an Activity,
				// so FLAG_ACTIVITY_NEW_TASK is required.
				mobileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.getApplicationContext().startActivity(mobileIntent);
				break;
			case 3 :
				if (showLoading) {
					handler.sendEmptyMessage(3);
				}
				paInfo.setActionCode("1000200020000000");

				Intent telecomIntent = new Intent(context.getApplicationContext(), ThirdActivity.class);
				b = new Bundle();
				b.putSerializable("paInfo", paInfo);
				telecomIntent.putExtras(b);
				telecomIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.getApplicationContext().startActivity(telecomIntent);
				break;

			case 5 :
				if (showLoading) {
					handler.sendEmptyMessage(3);
				}
				paInfo.setActionCode("1000200100000000");

				Intent unicomIntent = new Intent(context.getApplicationContext(), ThirdActivity.class);
				b = new Bundle();
				b.putSerializable("paInfo", paInfo);
				unicomIntent.putExtras(b);
				unicomIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.getApplicationContext().startActivity(unicomIntent);
				break;
			case 4 :

				if (showLoading) {
					handler.sendEmptyMessage(3);
				}
				paInfo.setActionCode("1000200090000000");

				Intent aliPayIntent = new Intent(context.getApplicationContext(), ThirdActivity.class);
				b = new Bundle();
				b.putSerializable("paInfo", paInfo);
				aliPayIntent.putExtras(b);
				aliPayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.getApplicationContext().startActivity(aliPayIntent);
				break;

			default :
				break;

		}
	}
	
	/**
	 * Set on each pay or showPayDialog call. When true, handleAction shows a loading dialog before
	 * launching the activity.
	 */
	private boolean showLoading = false;

	private void fillPaInfo(Map<String,String> payParams) {
		// The cast requires the caller's map to be a HashMap. All ten keys read here must be
		// present, because each value is trimmed, directly or inside encode, and a missing key
		// throws NullPointerException.
		HashMap<String,String> params = (HashMap<String, String>) payParams;
		paInfo = new PaInfo();
		paInfo.setAppId(params.get("appId").trim());
		paInfo.setPayType("0");
		paInfo.setChannelId(params.get("channelId").trim());;
		paInfo.setQn(params.get("qn").trim());
		paInfo.setKey(params.get("key").trim());
		paInfo.setPricePointName(encode(params.get("pricePointName").trim()));
		paInfo.setPricePointDesc(params.get("pricePointDec").trim());
		paInfo.setMoney(params.get("money").trim());
		paInfo.setCpParam(encode((String) params.get("cpParam")));
		paInfo.setAppName(encode((String) params.get("appName")));	
		paInfo.setPackageName(encode((String)params.get("packageName")));
		// The field is replaced by its encoded form. pay and showPayDialog set it from extra2
		// before each call, so a value is encoded once per request. The one-argument encode uses
		// the platform's default charset.
		if (!TextUtils.isEmpty(extra)) {
			extra = URLEncoder.encode(extra);
			paInfo.setExtra(extra);
		} else {
			paInfo.setExtra("");
		}
	}

	/**
	 * 根据actionCode直接跳转到对应的支付方式，无匹配时回调"1000"
	 * @param context
	 * @param payParams
	 * @param callback
	 * @param actionCode
	 * @param showLoading
	 * @param extra2
	 */
	public void pay(Context context, Map payParams, PaCallback callback, String actionCode, boolean showLoading, String extra2) {
		this.context = context;
		this.extra = extra2;
		this.callback = callback;
		this.showLoading = showLoading;
		fillPaInfo(payParams);
			// actionCode must not be null. Example: "1000200090000000" goes to handleAction(4),
			// and an unmatched code never starts the activity.
			if (actionCode.equals("1000200010000000")) {
					handleAction(2);
			} else if (actionCode.equals("1000200020000000")) {
				handleAction(3);
			} else if (actionCode.equals("1000200090000000")) {
				handleAction(4);
			} else if (actionCode.equals("1000200100000000")) {
				handleAction(5);
			} else {
				callback.onResult("1000");
		}
	}

	public void showPayDialog(Context context, Map payParams, PaCallback callback, boolean showLoading, String extra2) {
		this.context = context;
		this.extra = extra2;
		this.callback = callback;
		this.showLoading = showLoading;
		this.fillPaInfo(payParams);
		// PayHandler builds the dialog on the handler's thread when it processes this message,
		// reading the paInfo that was just filled.
		handler.sendEmptyMessage(PayHandler.SHOW_PAYMENT_DIALOG);
	}

	public void attachView(PayResultListener resultListener) {
		// Passes the callback from the latest pay or showPayDialog call; before either call, it is
		// null.
		resultListener.setPaCallback(callback);
	}

	public void dismissLoading() {
		handler.sendEmptyMessage(PayHandler.DISMISS_PAYMENT_LOADING_DIALOG);
	}


}
