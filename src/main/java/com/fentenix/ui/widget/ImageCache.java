package com.fentenix.ui.widget;

import android.graphics.Bitmap;

import java.util.WeakHashMap;

/**
 * Keys are held weakly, so entries can vanish at any time; hasImage also rejects a null bitmap.
 * Download tasks put while the UI thread reads, so each access holds the cache's lock.
 */
public class ImageCache extends WeakHashMap<String, Bitmap> {

	public synchronized boolean hasImage(String key) {

		return containsKey(key) && get(key) != null;
	}

	@Override
	public synchronized Bitmap get(Object key) {
		return super.get(key);
	}

	@Override
	public synchronized Bitmap put(String key, Bitmap value) {
		return super.put(key, value);
	}

	@Override
	public synchronized boolean containsKey(Object key) {
		return super.containsKey(key);
	}

}
