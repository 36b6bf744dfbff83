package com.fentenix.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Shows an amount held in cents in yuan with two decimals, followed by unit: 9500 -> "95.00".
 */
public class AmountFormatter {
    public static String format(double cents, String unit) {
        return new DecimalFormat("0.00").format(BigDecimal.valueOf(cents).movePointLeft(2)).concat(unit);
    }
}
