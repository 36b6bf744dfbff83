/*
 * Makes a plain View filled with the given color; the caller sets its size through layout params.
 */
package com.brivirix.wa5.sdk.common.view;

import android.content.Context;
import android.view.View;

/** Divider lines between the dialog's parts. */
final class DividerFactory {

    static View create(Context context, int color) {
        View divider = new View(context);
        divider.setBackgroundColor(color);
        return divider;
    }
}
