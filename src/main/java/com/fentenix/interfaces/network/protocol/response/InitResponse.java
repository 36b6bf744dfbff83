/*
 * Decodes the reply that opens the cashier. It keeps the session data read by SessionRsp and adds
 * the notice to show and the recharge amounts to offer, both taken from the reply's "Data" object.
 */
package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.network.framwork.SchemaDecoder;
import com.fentenix.interfaces.network.protocol.schemas.NotifySchema;
import com.fentenix.interfaces.network.protocol.schemas.RechargeSelectsSchema;

import org.json.JSONObject;

/**
 * The reply that opens the cashier: the session data, plus the notice to show ("Notify") and
 * the recharge amounts to offer ("Selects").
 */
public class InitResponse extends SessionRsp {

    private NotifySchema notify;

    private RechargeSelectsSchema[] rechargeSelects;

    @Override
    public void bodyReadFrom(JSONObject result) {
        // Runs first, so the session fields are filled even when "Data" is missing.
        super.bodyReadFrom(result);
        // A null result or a reply with no "Data" leaves both notify and rechargeSelects null.
        JSONObject dataJObj = result == null ? null : result.optJSONObject("Data");
        if (dataJObj != null) {
            notify = (NotifySchema) SchemaDecoder.decodeSchema(NotifySchema.class,
                    dataJObj.optJSONObject("Notify"));
            // The array is created with RechargeSelectsSchema as its element type, so the cast
            // holds. It is null when there is no "Selects" array, and entries that are not objects
            // stay null.
            rechargeSelects = (RechargeSelectsSchema[]) SchemaDecoder.decodeSchemaArray(
                    RechargeSelectsSchema.class, "Selects", dataJObj);
        }
    }

    public NotifySchema getNotify() {
        return notify;
    }

    /**
     * May be null; callers must check before iterating.
     */
    public RechargeSelectsSchema[] getRechargeSelects() {
        return rechargeSelects;
    }
}
