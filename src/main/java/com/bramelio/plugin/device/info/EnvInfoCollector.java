/*
 * Builds a new map of three fields, the phone model, the Android release and the app's package
 * name, that callers copy into each request.
 */
package com.bramelio.plugin.device.info;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

/** The device and app fields that every request carries. */
public class EnvInfoCollector {

    public static HashMap<String, String> collect(Context context) {
        HashMap<String, String> info = new HashMap<>();
        info.put("deviceModel", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("appPackage", context.getPackageName());
        return info;
    }
}
