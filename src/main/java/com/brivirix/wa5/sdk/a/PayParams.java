/*
 * A plain bean with a getter and a setter for each of twelve string fields describing a payment
 * order, such as the app name, package, partner and app IDs, channel, trade number, amount,
 * subject, signing key, remark and return and notify URLs. Each field starts as null, and the
 * setters store what they are given with no checks or conversion, so amount and the IDs stay as
 * strings and nothing is validated here.
 */
package com.brivirix.wa5.sdk.a;

public class PayParams {
    private String appName;
    private String packageName;
    private String partnerId;
    private String notifyUrl;
    private String appId;
    private String channel;
    private String tradeNo;
    private String amount;
    private String subject;
    /**
     * The key is held in plain text alongside the other fields and is returned as it is by its
     * getter.
     */
    private String signKey;
    private String remark;
    private String returnUrl;

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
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

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getNotifyUrl() { return notifyUrl;}

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getAppId() { return appId; }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannel() { return channel; }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getTradeNo() { return tradeNo; }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getAmount() { return amount; }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSubject() { return subject; }

    public void setSubject(String subject) {
        this.subject = subject;
    }

}
