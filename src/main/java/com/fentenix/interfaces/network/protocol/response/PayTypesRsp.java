/*
 * Decodes the available pay types and the account from a response's Data object; both stay null
 * when result or Data is null.
 */
package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.framwork.SchemaDecoder;
import com.fentenix.interfaces.network.protocol.schemas.AccountSchema;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;

import org.json.JSONObject;

public class PayTypesRsp extends Response {

	private PayTypesSchema[] payTypes;

	private AccountSchema account;

	public PayTypesSchema[] getPayTypes() {
		return payTypes;
	}

	public AccountSchema getAccount() {
		return account;
	}

	@Override
	public void bodyReadFrom(JSONObject result) {
		if (result != null) {
			JSONObject dataJObj = result.optJSONObject("Data");
			if (dataJObj != null) {

				// The array decoder takes the key and the Data object, while the account decoder
				// gets the already extracted Account object, which may be null.
				payTypes = (PayTypesSchema[]) SchemaDecoder.decodeSchemaArray(
						PayTypesSchema.class, "PayTypes", dataJObj);

				account = (AccountSchema) SchemaDecoder.decodeSchema(AccountSchema.class,
						dataJObj.optJSONObject("Account"));
			}
		}
	}

}
