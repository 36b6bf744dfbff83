package com.minevio.pay.activity;

import android.app.Activity;
import android.widget.Toast;

/**
 * Base of the SDK's scan screen.
 */
public class BaseActivity extends Activity {

    /** Shows the text as a toast. */
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
