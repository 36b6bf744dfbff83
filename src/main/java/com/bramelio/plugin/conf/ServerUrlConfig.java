/*
 * Loads six URLs once at class initialisation from the native plugin_phone library. Each getter
 * then maps EnvMode.envMode to one of them on every call. getServerUrl chooses among four native
 * URLs, getSecondaryUrl between two, and getExceptionUrl returns fixed literals. In every getter,
 * an unknown mode gets the same result as mode 0.
 */
package com.bramelio.plugin.conf;

import android.util.Log;

import com.bramelio.plugin.utils.NativeUtils;

public final class ServerUrlConfig {
    private final static String serverUrl;

    private final static String istuUrl;
    private final static String ispuUrl;
    private final static String isvztuUrl;

    private final static String iuUrl;
    private final static String ituUrl;

    static {
        // Staged locals let each final static be assigned exactly once. If the library load or a
        // lookup throws, that URL and all later ones stay empty, earlier ones are kept, and an
        // error is logged.
        String mServerUrl = "", mIstuUrl = "", mIspuUrl = "", mIsVitaUrl = "", mIuUrl = "", mItuUrl = "";

        try {
            System.loadLibrary("plugin_phone");
            mServerUrl = NativeUtils.getContent("ISU");
            mIspuUrl = NativeUtils.getContent("ISPU");
            mIstuUrl = NativeUtils.getContent("ISTU");
            mIsVitaUrl = NativeUtils.getContent("ISVZTU");

            mIuUrl = NativeUtils.getContent("IU");
            mItuUrl = NativeUtils.getContent("ITU");

        } catch (Throwable t) {
            Log.e("paysdk error", "获取服务器地址失败");
        }

        serverUrl = mServerUrl;
        istuUrl = mIstuUrl;
        ispuUrl = mIspuUrl;
        isvztuUrl = mIsVitaUrl;
        iuUrl = mIuUrl;
        ituUrl = mItuUrl;
    }

    /**
     * 获取服务器地址
     */
    public static String getServerUrl() {
        String url;
        // Mode 1 maps to the ISPU value and mode 2 to the ISTU value, which is the reverse of the
        // order the fields are declared in.
        switch (EnvMode.envMode) {
            case 0:
                url = serverUrl;
                break;
            case 1:
                url = ispuUrl;
                break;
            case 2:
                url = istuUrl;
                break;
            case 3:
                url = isvztuUrl;
                break;
            default:
                url = serverUrl;
        }
        return url;
    }

    /**
     * 获取异常提交地址
     */
    public static String getExceptionUrl() {
        String url;
        // Modes 2 and 3 share one endpoint, and unknown modes reuse the mode 0 endpoint.
        switch (EnvMode.envMode) {
            case 0:
                url = "https://pay.paysdk.example/sdk/syncException";
                break;
            case 1:
                url = "https://pay.paysdk.example/api_release/sdk/syncException";
                break;
            case 2:
            case 3:
                url = "https://p.paysdk.example/api/payment/sdk/syncException";
                break;
            default:
                url = "https://pay.paysdk.example/sdk/syncException";
                break;
        }
        return url;
    }

    public static String getSecondaryUrl() {
        String url;
        // Example: envMode 3 returns ituUrl, while envMode 5 falls to default and returns iuUrl,
        // the same as modes 0 and 1.
        switch (EnvMode.envMode) {
            case 0:
            case 1:
                url = iuUrl;
                break;
            case 2:
            case 3:
                url = ituUrl;
                break;
            default:
                url = iuUrl;
                break;
        }
        return url;
    }

}
