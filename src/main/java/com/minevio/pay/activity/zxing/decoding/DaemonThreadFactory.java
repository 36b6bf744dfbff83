package com.minevio.pay.activity.zxing.decoding;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory that creates daemon threads, used by {@link InactivityTimer}.
 */
final class DaemonThreadFactory implements ThreadFactory {

  @Override
  public Thread newThread(Runnable runnable) {
    Thread result = new Thread(runnable);
    // Daemon, so a pending inactivity timer does not keep the process alive.
    result.setDaemon(true);
    return result;
  }

}
