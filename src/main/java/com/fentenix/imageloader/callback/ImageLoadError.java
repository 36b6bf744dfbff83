package com.fentenix.imageloader.callback;

/**
 * Why an image did not load.
 */
public class ImageLoadError {
    public final Exception cause;

    public ImageLoadError(Exception cause) {
        this.cause = cause;
    }
}
