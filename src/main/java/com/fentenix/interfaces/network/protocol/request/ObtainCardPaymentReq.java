/*
 * Builds a card payment request whose body holds the pay type, the extra string and, when given, a
 * token as "TT". The body is nested in origin under bodyKey and logged.
 */
package com.fentenix.interfaces.network.protocol.request;

import android.text.TextUtils;

import com.fentenix.log.Logger;
import com.fentenix.interfaces.network.framwork.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ObtainCardPaymentReq extends HttpRequest {
	public static final String TAG = ObtainCardPaymentReq.class.getSimpleName();
	private String payExtra;
	private int payType;
	/**
	 * Only the three-argument constructor sets this, so with the two-argument one it stays null.
	 */
	private String tokenId;
	
	public ObtainCardPaymentReq(int payType,String extra){
		this.payType = payType;
		this.payExtra = extra;
	}
	
	public ObtainCardPaymentReq(int payType,String extra,String tokenId){
		this.payType = payType;
		this.payExtra = extra;
		this.tokenId = tokenId;
	}

	@Override
	protected JSONObject buildBody(JSONObject origin) {
		if(origin == null){
			return null;
		}
		JSONObject body = new JSONObject();
		try {
			body.put("PayType", payType);
			// The extra string goes in as given, with no emptiness check.
			body.put("PayEx", payExtra);
			// isEmpty catches both null and "", and either one leaves "TT" out of the body.
			if(!TextUtils.isEmpty(tokenId)){
				body.put("TT",tokenId);
			}
			origin.put(bodyKey, body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.log(TAG, "ObtainCardPayment request data:" , origin.toString());
		return origin;
	}

}
