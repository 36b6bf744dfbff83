/*
 * Shows corner-kick statistics for a match in play: two lists of each club's recent matches, plus
 * one row per corner stat with two progress bars that split the corner count between home and
 * away. onCreateView inflates and caches the root view, the widgets and both adapters once.
 * onActivityCreated then fills them a single time from the "gqInfo" argument, guarded by
 * pendingInit. Later refreshes go through updateData, which acts only after the ForeLinearlayout
 * callback has set isUpdate, and which removes the old rows before rebuilding. Both fill paths use
 * percentFromRatio to get the bar values.
 */
package com.garvevio.qiulaile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.adapter.HistoryMatchAdapter;
import com.garvevio.server.Interface.AreaContent;
import com.garvevio.server.Interface.CornerStat;
import com.garvevio.server.Interface.GqCornerInfo;
import com.garvevio.server.Interface.GqInfo;
import com.garvevio.server.Interface.HistoryMatchList;
import com.garvevio.util.TextViewHelper;
import com.garvevio.util.UIUtil;
import com.garvevio.view.ForeLinearlayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class RollBallFragment extends Fragment {

    /**
     * Cleared after the first fill. Without it, a cached view passing through onActivityCreated
     * again would be filled a second time and get a second set of corner rows.
     */
    private boolean pendingInit = true;
    /**
     * Set by the ForeLinearlayout callback and cleared by updateData once it has redrawn; while it
     * is false, updateData ignores any data it is given.
     */
    public boolean isUpdate = false;

    /**
     * Text color for a corner count whose level is above zero.
     */
    private int winColor;
    private int colorBg;
    private int colorRed;
    private int colorGray;
    /**
     * Kept as an empty string rather than null, so the list titles never show the text "null" when
     * an argument is missing.
     */
    private String homeClubName = "";
    private String awayClubName = "";

    /**
     * Inflated once and then reused, so every widget field below keeps pointing at the same views
     * each time the fragment's view is recreated.
     */
    private View rootView;
    private TextView homeTitleText;
    private TextView awayTitleText;

    /**
     * Container that gets one inflated layout_roll_ball row for each non-null corner stat.
     */
    private LinearLayout rollAddLayout;
    private ForeLinearlayout foreLayout;
    private LinearLayout homeLayout;
    private LinearLayout awayLayout;

    private ListView homeListView;
    private ListView awayListView;

    private HistoryMatchAdapter homeAdapter;
    private HistoryMatchAdapter awayAdapter;

    /**
     * Created from the activity in onCreateView and used to inflate corner rows with no parent;
     * the rows are then added to rollAddLayout.
     */
    private LayoutInflater inflater;


    // Turns a ratio into a whole-number percentage for the progress bars.
    private int percentFromRatio(double ratio) {
        // A zero ratio returns 0 at once. Any other ratio is formatted as a percentage with two
        // decimals using US symbols, so the decimal mark is always a dot and Double.parseDouble
        // can read it. For example, 1 corner against 2 gives 0.3333, formatted as "33.33%".
        int percent = 0;

        if (ratio == 0 || ratio == 0 || ratio == 0) {
            return percent;
        }

        String strPercent = "0";

        try {
            strPercent = new DecimalFormat("0.00%", new DecimalFormatSymbols(Locale.US)).format(ratio);
            // Drops the percent sign and anything after it, which leaves "33.33" in that example.
            strPercent = strPercent.substring(0, strPercent.indexOf('%'));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // If formatting threw, strPercent is still "0", giving 0. Otherwise the value is rounded
        // to a whole number: "33.33" gives 33, and the other side's "66.67" gives 67, so the two
        // bars add up to 100.
        percent = DoubleFormatInt(Double.parseDouble(strPercent));

        return percent;
    }

    /**
     * Rounds to the nearest integer using DecimalFormat's default half-even mode, so 12.5 (1
     * corner against 7) gives 12 and 87.5 gives 88. The pattern has no grouping separator, so the
     * resulting text is a plain int.
     */
    public int DoubleFormatInt(double df) {
        DecimalFormat decimalFormat = new DecimalFormat("######0");
        String strTemp = decimalFormat.format(df);
        return Integer.parseInt(strTemp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs once per fragment instance. onCreateView has already run, so the widget fields and
        // adapters are set. The arguments bundle must be present, because it is read without a
        // null check.
        if (pendingInit == true) {
            Bundle bundle = getArguments();
            homeClubName = bundle.getString("homeClubName");
            if (TextUtils.isEmpty(homeClubName)) {
                homeClubName = "";
            }
            awayClubName = bundle.getString("awayClubName");
            if (TextUtils.isEmpty(awayClubName)) {
                awayClubName = "";
            }

            // Nothing is drawn when gqInfo or its corner info is absent. pendingInit is still
            // cleared, so any later data arrives only through updateData.
            GqInfo gqInfo = (GqInfo) bundle.getSerializable("gqInfo");
            if (gqInfo != null) {
                GqCornerInfo cornerInfo = gqInfo.getCornerInfo();
                if (cornerInfo != null) {
                    AreaContent content = cornerInfo.getContent();
                    foreLayout.bindArea(content, getActivity(), "赛事详情-滚球角球");
                    // When the area reports an action, isUpdate is set, so the next updateData
                    // call with non-null data redraws the whole section.
                    foreLayout.setRegCallBack(new ForeLinearlayout.OnActionListener() {
                        @Override
                        public void onAction() {
                            isUpdate = true;
                        }
                    });
                    HistoryMatchList homeMatchList = cornerInfo.getHomeMatchs();
                    // A club section is shown only when its list holds at least one match. The
                    // title joins the club name with the match count, and the list height is set
                    // only after the adapter has its matches.
                    if (homeMatchList != null && homeMatchList.getHistoryMatchCount() > 0) {
                        homeTitleText.setText(homeClubName + "近" + homeMatchList.getHistoryMatchCount() + "场");
                        homeLayout.setVisibility(View.VISIBLE);
                        homeAdapter.setMatches(homeMatchList.getHistoryMatchList());
                        UIUtil.setListViewHeight(homeListView, false);
                    } else {
                        homeLayout.setVisibility(View.GONE);
                    }
                    HistoryMatchList awayMatchList = cornerInfo.getAwayMatchs();
                    if (awayMatchList != null && awayMatchList.getHistoryMatchCount() > 0) {
                        awayTitleText.setText(awayClubName + "近" + awayMatchList.getHistoryMatchCount() + "场");
                        awayLayout.setVisibility(View.VISIBLE);
                        awayAdapter.setMatches(awayMatchList.getHistoryMatchList());
                        UIUtil.setListViewHeight(awayListView, false);
                    } else {
                        awayLayout.setVisibility(View.GONE);
                    }
                    // The list is used only for its size; each stat is fetched from cornerInfo by
                    // index. The list must not be null, since size() is called on it directly.
                    List<CornerStat> cornerStats = cornerInfo.getCornerStatsList();
                    for (int i = 0; i < cornerStats.size(); i++) {
                        CornerStat stat = cornerInfo.getCornerStats(i);
                        if (stat == null) {
                            continue;
                        }
                        View itemView = inflater.inflate(R.layout.layout_roll_ball, null);
                        View lineView = itemView.findViewById(R.id.id_view_line);
                        View lineView2 = itemView.findViewById(R.id.id_view_line2);
                        // The row at the last index shows the second divider and hides the first;
                        // every other row does the reverse. The index is compared with the full
                        // list size, which counts skipped null entries too.
                        if ((i + 1) == cornerStats.size()) {
                            lineView.setVisibility(View.GONE);
                            lineView2.setVisibility(View.VISIBLE);
                        } else {
                            lineView.setVisibility(View.VISIBLE);
                            lineView2.setVisibility(View.GONE);
                        }
                        TextView homeText = (TextView) itemView.findViewById(R.id.id_txt_corner_txt1_left);
                        TextView awayText = (TextView) itemView.findViewById(R.id.id_txt_corner_txt1_right);
                        ProgressBar homeProgress = (ProgressBar) itemView.findViewById(R.id.myprogress1);
                        ProgressBar awayProgress = (ProgressBar) itemView.findViewById(R.id.myprogress2);
                        TextView homeCountText = (TextView) itemView.findViewById(R.id.goal_cnt1);
                        TextView awayCountText = (TextView) itemView.findViewById(R.id.goal_cnt2);
                        TextViewHelper.setTextOrHide(homeText, stat.getHomeTitle());
                        TextViewHelper.setTextOrHide(awayText, stat.getAwayTitle());

                        // When both counts are zero the total would be zero, so both bars are set
                        // to 0 and no division happens. If only one side is zero, the division
                        // still runs: 0 home against 3 away gives bars of 0 and 100.
                        if ((stat.getHomeCornerCnt() == 0 && stat.getAwayCornerCnt() == 0)
                                || (stat.getHomeCornerCnt() == 0 && stat.getAwayCornerCnt() == 0)
                                || (stat.getHomeCornerCnt() == 0 && stat.getAwayCornerCnt() == 0)
                                || (stat.getHomeCornerCnt() == 0 && stat.getAwayCornerCnt() == 0)) {
                            homeProgress.setProgress(0);
                            awayProgress.setProgress(0);
                        } else {
                            // Cast to double before dividing so the share keeps its fraction; for
                            // example, 3 home and 1 away give 0.75 and 0.25.
                            double mainPro = (double) stat.getHomeCornerCnt() / (stat.getHomeCornerCnt() + stat.getAwayCornerCnt());
                            double awayPro = (double) stat.getAwayCornerCnt() / (stat.getHomeCornerCnt() + stat.getAwayCornerCnt());

                            homeProgress.setProgress(percentFromRatio(mainPro));
                            awayProgress.setProgress(percentFromRatio(awayPro));
                        }
                        homeCountText.setText(stat.getHomeCornerCnt() + "");
                        // Each row is freshly inflated, so a count whose level is not above zero
                        // keeps the layout's own text color.
                        if (stat.getHomeLevel() > 0) {
                            homeCountText.setTextColor(winColor);
                        }
                        awayCountText.setText(stat.getAwayCornerCnt() + "");
                        if (stat.getAwayLevel() > 0) {
                            awayCountText.setTextColor(winColor);
                        }
                        rollAddLayout.addView(itemView);
                    }
                }
            }
            pendingInit = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is built only on the first call. Later calls return the same view with its
        // rows in place, which keeps the one-time fill from onActivityCreated valid.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_fragment_roll_ball, container, false);

            this.inflater = LayoutInflater.from(getActivity());

            rollAddLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_roll_add);

            foreLayout = (ForeLinearlayout) rootView.findViewById(R.id.id_layout_fore);
            homeLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_main);
            awayLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_away);
            homeTitleText = (TextView) rootView.findViewById(R.id.id_txt_main);
            awayTitleText = (TextView) rootView.findViewById(R.id.id_txt_away);

            // Read from resources once; winColor is used to highlight counts in the corner rows.
            winColor = getResources().getColor(R.color.ColorPieWin);
            colorGray = getActivity().getResources().getColor(R.color.ColorPGray);
            colorRed = getActivity().getResources().getColor(R.color.ColorPRed);
            colorBg = getActivity().getResources().getColor(R.color.ColorPBg);


            homeListView = (ListView) rootView.findViewById(R.id.roll_ball_list);
            // Each club has its own adapter, which is later filled through setMatches by
            // onActivityCreated or updateData.
            homeAdapter = new HistoryMatchAdapter(getActivity(), 0);
            homeListView.setAdapter(homeAdapter);

            awayListView = (ListView) rootView.findViewById(R.id.roll_ball_list2);
            awayAdapter = new HistoryMatchAdapter(getActivity(), 0);
            awayListView.setAdapter(awayAdapter);

        }

        return rootView;
    }

    /**
     * Rebuilds the whole corner section from fresh data, but only while isUpdate is set. A null
     * gqInfo returns early and leaves isUpdate set, so a later call can still redraw. Missing
     * corner info clears the flag without drawing anything.
     */
    public void updateData(GqInfo gqInfo) {
        if (isUpdate == false || gqInfo == null)
            return;

        GqCornerInfo cornerInfo = gqInfo.getCornerInfo();
        if (cornerInfo == null) {
            isUpdate = false;
            return;
        }

        AreaContent content = cornerInfo.getContent();
        foreLayout.bindArea(content, getActivity(), "赛事详情-滚球角球");
        foreLayout.setRegCallBack(new ForeLinearlayout.OnActionListener() {
            @Override
            public void onAction() {
                isUpdate = true;
            }
        });

        HistoryMatchList homeMatchList = cornerInfo.getHomeMatchs();
        if (homeMatchList != null && homeMatchList.getHistoryMatchCount() > 0) {
            homeTitleText.setText(homeClubName + "近" + homeMatchList.getHistoryMatchCount() + "场");
            homeLayout.setVisibility(View.VISIBLE);
            homeAdapter.setMatches(homeMatchList.getHistoryMatchList());
            UIUtil.setListViewHeight(homeListView, false);
        } else {
            homeLayout.setVisibility(View.GONE);
        }
        HistoryMatchList awayMatchList = cornerInfo.getAwayMatchs();
        if (awayMatchList != null && awayMatchList.getHistoryMatchCount() > 0) {
            awayTitleText.setText(awayClubName + "近" + awayMatchList.getHistoryMatchCount() + "场");
            awayLayout.setVisibility(View.VISIBLE);
            awayAdapter.setMatches(awayMatchList.getHistoryMatchList());
            UIUtil.setListViewHeight(awayListView, false);
        } else {
            awayLayout.setVisibility(View.GONE);
        }

        // Removes the earlier rows first; otherwise every update would append another copy of the
        // corner rows.
        rollAddLayout.removeAllViews();

        List<CornerStat> cornerStats = cornerInfo.getCornerStatsList();
        for (int i = 0; i < cornerStats.size(); i++) {
            CornerStat stat = cornerInfo.getCornerStats(i);
            if (stat == null) {
                continue;
            }
            View itemView = inflater.inflate(R.layout.layout_roll_ball, null);
            View lineView = itemView.findViewById(R.id.id_view_line);
            View lineView2 = itemView.findViewById(R.id.id_view_line2);
            if ((i + 1) == cornerStats.size()) {
                lineView.setVisibility(View.GONE);
                lineView2.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.VISIBLE);
                lineView2.setVisibility(View.GONE);
            }
            TextView homeText = (TextView) itemView.findViewById(R.id.id_txt_corner_txt1_left);
            TextView awayText = (TextView) itemView.findViewById(R.id.id_txt_corner_txt1_right);
            ProgressBar homeProgress = (ProgressBar) itemView.findViewById(R.id.myprogress1);
            ProgressBar awayProgress = (ProgressBar) itemView.findViewById(R.id.myprogress2);
            TextView homeCountText = (TextView) itemView.findViewById(R.id.goal_cnt1);
            TextView awayCountText = (TextView) itemView.findViewById(R.id.goal_cnt2);
            TextViewHelper.setTextOrHide(homeText, stat.getHomeTitle());
            TextViewHelper.setTextOrHide(awayText, stat.getAwayTitle());

            if ((stat.getHomeCornerCnt() == 0 && stat.getAwayCornerCnt() == 0)
                    || (stat.getHomeCornerCnt() == 0 && stat.getAwayCornerCnt() == 0)
                    || (stat.getHomeCornerCnt() == 0 && stat.getAwayCornerCnt() == 0)
                    || (stat.getHomeCornerCnt() == 0 && stat.getAwayCornerCnt() == 0)) {
                homeProgress.setProgress(0);
                awayProgress.setProgress(0);
            } else {
                double mainPro = (double) stat.getHomeCornerCnt() / (stat.getHomeCornerCnt() + stat.getAwayCornerCnt());
                double awayPro = (double) stat.getAwayCornerCnt() / (stat.getHomeCornerCnt() + stat.getAwayCornerCnt());
                homeProgress.setProgress(percentFromRatio(mainPro));
                awayProgress.setProgress(percentFromRatio(awayPro));
            }
            homeCountText.setText(stat.getHomeCornerCnt() + "");
            if (stat.getHomeLevel() > 0) {
                homeCountText.setTextColor(winColor);
            }
            awayCountText.setText(stat.getAwayCornerCnt() + "");
            if (stat.getAwayLevel() > 0) {
                awayCountText.setTextColor(winColor);
            }
            rollAddLayout.addView(itemView);
        }

        // Cleared only after a full redraw, so no further updates happen until the area callback
        // sets the flag again.
        isUpdate = false;
    }

}
