/*
 * Parses a pay-order response. It keeps OT, TT and the client config from Data, and copies the
 * PayOrder object's fields into public fields that callers read directly.
 */
package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.framwork.SchemaDecoder;
import com.fentenix.interfaces.network.protocol.schemas.ClientCfg_Schema;
import com.fentenix.interfaces.network.protocol.schemas.PayOrderSchema;

import org.json.JSONObject;

public class PayOrderRsp extends Response {

	private static final String TAG = PayOrderRsp.class.getSimpleName();

	public String ID, PayParam, Invoke, Channel;

	public int ChannelID;

	public boolean isHidden;

	public String OT;

	public String TT;

	public ClientCfg_Schema clientCfg;

	private PayOrderSchema payOrder;

	@Override
	public void bodyReadFrom(JSONObject result) {
		if (result != null) {
			JSONObject dataJObj = result.optJSONObject("Data");
			if (dataJObj != null) {
				// Any exception is printed and swallowed, so fields set before the failure keep
				// their values and later ones stay at their defaults.
				try {
					OT = dataJObj.optString("OT");
					TT = dataJObj.optString("TT");
					clientCfg = (ClientCfg_Schema) SchemaDecoder.decodeSchema(ClientCfg_Schema.class,
							dataJObj.optJSONObject("ClientCfg"));
					payOrder = (PayOrderSchema) SchemaDecoder.decodeSchema(PayOrderSchema.class,
							dataJObj.optJSONObject("PayOrder"));
					// Without a PayOrder object the copied strings stay null, ChannelID stays 0
					// and isHidden stays false.
					if (payOrder != null) {
						ID = payOrder.ID;
						PayParam = payOrder.PayParam;
						Invoke = payOrder.Invoke;
						Channel = payOrder.Channel;
						ChannelID = payOrder.ChannelID;
						// Only an exact "Y" counts; "y", "N" or null all give false.
						isHidden = "Y".equals(payOrder.HiddenFlag);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
