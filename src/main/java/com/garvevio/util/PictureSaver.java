/*
 * Fetches a picture with BitmapDownloadTask, then, in its callback on the main thread, inserts it
 * into the system image store and reports the result in a toast.
 */
package com.garvevio.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

/**
 * Saves a picture from the network to the device's photo album.
 */
public class PictureSaver {

    public static void downloadPicture(String url, final Activity activity) {
        new BitmapDownloadTask(new BitmapDownloadTask.BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bmp) {
                // A null bitmap skips the insert, and insertImage returns null when it fails, so
                // both cases end in the failure toast; the title takes the current time in
                // milliseconds.
                String saved = bmp == null ? null : MediaStore.Images.Media.insertImage(
                        activity.getContentResolver(), bmp, "qrcode" + System.currentTimeMillis(), "");
                Toast.makeText(activity, saved != null ? "图片已保存到相册" : "保存失败",
                        Toast.LENGTH_SHORT).show();
            }
        }).execute(url);
    }
}
