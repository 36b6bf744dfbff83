package com.fentenix.interfaces;

import com.fentenix.utils.codec.CryptoUtils;

import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;

/**
 * Settings of the sealed requests, and the form passwords are sent in.
 */
public class Cryptor {

    public static class RSAConfig {
        private static final RSAConfig INSTANCE = new RSAConfig();

        public static RSAConfig instance() {
            return INSTANCE;
        }

        /** How often a request without a usable reply is sent again. */
        public int getRepeatTimes() {
            return 2;
        }
    }

    public static class PasswordCryptor {

        /** The MD5 of the password as lower-case hex; "" when it cannot be made. */
        public static String encrypt(String password) {
            if (password == null) {
                return "";
            }
            try {
                StringBuilder hex = new StringBuilder();
                for (byte b : CryptoUtils.md5(password.getBytes(Charset.forName("UTF-8")))) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                return "";
            }
        }
    }
}
