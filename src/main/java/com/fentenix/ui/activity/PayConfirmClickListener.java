/*
 * Button handler for a pay confirmation dialog. It dismisses the dialog, builds an order from the
 * stored pay type schema, and asks the pay hub to start paying from the builder's activity,
 * passing the stored index through unchanged.
 */
package com.fentenix.ui.activity;

import android.content.DialogInterface;

import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.sdk.main.SdkMainPayHub;

class PayConfirmClickListener implements DialogInterface.OnClickListener
{
    final PayTypeListBuilder holder;
    final PayTypesSchema schema;
    final int index;
    PayConfirmClickListener(PayTypeListBuilder holder, PayTypesSchema schema, int index)
    {
        this.holder = holder;
        this.schema = schema;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SdkMainPayHub.getInstance().startPay(holder.activity,
                OrderBean.buildPayOrderBean(schema), index);
    }
}
