package com.bramelio.plugin.utils;

/** The plugin_phone native library, which holds the SDK's server addresses and keys. */
public final class NativeUtils {

    public static native String getContent(String key);
}
