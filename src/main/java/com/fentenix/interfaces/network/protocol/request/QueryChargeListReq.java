/*
 * Builds the charge list query. The body carries an optional recharge time, the config version
 * unless it is "-1", and the device fields, and it is nested in origin under bodyKey and logged.
 */
package com.fentenix.interfaces.network.protocol.request;

import com.fentenix.log.Logger;
import com.fentenix.interfaces.bean.PayConfigHelper;
import com.fentenix.interfaces.network.framwork.HttpRequest;
import com.fentenix.interfaces.network.protocol.schemas.DeviceInfoSchema;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryChargeListReq extends HttpRequest {
	private static final String TAG = QueryChargeListReq.class.getSimpleName();
	private DeviceInfoSchema headerSchema = new DeviceInfoSchema();
	/**
	 * Zero means no time was given, which is what the no-argument constructor leaves.
	 */
	private long rechargeTime = 0;

	public QueryChargeListReq() {

	}

	public QueryChargeListReq(long rechargeTime) {
		this.rechargeTime = rechargeTime;
	}

	@Override
	protected JSONObject buildBody(JSONObject origin) {
		if (origin == null) {
			return null;
		}
		JSONObject body = new JSONObject();
		try {
			// Only positive times are sent, so both 0 and any negative value leave "Rechr" out.
			if (rechargeTime > 0) {
				body.put("Rechr", rechargeTime);
			}
			String cfg = PayConfigHelper.getInstance().getCfgVersion();
			if (!"-1".equals(cfg)) {
				body.put("CfgVer", cfg);
			}
			// The device fields come last, written onto the body built so far.
			body = headerSchema.writeTo(body);
			origin.put(bodyKey, body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.log(TAG, "Query ChargeList Request", origin.toString());
		return origin;
	}

}
