/*
 * Decodes the Verify object inside a response's Data into a VerifySchema, which getVerify returns;
 * it stays null when result or Data is null.
 */
package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.framwork.SchemaDecoder;
import com.fentenix.interfaces.network.protocol.schemas.VerifySchema;

import org.json.JSONObject;

public class VerifyRsp extends Response {

	private VerifySchema verify;

	public VerifySchema getVerify() {
		return verify;
	}

	@Override
	public void bodyReadFrom(JSONObject result) {
		if (result != null) {
			JSONObject dataJObj = result.optJSONObject("Data");

			if (dataJObj != null) {

				// optJSONObject passes null to the decoder when Verify is missing or is not an
				// object.
				verify = (VerifySchema) SchemaDecoder.decodeSchema(VerifySchema.class,
						dataJObj.optJSONObject("Verify"));
			}
		}
	}

}
