package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Part of the small working replacement for the ConvenientBanner library (not served here): makes
 * the view of one banner page and fills it with the page's data.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
