/*
 * Runs the capture state machine on the activity's thread. Construction starts a DecodeThread and
 * the camera preview, then asks for one preview frame to be sent to the decode thread's handler.
 * Each decode_failed reply asks for another frame, and while the state is PREVIEW each auto_focus
 * reply asks for another focus. A decode_succeeded reply stops the loop and passes the text to the
 * activity. quit() moves to DONE, stops the preview, ends the decode thread and drops its pending
 * replies.
 */
package com.minevio.pay.activity.zxing.decoding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.zxing.Result;
import com.garvevio.qiulaile.R;
import com.minevio.pay.activity.ScanPayActivity;
import com.minevio.pay.activity.zxing.camera.CameraManager;

import java.util.Vector;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public final class CaptureHandler extends Handler {

    private static final String TAG = CaptureHandler.class.getSimpleName();

    private final ScanPayActivity captureActivity;
    private final DecodeThread decodeThread;
    private DecodeState state;

    public CaptureHandler(ScanPayActivity captureActivity, Vector decodeFormats, String characterSet) {
        this.captureActivity = captureActivity;
        decodeThread = new DecodeThread(captureActivity, decodeFormats, characterSet, new ResultPointForwarder(captureActivity.getViewfinder()));
        decodeThread.start();
        // Starting in SUCCESS is what lets restartPreviewAndDecode below go ahead, since it does
        // nothing in any other state.
        state = DecodeState.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // Focus is re-requested only while decoding is running, so after a success or quit the
            // focus loop stops by itself.
            if (state == DecodeState.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.restart_preview) {
            Log.i(TAG, "Got restart preview message");
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            Log.i(TAG, "Got decode succeeded message");
            // Leaving PREVIEW here stops the auto-focus loop until restart_preview calls
            // restartPreviewAndDecode again.
            state = DecodeState.SUCCESS;
            Bundle bundle = message.getData();
            if (bundle != null) {
                bundle.getParcelable(DecodeThread.BARCODE_BITMAP);
            }
            Result result = (Result) message.obj;
            String rst = result.getText();
            captureActivity.onScanResult(rst, true);
        } else if (message.what == R.id.decode_failed) {
            state = DecodeState.PREVIEW;
            // Each failed frame leads to exactly one new frame request, which keeps a single frame
            // in flight to the decode thread.
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        } else if (message.what == R.id.return_scan_result) {
            Log.i(TAG, "Got return scan result message");
            Result result = (Result) message.obj;
            String rst = result.getText();
            Intent intent = new Intent();
            // The caller receives the decoded text under the extra key "code", along with
            // RESULT_OK.
            intent.putExtra("code", rst);
            captureActivity.setResult(Activity.RESULT_OK, intent);
            captureActivity.finish();
        }
    }

    public void quit() {
        // Setting DONE first means any auto_focus message still queued will not start another
        // focus request.
        state = DecodeState.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            // Blocks until the decode thread's looper quits on R.id.quit. An interrupt is ignored,
            // and cleanup continues anyway.
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }
        // Drops replies the decode thread posted before it stopped, so no result reaches the
        // activity after quit.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    /**
     * Send a decode request for realtime.
     */
    private void restartPreviewAndDecode() {
        // The guard ensures that only a finished decode restarts the loop. A repeated restart
        // message while PREVIEW is ignored.
        if (state == DecodeState.SUCCESS) {
            state = DecodeState.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            captureActivity.restartPreview();
        }
    }
}
