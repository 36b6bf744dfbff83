package com.fentenix.utils.paylimit;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the limits the server writes as "ENUM:1000,2000,5000" (these amounts) or
 * "IRANGE:100-50000" (from, to), amounts in cents.
 */
public class PayLimitParser {

    /** null for an empty or unreadable limit. */
    public static PayLimit parse(String text) {
        if (text == null) {
            return null;
        }
        int colon = text.indexOf(':');
        String type = colon < 0 ? text : text.substring(0, colon).trim();
        String values = colon < 0 ? "" : text.substring(colon + 1).trim();
        try {
            if (type.equals("ENUM")) {
                List<Integer> prices = new ArrayList<Integer>();
                for (String price : values.split(",")) {
                    prices.add(Integer.parseInt(price.trim()));
                }
                return new PayLimit(prices);
            }
            if (type.equals("IRANGE")) {
                String[] range = values.split("-");
                return new PayLimit(Integer.parseInt(range[0].trim()), Integer.parseInt(range[1].trim()));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /** The fee rate in percent; 0 when there is none. */
    public static int parseRechrRate(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
