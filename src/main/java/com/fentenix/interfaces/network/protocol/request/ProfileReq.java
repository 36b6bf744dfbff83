/*
 * Builds a profile request. The body holds an optional cached TT, then the device fields, then the
 * profile fields from a RegisterSchema filled from PayParams at construction.
 */
package com.fentenix.interfaces.network.protocol.request;

import android.text.TextUtils;

import com.fentenix.interfaces.bean.PayParams;
import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.network.framwork.HttpRequest;
import com.fentenix.interfaces.network.protocol.schemas.DeviceInfoSchema;
import com.fentenix.interfaces.network.protocol.schemas.RegisterSchema;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileReq extends HttpRequest{
	private DeviceInfoSchema headerSchema = new DeviceInfoSchema();
	private final RegisterSchema profileSchema;
	public ProfileReq(PayParams profile){
		profileSchema = new RegisterSchema();
		// The schema is filled once here, and buildBody only writes it out.
		profileSchema.setRegInfo(profile);
	}
	@Override
	protected JSONObject buildBody(JSONObject origin) {
		if(origin == null){
			return null;
		}
		JSONObject body = new JSONObject();
		try {
			// TT is put only when SessionCache holds a non-empty value.
			if(!TextUtils.isEmpty(SessionCache.getInstance().getTT())){
				body.put("TT",SessionCache.getInstance().getTT());	
			}
			// The writeTo results replace body in turn, so the profile fields are written onto
			// what the device schema returned.
			body = headerSchema.writeTo(body);
			body = profileSchema.writeTo(body);
			origin.put(bodyKey, body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return origin;
	}

}
