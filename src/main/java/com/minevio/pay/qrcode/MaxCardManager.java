package com.minevio.pay.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes with the pay platform's logo in the middle.
 */
public final class MaxCardManager {

    private static final MaxCardManager instance = new MaxCardManager();

    public static MaxCardManager getInstance() {
        return instance;
    }

    /**
     * The content as a width x height QR code, black on white, with the logo drawable over the
     * middle fifth (high error correction keeps it readable).
     */
    public Bitmap create2DCode(Context context, String content, int width, int height, int logoResId) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        Drawable logo = context.getResources().getDrawable(logoResId, null);
        logo.setBounds(width * 2 / 5, height * 2 / 5, width * 3 / 5, height * 3 / 5);
        logo.draw(new Canvas(bitmap));
        return bitmap;
    }
}
