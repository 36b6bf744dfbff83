package com.fentenix.interfaces.network.framwork;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A part of a pay-server message: read from a reply's JSON, written into a request's JSON.
 */
public abstract class BaseMessage {

    public abstract void readFrom(JSONObject json) throws JSONException;

    /** Adds this part to json and returns the object to go on with (null: nothing to send). */
    public abstract JSONObject writeTo(JSONObject json) throws JSONException;
}
