package com.bramelio.plugin.conf.code;

/** The function that a request asks the server for; sent by its name. */
public enum FUNCODE_CODE {
    SK001,
    QUERY_SK001_RESULT,
    VOUCHER_GET,
    ORDER_INIT,
    QUERY_TRADE_RESULT
}
