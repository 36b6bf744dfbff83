/*
 * Reads SID and Expire as strings from a response object; absent keys give empty strings, and a
 * null object leaves the fields as they were.
 */
package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.interfaces.network.framwork.BaseSchema;

import org.json.JSONObject;

public class AuthSchema extends BaseSchema{
	public String SID;
	public String Expire;
	
	@Override
	public void readFrom(JSONObject json) {
		if(null != json){
			SID = json.optString("SID");
			Expire = json.optString("Expire");
		}
	}

	@Override
	public JSONObject writeTo(JSONObject json) {
		return null;
	}

}
