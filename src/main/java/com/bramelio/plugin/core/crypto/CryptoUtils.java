package com.bramelio.plugin.core.crypto;

import android.util.Base64;

import com.bramelio.plugin.log.LogUtils;

/** Seals a payload with the SDK's RSA public key, through the fentenix SDK's RSA helper. */
public final class CryptoUtils {

    /** RSA-encrypts data with the Base64 X.509 public key; Base64 of the result, or null when it fails (no key). */
    public static String encrypt(String publicKey, byte[] data) {
        try {
            byte[] key = Base64.decode(publicKey, Base64.DEFAULT);
            return Base64.encodeToString(com.fentenix.utils.codec.CryptoUtils.rsaEncrypt(key, data), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.w("加密失败: " + e);
            return null;
        }
    }
}
