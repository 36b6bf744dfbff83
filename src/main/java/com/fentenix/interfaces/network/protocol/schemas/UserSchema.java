/*
 * Reads the user fields of a response: TempToken, LName and Voucher as strings, UID as an int and
 * VExpire as a long. Missing keys give empty strings or 0.
 */
package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.interfaces.network.framwork.BaseSchema;

import org.json.JSONObject;

public class UserSchema extends BaseSchema{
	
	public String TempToken;
	public String LName;
	public  int UID;
	public  String Voucher;
	public  long VExpire;
	
	@Override
	public void readFrom(JSONObject json) {
		if(null != json){
			TempToken = json.optString("TempToken");
			LName = json.optString("LName");
			UID = json.optInt("UID");
			Voucher = json.optString("Voucher");
			VExpire = json.optLong("VExpire");
		}
	}

	@Override
	public JSONObject writeTo(JSONObject json) {
		return null;
	}

}
