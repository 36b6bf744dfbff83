/*
 * Applies a bitmap loaded for a url to an ImageView on the UI thread, but only if the view still
 * refers to that url.
 */
package com.fentenix.ui.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetBitmapRunnable implements Runnable
{
    final AsyncImageCallback owner;
    final ImageView view;
    final String url;
    final Bitmap bitmap;

    SetBitmapRunnable(AsyncImageCallback owner, ImageView view,
            String url, Bitmap bitmap)
    {
        this.owner = owner;
        this.view = view;
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    public void run()
    {
        // A recycled row may have been retagged for another icon while the load ran; applying the
        // bitmap only on a tag match keeps an old image off a reused view.
        if ((view.getTag() != null) && url.equals(view.getTag()))
        {
            view.setImageBitmap(bitmap);
        }
    }
}
