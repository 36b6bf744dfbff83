/*
 * A Glide bitmap transformation that takes the largest centred square of the source and paints it
 * through a shader as an anti-aliased circle. The target is a square bitmap taken from Glide's
 * pool, or a new one when the pool has none. getId returns the class name to serve as the cache
 * key.
 */
package com.garvevio.qiulaile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Cuts the middle square of a picture to a circle, for head pictures.
 */
public class CircleTransform extends BitmapTransformation {

    public CircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // outWidth and outHeight are not used; the result is always size by size, the shorter side
        // of the source.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix centre = new Matrix();
        // This offset moves the source so its centre lands in the square. For example, a 300x200
        // picture gives size 200 and an x offset of -50.
        centre.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        shader.setLocalMatrix(centre);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float radius = size / 2f;
        // A circle of radius size/2 centred in the square touches all four edges. The corners stay
        // as the bitmap held them.
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
