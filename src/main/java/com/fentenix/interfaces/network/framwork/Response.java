/*
 * Base for typed responses: decodeJson creates the given subclass through its no-argument
 * constructor, then fills the shared header and the subclass body from the same JSON object. Parse
 * failures are printed and swallowed, and decodeJson returns null for null JSON or a class that
 * cannot be instantiated.
 */
package com.fentenix.interfaces.network.framwork;

import org.json.JSONObject;

public abstract class Response {
	protected ABSHeader header = new ABSHeader();
	public static final String data = "Data";

	public Response() {
		super();
	}

	public abstract void bodyReadFrom(JSONObject jdata);

	public void readFrom(JSONObject jsonRsp) {
		try {
			this.header.readFrom(jsonRsp);
			bodyReadFrom(jsonRsp);
		} catch (Exception e1) {
			e1.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	static public Response decodeJson(Class<?> responseClazz, JSONObject mJsonRsp) {
		Response result = null;
		if (mJsonRsp != null) {
			try {
				result = (Response) responseClazz.newInstance();
				result.readFrom(mJsonRsp);
			} catch (IllegalAccessException e) {

			} catch (InstantiationException e) {

			}
		}
		return result;
	}

	public ABSHeader getmHeader() {
		return header;
	}
}
