package com.fentenix.pay.core;

import android.content.Context;

import com.fentenix.DeviceInfo;

/**
 * Readies the SDK for the account API: the device context its requests read.
 */
public class SdkInitializer {
    private static SdkInitializer instance;

    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    public void init(Context context) {
        DeviceInfo.getInstance().init(context.getApplicationContext());
    }

    public void release() {
        instance = null;
    }
}
