/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and returns it as
 * lowercase hex.
 */
package com.garvevio.qiulaile.business;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * md5加密, 返回小写十六进制字符串, 空输入或出错时返回空串
     */
    public static String md5(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }

        String result = "";
        byte[] bytes;
        try {
            bytes = MessageDigest.getInstance("MD5").digest(data.getBytes());
            for (byte b : bytes) {
                // Masking with 0xFF makes the byte unsigned, and single-digit results get a
                // leading zero (0x0A becomes "0a"), so a digest always yields 32 characters.
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) {
                    result += "0" + hex;
                } else {
                    result += hex;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

}
