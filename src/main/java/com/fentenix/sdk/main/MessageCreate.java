/*
 * Builds android.os.Message objects for handlers. One form sets what, obj and both int args; the
 * other sets what and obj and attaches a non-empty string under the "AppResp" bundle key.
 */
package com.fentenix.sdk.main;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

public class MessageCreate {
	public static Message createMessage(int what, String obj, int arg1, int arg2){
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		return msg;
	}
	
	public static Message createMessage(int what, String obj, String str){
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		
		// An empty or null str leaves the message without a data bundle.
		if(!TextUtils.isEmpty(str)){
			Bundle bundle = new Bundle();
			bundle.putString("AppResp", str);
			msg.setData(bundle);
		}
		
		return msg;
	}
}
