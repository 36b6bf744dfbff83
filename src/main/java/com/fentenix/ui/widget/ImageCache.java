package com.fentenix.ui.widget;

import android.graphics.Bitmap;

import java.util.WeakHashMap;

/**
 * Keys are held weakly, so entries can vanish at any time; hasImage also rejects a null bitmap.
 */
public class ImageCache extends WeakHashMap<String, Bitmap> {

	public boolean hasImage(String key) {

		return containsKey(key) && get(key) != null;
	}

}
