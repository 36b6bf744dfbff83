/*
 * Decodes the data needed to start a recharge: client config, pay types, user, account and the
 * recharge selections. All of them are read from the Data object and exposed through getters. Each
 * field stays null when result or Data is null.
 */
package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.framwork.SchemaDecoder;
import com.fentenix.interfaces.network.protocol.schemas.AccountSchema;
import com.fentenix.interfaces.network.protocol.schemas.ClientCfg_Schema;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.interfaces.network.protocol.schemas.RechargeSelectsSchema;
import com.fentenix.interfaces.network.protocol.schemas.UserSchema;

import org.json.JSONObject;

public class RechargeInitRsp extends Response {

	private ClientCfg_Schema clientCfg;
	private PayTypesSchema[] payTypes;
	private UserSchema user;
	private AccountSchema account;
	private RechargeSelectsSchema[] selects;

	public UserSchema getUser() {
		return user;
	}

	public AccountSchema getAccount() {
		return account;
	}

	public ClientCfg_Schema getClientCfg() {
		return clientCfg;
	}

	@Override
	public void bodyReadFrom(JSONObject result) {
		if (result != null) {
			JSONObject dataJObj = result.optJSONObject("Data");
			if (dataJObj != null) {

				clientCfg = (ClientCfg_Schema) SchemaDecoder.decodeSchema(
						ClientCfg_Schema.class,
						dataJObj.optJSONObject("ClientCfg"));

				// Pay types here come from the RechrTypes key, not PayTypes as in the other
				// responses, but are still stored as PayTypesSchema and returned by getPayTypes.
				payTypes = (PayTypesSchema[]) SchemaDecoder.decodeSchemaArray(
						PayTypesSchema.class, "RechrTypes", dataJObj);

				user = (UserSchema) SchemaDecoder.decodeSchema(UserSchema.class,
						dataJObj.optJSONObject("User"));

				account = (AccountSchema) SchemaDecoder.decodeSchema(AccountSchema.class,
						dataJObj.optJSONObject("Account"));

				// Selections are an array keyed by Selects, so the decoder receives the Data
				// object rather than a nested object.
				selects = (RechargeSelectsSchema[]) SchemaDecoder.decodeSchemaArray(
						RechargeSelectsSchema.class, "Selects", dataJObj);
			}
		}
	}

	public PayTypesSchema[] getPayTypes() {
		return payTypes;
	}

	public RechargeSelectsSchema[] getSelects() {
		return selects;
	}
}
