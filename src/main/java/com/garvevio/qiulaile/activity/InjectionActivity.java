/*
 * Shows one match's trade-volume statistics. onCreate reads the match id and club names from the
 * launching intent and binds the views. onResume asks the shared data center, reached through
 * MainActivity, for the match's bet stats. It passes this activity as the listener, so the reply
 * arrives in onDataLoaded. That method either shows a VIP gate whose button opens a
 * server-supplied link, or shows the optional comment panel and a list of filtered stats built by
 * InjectionListAdapter, falling back to a no-data panel when nothing is left after filtering.
 */
package com.garvevio.qiulaile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.adapter.InjectionListAdapter;
import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.server.InterfaceBase.BetStats;
import com.garvevio.server.InterfaceBase.BetStatsType;
import com.garvevio.server.InterfaceBase.GetBetStatsResponse;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.server.InterfaceBase.VIPCheckRes;
import com.garvevio.util.Log;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛交易量分析页面
 */
public class InjectionActivity extends BaseActivity implements OnClickListener, DataLoadListener {
    /**
     * Stays -1 when the intent carries no "matchID" extra; while it is -1, loadBetStats sends no
     * request.
     */
    private int matchId = -1;

    private LinearLayout  noDataLayout;
    private LinearLayout  reasonLayout;

    private LinearLayout  vipLayout;
    private LinearLayout  dataLayout;
    private TextView      vipDescView;
    private Button        buyVipButton;

    private ListView      injectionList;

    private ImageView     backImage;
    private TextView      titleView;
    private TextView      reasonTitle;

    /**
     * Keeps every entry whose type is neither Bifa nor Null, and keeps entries of those two types
     * only when their total volume is non-zero. For example, [Bifa with volume 0, Bifa with volume
     * 120, another type with volume 0] yields the last two. A null input gives an empty list,
     * never null, so callers only need a size check.
     */
    private List<BetStats> filterBetStats(final List<BetStats> betStatsList) {
        List<BetStats> validBetStats = new ArrayList<BetStats>();
        if (betStatsList != null) {
            for (BetStats b : betStatsList) {
                if ((b.getType() == BetStatsType.kBetStatsBifa)
                        || (b.getType() == BetStatsType.kBetStatsNull)) {
                    if (b.getTotalVolume() != 0 && b.getTotalVolume() != 0  && b.getTotalVolume() != 0) {
                        validBetStats.add(b);
                    }

                } else {
                    validBetStats.add(b);
                }
            }
        }
        return validBetStats;
    }

    /**
     * Sends nothing unless the match id is set and MainActivity and its dataCenter both exist. The
     * app-wide now_check picks the market: 0 is JingCai, 1 is BeiDan and 2 is RenJiu; any other
     * value sends no request. The reply reaches onDataLoaded because this activity is passed as
     * the listener.
     */
    private void loadBetStats() {
        if (matchId != -1 && MainActivity.getInstance() != null
                && MainActivity.getInstance().dataCenter != null) {
            if (ZuCaiApp.getInstance().now_check == 0)
                MainActivity.getInstance().dataCenter.requestBetStats(InjectionActivity.this,
                        matchId, MatchType.JingCai);
            else if (ZuCaiApp.getInstance().now_check == 1)
                MainActivity.getInstance().dataCenter.requestBetStats(InjectionActivity.this,
                        matchId, MatchType.BeiDan);
            else if (ZuCaiApp.getInstance().now_check == 2)
                MainActivity.getInstance().dataCenter.requestBetStats(InjectionActivity.this,
                        matchId, MatchType.RenJiu);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is wired to this listener; the VIP button gets its own listener in
        // onDataLoaded.
        switch (view.getId()) {
        case R.id.id_img_back:

            finish();
            break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_injection);
        matchId = this.getIntent().getIntExtra("matchID", -1);

        backImage = (ImageView) findViewById(R.id.id_img_back);
        backImage.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.id_txt_app_name);

        injectionList = (ListView) findViewById(R.id.id_injection_list);
        reasonTitle = (TextView) findViewById(R.id.id_title_reason);
        noDataLayout = (LinearLayout) findViewById(R.id.id_layout_no_data1);
        reasonLayout = (LinearLayout) findViewById(R.id.id_layout_reason);
        vipLayout = (LinearLayout) findViewById(R.id.need_vip_layout);
        dataLayout = (LinearLayout) findViewById(R.id.id_layout_data);
        vipDescView = (TextView) findViewById(R.id.need_vip_desc);
        buyVipButton = (Button) findViewById(R.id.buy_vip_btn);

        // getExtras returns null when the intent has no extras, so the exception lands in the
        // catch, which falls back to the generic title.
        try{
            Bundle bundle_data = this.getIntent().getExtras();
            String hostClub = bundle_data.getString("home_club");
            String guestClub = bundle_data.getString("away_club");
            titleView.setText(hostClub+" vs. "+guestClub+"  交易量分析");
        }catch(Exception e){
            e.printStackTrace();
            titleView.setText("交易量分析");
        }



    }

