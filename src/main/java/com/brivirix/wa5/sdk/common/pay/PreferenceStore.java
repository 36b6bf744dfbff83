/*
 * Reads and writes strings in the private SharedPreferences file "game_share". Writes use commit,
 * which saves synchronously before returning.
 */
package com.brivirix.wa5.sdk.common.pay;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivirix.sdk.common.utils.DeviceInfo;

public class PreferenceStore {


	public static String getMobile(Context context) {

		SharedPreferences share = context.getSharedPreferences("game_share",
				Context.MODE_PRIVATE);
		// The key is per device: "mobile-" followed by DeviceInfo's device serial. Null is
		// returned when nothing has been saved under it.
		String key ="mobile-"+DeviceInfo.getDeviceSerial(context);
		String json = share.getString(key, null);
		    
		return json;
	}
	
	public static void saveException(Context context, String str) {

		SharedPreferences share = context.getSharedPreferences("game_share", Context.MODE_PRIVATE);
		// This key is fixed, so each call overwrites the text saved by the previous call.
		String key = "paException";
		SharedPreferences.Editor editor = share.edit();
		editor.putString(key, str);
		editor.commit();
	}

	public static void putString(Context context, String key, String str) {

		SharedPreferences share = context.getSharedPreferences("game_share", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putString(key, str);
		editor.commit();
	}

	public static String getString2(Context context, String key, String defValue) {

		SharedPreferences share = context.getSharedPreferences("game_share", Context.MODE_PRIVATE);
		// defValue is returned when the key has no saved value.
		String paid = share.getString(key, defValue);
		return paid;
	}

}
