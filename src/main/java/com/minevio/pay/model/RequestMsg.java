package com.minevio.pay.model;

import java.io.Serializable;

/**
 * An order for the scan screen: its number, product, amount in cents and, once scanned, the
 * payer's payment code (channel).
 */
public class RequestMsg implements Serializable {

    private String outTradeNo;
    private String productId;
    private int money;
    private String channel;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
