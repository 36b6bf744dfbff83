/*
 * Builds a payment order request. The OrderBean builds its own body through one of two builders,
 * one for charge orders and one for plain pay orders. The stored config version is then added
 * before the body is nested in origin under bodyKey.
 */
package com.fentenix.interfaces.network.protocol.request;

import com.fentenix.DeviceInfo;
import com.fentenix.log.Logger;
import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.interfaces.network.framwork.HttpRequest;
import com.fentenix.utils.CfgUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderReq extends HttpRequest{

	private OrderBean orderBean;
	public PayOrderReq(OrderBean orderBean){
		super();
		this.orderBean = orderBean;
	}
	@Override
	protected JSONObject buildBody(JSONObject origin) {
		// With no order there is nothing to send, so it returns null, as it does when origin is
		// missing.
		if(origin == null || orderBean == null){
			return null;
		}
		JSONObject body = null;
		if(orderBean.isCharge()){
			body = orderBean.buildChargeOrder();
		}else{
			body = orderBean.buildPayOrder();
		}
		try {
			// Here the version comes from CfgUtils with the device context, while the other
			// requests in this package read it from PayConfigHelper.
			String cfg = CfgUtils.getCfgVersion(DeviceInfo.getInstance().getContext());
			if (!"-1".equals(cfg)) {
				body.put("CfgVer", cfg);
			}
			origin.put(bodyKey, body);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.log("PayOrderReq", "PayOrder request data:" , origin.toString());
		return origin;
	}

}
