/*
 * Copies six configuration strings from a response, among them a version, a help URL, an icon, a
 * phone number and a unit; each absent key becomes an empty string, and a null object changes
 * nothing.
 */
package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.interfaces.network.framwork.BaseSchema;

import org.json.JSONObject;

public class ClientCfg_Schema extends BaseSchema{
	public String QQ;
	public String cfgversion;
	public String helpURL;
	public String icon;
	public String tel;
	public String unit;

	@Override
	public void readFrom(JSONObject json) {
		if(null != json){
			QQ = json.optString("QQ");
			cfgversion = json.optString("cfgversion");
			helpURL = json.optString("helpURL");
			icon = json.optString("icon");
			tel = json.optString("tel");
			unit = json.optString("unit");
		}
	}

	@Override
	public JSONObject writeTo(JSONObject json) {
		return null;
	}

}
