/*
 * Holds process-wide plugin state: an Android Context slot, a fixed list of allowed parameter key
 * names, and a setter that applies logging, debug and environment settings in one call.
 */
package com.bramelio.plugin.conf;

import android.content.Context;

import com.bramelio.plugin.log.LogUtils;

import java.util.ArrayList;

public final class PluginConfig {
   public static Context context = null;

   public static ArrayList allowedKeys;

   static {
      allowedKeys = new ArrayList();
      allowedKeys.add("$change");
      allowedKeys.add("payChannelType");
      allowedKeys.add("mhtOrderTimeOut");
      allowedKeys.add("outputType");
      allowedKeys.add("mhtOrderDetail");
      allowedKeys.add("mhtCharset");
      allowedKeys.add("mhtLimitPay");
      allowedKeys.add("mhtSubAppId");
      allowedKeys.add("mhtReserved");
      allowedKeys.add("consumerId");
      allowedKeys.add("consumerName");
   }

   /**
    * Call this before the KeyConfig or ServerUrlConfig getters are relied on, since they read
    * EnvMode.envMode on each call. The log tag is reset to paysdk on every call.
    */
   public static void configDebugMode(boolean logEnabled, boolean debugEnabled, int envMode) {
      LogUtils.T = "paysdk";
      LogUtils.S = logEnabled;
      DebugConfig.debugEnabled = debugEnabled;
      EnvMode.envMode=envMode;
   }
}
