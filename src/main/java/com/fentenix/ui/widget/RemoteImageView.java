/*
 * ImageView that shows a bitmap fetched from a URL, using RemoteImageManger's shared ImageCache.
 * loadImage takes the cached bitmap if present, otherwise it starts an AsyncTask that downloads,
 * decodes and caches the image in the background. Back on the UI thread the result is applied only
 * if the URL still matches the view's current one. A miss calls loadImage again, which counts
 * retries per URL.
 */
package com.fentenix.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fentenix.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class RemoteImageView extends ImageView {

	private static int MAX_RETRY_COUNT = 3;

	private String currentUrl;
	private View loadingView;
	private int retryCount;

	private Integer defaultImage;

	/**
	 * Opens a separate connection only to read the header length. It returns 0 for a non-200
	 * response or any exception, and -1 when the server sends no length.
	 */
	public int getContentLength(String url) {
		int length = 0;
		HttpURLConnection httpConn = null;

		try {
			URL remoteUrl = new URL(url);

			URLConnection conn = remoteUrl.openConnection();
			httpConn = (HttpURLConnection) conn;
			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				length = httpConn.getContentLength();
			} else {
				length = 0;
			}
		} catch (Exception ex) {
		} finally {
			if (httpConn != null) {
				httpConn.disconnect();
			}
		}

		return length;
	}

	public RemoteImageView(Context context) {
		super(context);
	}

	public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadImage(String url, View loadingView) {

		this.loadingView = loadingView;

		// A null or empty URL only applies the default image, if one is set.
		if (null != url && !url.equals("")) {
			// A repeated URL counts up: repeats with retryCount 1 to 3 go on, and the fourth
			// repeat returns. One URL therefore gets at most four attempts until a different URL
			// resets the count.
			if (currentUrl != null && currentUrl.equals(url)) {
				retryCount++;
				if (retryCount > MAX_RETRY_COUNT) {
					return;
				}
			} else {
				currentUrl = url;
				retryCount = 0;
			}

			if (RemoteImageManger.getInstance().getImageCache()
					.hasImage(url)) {

				setImageBitmap(RemoteImageManger.getInstance()
						.getImageCache().get(url));

				this.loadingView.setVisibility(View.VISIBLE);
			}

			else {

				new DownloadImageTask().execute(url);
			}
		} else {
			if (defaultImage != null) {
				setImageResource(defaultImage);
			}
		}

	}

	public void setDefaultImage(Integer defaultImage) {
		this.defaultImage = defaultImage;
	}

	public class DownloadImageTask extends AsyncTask<String, Integer, String> {

		private InputStream stream = null;

		@Override
		protected void onPreExecute() {
			if (defaultImage != null) {

				setImageResource(defaultImage);
			}
		};

		@Override
		protected String doInBackground(String... arg0) {

			String url = null;

			try {

				url = arg0[0];

				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inInputShareable = true;
				opts.inPurgeable = true;
				opts.inPreferredConfig = Bitmap.Config.ALPHA_8;

				long contentLength = getContentLength(url);

				// The image is fetched through a second connection opened by openStream.
				stream = new URL(url).openStream();

				Bitmap bitmap = BitmapFactory.decodeStream(stream, null,
						opts);

				// Only a decoded bitmap is cached. A failed decode leaves no entry, which
				// onImageLoaded treats as a miss.
				if (null != bitmap) {
					RemoteImageManger.getInstance().getImageCache()
							.put(url, bitmap);
				}

			} catch (Exception e) {
				Logger.log("DownLoadImageTask",
						"DownLoadImageTask---->doInBackground:"
								+ e.getMessage());

			} finally {
				try {
					if (null != stream) {
						stream.close();
					}
				} catch (IOException e) {
					Logger.log("DownLoadImageTask",
							"DownLoadImageTask---->doInBackground:"
									+ e.getMessage());
				}
			}

			// The URL is returned even after a failure so the UI-thread step can compare it with
			// currentUrl.
			return url;
		}

		@Override
		protected void onPostExecute(String result) {
			onImageLoaded(result);
		}

		protected void onImageLoaded(String url) {
			// A view that has since moved to another URL ignores late results from the old
			// download.
			if (url.equals(currentUrl)) {
				Bitmap bitmap = RemoteImageManger.getInstance()
						.getImageCache().get(url);
				if (bitmap != null) {
					loadingView.setVisibility(View.VISIBLE);
					setImageBitmap(bitmap);
				} else {
					loadImage(url, loadingView);
				}

			}
		}
	}
}
