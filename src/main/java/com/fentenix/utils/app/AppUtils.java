package com.fentenix.utils.app;

import com.fentenix.DeviceInfo;

public class AppUtils {

    /** The id of this installation: the device's Android id ("" before DeviceInfo.init). */
    public static String getClientId() {
        return DeviceInfo.getInstance().getAndroidId();
    }
}
