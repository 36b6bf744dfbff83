/*
 * Moves image-loader results onto the UI thread of the adapter's Activity. A loaded bitmap goes to
 * a SetBitmapRunnable, which applies it only if the view still shows that url. A failure posts an
 * EmptyRunnable.
 */
package com.fentenix.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fentenix.imageloader.callback.ImageLoadCallback;
import com.fentenix.imageloader.callback.ImageLoadError;

class AsyncImageCallback implements ImageLoadCallback
{
    final PayTypeListBuilder.PayTypeAdapter context;

    AsyncImageCallback(PayTypeListBuilder.PayTypeAdapter context)
    {
        this.context = context;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, ImageView view, String url)
    {
        ((Activity) context.context).runOnUiThread(new SetBitmapRunnable(this, view, url, bitmap));
    }

    @Override
    public void onImageLoadError(ImageView view, String url, ImageLoadError error)
    {
        ((Activity) context.context).runOnUiThread(new EmptyRunnable(this));
    }
}
