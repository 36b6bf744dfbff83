package com.fentenix.utils.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

/**
 * Seals requests for the pay server and opens its replies. Each request gets a fresh AES key,
 * sent RSA-encrypted with the server's public key; the body is AES-encrypted with it, and the
 * reply comes back encrypted with the same key. A sealed request is: the key version, the
 * encrypted key, the encrypted body (DataStreams framing). Failures throw ErrorCodeException.
 */
public class RsaCodec {
    public static final int ERR_ENCRYPT = 1;
    public static final int ERR_DECRYPT = 2;

    private final int keyVersion;
    private final byte[] publicKey;
    private byte[] sessionKey;

    public RsaCodec(int keyVersion, byte[] publicKey) {
        this.keyVersion = keyVersion;
        this.publicKey = publicKey;
    }

    public byte[] encrypt(byte[] data) {
        try {
            sessionKey = new byte[16];
            new SecureRandom().nextBytes(sessionKey);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataStreams.writeInt(keyVersion, out);
            DataStreams.writeBytes(CryptoUtils.rsaEncrypt(publicKey, sessionKey), out);
            DataStreams.writeBytes(CryptoUtils.aesEncrypt(sessionKey, data), out);
            return out.toByteArray();
        } catch (GeneralSecurityException | IOException e) {
            throw new ErrorCodeException(ERR_ENCRYPT, "encrypt request", e);
        }
    }

    /** Opens a reply to the latest request sealed by this codec. */
    public byte[] decrypt(byte[] data) {
        try {
            return CryptoUtils.aesDecrypt(sessionKey, DataStreams.readBytes(new ByteArrayInputStream(data)));
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            throw new ErrorCodeException(ERR_DECRYPT, "decrypt reply", e);
        }
    }
}
