package com.brivirix.sdk.common.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's details that go with each order request as headers: the app package only (on
 * Android 10 and 11 on, DeviceInfo's ids and mobile network type throw a SecurityException without
 * phone permissions that the app never asks for).
 */
public class DeviceInfoCollector {

    public static Map<String, String> collectDeviceInfo(Context context) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("package", DeviceInfo.getAppPackage(context));
        return headers;
    }
}
