/*
 * Sets up a match settings screen. The sound row opens the sound-settings screen. The match-filter
 * and rangqiu-filter rows ask MainActivity to start the MatchFilter screen for a result. The
 * config list shows only when ZuCaiApp has isBall set and now_check equal to 3; then onCreate
 * copies the app's selected type ids into selectedTypes before loadConfigItems runs.
 * loadConfigItems pulls the GqConfig from MainActivity's dataCenter, and buildConfigItems turns it
 * into checked or unchecked rows for the FittingAdapter.
 */
package com.garvevio.qiulaile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.adapter.FittingAdapter;
import com.garvevio.qiulaile.bean.GqConfigBean;
import com.garvevio.server.Interface;

import java.util.ArrayList;
import java.util.List;

public class MatchSettingActivity extends BaseActivity
{

    private boolean cornerChecked = false;
    private boolean filterChecked = false;

    private int selectedCount = 0;

    /**
     * Type ids the user already has turned on; a row starts checked exactly when its type is in
     * this list. It stays empty unless onCreate replaces it with ZuCaiApp.getTypes(), which
     * happens only on the path that also builds the list.
     */
    private List<Integer> selectedTypes = new ArrayList<Integer>();
    private TextView titleText;
    private TextView tipsText;
    private TextView rollingText;
    private TextView cornerText;
    private ListView configListView;

    private ImageView titleIcon;
    private ImageView soundIcon;
    private ImageView pushIcon;
    private ImageView tipsIcon;
    private ImageView rollingIcon;
    private ImageView cornerIcon;

    private RelativeLayout tipsLayout;
    private RelativeLayout rollingLayout;
    private RelativeLayout cornerLayout;
    private RelativeLayout pushLayout;

    private LinearLayout ballLayout;

    private boolean showAllRolling;
    private boolean showTipsOnly;
    private boolean cornerSelected;
    private boolean pushEnabled;
    private boolean tipsEnabled;
    private boolean rollingEnabled;
    private boolean matchSelected;
    private boolean soundEnabled;
    private boolean cornerEnabled;
    private boolean rangqiuSelected;

    private int lastSortType;
    private int lastDisplayType;
    private int lastFilterType;

    /**
     * Adapter behind configListView; onCreate creates it before loadConfigItems can call setItems
     * on it.
     */
    private FittingAdapter configAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed on to the share API after the superclass has seen
        // it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 提示/滚球提示
     */
    private List<GqConfigBean> buildConfigItems(Interface.GqConfig configs)
    {

        // Starts empty, so a null or empty configs yields only the two fixed rows; the server list
        // replaces it only when it has at least one entry.
        List<Interface.GqSingleConfig> list = new ArrayList<Interface.GqSingleConfig>();

        if (configs != null && configs.getGqConfigsCount() > 0)
        {
            list = configs.getGqConfigsList();
        }

        List<GqConfigBean> ls = new ArrayList<GqConfigBean>();

        // Two fixed rows always come first, type 200 and then type 100, ahead of the server rows,
        // so n server configs give 2 + n rows in all.
        Interface.GqSingleConfig.Builder b1 = Interface.GqSingleConfig.newBuilder();
        b1.setText("只显示有提示的比赛");
        b1.setType(200);

        Interface.GqSingleConfig.Builder b2 = Interface.GqSingleConfig.newBuilder();
        b2.setText("显示全部滚球的提示");
        b2.setType(100);

        GqConfigBean tipsBean = new GqConfigBean();
        tipsBean.setConfig(b1.build());
        // The origin and current checked flags get the same value, so a freshly built row starts
        // with its current state equal to its origin state.
        if (selectedTypes.contains(200))
        {
            tipsBean.setOriginChecked(true);
            tipsBean.setChecked(true);
        } else
        {
            tipsBean.setOriginChecked(false);
            tipsBean.setChecked(false);
        }
        ls.add(tipsBean);

        GqConfigBean tipsBean2 = new GqConfigBean();
        tipsBean2.setConfig(b2.build());
        if (selectedTypes.contains(100))
        {
            tipsBean2.setOriginChecked(true);
            tipsBean2.setChecked(true);
        } else
        {
            tipsBean2.setOriginChecked(false);
            tipsBean2.setChecked(false);
        }
        ls.add(tipsBean2);


        if (list != null && list.size() > 0)
        {
            for (Interface.GqSingleConfig config : list)
            {

                // A config whose text contains 角球 has its type stored in the app-wide cornerType;
                // if several match, the last one in the list wins. Rows with empty text skip this
                // check but still become rows below.
                if (!TextUtils.isEmpty(config.getText()))
                {
                    // 记录角球类型
                    if (config.getText().contains("角球"))
                    {
                        ZuCaiApp.getInstance().cornerType = config.getType();
                    }
                }

                GqConfigBean bean = new GqConfigBean();

                // Server rows use the same membership test as the fixed rows; a server config
                // whose type is 200 or 100 still gets its own row here and is checked together
                // with the fixed one.
                if (selectedTypes.contains(config.getType()))
                {
                    bean.setChecked(true);
                    bean.setOriginChecked(true);
                } else
                {
                    bean.setChecked(false);
                    bean.setOriginChecked(false);
                }
                bean.setConfig(config);
                ls.add(bean);
            }
        }
        return ls;
    }


