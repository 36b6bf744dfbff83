/*
 * Fetches recommendation lists for the match type index held in ZuCaiApp.now_check through the
 * activity's data center, showing a cancellable progress dialog or the pull-to-refresh spinner
 * while it waits. The data center answers through onDataLoaded. That method stops both spinners
 * and flattens the lists into RecommendBean items with buildItems. showMatches then filters those
 * items with the FilterInfo for the current radio button and match type and installs a new
 * adapter. A null response shows a network empty state, and a response with no items shows a
 * no-data state. The view is inflated once and cached, and lastCheckedIndex records which type was
 * last requested so onResume can reload when it changes.
 */
package com.garvevio.qiulaile.fragment;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class RecommendMatchFragment extends BaseFragment {
    /**
     * Guards the automatic first request, so it runs once per fragment instance even if
     * onActivityCreated is called again.
     */
    private boolean loaded = false;

    // 加载数据时的进度条
    private ProgressDialog progressDialog;

    private LinearLayout showLayout,noDataLayout;

    private TextView showText;

    private View rootView = null;

    /**
     * Rebuilt from recommendLists on every successful response; showMatches reads it.
     */
    private List<RecommendBean> items = new ArrayList<RecommendBean>();

    private RecyclerView matchList;
    private SwipeToLoadLayout2 swipeLayout;
    private View rootHeaderLine;

    /**
     * Set to null when a response fails, and buildItems treats null as no lists.
     */
    private List<Interface.RecommendList> recommendLists = new ArrayList<>();
    /**
     * Holds the now_check value of the most recent request; onResume compares it with the current
     * value.
     */
    private int lastCheckedIndex = 0;

    @Override
    public void refresh() {

    }

    @Override
    public void init() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!loaded) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...\n点击可取消");
            progressDialog.setIndeterminate(true);
            // Cancelling only hides the dialog. The request itself is not cancelled here, so
            // onDataLoaded still runs when the response arrives.
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setCancelable(true);
            progressDialog.show();
            requestMatches();
            loaded = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached and returned again when the fragment's view is recreated, so the
        // views and listeners are set up only once.
        if (rootView == null) {
            // Seeding this with the current type keeps onResume from firing a second request on
            // first display. The first request comes from onActivityCreated.
            lastCheckedIndex = ZuCaiApp.getInstance().now_check;
            rootView = inflater.inflate(R.layout.layout_fragment_rcm_all, null);
            showLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_show);
            noDataLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_no_data);
            showText = (TextView)rootView.findViewById(R.id.id_txt_show);
            rootHeaderLine = rootView.findViewById(R.id.id_view_line);

            matchList = (RecyclerView) rootView.findViewById(R.id.match_list);
            matchList.setLayoutManager(new LinearLayoutManager(getActivity()));
            swipeLayout = (SwipeToLoadLayout2)rootView.findViewById(R.id.swipeToLoadLayout);
            // Pull-to-refresh reruns the same request, and onDataLoaded calls finishRefreshNow to
            // stop the spinner.
            swipeLayout.bindRecyclerView(matchList, new SwipeToLoadLayout2.RefreshCallback() {
                @Override
                public void onRefresh() {
                    requestMatches();
                }
            });
        }

        return rootView;
    }

    /**
     * Does nothing while the fragment is not visible, so no dialog is shown over another page.
     */
    public void startLoading(int action) {
        if (this.isVisible()) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...\n点击可取消");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setCancelable(true);
            progressDialog.show();
            requestMatches();
        }
    }

    /**
     * Hides the list and shows the empty layout. An extra of 1 selects the no-network icon and any
     * other value the no-data icon; onDataLoaded passes 1 on failure and 2 when the response has
     * no items.
     */
    public void showEmptyState(String strMsg, int extra) {
        matchList.setVisibility(View.GONE);
        ImageView noDataImg = (ImageView)noDataLayout.findViewById(R.id.id_img_reak_empty);
        if (extra == 1 ) {
            noDataImg.setImageResource(R.drawable.icon_no_net);
        } else {
            noDataImg.setImageResource(R.drawable.icon_no_data);
        }
        TextView tips = (TextView)noDataLayout.findViewById(R.id.tips);
        tips.setGravity(Gravity.CENTER);
        tips.setText(strMsg);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Behaves the same as startLoading: it shows a fresh dialog and requests only while visible.
     */
    public void restartLoading() {
        if (this.isVisible()) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...\n点击可取消");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setCancelable(true);
            progressDialog.show();
            requestMatches();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the match type changed while the fragment was away. For example, if
        // lastCheckedIndex is 0 and now_check is 1, the BeiDan lists are requested.
        if (lastCheckedIndex != ZuCaiApp.getInstance().now_check) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...\n点击可取消");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setCancelable(true);
            progressDialog.show();
            requestMatches();
        }
    }

    private void requestMatches() {
        // Without the activity or its data center nothing can be requested, so both spinners are
        // stopped here and the screen does not stay in a loading state.
        if (MainActivity.getInstance() == null || MainActivity.getInstance().dataCenter == null) {
            if (swipeLayout != null) {
                swipeLayout.finishRefreshNow();;
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }

        int curType = ZuCaiApp.getInstance().now_check;
        // Indexes 0, 1 and 2 map to JingCai, BeiDan and RenJiu, and any other value maps to All.
        // The third argument repeats the index, using 3 for All. This fragment is passed as the
        // receiver of onDataLoaded.
        if (curType == 0) {
            MainActivity.getInstance().dataCenter.requestRecommendLists(InterfaceBase.MatchType.JingCai, 1, 0, this);
        } else if (curType == 1) {
            MainActivity.getInstance().dataCenter.requestRecommendLists(InterfaceBase.MatchType.BeiDan, 1, 1, this);
        } else if (curType == 2) {
            MainActivity.getInstance().dataCenter.requestRecommendLists(InterfaceBase.MatchType.RenJiu, 1, 2, this);
        } else {
            MainActivity.getInstance().dataCenter.requestRecommendLists(InterfaceBase.MatchType.All, 1, 3, this);
        }
        // Recorded after the request is issued, so onResume compares against the type actually
        // requested.
        lastCheckedIndex = ZuCaiApp.getInstance().now_check;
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

    /**
     * Flattens every list into one sequence of beans. Null lists, lists without matches and null
     * matches are skipped, and each bean keeps a reference to the list it came from.
     */
    private List<RecommendBean> buildItems() {
        List<RecommendBean> datas = new ArrayList<>();
        if((recommendLists==null)||(recommendLists.size()==0)){
            return datas;
        }
        for(Interface.RecommendList rl : recommendLists) {
            if((rl==null)||(rl.getRecommendMatchList()==null)){
                continue;
            }
            for(int i=0;i<rl.getRecommendMatchList().size();i++){

                Interface.RecommendList.RecommendMatch rm = rl.getRecommendMatchList().get(i);
                if (rm == null) {
                    continue;
                }
                RecommendBean data = new RecommendBean();
                // Only position 0 of each list is marked selected, so a list whose first entry is
                // null has no selected bean.
                if(i==0){
                    data.setSelected(true);
                }else{
                    data.setSelected(false);
                }
                data.setRecommendMatch(rm);
                // The reason is set only when the list has a non-empty title name; otherwise the
                // bean keeps its default.
                if(!TextUtils.isEmpty(rl.getTitleName())){
                    data.setReason(rl.getTitleName());
                }
                String title_uncat = rl.getCorrectRate2();
                if(!TextUtils.isEmpty(title_uncat)){
                    SpannableStringBuilder spanText = new SpannableStringBuilder(title_uncat);
                    int cat = title_uncat.indexOf("(");
                    if(cat>0){
                        spanText.setSpan( new AbsoluteSizeSpan(13, true), 0, cat, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                        spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, cat, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanText.setSpan( new AbsoluteSizeSpan(11, true), cat, title_uncat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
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

    /**
     * Keeps items whose match passes the filter, or all items when there is no filter. A new
     * adapter is installed on each call. The parent fragment must be an ExpertTabFragment, or the
     * cast throws. If every item is rejected, the list is shown empty without the no-data layout.
     */
    private void showMatches() {
        // With nothing to show, the adapter already installed is left as it is.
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
                datas.add(new RecommendMatchAdapterItem2(items.get(pos)));
            }
        }

        RecommendMatchCAdapter2 adapter = new RecommendMatchCAdapter2(rootView.getContext(), datas);
        adapter.setListType(0);
        adapter.setFragment((ExpertTabFragment) this.getParentFragment());

        matchList.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(Object data, int extra) {
        // Both spinners are stopped before the response is checked, so they end on success and on
        // failure alike.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (swipeLayout != null) {
            swipeLayout.finishRefreshNow();
        }


        // A null payload is treated as a network or server failure.
        Interface.RecommendLists lists = (Interface.RecommendLists) data;
        if (lists == null) {
            if (recommendLists != null) {
                recommendLists = null;
            }
            showEmptyState("网络或服务器出问题了，稍后下拉刷新试试", 1);
            return ;
        }
        recommendLists = lists.getRecommendListList();
        items = buildItems();
        if ((items == null)
                || (items.size() <= 0)) {
            showEmptyState("暂无数据", 2);
            return ;
        } else {
            // Restores the list and hides the empty layout, since an earlier empty response may
            // have swapped them.
            matchList.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            showMatches();
        }
    }

}
