/*
 * Receives a finished request's result, either as a framework Response or as a raw JSONObject.
 */
package com.fentenix.interfaces.callback;

import com.fentenix.interfaces.network.framwork.Response;

import org.json.JSONObject;

public interface ResultListener {
	
	public abstract void onResponse(Response response);
	
	public abstract void onJsonResponse(JSONObject response);
}
