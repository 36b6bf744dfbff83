/*
 * Shows one recommendation list taken from the fragment arguments under "Data". onCreate wraps
 * that list into a one-element recommendLists. The first onActivityCreated builds and displays the
 * items, filtering them with the FilterInfo for the current radio button and match type. The
 * pull-to-refresh layout belongs to the parent RcmCheckFragment, and this fragment enables it only
 * while its own list is scrolled to the top, recording that position in scrollY. isEmptyState
 * derives a flag from login and VIP state or from the list's notice, and that flag is handed to
 * every adapter item.
 */
package com.garvevio.qiulaile.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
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
import com.garvevio.view.SwipeToLoadLayout2;

import java.util.ArrayList;
import java.util.List;

public class RecommendSingleFragment extends Fragment {
    private RecyclerView matchList;
    private SwipeToLoadLayout2 swipeLayout;
    private LinearLayout noDataLayout;

    /**
     * Ensures the items are built only on the first onActivityCreated of this instance.
     */
    private boolean loaded = false;

    private View rootView = null;

    private List<RecommendBean> items = new ArrayList<RecommendBean>();

    private Interface.RecommendList singleList;
    private int checkIndex = 0;
    private List<Interface.RecommendList> recommendLists = null;

    /**
     * Holds the y of the first visible child while that child is adapter position 0, or -1 once
     * the list has scrolled past it. The parent can read it through getScrollY.
     */
    private double scrollY = 0.0;

    /**
     * Flattens the lists the same way as the all-matches view. Null entries are skipped, the first
     * match of each list is marked selected, and each bean records its source list, title name and
     * correct-rate text.
     */
    private List<RecommendBean> buildItems() {
        List<RecommendBean> datas = new ArrayList<>();
        if((recommendLists==null)||(recommendLists.size()==0)){
            return datas;
        }
        for(Interface.RecommendList rl : recommendLists) {
            if((rl==null)||(rl.getRecommendMatchList()==null)) {
                continue;
            }
            for(int i=0;i<rl.getRecommendMatchList().size();i++){
                Interface.RecommendList.RecommendMatch rm = rl.getRecommendMatchList().get(i);
                if(rm==null){
                    continue;
                }
                RecommendBean data = new RecommendBean();
                // A list whose position 0 holds null ends up with no selected bean.
                if(i==0){
                    data.setSelected(true);
                }else{
                    data.setSelected(false);
                }
                data.setRecommendMatch(rm);
                if(!TextUtils.isEmpty(rl.getTitleName())){
                    data.setReason(rl.getTitleName());
                }
                String title_uncat = rl.getCorrectRate2();
                if(!TextUtils.isEmpty(title_uncat)){
                    SpannableStringBuilder spanText = new SpannableStringBuilder(title_uncat);
                    int cat = title_uncat.indexOf("(");
                    if(cat>0) {
                        spanText.setSpan(new AbsoluteSizeSpan(13, true), 0, cat, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, cat, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanText.setSpan(new AbsoluteSizeSpan(11, true), cat, title_uncat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanText.setSpan(new StyleSpan(Typeface.ITALIC), cat, title_uncat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        data.setTitle(spanText.toString());
                    }else{
                        data.setTitle(title_uncat);
                    }
                }
                data.setRecommendList(rl);

                datas.add(data);
            }
        }
        return datas;
    }

    public double getScrollY(){
        return scrollY;
    }

    /**
     * Uses noDataLayout and matchList, so it must run after onCreateView has created them.
     */
    public void refreshItems(){
        items = buildItems();
        if ((items == null)
                || (items.size() <= 0)) {
            noDataLayout.setVisibility(View.VISIBLE);
            matchList.setVisibility(View.GONE);
            return ;
        } else {
            noDataLayout.setVisibility(View.GONE);
            matchList.setVisibility(View.VISIBLE);
            showItems();
        }
    }

    // 已登录时看用户的数量，否则看首个推荐列表是否带有通知内容
    public boolean isEmptyState(){
        boolean emptyState = false;
        // Without the activity or its user center, the logged-out rule applies.
        if (MainActivity.getInstance() == null || MainActivity.getInstance().userCenter == null) {
            if(recommendLists==null||recommendLists.size()<=0){
                emptyState = true;
                return emptyState;
            }
            Interface.RecommendList rl = recommendLists.get(0);
            // The first list's notice decides the result: non-empty content gives true, while a
            // null list, a missing notice or empty content gives false.
            if(rl==null||rl.getNotify()==null||TextUtils.isEmpty(rl.getNotify().getContent())){
                emptyState = false;
            }else{
                emptyState = true;
            }
            return emptyState;
        }
        if(MainActivity.getInstance().userCenter.isLoggedIn()){
            int carInfo = MainActivity.getInstance().userCenter.getVipLevel();
            // A VIP level of 0 or below counts as empty, so level 0 gives true and level 1 gives
            // false.
            if(carInfo<=0){
                emptyState = true;
            }else{
                emptyState = false;;
            }
        }else{
            // With no lists loaded, the state is empty regardless of any notice.
            if(recommendLists==null||recommendLists.size()<=0){
                emptyState = true;
                return emptyState;
            }
            Interface.RecommendList rl = recommendLists.get(0);
            if(rl==null||rl.getNotify()==null||TextUtils.isEmpty(rl.getNotify().getContent())){
                emptyState = false;
            }else{
                emptyState = true;
            }
        }
        return emptyState;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!loaded) {
            refreshItems();
            loaded = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle. A null "Data" value leaves
        // recommendLists null, so buildItems returns nothing and the no-data layout is shown.
        singleList = (Interface.RecommendList) getArguments().getSerializable("Data");
        // Wraps the single list only when recommendLists has not been set yet.
        if(singleList!=null && recommendLists==null){
            recommendLists = new ArrayList<>();
            recommendLists.add(singleList);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached, so the scroll listener is attached once even if the view is
        // requested again.
        if (rootView == null) {
            checkIndex = ZuCaiApp.getInstance().now_check;
            rootView = inflater.inflate(R.layout.layout_fragment_rcm_check_single, null);
            // The parent fragment must be an RcmCheckFragment, or the cast throws. The refresh
            // layout is owned by the parent and shared with this list.
            swipeLayout = ((RcmCheckFragment)this.getParentFragment()).getSwipeToLoadLayout2();
            noDataLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_no_data1);
            matchList = (RecyclerView) rootView.findViewById(R.id.match_list);
            matchList.setLayoutManager(new LinearLayoutManager(getActivity()));
            matchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // If the first visible child is adapter position 0 at y 0, scrollY is 0 and
                    // refresh is enabled. Once position 3 is the first visible child, scrollY is
                    // -1 and refresh is disabled. An empty list keeps 0 and leaves refresh
                    // enabled.
                    double yPos = 0.0;
                    boolean firstItem = true;
                    if (recyclerView != null && recyclerView.getChildCount() != 0) {
                        View first = recyclerView.getChildAt(0);
                        yPos = first.getY();
                        // A child with no adapter position returns -1, which this test also counts
                        // as the first item.
                        firstItem = recyclerView.getChildAdapterPosition(first) <= 0;
                    }
                    scrollY = firstItem ? yPos : -1;
                    swipeLayout.setRefreshEnabled(scrollY >= 0);
                }
            });
        }

        return rootView;
    }

