/*
 * Reads one recharge choice: the amount Rechr as a long, 0 when absent, and whether it is
 * preselected, false when absent.
 */
package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.interfaces.network.framwork.BaseSchema;

import org.json.JSONObject;

public class RechargeSelectsSchema extends BaseSchema {

	public long Rechr;
	public boolean Selected;

	@Override
	public void readFrom(JSONObject json) {
		if (null != json) {
			Rechr = json.optLong("Rechr");
			Selected = json.optBoolean("Selected", false);
		}
	}

	@Override
	public JSONObject writeTo(JSONObject json) {
		return null;
	}

}
