/*
 * Generates a fresh 1024-bit RSA key pair and passes both halves as Base64 text: the private key
 * to getTransdata to sign an order, and the public key to checkPayResult to verify it. The test
 * checks the framing of the signed string and that verification fails once the order text inside
 * it changes.
 */
package com.fentenix.sdk.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A merchant's order signed by getTransdata passes checkPayResult with the matching public key; a
 * changed order text does not.
 */
@RunWith(RobolectricTestRunner.class)
public class FenteNixOrderUtilsTest {

    @Test
    public void aSignedOrderIsAcceptedAndAChangedOneRefused() throws Exception {
        // A new key pair on each run, so the test depends on no stored key.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair merchant = generator.generateKeyPair();
        // getEncoded gives PKCS#8 bytes for the private key and X.509 bytes for the public key.
        String privateKey = Base64.getEncoder().encodeToString(merchant.getPrivate().getEncoded());
        String publicKey = Base64.getEncoder().encodeToString(merchant.getPublic().getEncoded());

        FenteNixOrderUtils order = new FenteNixOrderUtils();
        order.setAppid("3001");
        order.setWaresid(2);
        order.setCporderid("order-1");
        order.setAppuserid("10001");
        order.setPrice(30.0);
        String transdata = order.getTransdata(privateKey);

        // Passing transdata as the message shows the whole string when the prefix or suffix check
        // fails.
        assertTrue(transdata, transdata.startsWith("transdata=") && transdata.endsWith("&signtype=RSA"));
        assertTrue(FenteNixOrderUtils.checkPayResult(transdata, publicKey));
        // Swapping the order id inside the signed text leaves the old signature in place, so
        // verification must reject it.
        assertFalse(FenteNixOrderUtils.checkPayResult(transdata.replace("order-1", "order-2"), publicKey));
    }
}
