package com.fentenix.utils;

import java.util.UUID;

public class TransIdUtils {

    /** A new id for one request. */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
