package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK (not served by any registry here): the platform keys that the
 * app registers at start. The stand-in shares without the platforms' servers, so it keeps none.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
