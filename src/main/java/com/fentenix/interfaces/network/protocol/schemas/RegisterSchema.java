/*
 * Builds the Reg object of a registration request from a PayParams set through setRegInfo, and
 * encrypts the password with PasswordCryptor before it is sent.
 */
package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.interfaces.Cryptor.PasswordCryptor;
import com.fentenix.interfaces.bean.PayParams;
import com.fentenix.interfaces.network.framwork.BaseSchema;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户信息
 */
public class RegisterSchema extends BaseSchema {

	private PayParams regInfo;

	public void setRegInfo(PayParams regInfo) {
		this.regInfo = regInfo;
	}

	@Override
	public void readFrom(JSONObject json) {

	}

	@Override
	public JSONObject writeTo(JSONObject json) throws JSONException {
		JSONObject jsonObject = json;
		JSONObject itemJson = null;

		if (null == json) {
			jsonObject = null;
			return jsonObject;
		}

		// writeTo returns null, not the target, until setRegInfo has been called with a non-null
		// value, so the call order matters.
		if (null == this.regInfo) {
			jsonObject = null;
			return jsonObject;
		}

		itemJson = new JSONObject();
		itemJson.put("LName", this.regInfo.getName());
		itemJson.put("Pwd",
				PasswordCryptor.encrypt(this.regInfo.getValue()));
		// Type, VCode and ForToken come unchanged from the type, extra and data fields of
		// PayParams.
		itemJson.put("Type", this.regInfo.getType());
		itemJson.put("VCode", this.regInfo.getExtra());
		itemJson.put("ForToken", this.regInfo.getData());
		jsonObject.put("Reg", itemJson);

		return jsonObject;
	}
}
