/*
 * Reads one transaction record: ID, GName, Tip and TT as strings and Price as a long. Missing keys
 * give empty strings or 0, and a null object changes nothing.
 */
package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.interfaces.network.framwork.BaseSchema;

import org.json.JSONObject;

public class TransSchema extends BaseSchema{
	public  String ID;
	public  String GName;
	public  long Price;
	public  String Tip;
	public  String TT;
	@Override
	public void readFrom(JSONObject json) {
		if(null != json){
			ID = json.optString("ID");
			GName = json.optString("GName");
			Price = json.optLong("Price");
			Tip = json.optString("Tip");
			TT = json.optString("TT");
		}
	}

	@Override
	public JSONObject writeTo(JSONObject json) {
		return null;
	}
}
