package com.bramelio.plugin.manager.route.dto;

import java.io.Serializable;

/** The merchant's pay request; PayStarter hands it to PayMethodActivity as REQUEST_PARAMS. */
public class RequestParams implements Serializable {
    public String appId;
    public String mhtOrderNo;
    public String mhtOrderAmt;
    public String payChannelType;
}
