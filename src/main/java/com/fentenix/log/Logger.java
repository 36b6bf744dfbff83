/*
 * Wraps android.util.Log. The variadic parts are joined with single spaces and written at debug,
 * info, warn or error level under the given tag.
 */
package com.fentenix.log;

import android.util.Log;

/**
 * The SDK's log: each call writes one line to android.util.Log, its parts joined by spaces.
 */
public class Logger {

    /**
     * For example ("a", "b") gives "a b", a null part is written as "null", and no parts give "".
     */
    private static String join(String... parts) {
        StringBuilder line = new StringBuilder();
        for (String part : parts) {
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(part);
        }
        return line.toString();
    }

    public static void debug(String tag, String... parts) {
        Log.d(tag, join(parts));
    }

    /**
     * Writes at the same debug level as debug.
     */
    public static void debugDetail(String tag, String... parts) {
        Log.d(tag, join(parts));
    }

    /**
     * Also writes at debug level.
     */
    public static void log(String tag, String... parts) {
        Log.d(tag, join(parts));
    }

    public static void info(String tag, String... parts) {
        Log.i(tag, join(parts));
    }

    public static void warn(String tag, String... parts) {
        Log.w(tag, join(parts));
    }

    public static void error(String tag, String... parts) {
        Log.e(tag, join(parts));
    }
}
