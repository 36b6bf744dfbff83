/*
 * Hosts the match detail screen. onCreate sets up the toolbar, logs screen heights, chooses an
 * argument bundle and places an EasySingleMatchFragment into single_match_fragment_content. The
 * arguments come from the launching intent's extras, or, when the intent has none, from a string
 * copy of MainEasyActivity's shared gSingleMatchActivityBundle. Umeng calls follow the lifecycle:
 * share results are forwarded in onActivityResult, the share API is released in onDestroy, and
 * session time is tracked in onPause and onResume.
 */
package com.garvevio.qiulaile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.bean.BetTicket;
import com.garvevio.qiulaile.bean.StatisticsBean;
import com.garvevio.qiulaile.fragment.EasySingleMatchFragment;
import com.garvevio.server.Interface;
import com.garvevio.util.Log;
import com.garvevio.view.MatchChoicePopup;

import java.lang.reflect.Method;

public class EasySingleMatchActivity extends AppCompatActivity {
    private String tag = "SingleMatchActivity";
    private ViewGroup contentContainer;
    private LinearLayout singleManagerLayout;
    private EasySingleMatchFragment matchFragment;
    private StatisticsBean matchInfo;
    private Interface.MatchBuyChoice buyChoice;
    /**
     * These start as empty strings and are replaced in onCreate only by non-null values from the
     * shared bundle.
     */
    private String matchId = "";
    private String homeClub = "";
    private String awayClub = "";
    public String ScoreResult = "";
    public int matchResult = -1;

    private MatchChoicePopup matchChoicePopup;
    private Interface.ShareInfo shareInfo = null;
    private String extraText = "";

    private BetTicket matchData = null;

    @Override
    protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // Passes the result on to the Umeng share API so that share flows started from this screen
        // receive their outcome.
        UMShareAPI.get( this ).onActivityResult( i, j, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.easy_single_match_activity);
        singleManagerLayout = (LinearLayout) findViewById(R.id.id_layout_single_manager);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.single_match_page_toolbar);
        this.setSupportActionBar(mToolbar);
        TextView titleView = (TextView) findViewById(R.id.details_toolbar_title);
        titleView.setText("比赛详情");
        // Diagnostic only: it writes three heights to the log and changes nothing on screen.
        logScreenHeights();

        //友盟统计
        PushAgent.getInstance(this).onAppStart();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Intent extras take priority. A new bundle is built from the main activity's shared
        // bundle only when the intent has no extras, and if that shared bundle is also missing the
        // fragment gets an empty bundle.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
            if(MainEasyActivity.getInstance() != null && MainEasyActivity.getInstance().gSingleMatchActivityBundle != null) {
                Bundle tmp_bundle = MainEasyActivity.getInstance().gSingleMatchActivityBundle;
                // Each key is copied through getString, so only string values carry over and
                // values of any other type arrive as null.
                for (String key : tmp_bundle.keySet())  bundle.putString(key, tmp_bundle.getString(key));
            }
        }

        try{
            // The match and club fields are read from the shared bundle even when the intent
            // supplied extras. The catch stops a failure here from skipping the fragment setup
            // below.
            if(MainEasyActivity.getInstance() != null && MainEasyActivity.getInstance().gSingleMatchActivityBundle != null ) {

                Bundle tmp_bundle2 = MainEasyActivity.getInstance().gSingleMatchActivityBundle;

                if(tmp_bundle2.getString("match_id")!=null) {
                    matchId = tmp_bundle2.getString("match_id");
                }
                if(tmp_bundle2.getString("home_club")!=null) {
                    homeClub = tmp_bundle2.getString("home_club");
                }
                if(tmp_bundle2.getString("away_club")!=null) {
                    awayClub = tmp_bundle2.getString("away_club");
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }


        matchFragment = new EasySingleMatchFragment();
        // Arguments have to be attached before the transaction adds the fragment.
        matchFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.single_match_fragment_content, matchFragment);
        ft.commit();
    }

    private void logScreenHeights() {
        int a = getNoHasVirtualKey();
        int b = getRealHeight();
        Log.d("giujkn", "不包含虚拟键的高度="+ a);
        Log.d("giujkn", "包含虚拟键的高度="+ b);
        // For example, a real height of 1920 and a usable height of 1794 log a key height of 126.
        Log.d("giujkn", "虚拟键的高度="+ (b - a));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the Umeng share API instance that was obtained for this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Calls Display.getRealMetrics through reflection and returns its heightPixels, which is the
     * full panel height including any navigation bar. If the lookup or the call throws, the trace
     * is printed and 0 is returned.
     */
    private int getRealHeight() {
        int dpi = 0;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            dpi = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * Returns the display height reported for app content, which leaves out the area taken by
     * on-screen navigation keys.
     */
    public int getNoHasVirtualKey() {
        Display display = getWindowManager().getDefaultDisplay();
        return display.getHeight();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow closes this screen.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the activity and still passes the event to the superclass.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);// 统计时长
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);// 统计时长
    }

    public Interface.ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(Interface.ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
