/*
 * Editor action handler that reports the Done action as consumed and returns false for every other
 * action. It changes no state itself.
 */
package com.fentenix.ui.charge;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DoneActionListener implements TextView.OnEditorActionListener {

    final PayDialog owner;

    DoneActionListener(PayDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_DONE;
    }
}
