/*
 * Builds a query request with an optional token as "TT" and an optional order type as "OT", nested
 * in origin under bodyKey.
 */
package com.fentenix.interfaces.network.protocol.request;

import android.text.TextUtils;

import com.fentenix.log.Logger;
import com.fentenix.interfaces.network.framwork.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryReq extends HttpRequest {
	private String token;
	private String orderType;

	public QueryReq(String token,String orderType) {
		super();
		this.token = token;
		this.orderType = orderType;
	}

	@Override
	protected JSONObject buildBody(JSONObject origin) {
		if(origin == null){
			return null;
		}
		try {
			JSONObject body = new JSONObject();
			// Each field is left out when it is null or empty, and with both left out the body is
			// an empty object.
			if (!TextUtils.isEmpty(token)) {
				body.put("TT", token);
			}
			if(!TextUtils.isEmpty(orderType)){
				body.put("OT", orderType);
			}
			origin.put(bodyKey, body);
			// The log call sits inside the try, so it is skipped when an earlier put throws.
			Logger.log("QueryReq", "QueryReq request data:" , origin.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return origin;
	}

}
