/*
 * Reads a verification reply: Wait, Remain and Expire as numbers and Result and Msg as strings,
 * each defaulting to 0 or an empty string when absent. A null object leaves every field unchanged.
 */
package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.interfaces.network.framwork.BaseSchema;

import org.json.JSONObject;

public class VerifySchema extends BaseSchema{
	private static final String TAG = VerifySchema.class.getSimpleName();
	public int Wait;
	public String Result;
	public int Remain;
	public long Expire;
	public String Msg;
	
	@Override
	public void readFrom(JSONObject json) {
		if(null != json){
			Wait = json.optInt("Wait");
			Result = json.optString("Result");
			Remain = json.optInt("Remain");
			Expire = json.optLong("Expire");
			Msg = json.optString("Msg");
		}
	}

	@Override
	public JSONObject writeTo(JSONObject json) {
		return null;
	}

}
