package com.fentenix.utils;

import java.nio.charset.Charset;

/**
 * Turns the account cache text into the form it is stored in (Base64) and back.
 */
public class SimInfoReader {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        return Base64Util.encode(text.getBytes(UTF8));
    }

    /** Throws IllegalArgumentException for text that is not Base64. */
    public static String decode(String stored) {
        return new String(Base64Util.decode(stored), UTF8);
    }
}
