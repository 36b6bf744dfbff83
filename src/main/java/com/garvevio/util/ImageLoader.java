package com.garvevio.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvevio.qiulaile.CircleTransform;

/**
 * Loads pictures from the network into image views through Glide.
 */
public class ImageLoader {
    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * A head picture, cut to a circle. useCache false skips both caches, for a picture that may
     * have been replaced at the same address (the user's own).
     */
    public void loadAvatar(Context context, String url, ImageView imageView, boolean useCache) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (!useCache) {
            request = request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        }
        request.transform(new CircleTransform(context)).into(imageView);
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
