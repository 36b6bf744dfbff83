/*
 * Reads a status message and code straight from the top level of the response, not from a Data
 * object.
 */
package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.network.framwork.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusRsp extends Response {

    private String msg;
    /**
     * Stays -1 when Code is absent or unreadable, or when result is null.
     */
    private int code = -1;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    @Override
    public void bodyReadFrom(JSONObject result) {
        if (result != null) {
            // Msg is read before Code, so a failure while reading Msg skips Code as well.
            try {
                if (result.has("Msg")) {
                    msg = result.getString("Msg");
                }
                if (result.has("Code")) {
                    code = result.getInt("Code");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
