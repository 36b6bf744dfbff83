/*
 * Holds no members. The private constructor prevents instances.
 */
package com.minevio.pay.activity.zxing.decoding;

public final class DecodeUtil {

    private DecodeUtil() {
    }

}
