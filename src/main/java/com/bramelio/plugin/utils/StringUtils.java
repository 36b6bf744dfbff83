package com.bramelio.plugin.utils;

public final class StringUtils {

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
