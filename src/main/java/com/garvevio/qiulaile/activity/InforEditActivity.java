/*
 * Submits a short self-description for expert authentication. The submit button checks that the
 * description is not empty and calls MainActivity's dataCenter.authExpert, which returns its
 * response directly. It then shows the returned message and closes the screen when the result code
 * is RU_OK.
 */
package com.garvevio.qiulaile.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.R;
import com.garvevio.server.Interface;

public class InforEditActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;

    private TextView submitButton;

    private TextView descView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_back:
                finish();
                break;
            case R.id.id_txt_submit:
                // Only a fully empty description is refused; spaces alone pass, because the text
                // is not trimmed.
                if (TextUtils.isEmpty(descView.getText().toString())) {
                    Toast.makeText(InforEditActivity.this,"请简单的描述一下自己的优势",Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if (MainActivity.getInstance() != null
                            && MainActivity.getInstance().dataCenter != null) {
                        // The first two arguments are empty strings and the last is 1. The
                        // response is returned directly, so the call runs on the UI thread.
                        Interface.UserOPResponse response =
                                MainActivity.getInstance().dataCenter.authExpert("", "", descView.getText().toString(),
                                        1);
                        // A null response, or a null MainActivity or dataCenter, leaves the screen
                        // open with no message.
                        if (response != null) {
                            if (!TextUtils.isEmpty(response.getErrDesc())) {
                                Toast.makeText(InforEditActivity.this, response.getErrDesc(),
                                        Toast.LENGTH_SHORT).show();
                            }
                            
                            // The message is shown before the code check, so on success it appears
                            // as the screen closes. On failure the screen stays open for another
                            // try.
                            if(response.getErrCode() == Interface.RUErrorCode.RU_OK) {
                                finish();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_info_edit);
        
        backButton = (ImageView) findViewById(R.id.id_img_back);
        backButton.setOnClickListener(this);
        
        submitButton = (TextView) findViewById(R.id.id_txt_submit);
        submitButton.setOnClickListener(this);
        
        descView = (TextView) findViewById(R.id.id_txt_desc);
    }
}
