package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK (not served by any registry here): the platforms that the app
 * offers for sharing.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}
