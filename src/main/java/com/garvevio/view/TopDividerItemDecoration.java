/*
 * Gives every RecyclerView item except the first a 1px top offset, leaving a thin gap between
 * items that works as a divider.
 */
package com.garvevio.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TopDividerItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int lastPosition = parent.getChildAdapterPosition(view);
        // getChildAdapterPosition returns -1 for an item without a position, and that also gets
        // the offset.
        if (lastPosition != 0) {
            outRect.top = 1;
        }
    }
}
