/*
 * Builds a set-password request. It carries the new and old passwords each encrypted by
 * PasswordCryptor, the cached TT when present, and a fixed "NoPwdLimit" of 1.
 */
package com.fentenix.interfaces.network.protocol.request;

import android.text.TextUtils;

import com.fentenix.interfaces.Cryptor.PasswordCryptor;
import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.network.framwork.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPasswordReq extends HttpRequest{
	private String pwd;
	private String newPwd;
	
	/**
	 * The new password comes first and the old one second, and swapping them would send each under
	 * the wrong key.
	 */
	public SetPasswordReq(String newPwd,String oldPwd){
		this.newPwd = newPwd;
		this.pwd = oldPwd;
	}

	@Override
	protected JSONObject buildBody(JSONObject origin) {
		if(origin == null){
			return null;
		}
		JSONObject body = new JSONObject();
		try {
			if(!TextUtils.isEmpty(newPwd)){
				body.put("NewPwd", PasswordCryptor.encrypt(newPwd));
			}
			if(!TextUtils.isEmpty(pwd)){
				body.put("Pwd", PasswordCryptor.encrypt(pwd));
			}
			if (!TextUtils.isEmpty(SessionCache.getInstance().getTT())) {
				body.put("TT", SessionCache.getInstance().getTT());
			}
			// Sent on every request, whichever of the fields above were left out.
			body.put("NoPwdLimit",1);
			origin.put(bodyKey,body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return origin;
	}

}
