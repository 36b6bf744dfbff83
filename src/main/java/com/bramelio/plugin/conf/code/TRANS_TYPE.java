package com.bramelio.plugin.conf.code;

/**
 * Pay channels (payChannelType codes) and the class whose presence shows the channel's sub-package;
 * null where the channel needs none.
 */
public enum TRANS_TYPE {
    WECHAT_PLUGIN_PAY("13", "com.tencent.mm.opensdk.openapi.WXAPIFactory"),
    WECHAT_WAPORBANK_PAY("14", null),
    QQ_PAY("25", null);

    private final String code;
    private final String packageClass;

    TRANS_TYPE(String code, String packageClass) {
        this.code = code;
        this.packageClass = packageClass;
    }

    public String getCode() {
        return code;
    }

    /** The channel of this code, or null for an unknown code. */
    public static TRANS_TYPE of(String code) {
        for (TRANS_TYPE type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }

    public String getPackageClass() {
        return packageClass;
    }
}
