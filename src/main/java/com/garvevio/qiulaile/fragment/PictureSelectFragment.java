/*
 * Lets the user take a photo or pick a gallery image, crops it to a square with UCrop, and hands
 * the resulting Uri and Bitmap to a CropCallback. showPickerDialog opens an action sheet, and
 * onOptionSelected launches the camera, which writes to photoPath, or the gallery.
 * onActivityResult sends the picked or captured image to startCrop, whose output goes to cropUri.
 * Crop results and errors each delete the temporary camera photo. onAttach must run first because
 * it creates the paths and the dialog.
 */
package com.garvevio.qiulaile.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.kevin.crop.UCrop;
import com.garvevio.qiulaile.activity.CropActivity;
import com.garvevio.view.ActionSheetDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 选择照片的一些封装处理
 */
public class PictureSelectFragment extends Fragment implements ActionSheetDialog.OnOptionSelectListener {
    /**
     * Request codes that onActivityResult uses to tell the picker and camera results apart.
     */
    private static final int REQUEST_PICK_IMAGE = 0;
    private static final int REQUEST_TAKE_PHOTO = 1;

    protected static final int REQUEST_CODE_CAMERA_PERMISSION = 101;
    protected static final int REQUEST_CODE_STORAGE_PERMISSION = 102;

    private ActionSheetDialog pickerDialog;
    private PictureSelectFragment.CropCallback callback;

    private String photoPath;
    private Uri cropUri;

    // 文件转 content uri
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Deletes the camera file first. If decoding fails, bitmap stays null but the callback still
     * gets the Uri; a toast appears only when there is no output Uri or no callback.
     */
    private void handleCropResult(Intent result) {
        deleteTempPhoto();
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null && callback != null) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            callback.onCropped(resultUri, bitmap);
        } else {
            Toast.makeText(getActivity(), "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(Intent result) {
        deleteTempPhoto();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("PictureSelectFragment", "handleCropError: ", cropError);
            Toast.makeText(getActivity(), cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The camera saves the full image to photoPath through EXTRA_OUTPUT; onActivityResult reads
     * the same path back for cropping.
     */
    private void openCamera() {
        pickerDialog.hideSheet();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));

        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    private void openGallery() {
        pickerDialog.hideSheet();

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Only an existing regular file is deleted.
     */
    private void deleteTempPhoto() {
        File tmpFile = new File(photoPath);
        if (tmpFile.exists() && tmpFile.isFile()) {
            tmpFile.delete();
        }
    }

    /**
     * Always writes to the same cropUri, so each crop overwrites the previous one. Starting with
     * this fragment routes the result to its onActivityResult, capped at 512x512.
     */
    public void startCrop(Uri data) {
        // 1:1 裁切
        UCrop.of(data, cropUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class)
                .start(getActivity(), this);
    }

    protected void showPickerDialog(View v) {
        pickerDialog.showSheet(v);
    }

    /**
     * Option 0 opens the camera, 1 the gallery, and 2 only closes the sheet; other indices do
     * nothing.
     */
    @Override
    public void onOptionSelected(View view, int i) {
        switch (i) {
            case 0:
                openCamera();
                break;
            case 1:
                openGallery();
                break;
            case 2:
                pickerDialog.hideSheet();
                break;
        }
    }

    public void setCropCallback(CropCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();

        // Only RESULT_OK results and crop errors are acted on, while the super call below runs for every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    // 通过 SD 卡选择照片后剪切
                    startCrop(data.getData());
                    break;
                case REQUEST_TAKE_PHOTO:
                    // 拍照回来之后剪切
                    startCrop(Uri.fromFile(new File(photoPath)));
                    break;
                case UCrop.REQUEST_CROP:
                    // 剪切完成，获取结果
                    handleCropResult(data);
                    break;
                // Result code 96 is routed to handleCropError both here and in the non-OK branch
                // below.
                case 96:
                    // 剪切出错
                    handleCropError(data);
                    break;
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == 96) {
            // 剪切出错
            handleCropError(data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The crop output goes to the app cache directory, and the camera photo to a fixed name at
        // the external storage root.
        cropUri = Uri.fromFile(new File(activity.getCacheDir(), "cropImage.png"));
        photoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.png";

        pickerDialog = new ActionSheetDialog(getActivity());
        pickerDialog.setOnOptionSelectListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissed only while showing, then dropped so the sheet's reference does not outlive the
        // fragment.
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
        pickerDialog = null;
    }

    /**
     * Receives the cropped Uri and its decoded Bitmap, which may be null if decoding failed.
     */
    public interface CropCallback {
        void onCropped(Uri uri, Bitmap bitmap);
    }
}
