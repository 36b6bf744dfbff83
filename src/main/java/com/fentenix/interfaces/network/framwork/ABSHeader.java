/*
 * Holds the common header that every request carries under the "H" key and into which a reply's
 * top-level fields are read. writeTo builds the header from device, OS and client types, the SDK
 * and protocol versions, a fresh transaction id, the ACID from AcidUtils and, when present, the
 * cached session id. readFrom copies the matching keys of a reply, including its Code and Msg,
 * into the fields.
 */
package com.fentenix.interfaces.network.framwork;

import android.text.TextUtils;

import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.utils.TransIdUtils;
import com.fentenix.utils.device.AcidUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ABSHeader extends BaseMessage {
	public static String C_Inf = "CInf";
	public static String Ver = "Ver";
	public static String T_ID = "TID";
	public static String AC_ID = "ACID";
	public static String S_ID = "SID";
	public static String Plat_ID = "PlatID";
	public static String Device_Type = "DeviceType";
	public static String Os_Type = "OsType";
	public static String Terminal_ID = "TerminalID";
	public static String VERSION = "Version";
	public static String HEAD_KEY = "H";
	/**
	 * DeviceType, PlatID and Version are static, so readFrom on any header changes them for every
	 * later request header.
	 */
	public static int DeviceType = 100;
	public static int PlatID = 10000;
	public static String Version = "4.0.1";
	public static String Version_SDK = "4.0.1_1.0";

	public int OsType = 1;
	public int ClientType = 1001;
	public String TokenID = "";
	public String TerminalID = null;
	/**
	 * Filled by readFrom only; writeTo sends AcidUtils.getAcid() instead of this field.
	 */
	public String ACID = "999";
	// response field
	public int RetCode = -1;
	public String ErrMsg = "";

	@Override
	public void readFrom(JSONObject obj) {
		if (obj != null) {
			if (obj.has(Plat_ID)) {
				PlatID = obj.optInt(Plat_ID);
			}
			if (obj.has(Device_Type)) {
				DeviceType = obj.optInt(Device_Type);
			}
			if (obj.has(Os_Type)) {
				OsType = obj.optInt(Os_Type);
			}
			if (obj.has(Terminal_ID)) {
				TerminalID = obj.optString(Terminal_ID);
			}
			if (obj.has(AC_ID)) {
				ACID = obj.optString(AC_ID);
			}
			if (obj.has(VERSION)) {
				Version = obj.optString(VERSION);
			}
			if (obj.has("Code")) {
				RetCode = obj.optInt("Code");
			}
			if (obj.has("Msg")) {
				ErrMsg = obj.optString("Msg");
			}
		}
	}

	// For Request
	@Override
	public JSONObject writeTo(JSONObject data) throws JSONException {
		// A null data object yields null and nothing is written.
		if (data != null) {
			JSONArray c_Inf = new JSONArray();
			c_Inf.put(DeviceType);
			c_Inf.put(OsType);
			c_Inf.put(ClientType);
			JSONArray ver = new JSONArray();
			ver.put(Version_SDK);
			ver.put(Version);
			JSONObject header = new JSONObject();
			header.put(C_Inf, c_Inf);
			header.put(Ver, ver);
			header.put(T_ID, TransIdUtils.generate());
			header.put(AC_ID, AcidUtils.getAcid());
			// TokenID is refreshed from SessionCache on each write, and SID is left out when the
			// cached session id is empty.
			TokenID = SessionCache.getInstance().getSid();
			if (!TextUtils.isEmpty(TokenID)) {
				header.put(S_ID, TokenID);
			}
			data.put(HEAD_KEY, header);
			return data;
		}
		return null;
	}

}
