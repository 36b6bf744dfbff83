/*
 * Shows one bookmaker's odds for one match in one of three layouts, chosen by the integer "type"
 * argument. onViewCreated reads the match and company keys from the arguments, shows club names
 * and logos, and asks the shared DataCenter for the matching bet list, passing this fragment as
 * the callback with request id 0. onDataLoaded then reads the same list back from the DataCenter
 * by those keys. For type 0 it fills an odds-change header and a row list. For other types it
 * builds a tab strip and a pager of child fragments, one per pan list, and selectTab keeps the
 * pager and tab colors in step through tabViews. onCreateView has to run first, because every
 * later step uses the view fields it caches.
 */
package com.garvevio.qiulaile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.garvevio.qiulaile.adapter.FragmentListPagerAdapter2;
import com.garvevio.qiulaile.adapter.MatchListAdapter;
import com.garvevio.qiulaile.business.DataCenter;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.Log;
import com.garvevio.util.UIUtil;
import com.garvevio.view.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyBetsFragment2 extends BaseFragment {

    /**
     * Tag for this class's Log.e calls; it comes from the runtime class name, so it also names any
     * subclass.
     */
    private String logTag = getClass().getSimpleName();
    /**
     * Set in onViewCreated from the arguments and used again in onDataLoaded, so the list read
     * back has the same keys as the one requested.
     */
    int matchId;
    /**
     * Selects the layout: 0 builds the plain list, 1 builds AsiaBetList pages, and any other value
     * builds BigSmallBetList pages.
     */
    int betType = 0;
    int companyId;
    InterfaceBase.MatchType matchType;

    private View rootView = null;
    private LinearLayout tabLayout;
    private LinearLayout topTabLayout;
    private LinearLayout viewPagerLayout;
    private LinearLayout oddsChangeLayout;
    private LinearLayout multiListLayout;
    private View lineView;
    private ScrollView scrollView;
    private CustomViewPager viewPager;
    private int tabIndex = 0;

    /**
     * One tab label per pan list page; selectTab expects tabViews.get(i) to be the label for pager
     * page i.
     */
    private List<TextView> tabViews = new ArrayList<TextView>();

    /**
     * Multiplies by screen density and adds 0.5 before the int cast, which rounds to the nearest
     * pixel for positive input; for example, 5dp at density 1.5 gives 7.5 + 0.5 = 8.0, which
     * becomes 8, and 120dp at density 2.0 gives 240.5, which becomes 240.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Moves the pager to index, then colors the chosen label with ColorTab/ColorTabText and every
     * other label with the ColorTabCheck pair, the same pair that onDataLoaded gives tab 0 and the
     * rest when it builds the strip.
     */
    public void selectTab(int index) {
        viewPager.setCurrentItem(index);
        for (int i = 0; i < tabViews.size(); ++i) {
            TextView textView = tabViews.get(i);
            if (i == index) {
                textView.setBackgroundColor(getResources().getColor(R.color.ColorTab));
                textView.setTextColor(getResources().getColor(R.color.ColorTabText));
            } else {
                textView.setBackgroundColor(getResources().getColor(R.color.ColorTabCheck));
                textView.setTextColor(getResources().getColor(R.color.ColorTabTextCheck));
            }
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void init() {
    }

    /**
     * Stops early, before any view changes, if MainActivity or its DataCenter is missing. After
     * the header is shown it stops again if the company's list has not been stored yet, which
     * leaves the header texts unchanged.
     */
    public void showEuroBets() {
        final MainActivity activity = MainActivity.getInstance();
        if (activity == null || activity.dataCenter == null)
            return;
        oddsChangeLayout.setVisibility(View.VISIBLE);
        topTabLayout.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);

        // Reads the list that requestBetListForCompany asked for, using the matchType, matchId and
        // companyId set in onViewCreated.
        final Interface.BetList betList = activity.dataCenter.getBetList(matchType, matchId, companyId);
        if (betList == null)
            return;
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

        TextView changeWin = (TextView) rootView.findViewById(R.id.bet_win_odds_change);
        TextView changeDraw = (TextView) rootView.findViewById(R.id.bet_draw_odds_change);
        TextView changeLose = (TextView) rootView.findViewById(R.id.bet_lose_odds_change);
        String changeWinStr = "", changeDrawStr = "", changeLoseStr = "";
        // The sign picks the arrow and the color: above zero gives "↑" and ColorPieWin, below zero
        // negates the value so formatPercent gets a positive number and adds "↓" with
        // ColorPieDraw, and exactly 0.0 gives "0%" without setting a color. The draw and lose
        // blocks below repeat this rule.
        if (betList.getWinOddsChange() > 0.0) {
            changeWinStr = "↑ " + MatchUtils.formatPercent(betList.getWinOddsChange(), 1);
            changeWin.setTextColor(activity.getResources().getColor(R.color.ColorPieWin));
        } else if (betList.getWinOddsChange() == 0.0) {
            changeWinStr = "0%";
        } else {
            changeWinStr = "↓ " + MatchUtils.formatPercent(-betList.getWinOddsChange(), 1);
            changeWin.setTextColor(activity.getResources().getColor(R.color.ColorPieDraw));
        }
        changeWin.setText(changeWinStr);
        if (betList.getDrawOddsChange() > 0.0) {
            changeDrawStr = "↑ " + MatchUtils.formatPercent(betList.getDrawOddsChange(), 1);
            changeDraw.setTextColor(activity.getResources().getColor(R.color.ColorPieWin));
        } else if (betList.getDrawOddsChange() == 0.0) {
            changeDrawStr = "0%";
        } else {
            changeDrawStr = "↓ " + MatchUtils.formatPercent(-betList.getDrawOddsChange(), 1);
            changeDraw.setTextColor(activity.getResources().getColor(R.color.ColorPieDraw));
        }
        changeDraw.setText(changeDrawStr);
        if (betList.getLoseOddsChange() > 0.0) {
            changeLoseStr = "↑ " + MatchUtils.formatPercent(betList.getLoseOddsChange(), 1);
            changeLose.setTextColor(activity.getResources().getColor(R.color.ColorPieWin));
        } else if (betList.getLoseOddsChange() == 0.0) {
            changeLoseStr = "0%";
        } else {
            changeLoseStr = "↓ " + MatchUtils.formatPercent(-betList.getLoseOddsChange(), 1);
            changeLose.setTextColor(activity.getResources().getColor(R.color.ColorPieDraw));
        }
        changeLose.setText(changeLoseStr);
        // Each row's change is its odds minus the odds of the entry after it; for example, win
        // odds of 2.10 at i and 2.00 at i+1 give a winChange of 0.10. The last entry has no next
        // entry, so its changes stay 0.0.
        int count = betList.getEuroBetInfoCount();
        for (int i = 0; i < count; ++i) {
            final Interface.EuroBetInfo euroBetInfo = betList.getEuroBetInfo(i);
            double winChange = 0.0, drawChange = 0.0, loseChange = 0.0;
            if (i != count - 1) {
                final Interface.EuroBetInfo otherBetInfo = betList.getEuroBetInfo(i + 1);
                winChange = euroBetInfo.getWinOdds() - otherBetInfo.getWinOdds();
                drawChange = euroBetInfo.getDrawOdds() - otherBetInfo.getDrawOdds();
                loseChange = euroBetInfo.getLoseOdds() - otherBetInfo.getLoseOdds();
            }
            // The anonymous HashMap below can capture only final locals, so the loop variables are
            // copied here.
            final double winChangeF = winChange;
            final double drawChangeF = drawChange;
            final double loseChangeF = loseChange;
            // Double-brace initialization: an anonymous HashMap subclass fills itself in its
            // instance initializer, one map per row.
            items.add(new HashMap<String, Object>() {
                {
                    put("bet_time", euroBetInfo.getBetTime());
                    put("win_odds", euroBetInfo.getWinOdds());
                    put("draw_odds", euroBetInfo.getDrawOdds());
                    put("lose_odds", euroBetInfo.getLoseOdds());
                    put("win_odds_change", winChangeF);
                    put("draw_odds_change", drawChangeF);
                    put("lose_odds_change", loseChangeF);
                }
            });
        }
        // getActivity returns null once the fragment is detached; in that case the rows are built
        // but no list is shown.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            // The parent is passed only so the layout params resolve; attachToRoot is false, and
            // addView below appends the list after anything multiListLayout already holds.
            View content = fragmentActivity.getLayoutInflater().inflate(R.layout.common_list, multiListLayout, false);
            ListView listView = (ListView) content.findViewById(R.id.common_list);
            // Only the time and the three odds keys are bound to row views by these arrays; the
            // three *_change entries stay in each row map without a target view.
            MatchListAdapter matchListAdapter = new MatchListAdapter(
                    getActivity(),
                    items,
                    R.layout.company_bets_list_item,
                    new String[] {"bet_time", "win_odds", "draw_odds", "lose_odds"},
                    new int[] {R.id.bet_time, R.id.bet_win_odds, R.id.bet_draw_odds, R.id.bet_lose_odds}
            );
            matchListAdapter.setMode(0);
            matchListAdapter.setItemType(20);
            listView.setAdapter(matchListAdapter);
            UIUtil.setListViewHeight(listView, true);
            multiListLayout.addView(content);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Caches every view that the data and tab code use later. onPageStart here pairs with
        // onPageEnd in onDestroyView for Umeng page tracking.
        rootView = inflater.inflate(R.layout.company_bets_fragment, container, false);
        tabLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_tab);
        topTabLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_top_tab);
        viewPagerLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_viewpager);
        oddsChangeLayout = (LinearLayout) rootView.findViewById(R.id.bets_change_stat_layout);
        lineView = rootView.findViewById(R.id.id_view_line);
        scrollView = (ScrollView) rootView.findViewById(R.id.id_scroll_view);
        viewPager = (CustomViewPager) rootView.findViewById(R.id.details_match_viewpager);
        multiListLayout = (LinearLayout) rootView.findViewById(R.id.multi_list);
        MobclickAgent.onPageStart(getClass().getSimpleName());
        return rootView;
    }

    /**
     * Handles the DataCenter callback. Any id other than 0, the id used by every request in
     * onViewCreated, is ignored, and the data argument is not read, because each branch fetches
     * its list from the DataCenter again.
     */
    @Override
    public void onDataLoaded(Object data, int id)
    {
        Log.e(logTag, "onDataLoaded");
        if (id != 0)
            return;
        // The three branches mirror the three request calls in onViewCreated, so betType must hold
        // the same value here as when the request was sent.
        if (betType == 0) { // 欧赔
            multiListLayout.setVisibility(View.VISIBLE);
            viewPagerLayout.setVisibility(View.GONE);
            showEuroBets();
            return;
        } else if (betType == 1) { // 亚盘
            multiListLayout.setVisibility(View.GONE);
            viewPagerLayout.setVisibility(View.VISIBLE);
            MainActivity activity = MainActivity.getInstance();
            if (activity == null || activity.dataCenter == null)
                return;
            Interface.AsiaBetList betList = activity.dataCenter.getAsiaBetList(matchType, matchId, companyId);
            if (betList == null)
                return;
            // A null or empty pan list list leaves the layout as it is, with the pager area
            // visible but empty.
            if (betList.getPanBetListList() == null || betList.getPanBetListCount() <= 0) {
                return;
            }
            oddsChangeLayout.setVisibility(View.GONE);
            // With a single pan the tab strip is hidden and the divider line is shown; with more
            // than one pan the tabs replace the line.
            if (betList.getPanBetListCount() == 1) {
                topTabLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);
            } else {
                topTabLayout.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.GONE);
            }
            ArrayList<Fragment> fragments = new ArrayList<Fragment>();
            // Builds a tab label and a page fragment for each pan, in the same order, so tab i and
            // page i match. The loop stops if the fragment is detached partway through.
            for (int i = 0; i < betList.getPanBetListCount(); ++i) {
                if (getActivity() == null)
                    break;
                final Interface.PanBetList panBetList = betList.getPanBetList(i);
                final int n = i;
                TextView textView = new TextView(getActivity());
                // A width of 0 with weight 1.0 splits the strip evenly, so with 3 pans each label
                // gets a third of the width.
                LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(0, dpToPx(getActivity(), 120), 1.0f);
                tl.gravity = Gravity.CENTER;
                textView.setLayoutParams(tl);
                textView.setText(panBetList.getPanName());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setGravity(Gravity.CENTER);
                // Inserting at index n keeps tabViews.get(n) matched to page n, which selectTab
                // depends on.
                tabViews.add(n, textView);
                textView.setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(View view) {
                        selectTab(n);
                    }
                });
                textView.setPadding(0, dpToPx(getActivity(), 5), 0, dpToPx(getActivity(), 5));
                // Page 0 is shown first, so only the first label starts with the selected colors.
                if (i == 0) {
                    textView.setBackgroundColor(getResources().getColor(R.color.ColorTab));
                    textView.setTextColor(getResources().getColor(R.color.ColorTabText));
                } else {
                    textView.setBackgroundColor(getResources().getColor(R.color.ColorTabCheck));
                    textView.setTextColor(getResources().getColor(R.color.ColorTabTextCheck));
                }
                tabLayout.addView(textView);

                // Each page gets the shared viewPager and its own index, and its PanBetList is
                // passed through the argument Bundle as a Serializable under "panBetList".
                AsiaBetListFragment fragment = new AsiaBetListFragment(viewPager, i);
                Bundle bundle = new Bundle();
                bundle.putSerializable("panBetList", panBetList);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }

            // getChildFragmentManager makes the pages children of this fragment, so they follow
            // its lifecycle.
            viewPager.setAdapter(new FragmentListPagerAdapter2(getChildFragmentManager(), fragments));
            // Keeps up to two pages on each side of the current one alive, so moving between
            // nearby tabs does not rebuild them.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setCurrentPage(0);
            // Pager moves reach setCurrentPage through onPageSelected; swiping does not call
            // selectTab, so tab colors change only when a tab is tapped.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                    // While a page is being dragged, the outer ScrollView is held at the top and
                    // keeps its horizontal offset.
                    scrollView.scrollTo(scrollView.getScrollX(), 0);
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageSelected(int position) {
                    viewPager.setCurrentPage(position);
                }
            });
            viewPager.setCurrentItem(0);
        } else { // 大小球
            multiListLayout.setVisibility(View.GONE);
            viewPagerLayout.setVisibility(View.VISIBLE);
            MainActivity activity = MainActivity.getInstance();
            if (activity == null || activity.dataCenter == null)
                return;
            Interface.BigSmallBetList betList = activity.dataCenter.getBigSmallBetList(matchType, matchId, companyId);
            if (betList == null)
                return;
            // As with the Asian list, no pans means the pager area stays empty.
            if (betList.getPanBetListList() == null || betList.getPanBetListCount() <= 0) {
                return;
            }
            oddsChangeLayout.setVisibility(View.GONE);
            if (betList.getPanBetListCount() == 1) {
                topTabLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);
            } else {
                topTabLayout.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.GONE);
            }
            ArrayList<Fragment> fragments = new ArrayList<Fragment>();
            // One label and one BigSmallBetListFragment are built per pan, in the same order, so
            // tabViews stays matched to the pages.
            for (int i = 0; i < betList.getPanBetListCount(); ++i) {
                if (getActivity() == null)
                    break;
                final Interface.BigSmallPanBetList panBetList = betList.getPanBetList(i);
                final int n = i;
                TextView textView = new TextView(getActivity());
                LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(0, dpToPx(getActivity(), 120), 1.0f);
                tl.gravity = Gravity.CENTER;
                textView.setLayoutParams(tl);
                textView.setText(panBetList.getPanName());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setGravity(Gravity.CENTER);
                tabViews.add(n, textView);
                textView.setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(View view) {
                        selectTab(n);
                    }
                });
                textView.setPadding(0, dpToPx(getActivity(), 5), 0, dpToPx(getActivity(), 5));
                if (i == 0) {
                    textView.setBackgroundColor(getResources().getColor(R.color.ColorTab));
                    textView.setTextColor(getResources().getColor(R.color.ColorTabText));
                } else {
                    textView.setBackgroundColor(getResources().getColor(R.color.ColorTabCheck));
                    textView.setTextColor(getResources().getColor(R.color.ColorTabTextCheck));
                }
                tabLayout.addView(textView);

                BigSmallBetListFragment fragment = new BigSmallBetListFragment(viewPager, i);
                Bundle bundle = new Bundle();
                bundle.putSerializable("panBetList", panBetList);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }

            // The adapter, offscreen limit and listeners are set up as in the branch above, so
            // both pan layouts behave the same when paging.
            viewPager.setAdapter(new FragmentListPagerAdapter2(getChildFragmentManager(), fragments));
            viewPager.setOffscreenPageLimit(2);
            viewPager.setCurrentPage(0);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                    scrollView.scrollTo(scrollView.getScrollX(), 0);
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageSelected(int position) {
                    viewPager.setCurrentPage(position);
                }
            });
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroyView() {
        // Ends the analytics page that onPageStart opened in onCreateView, before the views are
        // torn down.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onDestroyView();
    }

    /**
     * The argument Bundle must exist and must carry "match_id" and "company_id" as numeric strings
     * and a non-null "match_type"; otherwise getArguments, Integer.valueOf or str.equals throws.
     * The club names and "type" are optional.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.e(logTag, "OnViewCreated");
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        String homeName = "";
        // A missing or empty club name leaves whatever text the layout already shows.
        if (bundle.getString("home_club") != null) {
            homeName = bundle.getString("home_club").toString();
        }
        String visitName = "";
        if (bundle.getString("away_club") != null) {
            visitName = bundle.getString("away_club").toString();
        }
        TextView betsClubsMainName = (TextView) rootView.findViewById(R.id.bets_clubs_main_name);
        TextView betsClubsVisitName = (TextView) rootView.findViewById(R.id.bets_clubs_visit_name);
        if (!TextUtils.isEmpty(homeName)) {
            betsClubsMainName.setText(homeName);
        }
        if (!TextUtils.isEmpty(visitName)) {
            betsClubsVisitName.setText(visitName);
        }
        // The match id arrives as a String and is parsed here; matchId must be set before the logo
        // lookup below uses it.
        matchId = Integer.valueOf(bundle.getString("match_id"));
        betType = bundle.getInt("type");// 0 欧赔, 1 亚盘, 其他 大小球
        ImageView homeImage = (ImageView)rootView.findViewById(R.id.id_img_main);
        ImageView awayImage = (ImageView)rootView.findViewById(R.id.id_img_visit);
        {
            MainActivity activity = MainActivity.getInstance();
            if (activity != null && activity.dataCenter != null) {
                DataCenter.LogoOfTwoClub logo = activity.dataCenter.getLogo(matchId);
                // Each logo bitmap is optional; a null bitmap leaves that ImageView as the layout
                // set it.
                if (logo != null) {
                    if (logo.homeClubBmp != null)
                        homeImage.setImageBitmap(logo.homeClubBmp);
                    if (logo.awayClubBmp != null)
                        awayImage.setImageBitmap(logo.awayClubBmp);
                }
            }
        }
        // Only the exact strings "BeiDan", "JingCai" and "RenJiu" map to their MatchType; any
        // other value maps to All.
        String str = bundle.getString("match_type");
        if (str.equals("BeiDan")) {
            matchType = InterfaceBase.MatchType.BeiDan;
        } else if (str.equals("JingCai")) {
            matchType = InterfaceBase.MatchType.JingCai;
        } else if (str.equals("RenJiu")) {
            matchType = InterfaceBase.MatchType.RenJiu;
        } else {
            matchType = InterfaceBase.MatchType.All;
        }
        companyId = Integer.valueOf(bundle.getString("company_id"));
        MainActivity activity = MainActivity.getInstance();
        if (activity.dataCenter != null) {
            // Each type uses its own DataCenter request, with 0 as the request id and this
            // fragment as the callback. The result later arrives in onDataLoaded, where betType
            // selects the matching layout.
            if (betType == 0) { // 欧赔
                activity.dataCenter.requestBetListForCompany(this.matchType, matchId, companyId, 0, this);
            } else if (betType == 1) { // 亚盘
                activity.dataCenter.requestBetList(this.matchType, matchId, companyId, 0, this);
            } else { // 大小球
                activity.dataCenter.requestBetListBigSmall(this.matchType, matchId, companyId, 0, this);
            }
        }
    }
}
