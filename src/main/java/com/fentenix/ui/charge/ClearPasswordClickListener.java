/*
 * Click handler that empties the pay dialog's password field by setting its text to an empty
 * string.
 */
package com.fentenix.ui.charge;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener {

    final PayDialog owner;

    ClearPasswordClickListener(PayDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.passwordInput.setText("");
    }
}
