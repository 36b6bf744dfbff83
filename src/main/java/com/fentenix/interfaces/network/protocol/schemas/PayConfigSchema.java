/*
 * Holds the payment page settings from a response: discount records, discount texts keyed by
 * integer, descriptions and display names keyed by payment type, and several flags and strings.
 * readFrom fills each part only when its key is present. The getters hand out the live collections
 * rather than copies.
 */
package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.interfaces.network.framwork.BaseSchema;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayConfigSchema extends BaseSchema {

	private Map payTypeShowe = new HashMap();
	private ArrayList offRecs = new ArrayList();
	private Map offDesc = new HashMap();
	private Map ptypeDesc = new HashMap();
	private int reqPayPwd;
	private int payView;
	private int leadRegFlag;
	private String regInfo;
	private String smsCode;

	/**
	 * Returns an empty string, not null, when the type has no entry; stored values are strings, so
	 * toString just returns them.
	 */
	public String getPayTypeShowe(String payType) {
		String strPayTypeName = "";
		Object value = payTypeShowe.get(payType);
		if (value != null) {
			strPayTypeName = value.toString();
		}
		return strPayTypeName;
	}

	// 取优惠充值记录列表
	public ArrayList getOffRecs() {
		return offRecs;
	}

	// 取优惠描述列表
	public Map getOffDesc() {
		return offDesc;
	}

	// 取支付描述
	public Map getPtypeDesc() {
		return ptypeDesc;
	}

	public Map getPayTypeShoweMap() {
		return payTypeShowe;
	}

	public int getReqPayPwd() {
		return reqPayPwd;
	}

	public int getPayView() {
		return payView;
	}

	public int getLeadRegFlag() {
		return leadRegFlag;
	}
	
	public String getRegInfo() {
		return regInfo;
	}
	
	public String getSmsCode() {
		return smsCode;
	}

	@Override
	public void readFrom(JSONObject json) throws JSONException {
		// Collections are appended to and never cleared, so reading a second response adds more
		// OffRecs entries and overwrites map entries that share a key.
		if (null != json) {
			
			if(json.has("OffRecs")){
				JSONArray jArrayOffRecs = json.getJSONArray("OffRecs");
				if(null != jArrayOffRecs && jArrayOffRecs.length() > 0){
					for (int i = 0; i < jArrayOffRecs.length(); i ++) {
						// getInt throws JSONException when an element cannot be read as an int,
						// which aborts the rest of readFrom.
						offRecs.add(jArrayOffRecs.getInt(i));
					}
				}
			}
			
			if(json.has("OffDesc")){
				JSONObject jObjectOffDesc = json.getJSONObject("OffDesc");
				Iterator<String> iOffDesc= jObjectOffDesc.keys();
				while(iOffDesc.hasNext()) {
					// OffDesc keys become Integer map keys, so a key "5" is stored as 5, and a
					// non-numeric key throws NumberFormatException.
					int key = Integer.valueOf(iOffDesc.next());
					String value = jObjectOffDesc.getString(String.valueOf(key));
					offDesc.put(key,value);
				}
			}
			
			if(json.has("PtypeDesc")){
				JSONObject jObjectPtypeDesc = json.getJSONObject("PtypeDesc");
				Iterator<String> iPtypeDesc= jObjectPtypeDesc.keys();
				while(iPtypeDesc.hasNext()) {
					String key =  iPtypeDesc.next();
					String value = jObjectPtypeDesc.getString(String.valueOf(key));
					ptypeDesc.put(key,value);
				}
			}
			

			// Scalar settings keep their previous value, initially 0 or null, when their key is
			// absent.
			if(json.has("ReqPayPwd")){
				reqPayPwd = json.getInt("ReqPayPwd"); // 是否需要支付密码
			}
			
			
			if(json.has("PayView")){
				payView = json.getInt("PayView");
			}
			
			
			if(json.has("PayTypeShowe")){
				JSONObject jObjectShowe = json.getJSONObject("PayTypeShowe");
				Iterator<String> iShowe = jObjectShowe.keys();
				
				while(iShowe.hasNext()) {
					String key =String.valueOf(iShowe.next().toString());
					String value = jObjectShowe.getString(key);
					payTypeShowe.put(key,value);
				}
			}
			
			
			if(json.has("LeadRegFlag")){
				leadRegFlag = json.getInt("LeadRegFlag");
			}
			
			if(json.has("RegInfo")){
			  regInfo = json.getString("RegInfo");
			}
			
			if(json.has("SmsCode")){
			 smsCode = json.getString("SmsCode");
			}
		}
	}

	@Override
	public JSONObject writeTo(JSONObject json) {
		return null;
	}


}
