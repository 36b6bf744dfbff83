package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK (not served by any registry here): an image to share, given by
 * its URL.
 */
public class UMImage {
    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
