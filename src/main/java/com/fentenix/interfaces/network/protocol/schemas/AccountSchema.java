/*
 * Fills VC and Status from a response object; missing keys become 0 and an empty string, and a
 * null object leaves both fields untouched.
 */
package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.interfaces.network.framwork.BaseSchema;

import org.json.JSONObject;

public class AccountSchema extends BaseSchema{
	
	public long VC;
	public String Status;
	
	@Override
	public void readFrom(JSONObject json) {
		if(null != json){
			VC = json.optLong("VC");
			Status = json.optString("Status");
		}
	}

	@Override
	public JSONObject writeTo(JSONObject json) {
		return null;
	}

}
