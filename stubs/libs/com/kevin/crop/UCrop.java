package com.kevin.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Small working replacement for the builder of the crop library (com.kevin:crop, not served
 * here): it hands the image to crop, where to write the result and the crop options to the target
 * activity in the Intent (the EXTRA_ keys below), and starts it for a result with request code
 * REQUEST_CROP. The target activity answers with EXTRA_OUTPUT_URI, or EXTRA_ERROR on failure.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;

    public static final String EXTRA_INPUT_URI = "com.kevin.crop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.kevin.crop.OutputUri";
    public static final String EXTRA_ERROR = "com.kevin.crop.Error";
    public static final String EXTRA_ASPECT_RATIO_X = "com.kevin.crop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.kevin.crop.AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = "com.kevin.crop.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "com.kevin.crop.MaxSizeY";

    private final Intent cropIntent = new Intent();
    private Class<?> targetActivity;

    private UCrop(Uri source, Uri destination) {
        cropIntent.putExtra(EXTRA_INPUT_URI, source);
        cropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        cropIntent.putExtra(EXTRA_ASPECT_RATIO_X, x);
        cropIntent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        cropIntent.putExtra(EXTRA_MAX_SIZE_X, width);
        cropIntent.putExtra(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withTargetActivity(Class<?> targetActivity) {
        this.targetActivity = targetActivity;
        return this;
    }

    /** Starts the target activity; its result comes to the fragment's onActivityResult. */
    public void start(Activity activity, Fragment fragment) {
        cropIntent.setClass(activity, targetActivity);
        fragment.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
