/*
 * Plain account record that round-trips through JSON. toJson writes a string field only when it is
 * non-empty and an expiry only when it is non-zero. fromJson reads only keys that are present and
 * non-null and leaves the other fields as they are. An empty string or zero therefore drops out of
 * the stored form and loads back as the default.
 */
package com.fentenix.interfaces.account;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfo {
	/**
	 * Neither written nor read by the JSON methods, so a freshly loaded object always holds 100.
	 */
	private int limit = 100;
	private String username = "";
	private String userdc = "";
	private String loginToken = "";
	private String userId = "";
	private String timeMillions = "";

	/**
	 * 0 means unset: toJson leaves it out and fromJson keeps 0 when the key is absent.
	 */
	private long voExpire = 0;
	private long tExpire = 0;

	public JSONObject toJson() throws JSONException {
		JSONObject jsonInfo = new JSONObject();

		if (jsonInfo != null) {
			if (!TextUtils.isEmpty(username)) {
				jsonInfo.put("username", username);
			}
			if (!TextUtils.isEmpty(userdc)) {
				jsonInfo.put("userdc", userdc);
			}
			if (!TextUtils.isEmpty(timeMillions)) {
				jsonInfo.put("timemillions", timeMillions);
			}
			if (!TextUtils.isEmpty(loginToken)) {
				// Key spellings are mixed case and must match fromJson exactly, or the field is
				// lost on reload.
				jsonInfo.put("LoginToken", loginToken);
			}
			if (voExpire != 0) {
				jsonInfo.put("VoExpire", voExpire);
			}
			if (tExpire != 0) {
				jsonInfo.put("TExpire", tExpire);
			}
			if (!TextUtils.isEmpty(userId)) {
				jsonInfo.put("UserID", userId);
			}
		}
		return jsonInfo;
	}

	/**
	 * A null json changes nothing. getString and getLong throw JSONException when a value cannot
	 * be coerced, e.g. "VoExpire":"abc"; fields read before that keep their new values.
	 */
	public void fromJson(final JSONObject json) throws JSONException {
		if (json != null) {

			if (!json.isNull("username")) {
				username = json.getString("username");
			}
			if (!json.isNull("userdc")) {
				userdc = json.getString("userdc");
			}
			if (!json.isNull("timemillions")) {
				timeMillions = json.getString("timemillions");
			}
			if (!json.isNull("LoginToken")) {
				loginToken = json.getString("LoginToken");
			}
			if (!json.isNull("VoExpire")) {
				voExpire = json.getLong("VoExpire");
			}
			if (!json.isNull("TExpire")) {
				tExpire = json.getLong("TExpire");
			}
			if (!json.isNull("UserID")) {
				userId = json.getString("UserID");
			}

		}
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	/**
	 * Accepts null; toJson's isEmpty check then omits the field.
	 */
	public void setUserdc(String userdc) {
		this.userdc = userdc;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public long getVoExpire() {
		return voExpire;
	}

	public void setVoExpire(long voExpire) {
		this.voExpire = voExpire;
	}

	public long getTExpire() {
		return tExpire;
	}

	public void setTExpire(long expire) {
		tExpire = expire;
	}

	public String getUserdc() {
		return userdc;
	}

	public String getUserId() {
		return userId;
	}

	public String getTimeMillions() {
		return timeMillions;
	}

	public void setTimeMillions(String timeMillions) {
		this.timeMillions = timeMillions;
	}

}
