package com.fentenix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.fentenix.DeviceInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetworkUtils {

    /**
     * The device's network state, read through the context DeviceInfo holds; without one there
     * is no network.
     */
    public static class NetworkHelper {

        private static NetworkInfo activeNetwork() {
            Context context = DeviceInfo.getInstance().getContext();
            ConnectivityManager manager = context == null ? null
                    : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        }

        /** The type of the connected network ("WIFI", "MOBILE" …), "" when there is none. */
        public static String getNetworkInfo() {
            NetworkInfo info = activeNetwork();
            return info != null && info.isConnected() ? info.getTypeName() : "";
        }

        public static boolean isNetworkAvailable() {
            NetworkInfo info = activeNetwork();
            return info != null && info.isConnected();
        }

        public static boolean isMobileNetwork() {
            NetworkInfo info = activeNetwork();
            return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
        }

        /** null when the device has no ready SIM card. */
        public static SimCardInfo getSimCardInfo() {
            Context context = DeviceInfo.getInstance().getContext();
            TelephonyManager tm = context == null ? null
                    : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
                return null;
            }
            return new SimCardInfo(tm.getSimOperator(), tm.getSimOperatorName(), tm.getSimCountryIso());
        }

        /** The address the device has on the mobile network. */
        public static class MobileAddress {

            /** The first IPv4 address of an interface other than loopback and wlan0; "" if none. */
            public static String getIpAddress() {
                try {
                    for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        if (intf.isLoopback() || intf.getDisplayName().equals("wlan0")) {
                            continue;
                        }
                        for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                            if (addr instanceof Inet4Address) {
                                return addr.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
                return "";
            }
        }
    }
}
