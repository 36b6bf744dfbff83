/*
 * Builds an about page from app-wide state. The app name is chosen by a flag on the application
 * instance. Version and about info are read from the dataCenter held by the MainActivity
 * singleton, and each part is skipped when that data is null. The displayed URL is clickable but
 * only opens for http or https schemes. Analytics calls in onPause and onResume bracket the
 * visible period.
 */
package com.garvevio.qiulaile.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.server.Interface;

public class AboutZcjActivity extends BaseActivity {

    private TextView zcjText;

    private TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_zcj_activity);
        String zcj;
        // isSimple picks app_name2 over app_name. The chosen name feeds both the toolbar title,
        // e.g. "关于" followed by the name, and the body text.
        if (ZuCaiApp.getInstance().isSimple) {
            zcj = getResources().getString(R.string.app_name2);
        } else {
            zcj = getResources().getString(R.string.app_name);
        }

        titleText = (TextView) findViewById(R.id.about_zcj_toolbar_title);
        titleText.setText("关于" + zcj);
        zcjText = (TextView) findViewById(R.id.id_txt_zcj);
        zcjText.setText(zcj);
        Toolbar toolbar = (Toolbar) findViewById(R.id.about_zcj_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView versionTextView = (TextView) findViewById(R.id.version);
        // With no dataCenter the version view keeps its layout text.
        if(MainActivity.getInstance().dataCenter != null) {
            versionTextView.setText(MainActivity.getInstance().getResources().getString(R.string.about_version) + MainActivity.getInstance().dataCenter.getAppVersion());
        }

        Interface.AboutInfo aboutInfo = null;
        if(MainActivity.getInstance().dataCenter != null) {
            aboutInfo = MainActivity.getInstance().dataCenter.getAboutInfo();
        }

        // When aboutInfo is null, the description, contact and URL views keep their layout
        // contents and the URL gets no click handler.
        if (aboutInfo != null) {
            TextView aboutZCJDeccriptionTextView = (TextView) findViewById(R.id.about_zcj_desc);
            aboutZCJDeccriptionTextView.setText(aboutInfo.getDesc().toString());

            TextView contactInfoTextView = (TextView) findViewById(R.id.contact_info);
            contactInfoTextView.setText((aboutInfo.getContact()).toString());

            TextView zcjURLTextView = (TextView) findViewById(R.id.zcj_url);
            // Declared final so the anonymous click listener below can capture it.
            final String url = aboutInfo.getUrl().toString();
            zcjURLTextView.setText(url);
            zcjURLTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
            zcjURLTextView.getPaint().setAntiAlias(true);//抗锯齿
            zcjURLTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Uri uri = Uri.parse(url);
                    // "NO" is the fallback. A URI without a scheme gives null from getScheme, the
                    // toString call then throws, the empty catch swallows it, and "NO" fails the
                    // check below.
                    String uriScheme = "NO";
                    try {
                        uriScheme = uri.getScheme().toString();
                    } catch (Exception e) {
                    }
                    if (!uriScheme.equals("http") && !uriScheme.equals("https")) {
                        return;
                    }
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }

        // 友盟统计
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume call so the analytics agent sees matching pause and resume
        // events.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
