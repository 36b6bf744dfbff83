/*
 * Signs text with an RSA private key and checks such signatures with the matching public key. Both
 * methods share one algorithm name and encode the text as UTF-8, so a signature from signForPKCS1
 * passes verify for the same text and key pair.
 */
package com.fentenix.utils;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * SHA1withRSA signatures (PKCS#1 v1.5) over UTF-8 text; keys and signatures in Base64.
 */
public class RSAHelper {
    /**
     * SHA-1 digest with RSA PKCS#1 v1.5 padding. The signer and the verifier must use the same
     * name.
     */
    private static final String ALGORITHM = "SHA1WithRSA";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The public key must be Base64 of an X.509-encoded key, and sign must be Base64 of the raw
     * signature bytes.
     */
    public static boolean verify(String content, String publicKey, String sign) throws Exception {
        Signature signature = Signature.getInstance(ALGORITHM);
        signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64Util.decode(publicKey))));
        signature.update(content.getBytes(UTF8));
        return signature.verify(Base64Util.decode(sign));
    }

    /**
     * The private key must be Base64 of a PKCS#8-encoded key. The result is the raw signature,
     * Base64-encoded.
     */
    public static String signForPKCS1(String content, String privateKey) throws Exception {
        Signature signature = Signature.getInstance(ALGORITHM);
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64Util.decode(privateKey))));
        signature.update(content.getBytes(UTF8));
        return Base64Util.encode(signature.sign());
    }
}
