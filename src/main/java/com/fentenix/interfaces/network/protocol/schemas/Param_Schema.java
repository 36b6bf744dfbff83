/*
 * Carries one name/value pair, read from or written to a JSON object under ParamName and
 * ParamValue.
 */
package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.interfaces.network.framwork.BaseSchema;

import org.json.JSONException;
import org.json.JSONObject;

public class Param_Schema extends BaseSchema {
	public String ParamName;
	public String ParamValue;
	
	public Param_Schema(){}

	public Param_Schema(String paramName, String paramValue) {
		ParamName = paramName;
		ParamValue = paramValue;
	}
	@Override
	public void readFrom(JSONObject json) throws JSONException {
		if(null != json){
			// Keys are checked first, so a missing key keeps any value set earlier, for example by
			// the two-argument constructor.
			if(json.has("ParamName")){
				ParamName = json.getString("ParamName");
			}
			
			if(json.has("ParamValue")){
				ParamValue = json.getString("ParamValue");
			}
		}
		
	}

	@Override
	public JSONObject writeTo(JSONObject json) throws JSONException {
		
		JSONObject tmpJSONObject = null;
		
		if(null == json){
			tmpJSONObject = null;
		}else{
			// With org.json, putting a null value removes the key, so an unset field is left out.
			json.put("ParamName", ParamName);
			json.put("ParamValue", ParamValue);
			
			tmpJSONObject = json;
		}
		
		return tmpJSONObject;
	}

}