    /**
     * Installs a new adapter with list type 1 on each call, passing the fragment returned by the
     * parent's getParentFragment2. An empty item list leaves the existing adapter in place.
     */
    public void showItems() {
        if((items==null)||(items.size()==0)){
            return ;
        }
        List<RecommendMatchAdapterItem2> datas = new ArrayList<RecommendMatchAdapterItem2>();

        InterfaceBase.MatchType type = MainActivity.getInstance().getSelectedMatchType();
        FilterInfo filterInfo = MainActivity.getInstance().dataCenter.getFilterManager().getFilterInfo(
                MainActivity.getInstance().getCurrentCheckedRadioButtonId(), type);
        for (int pos = 0; pos < items.size(); pos++) {
            Interface.RecommendList.RecommendMatch match = items.get(pos).getRecommendMatch();
            if (filterInfo == null || filterInfo.filter(match.getMatch())) {
                // isEmptyState is evaluated again for every kept item, so each item gets the state
                // current when it was built.
                datas.add(new RecommendMatchAdapterItem2(items.get(pos), isEmptyState()));
            }
        }

        RecommendMatchCAdapter2 adapter = new RecommendMatchCAdapter2(rootView.getContext(), datas);
        adapter.setListType(1);
        adapter.setFragment(((RcmCheckFragment)this.getParentFragment()).getParentFragment2());
        matchList.setAdapter(adapter);
    }

    /**
     * Redraws the current adapter without rebuilding or refiltering the items.
     */
    public void notifyDataChanged() {
        if(matchList!=null){
            RecyclerView.Adapter adapter = matchList.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
