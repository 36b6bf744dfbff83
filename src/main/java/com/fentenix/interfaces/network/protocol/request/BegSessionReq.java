/*
 * Builds the request that starts a session for one CP order. It puts the order, the config version
 * and two schemas' fields into a new body, nests that body in origin under bodyKey, and logs the
 * result.
 */
package com.fentenix.interfaces.network.protocol.request;

import com.fentenix.log.Logger;
import com.fentenix.interfaces.bean.PayConfigHelper;
import com.fentenix.interfaces.network.framwork.HttpRequest;
import com.fentenix.interfaces.network.protocol.schemas.DeviceInfoSchema;
import com.fentenix.interfaces.network.protocol.schemas.LoginSchema;

import org.json.JSONException;
import org.json.JSONObject;

public class BegSessionReq extends HttpRequest {
	private static final String TAG = BegSessionReq.class.getSimpleName();
	private DeviceInfoSchema cfgSchema = new DeviceInfoSchema();
	private LoginSchema sessionSchema = new LoginSchema();
	/**
	 * Sent as "CPOrder" exactly as given, with no emptiness check.
	 */
	private String cpOrder;

	public BegSessionReq(String cpOrder) {
		this.cpOrder = cpOrder;
	}

	@Override
	protected JSONObject buildBody(JSONObject origin) {
		if (origin == null) {
			return null;
		}
		JSONObject body = new JSONObject();
		try {
			body.put("CPOrder", cpOrder);
			String cfg = PayConfigHelper.getInstance().getCfgVersion();
			// A version of "-1" leaves "CfgVer" out of the body.
			if (!"-1".equals(cfg)) {
				body.put("CfgVer", cfg);
			}
			// Each writeTo result replaces body, so the login fields are written onto what the
			// device schema returned.
			body = cfgSchema.writeTo(body);
			body = sessionSchema.writeTo(body);
			origin.put(bodyKey, body);
			// Set on the outer object beside bodyKey, not inside the body.
			origin.put("E", "01");
		} catch (JSONException e) {
			// On failure the stack trace is printed and origin is still logged and returned,
			// possibly without the body key.
			e.printStackTrace();
		}
		Logger.log(TAG, "BegSession Request", origin.toString());
		return origin;
	}
}
