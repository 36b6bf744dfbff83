/*
 * A Runnable that encrypts its string with the RSA public key for the current environment and
 * passes the result to PayloadSender.send.
 */
package com.bramelio.plugin.conf;

import com.bramelio.plugin.core.crypto.CryptoUtils;

final class EncryptTask implements Runnable {
   private final String content;

   EncryptTask(String content) {
      this.content = content;
   }

   @Override
   public final void run() {
      // getBytes uses the platform default charset, so the receiver must decode with that same
      // charset.
      PayloadSender.send(CryptoUtils.encrypt(KeyConfig.getRsaPublicKey(), this.content.getBytes()));
   }
}
