/*
 * Reads the tag and discount text of a payment type's description; PayTypesSchema decodes one of
 * these from its Desc object.
 */
package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.interfaces.network.framwork.BaseSchema;

import org.json.JSONObject;

public class DescSchema extends BaseSchema {
	
	public String tag;
	public String discount;

	@Override
	public void readFrom(JSONObject json) {
		if(null != json){
			tag = json.optString("tag");
			discount = json.optString("discount");
		}
	}

	@Override
	public JSONObject writeTo(JSONObject json) {
		return null;
	}

}
