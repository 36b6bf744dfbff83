/*
 * Reacts to edits of a typed amount in an amount grid. Once the trimmed text is a positive number
 * with no leading zero, it stores that amount as the builder's selected amount, resets the
 * adapter's selected position and notifies the builder's amount listener with this cell's
 * position.
 */
package com.fentenix.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {

    final AmountGridBuilder.AmountAdapter adapter;
    final AmountGridBuilder.AmountViewHolder holder;
    final int position;

    AmountTextWatcher(AmountGridBuilder.AmountAdapter adapter, AmountGridBuilder.AmountViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String trimmed = editable.toString().trim();
        // Empty or all-blank text is ignored, so clearing the field never changes the selected
        // amount.
        if (!TextUtils.isEmpty(trimmed)) {
            if (trimmed.startsWith("0")) {
                // strip leading zeros, or clear the input if the amount is zero
                int amount0 = Integer.parseInt(trimmed);
                // For example, "05" parses to 5 and is written back as "5", while "00" parses to 0
                // and empties the field. If this watcher is attached to amountInput, writing "5"
                // runs afterTextChanged again, and that pass takes the selection branch below.
                if (amount0 <= 0) {
                    holder.amountInput.setText("");
                } else {
                    holder.amountInput.setText(String.valueOf(amount0));
                }
            } else {
                int amount1 = Integer.parseInt(trimmed);
                // Zero is cleared here as well, so only a value above zero reaches the builder.
                if (amount1 <= 0) {
                    holder.amountInput.setText("");
                } else {
                    adapter.builder.setSelectedAmount(amount1);
                    // The position is reset to -1 because the amount now comes from the typed text
                    // and not from a grid cell.
                    adapter.setSelectedPosition(-1);
                    adapter.builder.amountListener.onAmountSelected(position);
                }
            }
        }
    }
}
