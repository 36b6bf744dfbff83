/*
 * Builds a password check request carrying the password encrypted by PasswordCryptor and the
 * cached TT, nested in origin under bodyKey.
 */
package com.fentenix.interfaces.network.protocol.request;

import android.text.TextUtils;

import com.fentenix.interfaces.Cryptor.PasswordCryptor;
import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.network.framwork.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyPwdReq extends HttpRequest {

	private String pwd;

	public VerifyPwdReq(String pwd) {
		super();
		this.pwd = pwd;
	}

	@Override
	protected JSONObject buildBody(JSONObject origin) {
		if(origin == null){
			return null;
		}
		JSONObject body = new JSONObject();
		try {
			// Only the encrypted form is sent, and an empty password is left out.
			if (!TextUtils.isEmpty(pwd)) {
				body.put("Pwd", PasswordCryptor.encrypt(pwd));
			}
			// Unlike the password, TT goes in with no emptiness check.
			body.put("TT", SessionCache.getInstance().getTT());
			origin.put(bodyKey, body);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return origin;
	}

}
