package com.fentenix.interfaces.network.protocol.schemas;

import android.text.TextUtils;

import com.fentenix.interfaces.account.AccountInfo;
import com.fentenix.interfaces.account.AccountManager;
import com.fentenix.interfaces.account.LoginInfo;
import com.fentenix.interfaces.network.framwork.BaseSchema;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户信息
 */
public class LoginSchema extends BaseSchema {

	public LoginSchema() {
	}

	public LoginSchema(LoginInfo loginInfo) {
		this.loginInfo = loginInfo;
	}

	/**
	 * Nothing is read back; this schema only writes.
	 */
	@Override
	public void readFrom(JSONObject json) {

	}

	private LoginInfo loginInfo;

	/**
	 * Adds a Login object only when a name and password are both non-empty. Otherwise json is
	 * returned without a Login key.
	 */
	@Override
	public JSONObject writeTo(JSONObject json)
			throws JSONException {
		JSONObject jsonObject = json;
		JSONObject itemJson = null;

		if (null == json) {
			jsonObject = null;
		} else {
			// An explicit loginInfo takes precedence and is sent as LP. Otherwise the stored
			// account is used and sent as LV.
			if (null != loginInfo
					&& !TextUtils.isEmpty(this.loginInfo.getName())
					&& !TextUtils.isEmpty(this.loginInfo.getPassword())) {
				itemJson = new JSONObject();
				itemJson.put("Type", "LP");
				itemJson.put("Name", this.loginInfo.getName());
				itemJson.put("Pwd", this.loginInfo.getPassword());
				jsonObject.put("Login", itemJson);
			} else {
				AccountInfo accountInfo = AccountManager.getInstance().getAccount();
				if (null != accountInfo
						&& !TextUtils.isEmpty(accountInfo.getName())
						&& !TextUtils.isEmpty(accountInfo.getPassword())) {
					itemJson = new JSONObject();
					itemJson.put("Type", "LV");
					itemJson.put("Name", accountInfo.getName());
					itemJson.put("Pwd", accountInfo.getPassword());
					jsonObject.put("Login", itemJson);
				}
			}
		}

		return jsonObject;
	}
}
