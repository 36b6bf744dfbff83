package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.interfaces.network.framwork.BaseSchema;

import org.json.JSONObject;

/**
 * The "PayOrder" object of a pay reply: the order id, what the channel needs to pay it, and
 * whether the channel's page stays hidden ("Y").
 */
public class PayOrderSchema extends BaseSchema {

	public String ID;
	public String PayParam;
	public String Invoke;
	public String Channel;
	public int ChannelID;
	public String HiddenFlag;

	@Override
	public void readFrom(JSONObject json) {
		if (null != json) {
			ID = json.optString("ID");
			PayParam = json.optString("PayParam");
			Invoke = json.optString("Invoke");
			Channel = json.optString("Channel");
			ChannelID = json.optInt("ChannelID");
			HiddenFlag = json.optString("HiddenFlag");
		}
	}

	@Override
	public JSONObject writeTo(JSONObject json) {
		return null;
	}
}
