package com.fentenix.interfaces.network.protocol.schemas;

/**
 * The pay channels an order can name, with their shown name and entry.
 */
public enum PayChannelShema {
    ALIPAY("支付宝", "alipay"),
    UPPAY("银联", "uppay"),
    BALANCE("余额", "balance"),
    PHONECARD("手机充值卡", "phonecard"),
    GAMECARD("游戏点卡", "gamecard");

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
