/*
 * Public entry point of the SDK. init validates the screen type and app id, stores the orientation
 * and acid in the "fentenix_config" preferences, sets up DeviceInfo and starts event tracking with
 * an "init" event. startPay checks its arguments and drops calls that come within 500 ms of the
 * last accepted one. It then resets tracking and hands the order data to SdkMainBegsession.
 * EventTracker is initialized only in init, so init is expected to run before startPay.
 */
package com.fentenix.sdk.main;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.DeviceInfo;
import com.fentenix.interfaces.callback.ErrorListener;
import com.fentenix.interfaces.network.framwork.ABSHeader;
import com.fentenix.log.Logger;
import com.fentenix.utils.EventTracker;
import com.fentenix.utils.app.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class FenteNix {

	/**
	 * 请求横屏缓存时用到的key
	 */
	private final static String SHAREDPRE_LANDSCAPE = "mark_landscape";
	
	/**
	 * 横屏
	 */
	public final static int LANDSCAPE = 0;
	
	/**
	 * 竖屏
	 */
	public final static int PORTRAIT = 1;
	
	/**
	 * 横屏(适用Android 2.3 以上系统)
	 */
	public final static int SENSOR_LANDSCAPE = 6;

	/**
	 * 支付成功
	 */
	public final static int PAY_SUCCESS = 0;
	/**
	 * 支付失败
	 */
	public final static int PAY_ERROR = 3;
	/**
	 * 支付取消
	 */
	public final static int PAY_CANCEL = 2;

	/**
	 * 点击延时基准--上次的点击时间
	 */
	private static long lastClickTime = 0;
	
	/**
	 * 点击延时
	 */
	private static boolean isNotRepeatClick() {
		long currentTime;
		try {
			currentTime = System.currentTimeMillis();
			// A call is accepted only if more than 500 ms passed since the last accepted one. With
			// last=10000, now=10400 gives 400, so the call is rejected and lastClickTime is left
			// as it was; now=10600 is accepted and becomes the new base. Math.abs also counts a
			// clock moved back by more than 500 ms as a new click.
			if (Math.abs(currentTime - lastClickTime) > 500) {
				lastClickTime = currentTime;
			} else {
				return false;
			}
		} catch (Exception e) {
		}
		return true;
	};
	
	/**
	 * @param screenType
	 *            值为 0、1和6
	 */
	public static void init(Activity activity, int screenType, String appId) {
		// Passes an empty acid, which the full overload stores as "999".
		init(activity,screenType, appId, "");
	}

	/**
	 * 
	 * @param screenType
	 *            值为 0、1和6
	 * @param appId
	 *            简单的字符串
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static void init(Activity activity, int screenType, String appId,
							String acid) {
		Logger.info("FenteNix", "start call init interface!!");
		if (activity == null) {
			Logger.error("FenteNix", "Activity is null ");
			return;
		}
		
		// Only 0, 1 and 6 are accepted; anything else shows a toast and returns before anything is
		// stored or initialized.
		if (screenType != LANDSCAPE && screenType != PORTRAIT
				&& screenType != SENSOR_LANDSCAPE) {
			Toast.makeText(activity, "param screenType is 0 、 1 、6", Toast.LENGTH_LONG)
					.show();
			return;
		}

		if (TextUtils.isEmpty(appId)) {
			Toast.makeText(activity, "appId can't be empty   ",
					Toast.LENGTH_LONG).show();
			return;
		}

		// A preferences failure is only logged; DeviceInfo and tracking are still set up below.
		try {
			Editor et = activity.getSharedPreferences(
					"fentenix_config", Context.MODE_PRIVATE)
					.edit();
			et.putInt(FenteNix.SHAREDPRE_LANDSCAPE, screenType);
			if (TextUtils.isEmpty(acid)) {
				et.putString("acid", "999");
			} else {
				et.putString("acid", acid);
			}

			et.commit();
		} catch (Exception e) {
			e.printStackTrace();
			
			Logger.error("FenteNix", "screenType saved to sharedPreference failed。"+e.toString());
		}

		DeviceInfo.getInstance().init(activity.getApplicationContext());
		// The appId is kept as DeviceInfo's sessionToken.
		DeviceInfo.getInstance().sessionToken  = appId;
		
		EventTracker.init(activity,
				ABSHeader.Version, 
				ABSHeader.Version_SDK,
				AppUtils.getClientId(), 
				appId,
				"gameinit", 
				ABSHeader.PlatID);
		
		EventTracker.start();
		
		Map<String,String> map = new HashMap<String,String>();
		// Only PORTRAIT (1) is reported as portrait; both LANDSCAPE (0) and SENSOR_LANDSCAPE (6)
		// are tracked as "landscape".
		if(1 == screenType){
			map.put("screenType","portrait");
		}else{
			map.put("screenType","landscape");
		}
		
		EventTracker.trackWithData("init", map);
		EventTracker.flush();
	}

	public static void startPay(final Activity activity, final String data,
			final ErrorListener callback) {
		if (activity == null) {
			Logger.error("FenteNix", "Activity is null ");
			return;
		}
		// A null callback cannot receive errors, so it is reported with a toast. An empty data
		// string, by contrast, is reported through the callback with PAY_ERROR.
		if (callback == null) {
			Logger.error("FenteNix", "startPay: callback can't be empty");
			Toast.makeText(activity, "startPay -- IPayResultCallback is null ",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(data)) {
			Logger.error("FenteNix", "startPay: Parameters cannot be empty");
			callback.onError(PAY_ERROR, "", "startPay: Parameters cannot be empty");
			return;
		}

		Logger.info("FenteNix", "pay parameters CpOrder: " + data);
	
		// This check runs after argument validation, so calls rejected above do not move the click
		// timestamp. A repeated call is dropped with only a log line and no callback.
		if (!isNotRepeatClick()) {
			Logger.error("FenteNix", "Please do not repeat submit");
			return;
		}
		Logger.info("FenteNix", "startPay: -----start submit-----");
	
		// Tracker state is reset before "call_startpay" is recorded for this attempt.
		EventTracker.reset();		
		EventTracker.track("call_startpay");
		
		SdkMainBegsession.getInstance().onPreCallPayHub(activity, data,callback);

	}

}
