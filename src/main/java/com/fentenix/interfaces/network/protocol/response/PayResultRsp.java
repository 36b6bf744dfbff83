/*
 * Parses a payment result. The Pay object supplies the app response, result and error strings, and
 * Account and PayTypes are decoded from Data beside it.
 */
package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.framwork.SchemaDecoder;
import com.fentenix.interfaces.network.protocol.schemas.AccountSchema;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;

import org.json.JSONObject;

public class PayResultRsp extends Response {

	private PayTypesSchema[] payTypes;
	private AccountSchema account;
	private String appResp, err, result;

	public AccountSchema getAccount() {
		return account;
	}

	public String getAppResp() {
		return appResp;
	}

	@Override
	public void bodyReadFrom(JSONObject result) {
		if (result != null) {
			JSONObject dataJObj = result.optJSONObject("Data");
			if (dataJObj != null) {
				JSONObject payJobj = dataJObj.optJSONObject("Pay");
				// If Pay is absent these three strings stay null. If Pay exists but lacks a key,
				// optString gives org.json's default string instead of null.
				if(payJobj != null) {
					appResp = payJobj.optString("AppResp");
					// The this prefix is needed because the parameter named result hides the
					// field.
					this.result = payJobj.optString("Result");
					err = payJobj.optString("Err");
				}

				account = (AccountSchema) SchemaDecoder.decodeSchema(AccountSchema.class,
						dataJObj.optJSONObject("Account"));

				payTypes = (PayTypesSchema[]) SchemaDecoder.decodeSchemaArray(
						PayTypesSchema.class, "PayTypes", dataJObj);
			}
		}
	}

	public String getErr()
	{
		return err;
	}

	public String getResult()
	{
		return result;
	}

	public PayTypesSchema[] getPayTypes() {
		return payTypes;
	}

}
