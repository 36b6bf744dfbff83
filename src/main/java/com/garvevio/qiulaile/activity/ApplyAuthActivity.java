/*
 * Collects a name, an ID card number and a description for an expert verification request, plus an
 * agreement checkbox drawn as an image. Submit checks the three fields and the agreement in that
 * order, then passes the text to dataCenter.authExpert on the MainActivity singleton and acts on
 * the returned response. The agreement link and the notice text both come from the common config.
 * onCreate fetches that config, and the link handler retries the fetch if it was missing.
 */
package com.garvevio.qiulaile.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.R;
import com.garvevio.server.Interface;

public class ApplyAuthActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backImage, flagImage;
    /**
     * Starts true, so submit passes the agreement check unless the user toggles the flag image.
     */
    private boolean agreed = true;
    private TextView noticeText, agreementText, submitButton;
    private EditText nameInput, idCardInput, descInput;
    /**
     * Cached config; it may stay null, and the agreement link then does nothing.
     */
    private Interface.CommonConfigResponse commonConfig;

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.id_img_back);
        backImage.setOnClickListener(this);
        noticeText = (TextView) findViewById(R.id.id_txt_notice);
        agreementText = (TextView) findViewById(R.id.id_txt_agreement);
        agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        agreementText.getPaint().setAntiAlias(true);//抗锯齿
        agreementText.setOnClickListener(this);
        flagImage = (ImageView) findViewById(R.id.id_img_flag);
        flagImage.setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.id_txt_submit);
        submitButton.setOnClickListener(this);
        nameInput = (EditText) findViewById(R.id.id_txt_name);
        idCardInput = (EditText) findViewById(R.id.id_txt_idcard);
        descInput = (EditText) findViewById(R.id.id_txt_desc);
    }

    @Override
    public void onClick(View v) {
        // Declared before the switch because it is assigned inside a single case.
        Interface.UserOPResponse opResponse;
        switch (v.getId()) {
            case R.id.id_img_back:
                finish();
                break;
            case R.id.id_txt_submit:
                // Without the singleton or its dataCenter the click is ignored silently.
                if(MainActivity.getInstance() == null || MainActivity.getInstance().dataCenter == null) {
                    return;
                }

                // Only the first failing check shows a toast. With both name and ID card empty,
                // only "请输入姓名" appears.
                if(TextUtils.isEmpty(nameInput.getText().toString())) {
                    Toast.makeText(ApplyAuthActivity.this, "请输入姓名", Toast.LENGTH_LONG).show();
                    break;
                }

                if(TextUtils.isEmpty(idCardInput.getText().toString())) {
                    Toast.makeText(ApplyAuthActivity.this, "请输入身份证号", Toast.LENGTH_LONG).show();
                    break;
                }

                if(TextUtils.isEmpty(descInput.getText().toString())) {
                    Toast.makeText(ApplyAuthActivity.this, "请输入专家描述", Toast.LENGTH_LONG).show();
                    break;
                }

                if(agreed == false){
                    Toast.makeText(ApplyAuthActivity.this, "请勾选实名认证协议", Toast.LENGTH_LONG).show();
                    break;
                }

                // The trailing 0 is passed through as is. The response comes back from this call
                // directly.
                opResponse = MainActivity.getInstance().dataCenter.authExpert(nameInput.getText().toString(),
                                                  idCardInput.getText().toString(),
                                                  descInput.getText().toString(), 0);
                // A null response leaves the form open with no message.
                if(opResponse != null) {
                    // On RU_OK the server's description is shown if present and the screen closes.
                    // Any other code shows the description and keeps the form so the user can
                    // correct it.
                    if(opResponse.getErrCode() == Interface.RUErrorCode.RU_OK){
                        if(!TextUtils.isEmpty(opResponse.getErrDesc())) {
                            Toast.makeText(ApplyAuthActivity.this, opResponse.getErrDesc(), Toast.LENGTH_SHORT).show();
                        }
                        ApplyAuthActivity.this.finish();
                    }
                    else{
                        if(!TextUtils.isEmpty(opResponse.getErrDesc())) {
                            Toast.makeText(ApplyAuthActivity.this, opResponse.getErrDesc(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.id_img_flag:
                // The image is set before the flag flips: from true it turns gray and agreed
                // becomes false, and from false it turns green and agreed becomes true.
                if(agreed == true) {
                    flagImage.setImageResource(R.drawable.icon_auth_gray);
                }
                else{
                    flagImage.setImageResource(R.drawable.icon_auth_green);
                }
                agreed = !agreed;
                break;
            case R.id.id_txt_agreement:
                // Retries the config fetch if onCreate got null, e.g. when the singleton was not
                // yet available.
                if(commonConfig == null && MainActivity.getInstance() != null) {
                    commonConfig = MainActivity.getInstance().GetCommonConfig();
                }
                if (commonConfig == null ||
                        TextUtils.isEmpty(commonConfig.getAuthUrl())) {
                    break;
                }
                final Uri uri = Uri.parse(commonConfig.getAuthUrl());
                // A missing scheme makes getScheme null, and the caught exception leaves "NO".
                // Only lowercase "http" or "https" reach startActivity.
                String uriScheme = "NO";
                try {
                    uriScheme = uri.getScheme().toString();
                } catch (Exception e) {
                }
                if (!uriScheme.equals("http") && !uriScheme.equals("https")) {
                    break;
                }

                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_apply_auth);
        initViews();

        // If the config is null the notice view keeps its layout visibility.
        commonConfig = MainActivity.getInstance() == null ? null : MainActivity.getInstance().GetCommonConfig();
        if(commonConfig != null) {
            if(!TextUtils.isEmpty(commonConfig.getAuthNotice())) {
                noticeText.setText(commonConfig.getAuthNotice());
                noticeText.setVisibility(View.VISIBLE);

            }
            else{
                // GONE removes the notice's space entirely when the config has no text.
                noticeText.setVisibility(View.GONE);
            }
        }
    }
}
