package com.minevio.pay.model;

import java.io.Serializable;

/**
 * An order for the QR screen, or a pay server's answer. The names of its fields are the SDK's own:
 * they do not all say what they hold (see each).
 */
public class PayResponse implements Serializable {

    /** The amount in cents (shown as yuan on the QR screen). */
    private String appId;
    /** The order's state code: 201 paid, 8 scanned and waiting for the payer; any other not paid. */
    private String mchId;
    /** The order's scan type (MainApplication's QQ or ZFB type; any other is WeChat). */
    private String sign;
    /** The QR code's content on an order; the server's text on an answer. */
    private String resultMsg;
    /** The merchant's order number. */
    private String feeType;
    /** The pay platform's transaction number. */
    private String errCode;
    private String nonceStr;
    private String openId;
    private String tradeType;
    private String status;
    private String transactionId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
