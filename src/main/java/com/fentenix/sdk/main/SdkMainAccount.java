/*
 * Copies the parts of a network response into the shared SessionCache, chosen by the response's
 * concrete type. Login and session replies can update pay types, account, auth, user and
 * transaction, and a user is also passed to AccountCache with the given context. A pay-types reply
 * updates only pay types and account. Null parts are skipped so earlier cached values stay, and
 * other response types change nothing.
 */
package com.fentenix.sdk.main;

import android.content.Context;

import com.fentenix.interfaces.account.AccountCache;
import com.fentenix.interfaces.bean.config.SessionCache;
import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.response.LoginRsp;
import com.fentenix.interfaces.network.protocol.response.PayTypesRsp;
import com.fentenix.interfaces.network.protocol.response.SessionRsp;

public class SdkMainAccount {
	private static SdkMainAccount instance;

	public synchronized static SdkMainAccount getInstance() {
		if (instance == null) {
			instance = new SdkMainAccount();
		}
		return instance;
	}

	/**
	 * Drops only the singleton; data already in SessionCache and AccountCache is left as it is.
	 */
	public void destroy() {
		instance = null;
	}

	public void updateAccount(Context context, Response response) {
		if (response instanceof LoginRsp) {
			LoginRsp loginRsp = (LoginRsp) response;

			if (loginRsp.getPayTypes() != null) {
				SessionCache.getInstance().setPayTypes(loginRsp.getPayTypes());
			}

			if (loginRsp.getAccount() != null) {
				SessionCache.getInstance().setAccount(loginRsp.getAccount());
			}

			if (loginRsp.getAuth() != null) {
				SessionCache.getInstance().setAuth(loginRsp.getAuth());
			}

			// The user is the only part also handed to AccountCache, which needs the context.
			if (loginRsp.getUser() != null) {
				SessionCache.getInstance().setUser(loginRsp.getUser());
				AccountCache.getInstance().updateAccount(context,
						loginRsp.getUser());
			}

			if (loginRsp.getTrans() != null) {
				SessionCache.getInstance().setTrans(loginRsp.getTrans());
			}

		} else if (response instanceof SessionRsp) {
			// Same fields as a login reply, checked in a different order; each setter is
			// independent, so the order does not change the result.
			SessionRsp sessionRsp = (SessionRsp) response;

			if (sessionRsp.getTrans() != null) {
				SessionCache.getInstance().setTrans(sessionRsp.getTrans());
			}

			if (sessionRsp.getPayTypes() != null) {
				SessionCache.getInstance()
						.setPayTypes(sessionRsp.getPayTypes());
			}

			if (sessionRsp.getAccount() != null) {
				SessionCache.getInstance().setAccount(sessionRsp.getAccount());
			}

			if (sessionRsp.getAuth() != null) {
				SessionCache.getInstance().setAuth(sessionRsp.getAuth());
			}

			if (sessionRsp.getUser() != null) {
				SessionCache.getInstance().setUser(sessionRsp.getUser());
				AccountCache.getInstance().updateAccount(context,
						sessionRsp.getUser());
			}

		} else if (response instanceof PayTypesRsp) {
			// This branch touches only pay types and account; auth, user and transaction stay as
			// cached.
			PayTypesRsp payTypesRsp = (PayTypesRsp)response;
			
			if (payTypesRsp.getPayTypes() != null) {
				SessionCache.getInstance()
						.setPayTypes(payTypesRsp.getPayTypes());
			}

			if(payTypesRsp.getAccount() != null){
				SessionCache.getInstance().setAccount(payTypesRsp.getAccount());
			}
		}
	}


	
}
