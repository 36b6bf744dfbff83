/*
 * Decodes a login response. bodyReadFrom finds the Data object and passes each part to
 * SchemaDecoder. The auth, account, user, transaction and pay-type results go into fields that the
 * getters return unchanged. Every getter returns null until bodyReadFrom runs, and also when
 * result or Data is null.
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

public class LoginRsp extends Response {

	private AuthSchema auth;

	private AccountSchema account;

	private UserSchema user;

	private TransSchema trans;

	private PayTypesSchema[] payTypes;

	public AuthSchema getAuth() {
		return auth;
	}

	public AccountSchema getAccount() {
		return account;
	}

	public UserSchema getUser() {
		return user;
	}

	public TransSchema getTrans() {
		return trans;
	}

	public PayTypesSchema[] getPayTypes() {
		return payTypes;
	}

	@Override
	public void bodyReadFrom(JSONObject result) {
		if (result != null) {
			JSONObject dataJObj = result.optJSONObject("Data");
			// Objects are fetched with optJSONObject, so a key that is missing or is not an object
			// passes null to the decoder instead of throwing.
			if (dataJObj != null) {
				account = (AccountSchema) SchemaDecoder.decodeSchema(AccountSchema.class,
						dataJObj.optJSONObject("Account"));

				auth = (AuthSchema) SchemaDecoder.decodeSchema(AuthSchema.class,
						dataJObj.optJSONObject("Auth"));

				user = (UserSchema) SchemaDecoder.decodeSchema(UserSchema.class,
						dataJObj.optJSONObject("User"));

				trans = (TransSchema) SchemaDecoder.decodeSchema(TransSchema.class,
						dataJObj.optJSONObject("Trans"));

				// Unlike the single objects, the array is looked up by key inside the decoder,
				// which receives the whole Data object.
				payTypes = (PayTypesSchema[]) SchemaDecoder.decodeSchemaArray(
						PayTypesSchema.class, "PayTypes", dataJObj);
			}
		}
	}

}
