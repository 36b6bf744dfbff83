/*
 * Creates the shared BramelioPlugin once, when getInstance first touches this holder.
 */
package com.bramelio.plugin.api;

final class BramelioHolder {

    static final BramelioPlugin INSTANCE = new BramelioPlugin();

}
