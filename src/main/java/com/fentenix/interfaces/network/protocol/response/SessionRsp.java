/*
 * Decodes a session response with the same five parts as the login response: auth, user, account,
 * transaction and pay types. Each part is taken from its own key under Data. The getters return
 * the stored results directly, and all of them stay null until bodyReadFrom finds a non-null Data
 * object.
 */
package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.framwork.SchemaDecoder;
import com.fentenix.interfaces.network.protocol.schemas.AccountSchema;
import com.fentenix.interfaces.network.protocol.schemas.AuthSchema;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.interfaces.network.protocol.schemas.TransSchema;
import com.fentenix.interfaces.network.protocol.schemas.UserSchema;

import org.json.JSONObject;

public class SessionRsp extends Response {

	private AuthSchema auth;

	private UserSchema user;

	private AccountSchema account;

	private TransSchema trans;

	private PayTypesSchema[] payTypes;

	public AuthSchema getAuth() {
		return auth;
	}

	public UserSchema getUser() {
		return user;
	}

	@Override
	public void bodyReadFrom(JSONObject result) {
		if (result != null) {
			JSONObject dataJObj = result.optJSONObject("Data");
			if (dataJObj != null) {
				// Single objects go through optJSONObject, so an absent key hands null to the
				// decoder instead of raising a JSONException.
				auth = (AuthSchema) SchemaDecoder.decodeSchema(AuthSchema.class,
						dataJObj.optJSONObject("Auth"));

				user = (UserSchema) SchemaDecoder.decodeSchema(UserSchema.class,
						dataJObj.optJSONObject("User"));

				account = (AccountSchema) SchemaDecoder.decodeSchema(AccountSchema.class,
						dataJObj.optJSONObject("Account"));

				trans = (TransSchema) SchemaDecoder.decodeSchema(TransSchema.class,
						dataJObj.optJSONObject("Trans"));

				// The decoder itself looks up the pay-type array from the PayTypes key inside
				// Data.
				payTypes = (PayTypesSchema[]) SchemaDecoder.decodeSchemaArray(
						PayTypesSchema.class, "PayTypes", dataJObj);
			}
		}
	}

	public AccountSchema getAccount() {
		return account;
	}

	public TransSchema getTrans() {
		return trans;
	}

	public PayTypesSchema[] getPayTypes() {
		return payTypes;
	}
}
