/*
 * Focus handler for the pay dialog's password field. In every branch it makes the given icon
 * invisible, then hands the focus state and the password hint view to the dialog's password hint
 * animation. Unlike the account handler, it never hides the hint view directly.
 */
package com.fentenix.ui.charge;

import android.view.View;
import android.widget.ImageView;

class PasswordFocusListener implements View.OnFocusChangeListener {

    final PayDialog owner;
    final ImageView icon;

    PasswordFocusListener(PayDialog owner, ImageView view) {
        this.owner = owner;
        this.icon = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (owner.passwordInput.getText().toString().length() > 0) {
                icon.setVisibility(View.INVISIBLE);
            } else {
                icon.setVisibility(View.INVISIBLE);
            }
        } else {
            icon.setVisibility(View.INVISIBLE);
        }
        owner.animatePasswordHint(hasFocus, owner.passwordHint);
    }
}
