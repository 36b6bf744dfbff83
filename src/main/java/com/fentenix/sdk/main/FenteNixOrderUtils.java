/*
 * Builds and checks signed order strings of the form "transdata=<encoded JSON>&sign=<encoded
 * signature>&signtype=RSA". Callers fill the order fields through the setters. getTransdata checks
 * the required fields, serializes them to JSON, signs that text with a private key through
 * RSAHelper and URL-encodes the parts. checkPayResult splits such a string apart and verifies the
 * signature with the platform public key.
 */
package com.fentenix.sdk.main;

import android.text.TextUtils;

import com.fentenix.log.Logger;
import com.fentenix.utils.RSAHelper;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

public class FenteNixOrderUtils {
	public static final String TAG = FenteNixOrderUtils.class.getSimpleName();

	private String appId;
	private String cpOrderId;
	private String appUserId;

	/**
	 * -1 means unset; getTransdata needs a value above 0.
	 */
	private Integer wareId = -1;

	/**
	 * 0 means no price; a price is sent only when it is above 0.
	 */
	private Double price = Double.valueOf(0);

	private String waresName;
	private String cpPrivateInfo;
	private String notifyUrl;

	/**
	 * 检验签名结果
	 * 
	 * @param data 要校验的签名数据
	 * @return 校验成功返回true 失败返回false
	 */
	public static boolean checkPayResult(String data, String platPublicKey) {
		boolean flag = false;
		if (TextUtils.isEmpty(platPublicKey)) {
			Logger.error(TAG,"platpublicKey is null，Please check!!");
			return flag;
		}
		if (TextUtils.isEmpty(data)) {
			Logger.error(TAG,"signValue is null，Please check!!");
			return flag;
		}

		// Parsing expects the string to start with "transdata=" and to have "&sign=" before
		// "&signtype=". For example, "transdata=A&sign=B&signtype=RSA" yields transdata A, sign B
		// and type RSA; the first two are URL-decoded and the type is not.
		int transdataIndex = data.indexOf("&sign=");
		String transdata = data.substring("transdata=".length(), transdataIndex);
		transdata = URLDecoder.decode(transdata);

		int signIndex = data.indexOf("&signtype=");
		String sign = data.substring(transdataIndex + "&sign=".length(), signIndex);
		sign = URLDecoder.decode(sign);

		String signtype = data.substring(signIndex + "&signtype=".length());

		try {
			// Only type "RSA" is verified; any other type, a failed verification or an exception
			// returns false.
			if (signtype.equals("RSA") && RSAHelper.verify(transdata, platPublicKey, sign)) {
				flag = true;
			} else {
				Logger.error(TAG,"wrong type ");
			}
		} catch (Exception e) {
			Logger.error(TAG,e.toString());
		}
		return flag;
	}

	public String getTransdata(String PrivateKey) {
		String transData = "";
		JSONObject json = new JSONObject();
		try {
			// The required fields are appid, waresid above 0, cporderid and appuserid; the first
			// one missing returns "" without signing. currency is always "RMB".
			if (TextUtils.isEmpty(appId)) {
				Logger.debug(TAG,"appid is null");
				return "";
			}
			json.put("appid", appId);

			if (wareId <= 0) {
				Logger.debug(TAG,"waresid must be greater than 0 ");
				return "";
			}
			json.put("waresid", wareId);

			if (TextUtils.isEmpty(cpOrderId)) {
				Logger.debug(TAG,"cporderid is null ");
				return "";
			}
			json.put("cporderid", cpOrderId);

			if (TextUtils.isEmpty(appUserId)) {
				Logger.debug(TAG,"appuserid is null ");
				return "";
			}
			json.put("appuserid", appUserId);
			json.put("currency", "RMB");

			// 以下为可选项（约定的Key 可以直接添加）
			if (!TextUtils.isEmpty(waresName)) {
				json.put("waresname", waresName);
			}

			if (price > 0) {
				json.put("price", price);
			}

			if (!TextUtils.isEmpty(notifyUrl)) {
				json.put("notifyurl", notifyUrl);
			}
			if (!TextUtils.isEmpty(cpPrivateInfo)) {
				json.put("cpprivateinfo", cpPrivateInfo);
			}

			transData = json.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		String sign = "";
		try {
			// The signature covers the plain JSON text, before URL encoding; a signing failure
			// returns "".
			sign = RSAHelper.signForPKCS1(transData, PrivateKey);
		} catch (Exception e) {
			Logger.debug(TAG,"Data encryption failure。。。。：" + e.toString());
			return "";
		}

		String transString = "transdata=" + URLEncoder.encode(transData) + "&sign="
				+ URLEncoder.encode(sign) + "&signtype=RSA";

		return transString;
	}

	public void setAppid(String appid) {
		this.appId = appid;
	}

	public void setAppuserid(String appuserid) {
		this.appUserId = appuserid;
	}

	public void setCporderid(String cporderid) {
		this.cpOrderId = cporderid;
	}

	public void setCpprivateinfo(String cpprivateinfo) {
		this.cpPrivateInfo = cpprivateinfo;
	}

	public void setNotifyurl(String notifyurl) {
		this.notifyUrl = notifyurl;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public void setWaresid(Integer waresid) {
		this.wareId = waresid;
	}

	public void setWaresname(String waresname) {
		this.waresName = waresname;
	}
}
