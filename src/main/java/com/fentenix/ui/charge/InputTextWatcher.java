/*
 * Watches a pay dialog text field. After each change it hides the password hint if that hint is
 * visible. It shows the icon while there is text and makes it invisible when the text is empty,
 * then asks the dialog to refresh its confirm button.
 */
package com.fentenix.ui.charge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

class InputTextWatcher implements TextWatcher {

    final PayDialog owner;
    final ImageView icon;

    InputTextWatcher(PayDialog owner, ImageView view) {
        this.owner = owner;
        this.icon = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (owner.passwordHint.getVisibility() == View.VISIBLE) {
            owner.passwordHint.setVisibility(View.GONE);
        }
        if (s.length() > 0) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.INVISIBLE);
        }
        owner.refreshConfirmButton();
    }
}
