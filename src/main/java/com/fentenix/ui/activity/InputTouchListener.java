/*
 * Touch handler for the typed amount field in the amount grid. On press it keeps the parent from
 * taking over the gesture. On release it clears the adapter's inputSelected flag, switches the
 * field to the stroked background, empties its hint and asks for the soft keyboard.
 */
package com.fentenix.ui.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fentenix.ui.resource.ResourceHelper;

class InputTouchListener implements View.OnTouchListener {

    final AmountGridBuilder.AmountAdapter adapter;
    final AmountGridBuilder.AmountViewHolder holder;

    InputTouchListener(AmountGridBuilder.AmountAdapter adapter, AmountGridBuilder.AmountViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // This stops the parent from intercepting the rest of this gesture, so it cannot claim
            // the later move and up events meant for the field.
            holder.amountInput.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            adapter.inputSelected = false;
            holder.amountInput.setBackgroundResource(ResourceHelper.getDrawableId(adapter.context, "ipay_bg_charge_input_color_stroke_7"));
            holder.amountInput.setHint("");
            // The input method service comes from the adapter's context, so that context must be
            // able to provide it.
            InputMethodManager imm = (InputMethodManager) adapter.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(holder.amountInput, 2);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after this listener.
        return false;
    }
}
