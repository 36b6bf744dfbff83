/*
 * Holds the details of one payment order as plain string properties with getters and setters.
 * PayController fills a new instance from the caller's parameter map for each payment. Because the
 * class is Serializable, it can be put into a Bundle under "paInfo" when ThirdActivity starts. The
 * payment dialog reads its money value.
 */
package com.brivirix.wa5.sdk.common;

import java.io.Serializable;

public class PaInfo implements Serializable {

	// 扩展字段
	private String extra;

	// 支付类型
	private String payType;

	private String appId;

	private String qn;

	// CP透传参数
	private String cpParam;

	/**
	 * Kept as the trimmed text from the parameter map; nothing here parses it as a number.
	 */
	private String money;

	/**
	 * PayController stores this trimmed and URL-encoded as UTF-8, so a name with spaces arrives
	 * with plus signs in their place.
	 */
	private String pricePointName;

	/**
	 * Filled from the "pricePointDec" map key; the value is trimmed but not URL-encoded.
	 */
	private String pricePointDesc;

	/**
	 * Set by PayController.handleAction to one of four 16-digit codes just before ThirdActivity is
	 * launched.
	 */
	private String actionCode;

	private String appName;
	
	private String packageName;

	/**
	 * Copied from the parameter map after trimming, with no encoding.
	 */
	private String key;
	
	private String sdkVersion;
	

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
   
	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	// 渠道号
	private String channelId;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getQn() {
		return qn;
	}

	public void setQn(String qn) {
		this.qn = qn;
	}

	public String getCpParam() {
		return cpParam;
	}

	public void setCpParam(String cpParam) {
		this.cpParam = cpParam;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getPricePointName() {
		return pricePointName;
	}

	public void setPricePointName(String pricePointName) {
		this.pricePointName = pricePointName;
	}

	public String getPricePointDesc() {
		return pricePointDesc;
	}

	public void setPricePointDesc(String pricePointDesc) {
		this.pricePointDesc = pricePointDesc;
	}

	public String getActionCode() {
		return actionCode;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

}
