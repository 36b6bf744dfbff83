package com.fentenix.imageloader.callback;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Told once per load, on the loader's thread.
 */
public interface ImageLoadCallback {
    void onImageLoaded(Bitmap bitmap, ImageView view, String url);

    void onImageLoadError(ImageView view, String url, ImageLoadError error);
}
