/*
 * Callback that hands an Activity to onActivity.
 */
package com.minevio.pay.request;

import android.app.Activity;

public interface ActivityListener {

	public void onActivity(Activity activity);
}
