package com.bramelio.plugin.core.check;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bramelio.plugin.conf.code.TRANS_TYPE;
import com.bramelio.plugin.utils.StringUtils;
import com.brivirix.sdk.common.utils.AppInstallChecker;

import java.util.Arrays;

/** The environment checks of PayStarter: permissions, channel sub-packages and pay apps. */
public final class PayChannelChecker {
    private static final PayChannelChecker INSTANCE = new PayChannelChecker();

    public static PayChannelChecker getInstance() {
        return INSTANCE;
    }

    /** True when the app's manifest asks for the permission that the requests need (INTERNET). */
    public boolean checkPermissions(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.INTERNET);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when no channel is chosen (PayMethodActivity pays as the server says), or the channel is
     * known and its sub-package, if it needs one, is in the app.
     */
    public static boolean hasChannelPackage(String payChannelType) {
        if (StringUtils.isBlank(payChannelType)) {
            return true;
        }
        TRANS_TYPE type = TRANS_TYPE.of(payChannelType);
        if (type == null) {
            return false;
        }
        if (type.getPackageClass() == null) {
            return true;
        }
        try {
            Class.forName(type.getPackageClass());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isWechatInstalled(Context context) {
        return AppInstallChecker.isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQqInstalled(Context context) {
        return AppInstallChecker.isInstalled(context, "com.tencent.mobileqq");
    }
}
