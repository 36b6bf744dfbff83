/*
 * Adds login credentials to an outgoing request under a Login key. A SessionInfo given to the
 * constructor wins when both its client and server ids are non-empty, and it is sent as type LP.
 * Otherwise the cached account's username and login token are sent as type LV.
 */
package com.fentenix.interfaces.network.protocol.schemas;

import android.text.TextUtils;

import com.fentenix.interfaces.account.AccountInfo;
import com.fentenix.interfaces.account.AccountCache;
import com.fentenix.interfaces.account.SessionInfo;
import com.fentenix.interfaces.network.framwork.BaseSchema;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户信息
 */
public class LoginSchema extends BaseSchema {

	public LoginSchema() {
	}

	public LoginSchema(SessionInfo loginInfo) {
		this.loginInfo = loginInfo;
	}

	@Override
	public void readFrom(JSONObject json) {

	}

	/**
	 * Stays null with the no-argument constructor, which forces the cached-account path.
	 */
	private SessionInfo loginInfo;

	@Override
	public JSONObject writeTo(JSONObject json)
			throws JSONException {
		JSONObject jsonObject = json;
		JSONObject itemJson = null;

		if (null == json) {
			jsonObject = null;
		} else {
			if (null != loginInfo
					&& !TextUtils.isEmpty(this.loginInfo.getClientId())
					&& !TextUtils.isEmpty(this.loginInfo.getServerId())) {
				itemJson = new JSONObject();
				itemJson.put("Type", "LP");
				itemJson.put("Name", this.loginInfo.getClientId());
				itemJson.put("Pwd", this.loginInfo.getServerId());
				jsonObject.put("Login", itemJson);
			} else {
				AccountInfo accountInfo = AccountCache.getInstance().getAccount();
				if (null != accountInfo
						&& !TextUtils.isEmpty(accountInfo.getUsername())
						&& !TextUtils.isEmpty(accountInfo.getLoginToken())) {
					itemJson = new JSONObject();
					itemJson.put("Type", "LV");
					itemJson.put("Name", accountInfo.getUsername());
					itemJson.put("Pwd", accountInfo.getLoginToken());
					jsonObject.put("Login", itemJson);
				}
			}
		}

		return jsonObject;
	}
}
