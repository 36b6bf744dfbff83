/*
 * Adds device details to an outgoing request. writeTo builds a TInfo object from DeviceInfo and
 * the app version in ABSHeader, puts it into the given object and returns that object. Reading is
 * a no-op.
 */
package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.DeviceInfo;
import com.fentenix.interfaces.network.framwork.ABSHeader;
import com.fentenix.interfaces.network.framwork.BaseSchema;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoSchema extends BaseSchema{
	@Override
	public void readFrom(JSONObject json) {
		
	}
	@Override
	public JSONObject writeTo(JSONObject json) throws JSONException {
		JSONObject jsonObject = json;
		JSONObject itemJsonObject = null;

		// A null target yields null, so nothing is collected from DeviceInfo.
		if (null == json) {
			jsonObject = null;
			return jsonObject;
		}

		DeviceInfo deviceInfo = DeviceInfo.getInstance();
		itemJsonObject = new JSONObject();
		// IMSI and the network type come from static accessors, while the other values come
		// from the singleton instance.
		itemJsonObject.put("IMSI", DeviceInfo.getImsi());
		itemJsonObject.put("imei", deviceInfo.getDeviceId());
		itemJsonObject.put("AndroidID", deviceInfo.getAndroidId());
		itemJsonObject.put("Mac", deviceInfo.getMac());
		itemJsonObject.put("NetType", DeviceInfo.getNetworkInfo());
		itemJsonObject.put("Model", deviceInfo.getModel());
		itemJsonObject.put("OsVer", deviceInfo.getOsVersion());
		itemJsonObject.put("AppVer", ABSHeader.Version);
		// Any existing TInfo entry in the target is replaced.
		jsonObject.put("TInfo", itemJsonObject);
		return jsonObject;
	}
}