    /**
     * 加载滚球提示
     */
    private void loadConfigItems()
    {
        // configs stays null when MainActivity, its dataCenter or the common config response is
        // missing; buildConfigItems still returns the two fixed rows in that case.
        Interface.GqConfig configs = null;

        if (MainActivity.getInstance() != null)
        {
            if (MainActivity.getInstance().dataCenter != null)
            {
                Interface.CommonConfigResponse response =
                        MainActivity.getInstance().dataCenter.getCommonConfig();
                if (response != null)
                {
                    configs = response.getGqConfig();
                }
            }
        }
        List<GqConfigBean> items = buildConfigItems(configs);

        // Hands the built rows to the adapter; this call needs configAdapter to be non-null, which
        // the order in onCreate guarantees.
        configAdapter.setItems(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.match_settings_activity);
        // Resets the app-wide datas list and the isRefreshList flag each time this screen is
        // created.
        ZuCaiApp.getInstance().datas.clear();
        ZuCaiApp.getInstance().isRefreshList = false;

        ballLayout = (LinearLayout) findViewById(R.id.id_layout_ball);
        configListView = (ListView) findViewById(R.id.id_view_list);

        configAdapter = new FittingAdapter(this);


        configListView.setAdapter(configAdapter);

        // Only isBall true together with now_check 3 shows the config section and loads it; every
        // other case hides it, leaves selectedTypes empty and loads nothing.
        if (ZuCaiApp.getInstance().isBall)
        {
            if (ZuCaiApp.getInstance().now_check == 3)
            {
                ballLayout.setVisibility(View.VISIBLE);
                // Must run before loadConfigItems, because buildConfigItems reads selectedTypes to
                // set each row's checked state.
                selectedTypes = ZuCaiApp.getInstance().getTypes();
                loadConfigItems();
            } else
            {
                ballLayout.setVisibility(View.GONE);

            }
        } else
        {
            ballLayout.setVisibility(View.GONE);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.settings_toolbar);
        // 提示音
        LinearLayout soundLayout = (LinearLayout) findViewById(R.id.id_layout_sound_setting);
        soundLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(MatchSettingActivity.this, SoundSetting.class);
                startActivity(i);
            }
        });
        // The toolbar becomes the action bar with an up arrow and no built-in title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        LinearLayout layout = (LinearLayout) findViewById(R.id.match_filter_line);
        // Each filter row is optional in the layout; a missing view simply gets no listener.
        if (layout != null)
        {
            layout.setOnClickListener(new MatchFilterClickListener());
        }

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.rangqiu_filter_line);
        if (linearLayout != null)
        {
            linearLayout.setOnClickListener(new RangqiuFilterClickListener());
        }


        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the share API when the screen is destroyed, pairing with the result forwarding
        // above.
        UMShareAPI.get(this).release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back closes the screen directly. Returning false for every key means no key is passed to
        // the superclass from here.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return false;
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

    public class MatchFilterClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            // The filter screen is reached through an intent whose action is the package name plus
            // .MatchFilter, and filterType tells it which filter to show. It is started from
            // MainActivity with request code 0, so the result goes to MainActivity. Nothing
            // happens when MainActivity has no instance.
            Intent i = new Intent(getPackageName() + ".MatchFilter");
            i.putExtra("filterType", "赛事筛选");
            if (MainActivity.getInstance() != null)
            {
                MainActivity.getInstance().startActivityForResult(i, 0);
            }
        }
    }

    public class RangqiuFilterClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            // Same as the match filter listener, but with a different filterType. Both use request
            // code 0, so the two requests cannot be told apart by that code.
            Intent i = new Intent(getPackageName() + ".MatchFilter");
            i.putExtra("filterType", "让球筛选");
            if (MainActivity.getInstance() != null)
            {
                MainActivity.getInstance().startActivityForResult(i, 0);
            }
        }
    }
}
