package com.fentenix.imageloader.callback;

/**
 * Tells that an image did not load.
 */
public class ImageLoadError {
}
