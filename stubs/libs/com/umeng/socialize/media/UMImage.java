package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK (not served by any registry here): an image to share, given by
 * its URL; shares go nowhere (see ShareAction), so it is not kept.
 */
public class UMImage {
    public UMImage(Context context, String imageUrl) {
    }
}
