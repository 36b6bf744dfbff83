/*
 * On a long click, shows a cancelable dialog whose message is the localized version label followed
 * by the SDK version constant, with one confirm button that closes it.
 */
package com.fentenix.ui.activity;

import android.view.View;

import com.fentenix.interfaces.network.framwork.ABSHeader;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.ui.widget.IpayCommonDialog;

class VersionLongClickListener implements View.OnLongClickListener {

    final PayHubActivity activity;

    VersionLongClickListener(PayHubActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        IpayCommonDialog.Builder builder = new IpayCommonDialog.Builder(this.activity);
        int res = ResourceHelper.getStringId(this.activity, "ipay_pay_version");
        String s = this.activity.getString(res);
        // This is plain concatenation with no separator, so any spacing has to come from the
        // string resource.
        String str = s + ABSHeader.Version_SDK;
        IpayCommonDialog.Builder dialog = builder.setCancelable(true).setMessage(str).setPositiveButton(this.activity.getString(ResourceHelper.getStringId(this.activity, "ipay_common_alert_dialog_ensure")), new VersionDialogListener(this));
        dialog.show();
        // Returning false reports the long click as not consumed, so other handling of the same
        // press may still run.
        return false;
    }
}
