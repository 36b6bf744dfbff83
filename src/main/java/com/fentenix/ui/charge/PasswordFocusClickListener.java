/*
 * Click handler that makes the password field focusable, in touch mode as well, before requesting
 * focus, because a view that is not focusable ignores requestFocus. It then asks the dialog to
 * show the keyboard for that field.
 */
package com.fentenix.ui.charge;

import android.view.View;

class PasswordFocusClickListener implements View.OnClickListener {

    final PayDialog owner;

    PasswordFocusClickListener(PayDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.passwordInput.setFocusable(true);
        owner.passwordInput.setFocusableInTouchMode(true);
        owner.passwordInput.requestFocus();
        owner.passwordInput.requestFocusFromTouch();
        owner.showKeyboardFor(owner.passwordInput);
    }
}
