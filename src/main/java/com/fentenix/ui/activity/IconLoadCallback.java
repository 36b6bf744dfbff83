/*
 * Receives image loader results for the pay type adapter and moves them onto the UI thread of the
 * adapter's context, which must be an Activity for the cast to work. A loaded bitmap goes to
 * SetImageRunnable along with its view and path. A load error posts a no-op runnable, so the view
 * keeps whatever it already shows.
 */
package com.fentenix.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fentenix.imageloader.callback.ImageLoadCallback;
import com.fentenix.imageloader.callback.ImageLoadError;

class IconLoadCallback implements ImageLoadCallback {
    final PayTypeList.PayTypeAdapter host;

    IconLoadCallback(PayTypeList.PayTypeAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public void onImageLoaded(final Bitmap bitmap, final ImageView imageView, final String imagePath) {
        ((Activity) host.context).runOnUiThread(new SetImageRunnable(this, imageView, imagePath, bitmap));
    }

    @Override
    public void onImageLoadError(final ImageView imageView, final String imagePath, ImageLoadError error) {
        ((Activity) host.context).runOnUiThread(new EmptyRunnable2(this));
    }
}
