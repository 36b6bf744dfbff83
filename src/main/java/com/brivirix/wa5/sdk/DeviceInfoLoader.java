/*
 * Holds a device identifier and a stored tag, both read once in the constructor from the telephony
 * service and the shared-preference helper, and its run method does nothing.
 */
package com.brivirix.wa5.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.brivirix.sdk.common.utils.SharedPerferUtil;

/**
 * 设备信息查询类
 * java 的线程类
 */
final class DeviceInfoLoader implements Runnable {
    String deviceId;
    final ThirdApi api;
    int tag;
    TelephonyManager telephonyManager;

    /**
     * 设备信息查询类 启动构造函数
     */
    DeviceInfoLoader(ThirdApi api, Context context) {
        this.api = api;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Read once at construction, so later changes are not picked up, and reading it on Android
        // needs the phone-state permission.
        this.deviceId = telephonyManager.getDeviceId();
        this.tag = SharedPerferUtil.getInstance().getTag(context);
    }

    @Override
    public final void run() {
    }
}
