/*
 * Hosts a PatternFragment under a toolbar and hands this activity's intent extras to it as the
 * fragment's arguments. The title is the plain label when ZuCaiApp has isBall set and now_check
 * equal to 3. Otherwise the title joins the home_club and away_club extras around vs. A null
 * extras bundle throws at that point and falls back to the plain label.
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
import com.garvevio.qiulaile.fragment.PatternFragment;

public class PatternActivity extends BaseActivity
{
    private String TAG = "PatternActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pattern_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.pattern_page_toolbar);
        setSupportActionBar(toolbar);
        PushAgent.getInstance(this).onAppStart();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Bundle bundle = getIntent().getExtras();


        TextView textView = (TextView) findViewById(R.id.pattern_toolbar_title);

        try
        {
            if (ZuCaiApp.getInstance().isBall && (ZuCaiApp.getInstance().now_check == 3))
            {
                textView.setText("盘口规律");
            }else
            {
                textView.setText(bundle.getString("home_club") + " vs. " +
                        bundle.getString("away_club") + "  盘口规律");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            textView.setText("盘口规律");
        }


        PatternFragment patternFragment = new PatternFragment();
        patternFragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment is placed with replace, so any fragment already in that container is
        // swapped out each time onCreate runs.
        transaction.replace(R.id.pattern_fragment_content, patternFragment);
        transaction.commit();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this); // 统计时长
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);// 统计时长
    }
}
