package com.brivirix.sdk.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Signs a query string with the merchant key: lower-case hex MD5 of text + "&key=" + key. */
public class SignUtil {

    public static String sign(String text, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text + "&key=" + key).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
