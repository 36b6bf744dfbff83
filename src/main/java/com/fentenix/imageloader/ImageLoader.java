/*
 * Fetches images by URL on a pool of two threads and keeps decoded bitmaps in one shared
 * ImageCache. Every access to the cache is locked on the cache itself. A load reports through the
 * callback either the bitmap or an ImageLoadError. A cache hit is reported at once on the calling
 * thread; a new load is reported on a pool thread.
 */
package com.fentenix.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.fentenix.imageloader.callback.ImageLoadCallback;
import com.fentenix.imageloader.callback.ImageLoadError;
import com.fentenix.ui.widget.ImageCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads the pay type icons the server names, on a background thread, keeping the loaded ones in
 * an ImageCache. Its two threads end when idle.
 */
public class ImageLoader {
    private static ImageLoader instance;

    private final ImageCache cache = new ImageCache();
    /**
     * With two threads and an unbounded queue, a third load waits in the queue rather than being
     * rejected.
     */
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private ImageLoader() {
        // Idle threads end after 10 s, so the loader holds no threads between bursts of loads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** The callback is told on the loading thread; a cached image is handed over at once. */
    public void loadImage(final ImageView view, final String url, final ImageLoadCallback callback) {
        Bitmap cached;
        synchronized (cache) {
            cached = cache.get(url);
        }
        // Two calls for the same URL made before either finishes both download the image, because
        // the cache is filled only after decoding.
        if (cached != null) {
            callback.onImageLoaded(cached, view, url);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    // decodeStream gives null for data that is not an image, so nothing is cached
                    // and the error path is taken.
                    if (bitmap == null) {
                        throw new IOException("not an image: " + url);
                    }
                    synchronized (cache) {
                        cache.put(url, bitmap);
                    }
                    callback.onImageLoaded(bitmap, view, url);
                } catch (IOException e) {
                    // The error object carries no detail about the cause of the failure.
                    callback.onImageLoadError(view, url, new ImageLoadError());
                }
            }
        });
    }

    /** Forgets the loaded images. */
    public void clear() {
        synchronized (cache) {
            cache.clear();
        }
    }
}
