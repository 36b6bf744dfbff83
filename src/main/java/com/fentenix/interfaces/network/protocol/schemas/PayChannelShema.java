package com.fentenix.interfaces.network.protocol.schemas;

/**
 * The pay channels an order can name, with their shown name and entry.
 */
public enum PayChannelShema {
    ALIPAY("支付宝", "alipay"),
    UPPAY("银联", "uppay");

    private final String channelName;
    private final String channelEntry;

    PayChannelShema(String channelName, String channelEntry) {
        this.channelName = channelName;
        this.channelEntry = channelEntry;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelEntry() {
        return channelEntry;
    }
}
