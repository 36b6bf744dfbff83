/*
 * Decodes camera frames on the decode thread's looper. Each R.id.decode message carries raw frame
 * bytes with the width in arg1 and the height in arg2. The frame is rotated 90 degrees and run
 * through a ZXing MultiFormatReader. The outcome is posted back to the activity's decode handler
 * as decode_succeeded (with the Result and a bitmap) or as decode_failed. R.id.quit ends the
 * looper, which lets DecodeThread.run return.
 */
package com.minevio.pay.activity.zxing.decoding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.garvevio.qiulaile.R;
import com.minevio.pay.activity.ScanPayActivity;
import com.minevio.pay.activity.zxing.camera.CameraManager;
import com.minevio.pay.activity.zxing.camera.PlanarYUVSource;

import java.util.Hashtable;

final class DecodeHandler extends Handler {

    private static final String TAG = DecodeHandler.class.getSimpleName();

    private final ScanPayActivity captureActivity;
    private final MultiFormatReader multiFormatReader;

    DecodeHandler(ScanPayActivity captureActivity, Hashtable hints) {
        multiFormatReader = new MultiFormatReader();
        // The hints come from DecodeThread and carry the allowed formats, an optional charset and
        // the result-point callback.
        multiFormatReader.setHints(hints);

        this.captureActivity = captureActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            byte[] data = (byte[]) message.obj;

            int width = message.arg1;
            int height = message.arg2;
            long start = System.currentTimeMillis();
            // rotate the frame by 90 degrees
            byte[] rotatedData = new byte[data.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++)
                    rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
            int tmp = width; // the rotated frame has swapped dimensions
            width = height;
            height = tmp;
            PlanarYUVSource source = CameraManager.get().buildLuminanceSource(rotatedData, width, height);

            Result rawResult = null;
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = multiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // continue
            } finally {
                // Resetting in finally clears the reader's state whether decoding succeeded or
                // threw, so the next frame starts fresh.
                multiFormatReader.reset();
            }

            if (rawResult != null) {
                long end = System.currentTimeMillis();
                Log.d(TAG, "Found barcode (" + (end - start) + " ms):\n"
                        + rawResult.toString());
                Message messageNew = Message.obtain(captureActivity.getDecodeHandler(), R.id.decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                // The luminance source is rendered to a bitmap and attached under
                // DecodeThread.BARCODE_BITMAP for the receiving handler.
                bundle.putParcelable(DecodeThread.BARCODE_BITMAP, source.toBitmap());
                messageNew.setData(bundle);
                messageNew.sendToTarget();
            } else {
                Message messageNew = Message.obtain(captureActivity.getDecodeHandler(), R.id.decode_failed);
                messageNew.sendToTarget();
            }
        } else if (message.what == R.id.quit) {
            // This quits the looper of the current thread, which is this handler's DecodeThread,
            // so the join in CaptureHandler.quit can return.
            Looper.myLooper().quit();
        }
    }

}
