/*
 * Shows the user's favourite recommendations for the selected match type as a filtered
 * RecyclerView list, or an empty view when there are none. loadRecommendLists reads the stored
 * favourites from MainActivity's data center and flattens them into RecommendBean items with
 * buildMatchItems. It then sends a message so that handler swaps the views and rebuilds the
 * adapter. The first load runs on a background thread from onActivityCreated; later loads come
 * through refresh on the caller's thread. loadRecommendLists, updateAdapter and refresh all lock
 * the instance, so an adapter rebuild cannot run during a load.
 */
package com.garvevio.qiulaile.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.RecommendMatchAdapterItem2;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.RecommendMatchCAdapter2;
import com.garvevio.qiulaile.bean.RecommendBean;
import com.garvevio.qiulaile.business.FilterInfo;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;

import java.util.ArrayList;
import java.util.List;

public class RcmNoticeFragment extends Fragment {
    private boolean loaded = false;
    private View rootView = null;
    private RecyclerView matchRecyclerView;
    private LinearLayout noDataLayout;
    private List<RecommendBean> matchItems = new ArrayList<>();
    /**
     * Raw lists from the last stored response. matchItems is rebuilt from them with one bean per
     * recommended match.
     */
    private List<Interface.RecommendList> recommendLists = new ArrayList<>();
    private Interface.RecommendLists recommendListsResponse;
    private int checkedIndex = 0;

    // Switches between the match list and the empty view on the UI thread
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The views exist only after onCreateView; a message that arrives earlier leaves the
            // screen unchanged.
            if (noDataLayout != null && matchRecyclerView != null) {
                if (matchItems != null && matchItems.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    matchRecyclerView.setVisibility(View.VISIBLE);
                    updateAdapter();
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    matchRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Returns without touching the lists when the activity or its data center is missing, and also
     * when no favourites are stored, so the previous items stay on screen in either case.
     */
    private synchronized void loadRecommendLists() {
        MainActivity activity = MainActivity.getInstance();
        if (activity == null || activity.dataCenter == null) {
            return;
        }

        InterfaceBase.MatchType matchType = activity.getSelectedMatchType();
        recommendListsResponse = activity.dataCenter.getSettingsStore().getFavorRecommends(matchType);
        if (recommendListsResponse != null) {
            recommendLists = recommendListsResponse.getRecommendListList();
            matchItems = buildMatchItems();
            // The message carries no data; handler re-reads matchItems when it runs.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Builds a new adapter on each call from matchItems, filtered by the FilterInfo for the
     * current radio button and match type.
     */
    private synchronized void updateAdapter() {
        if (matchItems == null || matchItems.size() == 0) {
            return;
        }
	
	    List<RecommendMatchAdapterItem2> filtered = new ArrayList<>();
	    InterfaceBase.MatchType selectedMatchType = MainActivity.getInstance().getSelectedMatchType();
	    Integer ruleID = MainActivity.getInstance().getCurrentCheckedRadioButtonId();
	    FilterInfo filterInfo = MainActivity.getInstance().dataCenter.getFilterManager().getFilterInfo(ruleID, selectedMatchType);
	
	    for (int i = 0; i < matchItems.size(); i++) {
		    RecommendBean bean = matchItems.get(i);
		    Interface.RecommendList.RecommendMatch recommendMatch = bean.getRecommendMatch();
		    Interface.Match m = recommendMatch.getMatch();
		
		    // A null filter keeps every item. For example, with three beans of which the filter
		    // accepts two, the new adapter gets two rows.
		    if (filterInfo == null || filterInfo.filter(m)) {
                filtered.add(new RecommendMatchAdapterItem2(matchItems.get(i)));
            }
        }

        RecommendMatchCAdapter2 adapter = new RecommendMatchCAdapter2(rootView.getContext(), filtered);
        adapter.setListType(2);
		// The parent fragment must be an ExpertTabFragment, or this cast throws.
		adapter.setFragment((ExpertTabFragment) this.getParentFragment());
        matchRecyclerView.setAdapter(adapter);
    }

    /**
     * Produces one bean per non-null match, skipping null lists and lists without a match list.
     * The list's title name, rate text and the list itself are copied onto every bean built from
     * that list.
     */
    private List<RecommendBean> buildMatchItems() {
        List<RecommendBean> matches = new ArrayList<>();

        if (recommendLists == null || recommendLists.size() == 0) {
            return matches;
        }

        for (Interface.RecommendList recommendList : recommendLists) {
            if (recommendList == null || recommendList.getRecommendMatchList() == null) {
                continue;
            }

            int size = recommendList.getRecommendMatchList().size();
            for (int i = 0; i < size; i++) {
                Interface.RecommendList.RecommendMatch recommendMatch = recommendList.getRecommendMatchList().get(i);
                if (recommendMatch == null) {
                    continue;
                }

                RecommendBean recommendBean = new RecommendBean();
                // Only index 0 of each list starts selected. For example, matches at 0, 1 and 2
                // give true, false, false. If the match at index 0 is null it is skipped, and no
                // bean from that list is selected.
                if (i == 0) {
                    recommendBean.setSelected(true);
                } else {
                    recommendBean.setSelected(false);
                }

                recommendBean.setRecommendMatch(recommendMatch);
                String easternString = recommendList.getTitleName();
                if (!TextUtils.isEmpty(easternString)) {
                    recommendBean.setReason(easternString);
                }

                String rateString2 = recommendList.getCorrectRate2();

                if (!TextUtils.isEmpty(rateString2)) {
                    SpannableStringBuilder ss = new SpannableStringBuilder(rateString2);

                    // Spans are set only when "(" appears after the first character: the text
                    // before it gets 13dp bold, and the text from it on gets 11dp italic. With no
                    // bracket, or one at index 0, the raw string becomes the title.
                    int bracetIndex = rateString2.indexOf("(");
                    if (bracetIndex > 0) {
                        AbsoluteSizeSpan bigSize = new AbsoluteSizeSpan(13, true);
                        ss.setSpan(bigSize, 0, bracetIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                        ss.setSpan(styleSpan, 0, bracetIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        AbsoluteSizeSpan smallSize = new AbsoluteSizeSpan(11, true);
                        ss.setSpan(smallSize, bracetIndex, rateString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        StyleSpan styleSpan1 = new StyleSpan(android.graphics.Typeface.ITALIC);
                        ss.setSpan(styleSpan1, bracetIndex, rateString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        recommendBean.setTitle(ss.toString());
                    } else {
                        recommendBean.setTitle(rateString2);
                    }
                }

                recommendBean.setRecommendList(recommendList);

                matches.add(recommendBean);
            }
        }

        return matches;
    }

    /**
     * Loads on the calling thread, unlike the first load, which onActivityCreated starts on a new
     * thread.
     */
    public synchronized void refresh() {
        loadRecommendLists();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loaded limits the background load to the first onActivityCreated; later reloads come
        // only through refresh.
        if (!loaded) {
            loaded = true;
            Thread t = new Thread() {
                @Override
                public void run() {
                    super.run();
                    loadRecommendLists();
                }
            };

            t.start();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built once and kept, so noDataLayout and matchRecyclerView stay the same objects on
        // later calls.
        if (rootView == null) {
            checkedIndex = ZuCaiApp.getInstance().now_check;
            rootView = inflater.inflate(R.layout.layout_fragment_rcm_notice, null);

            noDataLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_no_data);
            matchRecyclerView = (RecyclerView) rootView.findViewById(R.id.match_list);
            matchRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        return rootView;
    }
}
