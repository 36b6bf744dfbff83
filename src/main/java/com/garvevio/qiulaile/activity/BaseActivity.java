/*
 * Common base for the app's activities; its key handler passes every key straight to
 * AppCompatActivity.
 */
package com.garvevio.qiulaile.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

public class BaseActivity extends AppCompatActivity {
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
