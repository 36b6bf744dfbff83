/*
 * Hosts AvgTechnicalStatsFragment under a toolbar with an up button. The intent extras serve
 * twice: they build the title from the clubs and become the fragment's arguments unchanged.
 * Analytics calls run in onPause and onResume.
 */
package com.garvevio.qiulaile.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.fragment.AvgTechnicalStatsFragment;

public class AvgTechnicalStatsActivity extends BaseActivity {
    private String tag = "AvgTechnicalStatsActivity";

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState If the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is
     *                           null.</b>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avg_technical_stats_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.avg_tnc_stat_page_toolbar);
        setSupportActionBar(toolbar);

        // 友盟统计
        PushAgent.getInstance(this).onAppStart();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = (TextView) findViewById(R.id.avg_tnc_stat_toolbar_title);
        // May be null when the intent carries no extras; the same bundle is later handed to the
        // fragment.
        Bundle paraBundle = getIntent().getExtras();
        try {
            // When isBall is set and now_check equals 3 the generic title is used. Otherwise the
            // clubs are joined, e.g. "A vs. B  状态分析".
            if (ZuCaiApp.getInstance().isBall && ZuCaiApp.getInstance().now_check == 3) {
                title.setText("状态分析");
            } else {
                title.setText(paraBundle.getString("home_club") + " vs. " + paraBundle.getString("away_club") + "  状态分析");
            }
        } catch (Exception e) {
            e.printStackTrace();
            title.setText("状态分析");
        }

        final AvgTechnicalStatsFragment fragment = new AvgTechnicalStatsFragment();
        // The fragment reads whatever keys the caller put in the intent.
        fragment.setArguments(paraBundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.avg_tnc_stat_fragment_content, fragment);
        transaction.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
