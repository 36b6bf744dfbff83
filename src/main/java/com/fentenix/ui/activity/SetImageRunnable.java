/*
 * Runs on the UI thread to put a loaded bitmap into its ImageView, but only while the view's tag
 * still equals the path the bitmap was loaded for.
 */
package com.fentenix.ui.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetImageRunnable implements Runnable {
    final IconLoadCallback callback;
    final ImageView imageView;
    final String url;
    final Bitmap bitmap;

    SetImageRunnable(IconLoadCallback callback, ImageView imageView, String url, Bitmap bitmap) {
        this.callback = callback;
        this.imageView = imageView;
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // only set the bitmap if the view has not been recycled for another url
        Object tag = imageView.getTag();
        // A view with no tag never gets the bitmap. Because equals is called on url, url must not
        // be null.
        if (tag != null) {
            if (url.equals(tag)) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
