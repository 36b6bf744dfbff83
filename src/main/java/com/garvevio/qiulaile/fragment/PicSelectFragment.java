/*
 * Shows an expert's head picture and replaces it. The view is first filled from the HeadPicUrl
 * argument, and both tap targets share one listener that calls the inherited picker. The inherited
 * crop callback hands back a bitmap, which is shown at once and then uploaded. The upload makes
 * the PNG bytes on the calling thread, calls the data centre on a worker thread, and reports the
 * answer on the UI thread.
 */
package com.garvevio.qiulaile.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.server.Interface;

import java.io.ByteArrayOutputStream;

/**
 * The expert's head picture screen (SelectPicActivity): shows the current picture from the
 * HeadPicUrl argument; a tap on the picture or on 更换头像 opens the camera/gallery sheet, and the
 * cropped square picture is sent to the server as the new head picture.
 */
public class PicSelectFragment extends PictureSelectFragment {

    private ImageView headImage;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_fragment_pic_select, container, false);
        headImage = (ImageView) rootView.findViewById(R.id.id_img_head);

        // getArguments() is null when the fragment was made without a bundle; then nothing is
        // loaded and the layout's own image stays.
        String headPicUrl = getArguments() == null ? null : getArguments().getString("HeadPicUrl");
        if (!TextUtils.isEmpty(headPicUrl)) {
            // Disk caching is off, so a picture replaced at the same address is read again from
            // the network rather than from disk.
            Glide.with(this).load(headPicUrl).diskCacheStrategy(DiskCacheStrategy.NONE).into(headImage);
        }

        View.OnClickListener pickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerDialog(v);
            }
        };
        headImage.setOnClickListener(pickListener);
        rootView.findViewById(R.id.id_txt_change_head).setOnClickListener(pickListener);

        setCropCallback(new CropCallback() {
            @Override
            public void onCropped(Uri uri, Bitmap bitmap) {
                // A null bitmap leaves both the view and the server untouched; the Uri is not used
                // here.
                if (bitmap != null) {
                    // The new picture is shown before the server answers, so it stays on screen
                    // whatever the upload's result.
                    headImage.setImageBitmap(bitmap);
                    uploadHeadPic(bitmap);
                }
            }
        });
        return rootView;
    }

    /**
     * Sends the picture as PNG bytes on a worker thread and shows the server's answer.
     */
    private void uploadHeadPic(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the whole bitmap is encoded
        // before the worker starts.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        final byte[] bytes = out.toByteArray();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking server call runs off the UI thread and needs MainActivity's
                // instance to exist; a null response is read below as a network failure.
                final Interface.UserOPResponse response = MainActivity.getInstance().dataCenter.updateHeadPic(bytes);
                // The fragment may have been detached while the call ran; the answer is then
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the fragment can detach between posting and
                        // running this; getString would throw on a detached fragment.
                        if (getActivity() == null) {
                            return;
                        }
                        String message;
                        // Order of messages: no response, then any error text from the server,
                        // then the code. For example, an empty ErrDesc with RU_OK shows 头像已更新, and
                        // an empty ErrDesc with any other code shows 头像更新失败.
                        if (response == null) {
                            message = getString(R.string.tips_network_bad);
                        } else if (!TextUtils.isEmpty(response.getErrDesc())) {
                            message = response.getErrDesc();
                        } else if (response.getErrCode() == Interface.RUErrorCode.RU_OK) {
                            message = "头像已更新";
                        } else {
                            message = "头像更新失败";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
