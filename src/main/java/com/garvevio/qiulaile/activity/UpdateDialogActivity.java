/*
 * Dialog-style screen offering an app update. Its description text comes from the auto-update info
 * in the common config held by the running MainActivity. The cancel text and the back key both
 * close it.
 */
package com.garvevio.qiulaile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.server.Interface;

public class UpdateDialogActivity extends Activity {
    private TextView contentText;
    private TextView cancelText;
    private Button updateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_update_dialog);

        contentText = (TextView) findViewById(R.id.id_txt_content);
        cancelText = (TextView) findViewById(R.id.id_txt_cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        updateButton = (Button) findViewById(R.id.id_btn_update);

        // Without a MainActivity instance or its config, the content keeps the layout's default
        // text and the update button gets no listener.
        if(MainActivity.getInstance() != null && MainActivity.getInstance().GetCommonConfig() != null)
        {
            final Interface.CommonConfigResponse commonConfig = MainActivity.getInstance().GetCommonConfig();
            if(commonConfig != null)
            {
                final Interface.AutoUpdateInfo updateInfo = commonConfig.getAutoUpdateInfo();
                if (updateInfo != null) {
                    // An empty description keeps the layout's default text rather than blanking
                    // it.
                    if(!TextUtils.isEmpty(updateInfo.getDesc()))
                        contentText.setText(updateInfo.getDesc());
                }

                updateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(TextUtils.isEmpty(updateInfo.getDownloadUrl()))
                            return;
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean _result;
        switch (keyCode) {

            // Back finishes the activity and returns true, so the default back handling does not
            // also run.
            case KeyEvent.KEYCODE_BACK:
                finish();
                _result = true;
                break;
            // Every other key gets the platform default handling.
            default:
                _result = super.onKeyDown(keyCode, event);
                break;
        }
        return _result;
    }
}
