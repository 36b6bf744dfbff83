package com.fentenix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fentenix.interfaces.bean.PayConfigHelper;

public class CfgUtils {

    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The screenType that FenteNix.init stored: 0 landscape, 6 sensor landscape, else portrait. */
    public static int getScreenOrientation(Context context) {
        return context.getSharedPreferences("fentenix_config", Context.MODE_PRIVATE).getInt("mark_landscape", 1);
    }

    /** The account cache holds the voucher, so it stays in the app's private files. */
    public static boolean useExternalStorage() {
        return false;
    }

    /** The version of the client config the server last sent; "-1" before any. */
    public static String getCfgVersion(Context context) {
        return PayConfigHelper.getInstance().getCfgVersion();
    }
}
