package com.garvevio.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel the build was made for, and the app's version code. The channel is
 * the manifest's application meta-data UMENG_CHANNEL; a build without one has the channel "".
 */
public class ChannelUtil {
    /** The app's own channel, also the one the analytics and server fall back to. */
    public static final String MAIN_CHANNEL = "10013";

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The main channel starts straight on the main screen. */
    public static boolean isMainChannel(Context context) {
        return MAIN_CHANNEL.equals(getChannel(context));
    }

    /** The main channel shows no guides, neither the start pages nor the coach marks. */
    public static boolean isGuideDisabled(Context context) {
        return isMainChannel(context);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int getLocalVersionCode(Context context) {
        return getVersionCode(context);
    }
}
