/*
 * Shrinks ViewPager pages as they leave the centre, scaling linearly from 1.0 at position 0 to
 * 0.70 at one page away and holding 0.70 beyond that.
 */
package com.garvevio.util;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.70f;
    private static final float EDGE_POSITION = 1.0f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -EDGE_POSITION) {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (position <= EDGE_POSITION) {
            // At position 0.5 the scale is 0.70 + 0.5 × 0.30 = 0.85, with a translation of 1.7
            // toward the centre.
            float scaleFactor = MIN_SCALE + (EDGE_POSITION - Math.abs(position)) * (1 - MIN_SCALE);
            view.setScaleX(scaleFactor);
            if (position > 0) {
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor * 2);
            }

            view.setScaleY(scaleFactor);

        } else {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }

}
