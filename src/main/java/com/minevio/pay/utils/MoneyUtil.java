package com.minevio.pay.utils;

import java.util.Locale;

/**
 * Amounts in cents as yuan text.
 */
public final class MoneyUtil {

    private MoneyUtil() {
    }

    /** 1234 gives "12.34". */
    public static String format(long cents) {
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }
}
