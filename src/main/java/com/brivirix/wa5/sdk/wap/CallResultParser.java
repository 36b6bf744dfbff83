/*
 * Turns a JSON reply into a CallResult. A result_code of 0 yields one with call_id set. Any other
 * numeric code, or a JSONException such as a missing key or malformed text, yields null, and the
 * exception is printed.
 */
package com.brivirix.wa5.sdk.wap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * ClassName： CallResultParser
 * <p>
 * Description：call_id结果解析类
 */

public class CallResultParser {
    public static CallResult parse(String str) {
        JSONObject json;
        CallResult result;
        try {
            result = null;
            json = new JSONObject(str);
            if (0 == Integer.parseInt(json.getString("result_code"))) {
                result = new CallResult();
                result.setCallId(json.getString("call_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
