/*
 * Holds one process-wide debug flag, which PluginConfig.configDebugMode sets.
 */
package com.bramelio.plugin.conf;

public final class DebugConfig {
    public static boolean debugEnabled = false;
}
