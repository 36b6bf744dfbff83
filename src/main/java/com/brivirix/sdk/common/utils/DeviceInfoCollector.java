package com.brivirix.sdk.common.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The device's details that go with each order request as headers: network type and app package. */
public class DeviceInfoCollector {

    public static Map<String, String> collectDeviceInfo(Context context) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("net", DeviceInfo.getNetworkType2(context));
        headers.put("package", DeviceInfo.getAppPackage(context));
        return headers;
    }
}
