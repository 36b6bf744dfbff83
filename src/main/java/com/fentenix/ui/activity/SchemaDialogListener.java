/*
 * Dialog button handler that starts the builder's payment flow for the schema and list position
 * captured when the dialog was built. It then dismisses and cancels the dialog.
 */
package com.fentenix.ui.activity;

import android.content.DialogInterface;

import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;

class SchemaDialogListener implements DialogInterface.OnClickListener {

    final PayTypeListBuilder owner;
    final PayTypesSchema schema;
    final int position;

    SchemaDialogListener(PayTypeListBuilder owner, PayTypesSchema schema, int position) {
        this.owner = owner;
        this.schema = schema;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.startPayFlow(this.schema, this.position);
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }
}
