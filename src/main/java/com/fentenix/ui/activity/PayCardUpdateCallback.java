/*
 * Callback for a pay-card info update made on behalf of a PayTypeList. Both outcomes first dismiss
 * LoadingDialog's current dialog; a failure shows the error text as a toast, and success starts
 * PayListActivity with the held schema under "PayTypesSchema" and "isCharge" set to true.
 */
package com.fentenix.ui.activity;

import android.content.Intent;

import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.sdk.main.UpdateConfigInfo;
import com.fentenix.ui.charge.PayListActivity;
import com.fentenix.ui.widget.LoadingDialog;
import com.fentenix.utils.ToastUtils;

class PayCardUpdateCallback implements UpdateConfigInfo.CallBack {
    final PayTypeList owner;
    final PayTypesSchema schema;

    PayCardUpdateCallback(PayTypeList owner, PayTypesSchema schema) {
        this.owner = owner;
        this.schema = schema;
    }

    public void onFail(String error) {
        LoadingDialog.dismissCurrent();
        ToastUtils.showToast(this.owner.activity, error);
    }

    public void onSuccess() {
        LoadingDialog.dismissCurrent();
        Intent intent = new Intent();
        intent.setClass(this.owner.activity, PayListActivity.class);
        intent.putExtra("PayTypesSchema", this.schema);
        intent.putExtra("isCharge", true);
        this.owner.activity.startActivity(intent);
    }
}
