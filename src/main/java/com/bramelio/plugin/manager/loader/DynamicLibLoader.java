package com.bramelio.plugin.manager.loader;

import com.bramelio.plugin.conf.KeyConfig;
import com.bramelio.plugin.conf.ServerUrlConfig;

/**
 * Loads the plugin_phone native library ahead of the pay, through ServerUrlConfig and KeyConfig,
 * which read their addresses and keys from it (and keep their fallbacks where it is missing).
 */
public final class DynamicLibLoader {
    private static final DynamicLibLoader INSTANCE = new DynamicLibLoader();

    public static DynamicLibLoader getInstance() {
        return INSTANCE;
    }

    public static boolean loadLibraries() {
        try {
            ServerUrlConfig.getServerUrl();
            KeyConfig.getMasterKey();
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
