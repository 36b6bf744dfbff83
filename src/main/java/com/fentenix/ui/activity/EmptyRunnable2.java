/*
 * No-op Runnable that holds a reference to an icon load callback.
 */
package com.fentenix.ui.activity;

class EmptyRunnable2 implements Runnable {
    final IconLoadCallback owner;

    EmptyRunnable2(IconLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
