/*
 * Handles the positive button of the pay retry dialog: it tracks a continue event, resets
 * remainingRetries to maxRetries (3 by default) and posts message 3 so PayHandler restarts the
 * whole query.
 */
package com.fentenix.interfaces.query;

import android.content.DialogInterface;

import com.fentenix.utils.EventTracker;

import java.util.HashMap;

class PayContinueListener implements DialogInterface.OnClickListener {

	final PayQueryCallback owner;

	PayContinueListener(PayQueryCallback ref) {
		owner = ref;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		HashMap<String, String> evmap = new HashMap<String, String>();
		evmap.put("type", "continue_callback");
		EventTracker.trackEvent("search_callback", evmap);

		owner.owner.remainingRetries = owner.owner.maxRetries;
		owner.owner.handler.sendEmptyMessage(3);
		dialog.dismiss();
		dialog.cancel();
	}
}
