/*
 * Builds a verification code check that sends the PayParams name as "Phone" and its extra as
 * "VCode", nested in origin under bodyKey.
 */
package com.fentenix.interfaces.network.protocol.request;

import android.text.TextUtils;

import com.fentenix.interfaces.bean.PayParams;
import com.fentenix.interfaces.network.framwork.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodeReq extends HttpRequest{
	
	private PayParams verifyInfo;
	
	public VerifyCodeReq(PayParams verifyInfo){
		this.verifyInfo = verifyInfo;
	}

	@Override
	protected JSONObject buildBody(JSONObject origin) {
		// A null verifyInfo returns null, as a missing origin does, so no body is built.
		if(origin == null || verifyInfo == null){
			return null;
		}
		JSONObject body = new JSONObject();
		try {
			// Each field is skipped when it is null or empty.
			if(!TextUtils.isEmpty(verifyInfo.getName())){
				body.put("Phone", verifyInfo.getName());
			}
			if(!TextUtils.isEmpty(verifyInfo.getExtra())){
				body.put("VCode",verifyInfo.getExtra());
			}
			origin.put(bodyKey, body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return origin;
	}

}
