/*
 * Shows one bookmaker's odds history for a match. onCreateView inflates a fresh layout and starts
 * an analytics page; onViewCreated reads the string arguments, fills in club names and any cached
 * logos, then asks the shared DataCenter for the company's bet list, passing operation id 0 and
 * itself as listener. When that load reports back, onDataLoaded calls fillBetsView, which reads
 * the cached BetList for the same match type, match id and company id, sets the three odds-change
 * labels and appends a list of timed odds rows. onDestroyView ends the analytics page begun in
 * onCreateView.
 */
package com.garvevio.qiulaile.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.MatchListAdapter;
import com.garvevio.qiulaile.business.DataCenter;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvevio.thirdparty.pulltorefresh.library.PullToRefreshScrollView;
import com.garvevio.util.Log;
import com.garvevio.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyBetsFragment extends BaseFragment {
    /**
     * Log tag, the simple class name.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Replaced on every onCreateView; onViewCreated and fillBetsView both look up views through
     * it.
     */
    private View rootView = null;

    /**
     * matchId, companyId and matchType are set in onViewCreated and must stay unchanged until
     * fillBetsView runs, because they form the key for reading the loaded list back out of
     * DataCenter.
     */
    int matchId;
    int companyId;
    InterfaceBase.MatchType matchType;
    private ProgressDialog progressDialog;

    @Override
    public void refresh() {

    }

    @Override
    public void init() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.e(tag, "OnViewCreated");
        super.onViewCreated(view, savedInstanceState);

        Bundle extras = getArguments();
        final String homeClub;
        final String awayClub;
        // A missing club name becomes an empty string, so the isEmpty checks below leave the
        // label's layout text in place.
        if (null != extras.getString("home_club")) {

            homeClub = extras.getString("home_club").toString();
        } else {
            homeClub = "";
        }
        if (null != extras.getString("away_club")) {

            awayClub = extras.getString("away_club").toString();
        } else {
            awayClub = "";
        }

        TextView tvHome = (TextView) rootView.findViewById(R.id.bets_clubs_main_name);
        TextView tvAway = (TextView) rootView.findViewById(R.id.bets_clubs_visit_name);

        if (!TextUtils.isEmpty(homeClub)) {
            tvHome.setText(homeClub);
        }
        if (!TextUtils.isEmpty(awayClub)) {
            tvAway.setText(awayClub);
        }

        // match_id arrives as a string; Integer.valueOf throws NumberFormatException if it is
        // missing or not a number.
        matchId = Integer.valueOf(extras.getString("match_id"));

        ImageView idImgMain = (ImageView) rootView.findViewById(R.id.id_img_main);
        ImageView idImgVisit = (ImageView) rootView.findViewById(R.id.id_img_visit);
        // Logos are shown only when DataCenter already holds them for this match; otherwise the
        // image views keep their layout images.
        if (null != MainActivity.getInstance() && null != MainActivity.getInstance().dataCenter) {
            DataCenter.LogoOfTwoClub clubLogos = MainActivity.getInstance().dataCenter
                    .getLogo
                            (matchId);
            if (clubLogos != null) {
                if (clubLogos.homeClubBmp != null) {
                    idImgMain.setImageBitmap(clubLogos.homeClubBmp);
                }

                if (clubLogos.awayClubBmp != null) {
                    idImgVisit.setImageBitmap(clubLogos.awayClubBmp);
                }
            }

        }
        // Any value other than BeiDan or JingCai, including an unknown string, maps to RenJiu.
        String matchTypeStr = extras.getString("match_type");
        if (matchTypeStr.equals("BeiDan")) {
            matchType = InterfaceBase.MatchType.BeiDan;
        } else if (matchTypeStr.equals("JingCai")) {
            matchType = InterfaceBase.MatchType.JingCai;
        } else {
            matchType = InterfaceBase.MatchType.RenJiu;
        }

        companyId = Integer.valueOf(extras.getString("company_id"));


        MainActivity activiy = MainActivity.getInstance();
        if (activiy.dataCenter != null) {
            // The 0 here is the operation id that onDataLoaded checks before filling the view.
            activiy.dataCenter.requestBetListForCompany(matchType, matchId,
                    companyId, 0, this);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.company_bets_fragment, container, false);
        MobclickAgent.onPageStart(getClass().getSimpleName());


        return rootView;
    }

    @Override
    public void onDataLoaded(Object result, int operation_id) {
        Log.e(tag, "onDataLoaded");
        // Results for any other operation id are ignored.
        if (operation_id == 0) {
            fillBetsView();
        }

    }

    /**
     * Runs after the request from onViewCreated completes and reads the result from DataCenter,
     * not from the callback's result argument.
     */
    public void fillBetsView() {
        LayoutInflater layoutInflater = null;

        MainActivity activity = MainActivity.getInstance();
        Interface.BetList bl;
        bl = activity.dataCenter.getBetList(matchType, matchId, companyId);
        // If DataCenter holds no list for this key, the labels and list stay as inflated.
        if (null == bl) return;

        TextView tvb = (TextView) rootView.findViewById(R.id.bet_win_odds_change);
        TextView tvp = (TextView) rootView.findViewById(R.id.bet_draw_odds_change);
        TextView tvd = (TextView) rootView.findViewById(R.id.bet_lose_odds_change);


        String tmp = "";
        // The sign chooses the label: a positive change gets an up arrow and ColorPieWin, a
        // negative one gets a down arrow, its absolute value and ColorPieDraw, and zero shows 0%
        // without changing the colour. For example, -0.05 is formatted as 0.05 after a down arrow.
        if (bl.getWinOddsChange() > 0) {
            tmp = "\u2191 " + com.garvevio.qiulaile.business.MatchUtils
                    .formatPercent(bl
                            .getWinOddsChange(), 1);
            tvb.setTextColor(activity.getResources().getColor(R.color.ColorPieWin));
        } else if (bl.getWinOddsChange() == 0) {
            tmp = "0%";
        } else {
            tmp = "\u2193 " + com.garvevio.qiulaile.business.MatchUtils
                    .formatPercent(-bl
                            .getWinOddsChange(), 1);

            tvb.setTextColor(activity.getResources().getColor(R.color.ColorPieDraw));
        }
        tvb.setText(tmp);
        // Cleared before each of the three labels so that no text carries over.
        tmp = "";
        if (bl.getDrawOddsChange() > 0) {
            tmp = "\u2191 " + com.garvevio.qiulaile.business.MatchUtils
                    .formatPercent(bl
                            .getDrawOddsChange(), 1);
            tvp.setTextColor(activity.getResources().getColor(R.color.ColorPieWin));
        } else if (bl.getDrawOddsChange() == 0) {
            tmp = "0%";
        } else {
            tmp = "\u2193 " + com.garvevio.qiulaile.business.MatchUtils
                    .formatPercent(-bl
                            .getDrawOddsChange(), 1);
            tvp.setTextColor(activity.getResources().getColor(R.color.ColorPieDraw));
        }
        tvp.setText(tmp);

        tmp = "";
        if (bl.getLoseOddsChange() > 0) {
            tmp = "\u2191 " + com.garvevio.qiulaile.business.MatchUtils
                    .formatPercent(bl
                            .getLoseOddsChange(), 1);
            tvd.setTextColor(activity.getResources().getColor(R.color.ColorPieWin));
        } else if (bl.getLoseOddsChange() == 0) {
            tmp = "0%";
        } else {
            tmp = "\u2193 " + com.garvevio.qiulaile.business.MatchUtils
                    .formatPercent(-bl
                            .getLoseOddsChange(), 1);
            tvd.setTextColor(activity.getResources().getColor(R.color.ColorPieDraw));
        }
        tvd.setText(tmp);

        PullToRefreshScrollView lvList = (PullToRefreshScrollView) rootView.findViewById(R.id.scrollview);
        // Pull-to-refresh is turned off; the container is only used for scrolling.
        lvList.setMode(PullToRefreshBase.Mode.DISABLED);
        ScrollView sv = lvList.getRefreshableView();
        LinearLayout multi_list = (LinearLayout) sv.findViewById(R.id.multi_list);

        List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        int count = bl.getEuroBetInfoCount();
        // Each row's change is its own odds minus the next entry's, for example win odds of 2.10
        // followed by 2.00 give 0.10. The last entry has no next one, so its changes stay 0.
        for (int k = 0; k < count; k++) {
            final Interface.EuroBetInfo curBI = bl.getEuroBetInfo(k);
            double winoddschange = 0;
            double pinoddschange = 0;
            double loseoddschange = 0;
            if (k != count - 1) {
                Interface.EuroBetInfo nextBI = bl.getEuroBetInfo(k + 1);
                winoddschange = curBI.getWinOdds() - nextBI.getWinOdds();
                pinoddschange = curBI.getDrawOdds() - nextBI.getDrawOdds();
                loseoddschange = curBI.getLoseOdds() - nextBI.getLoseOdds();

            }
            // Copied to final locals so the anonymous map below can capture them.
            final double t_w = winoddschange;
            final double t_p = pinoddschange;
            final double t_l = loseoddschange;
            data.add(new HashMap<String, Object>() {
                {
                    // Keeps characters 5 through 15 of the bet time, and throws
                    // StringIndexOutOfBoundsException if the string is shorter than 16 characters.
                    put("bet_time", curBI.getBetTime().substring(5, 16));
                    put("win_odds", curBI.getWinOdds());
                    put("draw_odds", curBI.getDrawOdds());
                    put("lose_odds", curBI.getLoseOdds());
                    put("win_odds_change", t_w);
                    put("draw_odds_change", t_p);
                    put("lose_odds_change", t_l);
                }

            });

        }
        boolean isHorizontal = true;
        FragmentActivity fragmentActivity = getActivity();
        // The load may finish after the fragment has left its activity; the labels are already
        // set, but the list is then not built.
        if (null == fragmentActivity) return;

        layoutInflater = fragmentActivity.getLayoutInflater();
        // Inflated against multi_list so its layout parameters apply, but not attached here; it is
        // added explicitly below.
        View v = layoutInflater.inflate
                (R.layout.common_list, multi_list, false);
        ListView myList = (ListView) v.findViewById(R.id.common_list);
        MatchListAdapter myAdapter = new MatchListAdapter(getActivity(), data, R.layout
                .company_bets_list_item, new String[]{"bet_time", "win_odds", "draw_odds", "lose_odds"}, new int[]{R.id.bet_time, R.id.bet_win_odds, R.id.bet_draw_odds, R.id.bet_lose_odds});
        myAdapter.setMode(0);
        myAdapter.setItemType(20);
        // 配置适配器
        myList.setAdapter(myAdapter);
        UIUtil.setListViewHeight(myList, isHorizontal);
        // Each call appends one more list view to multi_list, and any earlier one stays in place.
        multi_list.addView(v);
    }

    @Override
    public void onDestroyView() {
        // Pairs with onPageStart in onCreateView, so each created view gets one start and one end.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onDestroyView();
    }
}
