package com.fentenix.utils.device;

import android.content.Context;

import com.fentenix.DeviceInfo;

public class AcidUtils {

    /** The channel id FenteNix.init stored ("999" when none was given or before init). */
    public static String getAcid() {
        Context context = DeviceInfo.getInstance().getContext();
        if (context == null) {
            return "999";
        }
        return context.getSharedPreferences("fentenix_config", Context.MODE_PRIVATE).getString("acid", "999");
    }
}
