package com.fentenix.sdk.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a web page of the pay service (the service centre) under a title: extras PARAM_URL and
 * PARAM_TITLE. Links open in the same page.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("PARAM_TITLE"));
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        WebView page = new WebView(this);
        page.setWebViewClient(new WebViewClient());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title, new LinearLayout.LayoutParams(-1, -2));
        layout.addView(page, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(layout);
        String url = getIntent().getStringExtra("PARAM_URL");
        if (url != null && url.length() > 0) {
            page.loadUrl(url);
        }
    }
}
