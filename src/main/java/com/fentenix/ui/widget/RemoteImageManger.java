/*
 * Lazy holder for one shared ImageCache. getInstance creates the manager and the cache on first
 * use, and getImageCache returns that static cache.
 */
package com.fentenix.ui.widget;

public class RemoteImageManger {

	public static RemoteImageManger manger;
	public static ImageCache imageCache;

	private RemoteImageManger() {

	}

	public static RemoteImageManger getInstance() {
		if (null == manger) {
			manger = new RemoteImageManger();
		}

		if (null == imageCache) {
			imageCache = new ImageCache();

		}

		return manger;

	}

	public ImageCache getImageCache() {
		return imageCache;
	}
}
