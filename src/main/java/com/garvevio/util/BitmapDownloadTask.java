package com.garvevio.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one picture by its address off the main thread and hands it to the callback on the
 * main thread; null when it cannot be fetched or decoded.
 */
public class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bmp);
    }

    private final BitmapCallback callback;

    public BitmapDownloadTask(BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urls[0]).openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        callback.onBitmapReady(bitmap);
    }
}
