/*
 * Click handler that empties the pay dialog's account field by setting its text to an empty
 * string.
 */
package com.fentenix.ui.charge;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

    final PayDialog owner;

    ClearTextClickListener(PayDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.accountInput.setText("");
    }
}
