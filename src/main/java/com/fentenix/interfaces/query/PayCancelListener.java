/*
 * Handles the negative button of the pay retry dialog: dismissPD stops the owner's query and drops
 * queued retries, a cancel event is tracked, and the QueryCallback, if set, is told of the cancel.
 */
package com.fentenix.interfaces.query;

import android.content.DialogInterface;

import com.fentenix.utils.EventTracker;

import java.util.HashMap;

class PayCancelListener implements DialogInterface.OnClickListener {

	final PayQueryCallback owner;

	PayCancelListener(PayQueryCallback ref) {
		owner = ref;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		owner.dismissPD();

		HashMap<String, String> evmap = new HashMap<String, String>();
		evmap.put("type", "cancel_callback");
		EventTracker.trackEvent("search_callback", evmap);

		if (owner.callback != null) {
			owner.callback.onCancelQuery();
		}
		dialog.dismiss();
		dialog.cancel();
	}
}
