/*
 * Focus handler for the pay dialog's account field. When the field gains focus it hides the
 * account hint view. In every branch it makes the given icon invisible, and it then passes the
 * focus state and hint view to the dialog's account hint animation.
 */
package com.fentenix.ui.charge;

import android.view.View;
import android.widget.ImageView;

class FocusIconListener implements View.OnFocusChangeListener {

    final PayDialog owner;
    final ImageView icon;

    FocusIconListener(PayDialog owner, ImageView view) {
        this.owner = owner;
        this.icon = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.accountHint.setVisibility(View.GONE);
            if (owner.accountInput.getText().toString().length() > 0) {
                icon.setVisibility(View.INVISIBLE);
            } else {
                icon.setVisibility(View.INVISIBLE);
            }
        } else {
            icon.setVisibility(View.INVISIBLE);
        }
        owner.animateAccountHint(hasFocus, owner.accountHint);
    }
}
