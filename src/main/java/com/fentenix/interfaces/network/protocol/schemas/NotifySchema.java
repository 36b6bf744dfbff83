/*
 * Reads a notice's title and url as strings; absent keys give empty strings, and a null object
 * leaves both fields unchanged.
 */
package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.interfaces.network.framwork.BaseSchema;

import org.json.JSONObject;

public class NotifySchema extends BaseSchema{
	public String title;
	public String url;

	@Override
	public void readFrom(JSONObject json) {
		if(null != json){
			title = json.optString("title");
			url = json.optString("url");
		}
	}

	@Override
	public JSONObject writeTo(JSONObject json) {
		return null;
	}
}
