package com.minevio.pay.activity.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The device's back camera for the scan screen: opens it on a surface, runs the preview and hands
 * single frames and focus ends to a handler as messages.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private Camera camera;
    private boolean previewing;

    private CameraManager() {
    }

    /** Makes the one instance; the scan screen calls it before anything else here. */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** Opens the camera, turned for a portrait screen, onto the surface. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next frame goes to the handler as message what, with width and height in arg1 and arg2. */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    Camera.Size size = cam.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    /** When the focus ends, message what (with the success) goes to the handler 1.5 s later. */
    public void requestAutoFocus(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera cam) {
                    handler.sendMessageDelayed(handler.obtainMessage(what, success), 1500L);
                }
            });
        }
    }

    public PlanarYUVSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVSource(data, width, height);
    }
}
