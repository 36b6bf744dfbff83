/*
 * Lazily created singleton whose init loads the stored account into AccountCache from the given
 * context; release drops only the instance, so the next getInstance builds a new one.
 */
package com.fentenix.pay.core;

import android.content.Context;

import com.fentenix.interfaces.account.AccountCache;

/**
 * The stored account that the account API's requests log in with.
 */
public class SessionManager {
    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void init(Context context) {
        AccountCache.getInstance().loadAccount(context);
    }

    public void release() {
        instance = null;
    }
}
