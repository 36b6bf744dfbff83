/*
 * Builds a payment report request. The session's UID, TT and transaction id, plus order details
 * and optional data, are gathered into a Report object. That object goes into the body as a string
 * under "Report", alongside an optional "Type".
 */
package com.fentenix.interfaces.network.protocol.request;

import android.text.TextUtils;

import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.network.framwork.ABSHeader;
import com.fentenix.interfaces.network.framwork.HttpRequest;
import com.fentenix.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PayReportReq extends HttpRequest {
	/**
	 * Free-form payload that is added to the report as "Data" only when non-empty.
	 */
	private String data;
	private String type;
	private OrderBean orderBean;
	
	public PayReportReq(String type,OrderBean orderBean,String Data){
		super();
		this.type = type;
		this.orderBean = orderBean;
		this.data = Data;
	}
	
	@Override
	protected JSONObject buildBody(JSONObject origin) {
		if(origin == null){
			return null;
		}
		try {
			JSONObject body = new JSONObject();
			if(!TextUtils.isEmpty(type)){
				body.put("Type", type);
			}
			JSONObject Report = new JSONObject();
			Report.put("UID", SessionCache.getInstance().getUid());
			// The key name comes from the ABSHeader.T_ID constant rather than a literal, so
			// changing that constant changes the key sent here.
			Report.put(ABSHeader.T_ID, SessionCache.getInstance().getTT());
			Report.put("TransID", SessionCache.getInstance().getTransId());
			// With no order, the report carries only the session fields and the optional data.
			if(orderBean != null){
				Report.put("OrderID", orderBean.getOrderId());
				Report.put("Channel", orderBean.getPayOrderChannel());
				Report.put("PayType", orderBean.getPayTypeKey());
			}
			if (!TextUtils.isEmpty(data)) {
				Report.put("Data", data);
			}
			// The report is stored in its string form, not as a nested object, so the receiver
			// gets an escaped JSON string.
			body.put("Report", Report.toString());
			origin.put(bodyKey, body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.log("PayReportReq", "PayReportReq--->", origin.toString());
		return origin;
	}
}
