package com.garvevio.qiulaile.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.kevin.crop.UCrop;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop target that UCrop starts (PictureSelectFragment.startCrop): cuts the largest centred
 * part of the picture with the asked aspect ratio, scales it down to fit the asked maximum size,
 * writes it as PNG to the output uri and returns that uri. A picture that cannot be read or
 * written is answered with the error instead.
 */
public class CropActivity extends Activity {

	/** UCrop's result code for a failed crop. */
	private static final int RESULT_ERROR = 96;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
		Uri outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
		float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
		float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
		int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
		int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);

		try {
			Bitmap source = decode(inputUri);
			Bitmap cropped = crop(source, ratioX, ratioY, maxWidth, maxHeight);
			OutputStream out = getContentResolver().openOutputStream(outputUri);
			try {
				cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
			setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
		} catch (Exception e) {
			setResult(RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
		}
		finish();
	}

	private Bitmap decode(Uri uri) throws IOException {
		InputStream in = getContentResolver().openInputStream(uri);
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IOException("无法读取图片");
			}
			return bitmap;
		} finally {
			in.close();
		}
	}

	/**
	 * A ratio of 0 keeps the picture's own; a maximum of 0 leaves that side unbounded.
	 */
	private static Bitmap crop(Bitmap source, float ratioX, float ratioY, int maxWidth, int maxHeight) {
		int width = source.getWidth();
		int height = source.getHeight();
		if (ratioX > 0 && ratioY > 0) {
			if (width * ratioY > height * ratioX) {
				width = Math.round(height * ratioX / ratioY);
			} else {
				height = Math.round(width * ratioY / ratioX);
			}
		}
		Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
				(source.getHeight() - height) / 2, width, height);

		float scale = 1f;
		if (maxWidth > 0 && width > maxWidth) {
			scale = Math.min(scale, (float) maxWidth / width);
		}
		if (maxHeight > 0 && height > maxHeight) {
			scale = Math.min(scale, (float) maxHeight / height);
		}
		if (scale < 1f) {
			cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
					Math.max(1, Math.round(height * scale)), true);
		}
		return cropped;
	}
}
