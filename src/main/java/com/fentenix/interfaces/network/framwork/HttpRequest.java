package com.fentenix.interfaces.network.framwork;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the pay server: the common header (ABSHeader) and the request's own body.
 */
public abstract class HttpRequest {
    /** Key of the body in the request; the header goes under ABSHeader.HEAD_KEY. */
    protected static final String bodyKey = "B";

    private final ABSHeader header = new ABSHeader();

    /** Adds the body to origin, which holds the header; null when there is nothing to send. */
    protected abstract JSONObject buildBody(JSONObject origin);

    /** The request as JSON text, null when it has no body. */
    public String execute() throws JSONException {
        JSONObject request = buildBody(header.writeTo(new JSONObject()));
        return request == null ? null : request.toString();
    }
}
