/*
 * Builds a request whose body carries a single phone number as "Phone", nested in origin under
 * bodyKey.
 */
package com.fentenix.interfaces.network.protocol.request;

import android.text.TextUtils;

import com.fentenix.interfaces.network.framwork.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneReq extends HttpRequest {
	private String phone;
	
	public PhoneReq(String phone) {
		super();
		this.phone = phone;
	}

	@Override
	protected JSONObject buildBody(JSONObject origin) {
		if(origin == null){
			return null;
		}
		try {
			JSONObject body = new JSONObject();
			// A null or empty phone still sends an empty body object rather than no body.
			if(!TextUtils.isEmpty(phone)){
				body.put("Phone",phone);
			}
			origin.put(bodyKey, body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return origin;
	}

}