    /**
     * The cast throws for any other response type; the outer catch then swallows it and leaves
     * every layout as it was.
     */
    @Override
    public void onDataLoaded(Object responseData, int errorCode_) {
        try {
            final GetBetStatsResponse response = (GetBetStatsResponse) responseData;
            if (response != null) {
                Log.d("adasdad", "asdadad" + response.toString());
                // Either VIP level hides the data area and shows the gate, using the description
                // and button text sent by the server.
                if (response.getStatus().getRes() == VIPCheckRes.NEED_VIP
                        || response.getStatus().getRes() == VIPCheckRes.NEED_SVIP) {
                    dataLayout.setVisibility(View.GONE);
                    vipLayout.setVisibility(View.VISIBLE);
                    vipDescView.setText(response.getStatus().getResDesc());
                    buyVipButton.setText(response.getStatus().getButtonText());
                    buyVipButton.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (!response.getStatus().getButtonLink().startsWith("http://")
                                    && !response.getStatus().getButtonLink().startsWith("https://")) {
                                if (response.getStatus().getButtonLink().startsWith("zcj://")) {
                                    UIUtil.DealZCJProtocol(InjectionActivity.this, response
                                                    .getStatus().getButtonLink(),
                                            "比赛交易量界面", 3, InjectionActivity.this, null);
                                }
                            } else {
                                Uri uri = Uri.parse(response.getStatus().getButtonLink());
                                String strType;
                                // A null scheme throws here and becomes "NO", so the check below
                                // opens nothing for it. Only an http or https scheme starts an
                                // ACTION_VIEW intent.
                                try {
                                    strType = uri.getScheme().toString();
                                } catch (Exception e) {
                                    strType = "NO";
                                }
                                if (strType.equals("http") || (strType.equals("https"))) {
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(it);
                                }
                            }
                        }
                    });
                } else {
                    dataLayout.setVisibility(View.VISIBLE);
                    vipLayout.setVisibility(View.GONE);
                    // The comment panel appears only when the server comment is non-empty.
                    if (!TextUtils.isEmpty(response.getComment())) {
                        reasonLayout.setVisibility(View.VISIBLE);
                        reasonTitle.setText(response.getComment());
                    } else {
                        reasonLayout.setVisibility(View.GONE);
                    }
                    List<BetStats> betStats = filterBetStats(response.getBetStatsList());
                    // A non-empty list gets a fresh adapter on every response. An empty list shows
                    // the no-data panel and also hides the comment panel, even if a comment was
                    // just set above.
                    if ((betStats != null && betStats.size() > 0)) {
                        noDataLayout.setVisibility(View.GONE);
                        injectionList.setVisibility(View.VISIBLE);
                        InjectionListAdapter adapter = new InjectionListAdapter(this, betStats);
                        injectionList.setAdapter(adapter);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        injectionList.setVisibility(View.GONE);
                        reasonLayout.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads on every return to the foreground, including after coming back from a page opened by
     * the VIP button, so the gate or the data reflect the latest status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadBetStats();
    }
}
