/*
 * Runnable whose run method does nothing when it is executed.
 */
package com.minevio.pay.activity;

final class EmptyRunnable implements Runnable {
	@Override
    public final void run() {
    }
}
