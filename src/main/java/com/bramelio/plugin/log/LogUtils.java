package com.bramelio.plugin.log;

import android.util.Log;

/** The SDK's log: tag T, written only while S is on (PluginConfig.configDebugMode sets both). */
public final class LogUtils {
    public static String T = "bramelio";
    public static boolean S = false;

    public static void d(String msg) {
        if (S) {
            Log.d(T, msg);
        }
    }

    public static void i(Object msg) {
        if (S) {
            Log.i(T, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        if (S) {
            Log.w(T, msg);
        }
    }
}
