/*
 * Touch handler for the amount grid: on ACTION_UP (1) it makes the grid focusable, moves focus to
 * it and hides the keyboard; returning false lets normal click handling continue.
 */
package com.fentenix.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class GridTouchListener implements View.OnTouchListener {
    final AmountGridBuilder owner;

    GridTouchListener(AmountGridBuilder owner) {
        this.owner = owner;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 1) {
            this.owner.amountGrid.setFocusable(true);
            this.owner.amountGrid.setFocusableInTouchMode(true);
            this.owner.amountGrid.requestFocus();
            this.owner.hideKeyboard();
        }
        return false;
    }
}
