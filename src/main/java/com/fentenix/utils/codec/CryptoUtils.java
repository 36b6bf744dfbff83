/*
 * Static byte-array helpers for MD5 hashing, RSA encryption with an X.509-encoded public key, and
 * AES encryption and decryption in ECB mode with PKCS5 padding. Both AES methods build their key
 * through toAesKey, so the same raw key bytes work in both directions. Provider exceptions reach
 * the caller unchanged.
 */
package com.fentenix.utils.codec;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    public static byte[] md5(byte[] input) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        return md.digest(input);
    }

    public static byte[] rsaEncrypt(byte[] key, byte[] data) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(key);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        // PKCS#1 v1.5 padding caps the input at the key size in bytes minus 11, e.g. 117 bytes for
        // a 1024-bit key. Longer data makes doFinal throw IllegalBlockSizeException.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generatePublic(keySpec));
        return cipher.doFinal(data);
    }

    // Pads keys shorter than 16 bytes with zeros; longer keys use their first 16 bytes
    private static SecretKeySpec toAesKey(byte[] input) {
        int keySize = 16;
        // The fixed length 16 below always selects AES-128, so a 24- or 32-byte key never gives
        // AES-192 or AES-256. A null key throws NullPointerException at input.length.
        byte[] kb = input;
        if (input.length < keySize) {
            kb = new byte[keySize];
            for (int i = 0; i < input.length; i++) {
                kb[i] = input[i];
            }
            for (int i = input.length; i < keySize; i++) {
                kb[i] = 0;
            }
        }
        return new SecretKeySpec(kb, 0, keySize, "AES");
    }

    public static byte[] aesEncrypt(byte[] key, byte[] data) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // PKCS5 padding always adds at least one byte, so the output is the input rounded up to
        // the next 16-byte block: 20 bytes become 32, and 16 bytes also become 32.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, toAesKey(key));
        return cipher.doFinal(data);
    }

    public static byte[] aesDecrypt(byte[] key, byte[] data) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // Ciphertext whose length is not a multiple of 16 makes doFinal throw
        // IllegalBlockSizeException.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, toAesKey(key));
        return cipher.doFinal(data);
    }

}
