/*
 * Static helpers that read network, telephony and package details from a Context and keep several
 * results in static fields shared by all callers. getNetworkType2 turns the active connection into
 * a label such as "wifi" or "3g-wap", and asks getProxy whether a proxy exists to choose between
 * "-wap" and "-net". getSimDetails fills a new map with first-slot SIM properties, then tries the
 * Gemini methods by reflection for slot 1, and returns one subscriber id chosen from the two
 * slots. getDeviceId2 and getDeviceSerial cache their value after the first call, so later calls
 * never query again.
 */
package com.brivirix.sdk.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.brivirix.wa5.sdk.common.pay.PreferenceStore;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {
	

	

	/**
	 * Replaced by each getSimDetails call; holds telephony values keyed by property name, with an
	 * "_1" suffix for the second slot.
	 */
	private static Map<String, String> simInfoMap;
	/**
	 * First-slot subscriber id from the latest getSimDetails call; may be null.
	 */
	private static String subscriberId = null;
	/**
	 * Set only when every reflective call succeeds; otherwise it keeps the value from an earlier
	 * call, which starts as null.
	 */
	private static String subscriberId1 = null;
	/**
	 * Cache for getDeviceSerial; becomes an empty string on the first call.
	 */
	private static String deviceSerial;


	/**
	 * Latest label from getNetworkType2; each call resets it to "unknow" before it classifies the
	 * connection.
	 */
	private static String networkType = "unknow";

	/**
	 * getSimDetails prepends to this text on every call and also appends on the reflective path,
	 * so it grows with each call.
	 */
	private static String simInfoText = "";


	/**
	 * Cached device id; once non-null, getDeviceId2 returns it without asking TelephonyManager
	 * again.
	 */
	private static String deviceId;

	//用于联网方式的设定，WiFi、GPRS连接方式
	public static String getNetworkType2(Context context) {
		// With no active connection getActiveNetworkInfo returns null and the label stays
		// "unknow"; connection types other than WiFi and mobile fall to the default case and also
		// keep it.
		ConnectivityManager connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectMgr.getActiveNetworkInfo();
		// Resetting first means a label from an earlier call never carries over into this result.
		networkType = "unknow";
		if (info != null) {
			switch (info.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				networkType = "wifi";
				break;
			case ConnectivityManager.TYPE_MOBILE:
				TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				// This local shadows the static field, which is why the assignments below use the
				// DeviceInfo. prefix. Code 1 (GPRS) gives gprs, 2 (EDGE) or 0 (unknown) give edge,
				// and every other code gives 3g.
				int networkType = telManager.getNetworkType();
				// A non-null proxy picks the "-wap" suffix, otherwise "-net"; for example code 13
				// with no proxy yields "3g-net".
				Proxy proxy = getProxy(context);
				if (networkType == 1) {
					if (proxy != null) {
						DeviceInfo.networkType = "gprs-wap";
					} else {
						DeviceInfo.networkType = "gprs-net";
					}
				} else if (networkType == 2 || networkType == 0) {
					if (proxy != null) {
						DeviceInfo.networkType = "edge-wap";
					} else {
						DeviceInfo.networkType = "edge-net";
					}
				} else {
					if (proxy != null) {
						DeviceInfo.networkType = "3g-wap";
					} else {
						DeviceInfo.networkType = "3g-net";
					}
				}
				break;
			default:
				break;
			}
		}
		// Outside the case block this name is the static field again, so the label set above is
		// returned.
		return networkType;
	}
  

	public static Proxy getProxy(Context context) {
		// Returns null on WiFi, when no default proxy host is set, or when any exception is
		// thrown, because the catch is empty; otherwise it returns an HTTP proxy to the system
		// default host and port.
		Proxy proxy = null;
		try {
			ConnectivityManager connectMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectMgr.getActiveNetworkInfo();
			if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI)
				return null;
			String proxyHost = android.net.Proxy.getDefaultHost();
			// A null host and an empty host both mean no proxy is built.
			if (proxyHost == null || proxyHost.equals("")) {
				// DON"T use Proxy if no proxy host
			} else {
				proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
						android.net.Proxy.getDefaultHost(),
						android.net.Proxy.getDefaultPort()));
			}
		} catch (Exception e) {
		}
		return proxy;
	}
	


	/**
	 * 获取APP包名
	 */
	public static String getAppPackage(Context context) {
		// A null context gives null instead of throwing.
		return context == null ? null : context.getPackageName();
	}

	public static String getChannel(Context context) {
		// Returns the value PreferenceStore.getMobile holds for this context.
		return PreferenceStore.getMobile(context);
	}
	
	public static String getPhoneNumber(Context context) {
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// getLine1Number may return null or an empty string when the SIM does not expose the
		// number.
		return telManager.getLine1Number();
	}
	
	/**
	 * 获取手机卡信息
	 */
	public static String getSimDetails(Context context) {
		// A new map on each call, so no keys, including the _1 keys, survive from an earlier run.
		simInfoMap = new HashMap<String, String>();
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Integer states are joined with "" so they can be stored as strings.
		simInfoMap.put("CallState", telManager.getCallState() + "");
		simInfoMap.put("DataState", telManager.getDataState() + "");
		simInfoMap.put("DeviceId", telManager.getDeviceId());
		simInfoMap.put("Line1Number", telManager.getLine1Number());
		simInfoMap.put("NetworkCountryIso", telManager.getNetworkCountryIso());
		simInfoMap.put("NetworkOperator", telManager.getNetworkOperator());
		simInfoMap.put("NetworkOperatorName", telManager.getNetworkOperatorName());
		simInfoMap.put("SimSerialNumber", telManager.getSimSerialNumber());
		simInfoMap.put("PhoneType", telManager.getPhoneType() + "");
		simInfoMap.put("SimCountryIso", telManager.getSimCountryIso());
		simInfoMap.put("SimOperator", telManager.getSimOperator());
		simInfoMap.put("SimOperatorName", telManager.getSimOperatorName());
		simInfoMap.put("SimSerialNumber", telManager.getSimSerialNumber());
		simInfoMap.put("SimState", telManager.getSimState() + "");
		simInfoMap.put("SubscriberId", telManager.getSubscriberId());
		
		// The first-slot id read back here drives the return value below.
		subscriberId = simInfoMap.get("SubscriberId");

		try {
			// getDeclaredMethod searches only the runtime class itself, while the later lookups
			// use getMethod, which also finds inherited public methods. If any of them is missing,
			// control jumps to the catch and only the first-slot keys stay filled.
			Method getSimStateGemini = telManager.getClass().getDeclaredMethod(
					"getCallStateGemini", int.class);

			// Runs only when getCallStateGemini exists; it wraps the text with headers for the two
			// slots.
			simInfoText = "SIM卡1信息:\n" + simInfoText;
			simInfoText = simInfoText + "\n" + "\nSIM卡2信息:";

			// The argument 1 picks the second slot; joining with "" stores a null result as the
			// four-letter text "null".
			simInfoMap.put("CallState_1", getSimStateGemini.invoke(telManager, 1)
					+ "");

			Class<?> telephonyManagerClass = telManager.getClass();

			Method getcallState = telephonyManagerClass.getMethod(
					"getDataStateGemini", int.class);
			simInfoMap.put("DataState_1", getcallState.invoke(telManager, 1) + "");

			Method getUniqueDeviceId = telephonyManagerClass.getMethod(
					"getDeviceIdGemini", int.class);
			simInfoMap.put("DeviceId_1", getUniqueDeviceId.invoke(telManager, 1)
					+ "");

			Method getLine1Number = telephonyManagerClass.getMethod(
					"getLine1NumberGemini", int.class);
			simInfoMap.put("Line1Number_1", getLine1Number.invoke(telManager, 1)
					+ "");
					
			Method getNetworkCountryIso = telephonyManagerClass.getMethod(
					"getNetworkCountryIsoGemini", int.class);
			simInfoMap.put("NetworkCountryIso_1", getNetworkCountryIso.invoke(
					telManager, 1) + "");
					
			Method getNetworkOperator = telephonyManagerClass.getMethod(
					"getNetworkOperatorGemini", int.class);
			simInfoMap.put("NetworkOperator_1", getNetworkOperator.invoke(
					telManager, 1) + "");
					
			Method getNetworkOperatorName = telephonyManagerClass.getMethod(
					"getNetworkOperatorNameGemini", int.class);
			simInfoMap.put("NetworkOperatorName_1", getNetworkOperatorName
					.invoke(telManager, 1) + "");
			
			Method getSimSerialNumber = telephonyManagerClass.getMethod(
					"getSimSerialNumberGemini", int.class);
			simInfoMap.put("SimSerialNumber_1", getSimSerialNumber.invoke(
					telManager, 1) + "");
					
			Method getPhoneType = telephonyManagerClass.getMethod(
					"getPhoneTypeGemini", int.class);
			simInfoMap.put("PhoneType_1", getPhoneType.invoke(telManager, 1) + "");
			
			Method getSimCountryIso = telephonyManagerClass.getMethod(
					"getSimCountryIsoGemini", int.class);
			simInfoMap.put("SimCountryIso_1", getSimCountryIso.invoke(telManager,
					1) + "");
					
			Method getSimOperator = telephonyManagerClass.getMethod(
					"getSimOperatorGemini", int.class);
			simInfoMap.put("SimOperator_1", getSimOperator.invoke(telManager, 1)
					+ "");
					
			Method getSimOperatorName = telephonyManagerClass.getMethod(
					"getSimOperatorNameGemini", int.class);
			simInfoMap.put("SimOperatorName_1", getSimOperatorName.invoke(
					telManager, 1) + "");
					
			Method getSimSerialNumber_1 = telephonyManagerClass.getMethod(
					"getSimSerialNumberGemini", int.class);
			simInfoMap.put("SimSerialNumber_1", getSimSerialNumber_1.invoke(
					telManager, 1) + "");
					
			Method getSimState = telephonyManagerClass.getMethod(
					"getSimStateGemini", int.class);
			simInfoMap.put("SimState_1", getSimState.invoke(telManager, 1) + "");
			
			Method getSubscriberId = telephonyManagerClass.getMethod(
					"getSubscriberIdGemini", int.class);
			simInfoMap.put("SubscriberId_1", getSubscriberId.invoke(telManager,
					1) + "");

			// A null second-slot id arrives here as "null", which counts as non-empty in the
			// checks below.
			subscriberId1 = simInfoMap.get("SubscriberId_1");

		} catch (Exception e) {

			// Any failure in the reflective block ends up here, and keys already put in the map
			// stay there.
			simInfoText = "SIM卡信息:\n" + simInfoText;

		}
		// A non-empty first id is returned. If it is empty and the second is non-empty, the second
		// is returned. An empty first id is returned otherwise, and only a null first id yields
		// the second-slot value. For example, first "" and second null give "".
		if (!(subscriberId == null) && (subscriberId.length() > 0))
			return subscriberId;
		if (!(subscriberId == null) && (subscriberId.length() > 0) && !(subscriberId1 == null) && (subscriberId1.length() > 0))
			return subscriberId;
		if (!(subscriberId == null) && (subscriberId.length() == 0) && !(subscriberId1 == null) && (subscriberId1.length() > 0))
			return subscriberId1;

		if (!(subscriberId == null))
			return subscriberId;

		return subscriberId1;

	}
	
	public static String getDeviceId2(Context context) {
		// An empty string also counts as cached, so a device that returned null is not asked
		// again.
		if (DeviceInfo.deviceId != null) {
			return deviceId;
		}
		DeviceInfo.deviceId = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		// Storing "" instead of null lets the check above stop later queries.
		if (DeviceInfo.deviceId == null) {
			DeviceInfo.deviceId = "";
		}
		return DeviceInfo.deviceId;
	}	
	
	public static String getDeviceSerial(Context context) {
		// The first call stores and returns an empty string, and every later call returns that
		// cached value.
		if (deviceSerial != null) {
			return deviceSerial;
		} else {
			context.getSystemService(Context.TELEPHONY_SERVICE);
			
			if (deviceSerial == null) {
				deviceSerial = "";
			}
			return deviceSerial;
		}
		
	}

   
}
