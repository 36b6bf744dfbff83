package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Stand-in for Baidu's push service SDK (not served by any registry here): a push service that
 * cannot be had, so starting it does nothing and no push ever arrives.
 */
public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
