/*
 * Builds the login request. The body holds the cached TT, then the device fields, then the login
 * fields from the SessionInfo given at construction, and it is nested in origin under bodyKey.
 */
package com.fentenix.interfaces.network.protocol.request;

import com.fentenix.log.Logger;
import com.fentenix.interfaces.account.SessionInfo;
import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.network.framwork.HttpRequest;
import com.fentenix.interfaces.network.protocol.schemas.DeviceInfoSchema;
import com.fentenix.interfaces.network.protocol.schemas.LoginSchema;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginReq extends HttpRequest {
	private final LoginSchema loginSchema;
	private DeviceInfoSchema headerSchema = new DeviceInfoSchema();
	public LoginReq(SessionInfo sessionInfo) {
		// The schema is built once here, and buildBody only writes it out.
		loginSchema = new LoginSchema(sessionInfo);
	}

	@Override
	protected JSONObject buildBody(JSONObject origin) {
		if (origin == null) {
			return null;
		}
		JSONObject body = new JSONObject();
		try {
			// TT is read from SessionCache when the body is built, not at construction, and is put
			// with no emptiness check.
			body.put("TT", SessionCache.getInstance().getTT());
			body = headerSchema.writeTo(body);
			// Login fields are written onto the object the device schema returned.
			body = loginSchema.writeTo(body);
			origin.put(bodyKey, body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.log("LoginReq", "Login Request", origin.toString());
		return origin;
	}

}
