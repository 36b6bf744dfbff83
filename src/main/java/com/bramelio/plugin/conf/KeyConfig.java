/*
 * Loads an RSA public key and a master key once from the native plugin_phone library when the
 * class initialises. getRsaPublicKey then picks a key by EnvMode.envMode on each call. Mode 0 and
 * any unlisted value use the natively loaded key, while modes 1 to 3 return an embedded key
 * literal. The master key does not depend on the mode.
 */
package com.bramelio.plugin.conf;

import com.bramelio.plugin.utils.NativeUtils;

public final class KeyConfig {
    /**
     * Stays an empty string if loading the library or the lookup throws, because the catch block
     * leaves the staged local untouched.
     */
    private final static String rsaPublicKey;

    private final static String masterKey;

    static {
        // A final static can be assigned only once, so values are staged in locals. That way the
        // finals still get a value when loading throws.
        String rsaPulciKey = "", mKey = "";
        try {
            System.loadLibrary("plugin_phone");
            mKey = NativeUtils.getContent("MK");
            rsaPulciKey = NativeUtils.getContent("RSAK");
        } catch (Throwable t) {
        }
        rsaPublicKey = rsaPulciKey;
        masterKey = mKey;
    }

    public static String getRsaPublicKey() {
        String publicKey;
        // Example: envMode 2 returns the embedded literal, while envMode 7 falls to default and
        // returns the natively loaded key, the same as mode 0.
        switch (EnvMode.envMode) {
            case 0:
                publicKey = rsaPublicKey;
                break;
            case 1:
                publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1MLevZ7IPgEcx9hQANi1s/jqAYSk//uRoXBXixhMBAj/F07g/PgvFOZ79mR0E8pT1Jhyj1WN/HlahIYenieciJ1P/L8KHZoZR0hKeZ4K8g951AaZbL5B1HnrPpggZ8rNgeo0TsoK3uaWC9eSRW6zEhSR8hE/EE7CrI+eUlji8dFm3kw6MwUfbZpfH/+fePLijTMWl9KL8Nmb+kYjYtQdjiaee/IjNdjnrxlMFJ1ymXU0v4BvCn9uc7JL0PiHDwpyjtYZPX+wtimRNzOfuyXrZr/7yElKnsO3q/OmQ6cmC9qUyf0iaIGbtnVknZtVmozvFMLjxQGUK+z/hGk09pZ0SQIDAQAB";
                break;
            case 2:
                publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1MLevZ7IPgEcx9hQANi1s/jqAYSk//uRoXBXixhMBAj/F07g/PgvFOZ79mR0E8pT1Jhyj1WN/HlahIYenieciJ1P/L8KHZoZR0hKeZ4K8g951AaZbL5B1HnrPpggZ8rNgeo0TsoK3uaWC9eSRW6zEhSR8hE/EE7CrI+eUlji8dFm3kw6MwUfbZpfH/+fePLijTMWl9KL8Nmb+kYjYtQdjiaee/IjNdjnrxlMFJ1ymXU0v4BvCn9uc7JL0PiHDwpyjtYZPX+wtimRNzOfuyXrZr/7yElKnsO3q/OmQ6cmC9qUyf0iaIGbtnVknZtVmozvFMLjxQGUK+z/hGk09pZ0SQIDAQAB";
                break;
            case 3:
                publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1MLevZ7IPgEcx9hQANi1s/jqAYSk//uRoXBXixhMBAj/F07g/PgvFOZ79mR0E8pT1Jhyj1WN/HlahIYenieciJ1P/L8KHZoZR0hKeZ4K8g951AaZbL5B1HnrPpggZ8rNgeo0TsoK3uaWC9eSRW6zEhSR8hE/EE7CrI+eUlji8dFm3kw6MwUfbZpfH/+fePLijTMWl9KL8Nmb+kYjYtQdjiaee/IjNdjnrxlMFJ1ymXU0v4BvCn9uc7JL0PiHDwpyjtYZPX+wtimRNzOfuyXrZr/7yElKnsO3q/OmQ6cmC9qUyf0iaIGbtnVknZtVmozvFMLjxQGUK+z/hGk09pZ0SQIDAQAB";
                break;
            default:
                publicKey = rsaPublicKey;
        }
        return publicKey;
    }

    public static String getMasterKey() {
        return masterKey;
    }

}
