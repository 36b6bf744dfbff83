/*
 * Builds a password reset request. It carries the new password encrypted by PasswordCryptor, the
 * verification code and phone taken from PayParams, and the cached TT, each added only when
 * non-empty.
 */
package com.fentenix.interfaces.network.protocol.request;

import android.text.TextUtils;

import com.fentenix.interfaces.Cryptor.PasswordCryptor;
import com.fentenix.interfaces.bean.PayParams;
import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.network.framwork.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPwdReq extends HttpRequest {

	private String newPwd;
	/**
	 * Its extra holds the code and its name holds the phone, the same mapping VerifyCodeReq uses.
	 */
	private PayParams verifyInfo;

	public ResetPwdReq(String newPwd, PayParams verifyInfo) {
		super();
		this.newPwd = newPwd;
		this.verifyInfo = verifyInfo;
	}

	@Override
	protected JSONObject buildBody(JSONObject origin) {
		if(origin == null){
			return null;
		}
		JSONObject body = new JSONObject();
		try {
			if (!TextUtils.isEmpty(newPwd)) {
				// Only the encrypted form goes into the body.
				body.put("NewPwd", PasswordCryptor.encrypt(newPwd));
			}
			// A null verifyInfo just leaves "VCode" and "Phone" out.
			if (verifyInfo != null) {
				if (!TextUtils.isEmpty(verifyInfo.getExtra())) {
					body.put("VCode", verifyInfo.getExtra());
				}
				if (!TextUtils.isEmpty(verifyInfo.getName())) {
					body.put("Phone", verifyInfo.getName());
				}
			}
			if(!TextUtils.isEmpty(SessionCache.getInstance().getTT())){
				body.put("TT",SessionCache.getInstance().getTT());
			}
			origin.put(bodyKey,body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return origin;
	}
}
