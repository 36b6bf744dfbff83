/*
 * Runs a dedicated looper thread that owns the DecodeHandler. The constructor builds the ZXing
 * hints. run() creates the handler on this thread and then releases a latch, so getHandler()
 * callers block until the handler exists. Messages sent to that handler are then decoded off the
 * activity's thread.
 */
package com.minevio.pay.activity.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.minevio.pay.activity.ScanPayActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 */
public final class DecodeThread extends Thread {

    public static final String BARCODE_BITMAP = "barcode_bitmap";
    private final ScanPayActivity captureActivity;
    /**
     * Created with capacity 3 for the three hints that may be put: formats, character set and
     * point callback.
     */
    private final Hashtable hints;
    private Handler handler;
    private final CountDownLatch handlerLatch;

    public DecodeThread(ScanPayActivity captureActivity,
                        Vector decodeFormats, String characterSet,
                        ResultPointCallback resultPointCallback) {
        this.captureActivity = captureActivity;
        handlerLatch = new CountDownLatch(1);
        hints = new Hashtable(3);
        // A null or empty request falls back to every linear format plus QR and Data Matrix.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector();
            decodeFormats.addAll(BarcodeFormats.oneDFormats);
            decodeFormats.addAll(BarcodeFormats.qrFormats);
            decodeFormats.addAll(BarcodeFormats.dataMatrixFormats);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK,
                resultPointCallback);
    }

    public final Handler getHandler() {
        try {
            // Waits for run() to create the handler. If interrupted first, the method returns
            // whatever handler holds, which may still be null.
            handlerLatch.await();
        } catch (InterruptedException ie) {
            // continue
        }
        return handler;
    }

    @Override
    public final void run() {
        Looper.prepare();
        handler = new DecodeHandler(captureActivity, hints);
        // The countdown must follow handler creation, or waiting callers could be released while
        // the handler is still null.
        handlerLatch.countDown();
        Looper.loop();
    }
}
