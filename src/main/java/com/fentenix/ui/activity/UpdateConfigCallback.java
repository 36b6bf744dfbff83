/*
 * Finishes a config refresh started for a chosen pay type. Both outcomes close the current loading
 * dialog. On failure the message is shown as a toast. On success PayListActivity is opened for a
 * result, given the schema, isCharge set to false and the builder's selectedIndex.
 */
package com.fentenix.ui.activity;

import android.content.Intent;

import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.sdk.main.UpdateConfigInfo;
import com.fentenix.ui.charge.PayListActivity;
import com.fentenix.ui.widget.LoadingDialog;
import com.fentenix.utils.ToastUtils;

class UpdateConfigCallback implements UpdateConfigInfo.CallBack {

    final PayTypeListBuilder owner;
    final PayTypesSchema schema;

    UpdateConfigCallback(PayTypeListBuilder owner, PayTypesSchema schema) {
        this.owner = owner;
        this.schema = schema;
    }

    @Override
    public void onFail(String msg) {
        LoadingDialog.dismissCurrent();
        ToastUtils.showToast(this.owner.activity, msg);
    }

    @Override
    public void onSuccess() {
        LoadingDialog.dismissCurrent();
        Intent intent = new Intent();
        intent.setClass(owner.activity, PayListActivity.class);
        intent.putExtra("PayTypesSchema", schema);
        intent.putExtra("isCharge", false);
        // selectedIndex is read when the refresh finishes, not when it started, so it reflects any
        // selection made in between.
        intent.putExtra("position", owner.selectedIndex);
        // PayListActivity sets this same number as its result code when back is pressed.
        owner.activity.startActivityForResult(intent, 20170301);
    }
}
