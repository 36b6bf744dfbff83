package com.bramelio.plugin.conf.flags;

/** Error codes handed to the caller as errorCode (the name) and respMsg (the message). */
public enum BRAMELIO_ERROR_CODE {
    PE002("网络连接出错"),
    PE004("支付失败"),
    PE006("支付渠道调用失败"),
    PE007("支付客户端未安装"),
    PE010("支付结果未知"),
    PE012("未添加该支付渠道子包");

    private final String errorMsg;

    BRAMELIO_ERROR_CODE(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
