/*
 * Reads the card list from a response's Data object into a CardSchema array, which getCards
 * returns once bodyReadFrom has run.
 */
package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.framwork.SchemaDecoder;
import com.fentenix.interfaces.network.protocol.schemas.CardSchema;

import org.json.JSONObject;

public class CardListRsp extends Response {

	/**
	 * Key of the card array under Data; the decoder receives it together with the whole Data
	 * object.
	 */
	private final String cardsKey = "Cards";
	private CardSchema[] cards;

	public CardSchema[] getCards() {
		return cards;
	}

	@Override
	public void bodyReadFrom(JSONObject result) {
		if (result != null) {
			JSONObject dataJObj = result.optJSONObject("Data");
			if (dataJObj != null) {

				cards = (CardSchema[]) SchemaDecoder.decodeSchemaArray(
						CardSchema.class, cardsKey, dataJObj);
			}
		}
	}

}
