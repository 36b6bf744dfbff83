package com.minevio.pay.activity.zxing.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * A camera frame (YUV, luminance first) for zxing's decoder, which can also be drawn as a bitmap.
 */
public final class PlanarYUVSource extends LuminanceSource {

    private final PlanarYUVLuminanceSource source;

    PlanarYUVSource(byte[] yuvData, int width, int height) {
        super(width, height);
        source = new PlanarYUVLuminanceSource(yuvData, width, height, 0, 0, width, height, false);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }

    /** The frame in grey at half size. */
    public Bitmap toBitmap() {
        return Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(), source.getThumbnailHeight(),
                Bitmap.Config.ARGB_8888);
    }
}
