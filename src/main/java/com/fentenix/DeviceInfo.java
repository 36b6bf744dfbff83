/*
 * Process-wide singleton that gathers device and network identifiers for the SDK: device id,
 * subscriber id, wlan0 MAC and IPv4, model, OS release and Android id. init must run first so the
 * stored application context can reach TelephonyManager and the content resolver. Without it,
 * registerReceiver and getSystemService return null, getDeviceId yields "N/A", and getImsi and
 * getAndroidId yield "". Device id, subscriber id, IP, model and OS release are cached in fields
 * once read. reset drops the whole instance, so the next getInstance starts empty.
 */
package com.fentenix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.fentenix.log.Logger;
import com.fentenix.utils.NetworkUtils.NetworkHelper;
import com.fentenix.utils.SimCardInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

public class DeviceInfo {
    public static final String TAG = DeviceInfo.class.getSimpleName();
    public int sdkType = 0;
    public String userName = "";
    public String sessionToken = "";
    private String subscriberId = null;

    private String model;
    private String osVersion;
    private String deviceId;
    private String ipAddress;
    private Context context;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DeviceInfo instance;

    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }

        return instance;
    }

    public static String getNetworkInfo() {
        return NetworkHelper.getNetworkInfo();
    }

    /**
     * Delegates to the application context; before init it returns null without registering
     * anything.
     */
    public final Intent registerReceiver(BroadcastReceiver receiver,
            IntentFilter filter) {
        if (context != null) {
            return context.registerReceiver(receiver, filter);
        }
        return null;
    }

    /**
     * Returns null before init, so getDeviceId and getImsi then call methods on a null
     * TelephonyManager inside their try blocks.
     */
    public final Object getSystemService(String name) {
        if (context != null) {
            return context.getSystemService(name);
        }
        return null;
    }

    /**
     * Keeps only the application context, so the long-lived singleton does not hold the passed-in
     * Activity or other context; a null argument throws.
     */
    public void init(Context c) {
        context = c.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * 获取设备ID
     */
    public String getDeviceId() {
        if (deviceId != null) {
            return deviceId;
        }
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // With no context, tm is null, so the call throws and is caught; the fallback "N/A" is
        // then cached and not retried, while a null result stays uncached and is read again on the
        // next call.
        try {
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            deviceId = "N/A";
            Logger.error(TAG, "get device id fail" + e.toString());
        }
        return deviceId;
    }

    /**
     * The subscriber id (IMSI) of the SIM card; "" without init or the permission to read it.
     */
    public static String getImsi() {
        DeviceInfo info = getInstance();
        // A failed read leaves subscriberId null, so each later call retries; a successful value
        // stays on the singleton until reset.
        if (info.subscriberId == null) {
            TelephonyManager tm = (TelephonyManager) info.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                info.subscriberId = tm.getSubscriberId();
            } catch (Exception e) {
                Logger.error(TAG, "get subscriber id fail" + e.toString());
            }
        }
        return info.subscriberId == null ? "" : info.subscriberId;
    }

    /**
     * The hardware address of wlan0 as "aa:bb:…"; "" when there is none.
     */
    public String getMac() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac != null) {
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    // The colon goes before every byte except the first, and %02x prints a byte as
                    // its unsigned value, so bytes 0x0a and -1 give "0a:ff".
                    text.append(text.length() > 0 ? ":" : "").append(String.format("%02x", b));
                }
                return text.toString();
            }
        } catch (SocketException ex) {
            Log.e(TAG, "getHardwareAddress fail", ex);
        }
        return "";
    }

    /**
     * 获取IP
     */
    public String getIpAddress() {
        if (ipAddress != null) {
            return ipAddress;
        }
        try {
            List<NetworkInterface> interfaces = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Matches by display name and returns the first IPv4 address, skipping IPv6 ones;
                // only a found address is cached, so a miss returns null and scans again on the
                // next call.
                if (intf.getDisplayName().equals("wlan0")) {
                    List<InetAddress> addrs = Collections.list(intf
                            .getInetAddresses());
                    for (InetAddress addr : addrs) {
                        if (addr instanceof Inet4Address) {
                            ipAddress = addr.getHostAddress();
                            return ipAddress;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(TAG, "getHardwareAddress fail", ex);
        }
        return null;
    }

    public String getNetworkAddress() {
        // Non-mobile connections report the wlan0 address from getIpAddress, which can be null;
        // mobile ones ask NetworkHelper; no network gives "".
        if (NetworkHelper.isNetworkAvailable()) {
            if (!NetworkHelper.isMobileNetwork()) {
                return getIpAddress();
            } else {
                return NetworkHelper.MobileAddress.getIpAddress();
            }
        } else {
            return "";
        }
    }

    public String getSimInfo() {
        String simInfo = "";
        SimCardInfo simCard = NetworkHelper.getSimCardInfo();
        // Without SIM card info from NetworkHelper the result stays "".
        if (simCard != null) {
            simInfo = simCard.getInfo().getText();
        }

        return simInfo;
    }

    /**
     * 获取机型
     */
    public String getModel() {
        if (model != null) {
            return model;
        }
        // Build.MODEL is fixed for the process, so one read is enough.
        model = Build.MODEL;
        return model;
    }

    /**
     * 获取系统版本
     */
    public String getOsVersion() {
        if (osVersion != null) {
            return osVersion;
        }
        osVersion = Build.VERSION.RELEASE;
        return osVersion;
    }

    /**
     * 获取安卓id
     */
    public String getAndroidId() {
        String androidId = "";
        // Without init there is no content resolver, so "" is returned; a null lookup result is
        // also mapped to "".
        if (context == null) {
            return androidId;
        }

        androidId = Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    public void reset() {
        // Only clears the static reference; the next getInstance builds a new instance with no
        // context and empty caches, so init must run again, while holders of the old instance keep
        // its state.
        instance = null;
    }

}
