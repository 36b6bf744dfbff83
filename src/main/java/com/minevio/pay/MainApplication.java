package com.minevio.pay;

/**
 * The SDK's settings: the pay server's address and the scan types that an order's type names.
 */
public final class MainApplication {

    /** The pay server that every request goes to: the stand-in pay server on this machine. */
    public static String SEDPACKURL = "http://127.0.0.1:50052/minevio/";

    /** Order type of a QQ wallet QR code. */
    public static final String QQ_SACN_TYPE = "pay.qq.jspay";

    /** Order type of an Alipay QR code. */
    public static final String ZFB_SCAN_TYPE = "pay.alipay.native";

    private MainApplication() {
    }
}
