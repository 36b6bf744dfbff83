/*
 * Reads an image from the app's assets by path and wraps it in a drawable built with the app's
 * resources.
 */
package com.brivirix.sdk.common.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/** Images that the SDK reads by path from the app's assets (zpay/). */
public class ResourceUtil {

    public static Drawable loadDrawable(Context context, String path) {
        try {
            InputStream in = context.getAssets().open(path);
            try {
                // decodeStream gives null for data that is not an image, so the result is then a
                // drawable with no bitmap rather than an error.
                return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing asset becomes an unchecked exception that names the path.
            throw new IllegalStateException("asset " + path, e);
        }
    }
}
