/*
 * Shows expert lists grouped into tabs, with one ExpertSortListFragment page in a ViewPager for
 * each group the server returns. loadData reads the global now_check to pick a match type and
 * sends the request through MainActivity's data center, with this fragment as the listener.
 * onDataLoaded then shows one of three views: a network error view when the result is null, a
 * no-data view when the list is empty, or a rebuilt pager and tab row when there is data. Each
 * tab's view id is its page index plus page_id_add plus one. Tab clicks, pager page changes and
 * tab rebuilds all read and write the shared currentPage field. lastTabCount lets a reload that
 * returns the same number of tabs keep the page the user was on.
 */
package com.garvevio.qiulaile.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.ExpertSearchActivity;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.FragmentListPagerAdapter;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.UIUtil;
import com.garvevio.view.NoScrollViewPager;
import com.garvevio.view.SwipeToLoadLayout2;

import java.util.ArrayList;
import java.util.List;

public class ExpertListFragment extends Fragment implements View.OnClickListener,DataLoadListener {

    /**
     * Stays true for the life of this instance, so the first-load dialog and request run only
     * once, even if onActivityCreated is called again.
     */
    private boolean hasLoaded = false;
    /**
     * Kept across view recreation, so onCreateView inflates and wires everything only once and
     * later returns the same view.
     */
    private View rootView = null;
    private NoScrollViewPager viewPager;
    /**
     * Starts empty from the constructor and is replaced by setupPager. The second page listener
     * added in onCreateView reads it by position.
     */
    private List<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;
    private LinearLayout tabAddLayout;
    /**
     * 0-based selected page. addExpertTabs reuses it to restore the selection when a reload
     * returns the same number of tabs.
     */
    public int currentPage = 0;
    private ProgressDialog progressDialog;
    private LinearLayout expertListLayout;
    private LinearLayout searchLayout;
    private LinearLayout topLayout;

    /**
     * The now_check value used by the last request that reached the data center. onResume compares
     * it with the current global value to decide whether to reload.
     */
    private int lastCheck = 0;
    private LinearLayout titleLayout;
    private LinearLayout noDataLayout;
    /**
     * Base for tab view ids: tab i gets id i + 8151. The first tab is always 8151 and the last is
     * list.size() + 8150, which is why 8151, 8152 and size + 8150 appear as literals below.
     */
    private final int page_id_add = 8150;
    private Drawable bg_left_green;
    private Drawable bg_left_green_check;
    private Drawable bg_right_green;
    private Drawable bg_right_green_check;
    private Drawable bg_center_green;
    private Drawable bg_center_green_check;

    private int selectedTextColor;
    private int normalTextColor;
    /**
     * Sent with every expert list request, together with pageIndex.
     */
    private final int pageSize = 500;
    private int pageIndex = 0;
    private TextView tipsText;

    private SwipeToLoadLayout2 swipeRefreshLayout;

    /**
     * Tab count from the last build that had at least two entries, or 0 before any such build. A
     * different count on reload resets the selection to page 0.
     */
    private int lastTabCount = 0;

    /**
     * Sized to the group count in setupPager, with one slot per page. It stays null until
     * setupPager has run, so getPosition and setPosition need data to have loaded first.
     */
    private int[] positions;

    /**
     * Returns the value that setPosition stored for this page index. The index must be below the
     * group count of the latest setupPager.
     */
    public int getPosition(int currentPage) {
        return positions[currentPage];
    }

    public ExpertListFragment() {
        super();
        // Starts empty so the size check in the page listener holds before any data arrives.
        fragments = new ArrayList<>();
    }

    public SwipeToLoadLayout2 getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On the first call only, shows a cancelable indeterminate dialog, which onDataLoaded or
        // loadData's fallback dismisses, and starts the request.
        if(!hasLoaded){
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...\n点击可取消");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setCancelable(true);
            progressDialog.show();
            loadData();
            hasLoaded = true;
        }
    }

    /**
     * Builds a new tab row from layout_fragment_rcm_sort and swaps it into titleLayout. The
     * selected index is 0 on the first build or when the group count changed, and currentPage
     * otherwise. Example: four tabs with page 2 shown; a reload with four groups keeps page 2, a
     * reload with three selects page 0. With fewer than two groups nothing is added, and both
     * titleLayout and lastTabCount keep their old state.
     */
    private void addExpertTabs(final List<Interface.ExpertList2> list) {
        if(titleLayout != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fragment_rcm_sort, null);
            tabAddLayout = (LinearLayout) view.findViewById(R.id.id_layout_add);

            if (list.size() >= 2) {
                // Exactly two groups use fixed ids 8151 and 8152 and get their click listeners
                // inside addTwoTabs.
                if(list.size() == 2)
                {
                    if (lastTabCount == 0)
                        addTwoTabs(list, tabAddLayout, 0);
                    else {
                        if(lastTabCount == list.size()) {
                            addTwoTabs(list, tabAddLayout, currentPage);
                        }else{
                            addTwoTabs(list, tabAddLayout, 0);
                        }
                    }
                }else{
                    if (lastTabCount == 0)
                        addTabsWithIndex(list, 0,tabAddLayout);
                    else {
                        if(lastTabCount == list.size()) {
                            addTabsWithIndex(list, currentPage,tabAddLayout);
                        }else{
                            addTabsWithIndex(list, 0,tabAddLayout);
                        }
                    }

                    // For three or more groups, listeners go only on children whose id is a tab
                    // id. The divider views keep the default View.NO_ID, so isTabId rejects them.
                    for (int i = 0; i < tabAddLayout.getChildCount(); i++) {
                        View child = tabAddLayout.getChildAt(i);
                        if (isTabId(child.getId(),list.size())) {
                            final TextView tab;
                            try {
                                tab = (TextView) child;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                continue;
                            }

                            tab.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Turns the clicked id into a page, moves the pager, then
                                    // repaints every tab by its position. Example with four tabs:
                                    // clicking 8153 gives page 2, so 8153 becomes center-checked,
                                    // 8151 left-normal, 8152 center-normal and 8154 right-normal.
                                    currentPage = toPageIndex(tab.getId());
                                    viewPager.setCurrentItem(currentPage);
                                    for (int i = 0; i < tabAddLayout.getChildCount(); i++) {
                                        View child = tabAddLayout.getChildAt(i);
                                        if (isTabId(child.getId(),list.size())) {
                                            TextView tab2;
                                            try {
                                                tab2 = (TextView) child;
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                                continue;
                                            }
                                            if (tab2.getId() == tab.getId()) {
                                                // The first tab keeps the left-rounded shape and the
                                                // last tab (id size + 8150) the right one, whether
                                                // or not it is selected.
                                                if(tab2.getId() == 8151) {
                                                    tab2.setTextColor(selectedTextColor);
                                                    tab2.setBackgroundDrawable(bg_left_green_check);
                                                }else{
                                                    if(tab2.getId() == list.size() + 8150){
                                                        tab2.setTextColor(selectedTextColor);
                                                        tab2.setBackgroundDrawable(bg_right_green_check);
                                                    }else{
                                                        tab2.setTextColor(selectedTextColor);
                                                        tab2.setBackgroundDrawable(bg_center_green_check);
                                                    }
                                                }
                                            } else {
                                                if(tab2.getId() == 8151) {
                                                    tab2.setTextColor(normalTextColor);
                                                    tab2.setBackgroundDrawable(bg_left_green);
                                                }else{
                                                    if(tab2.getId() == list.size() + 8150){
                                                        tab2.setTextColor(normalTextColor);
                                                        tab2.setBackgroundDrawable(bg_right_green);
                                                    }else{
                                                        tab2.setTextColor(normalTextColor);
                                                        tab2.setBackgroundDrawable(bg_center_green);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }

                // Moves the pager to the same index that was chosen for the highlighted tab above,
                // so the page and the tab agree.
                if (lastTabCount == 0)
                    viewPager.setCurrentItem(0);
                else {
                    if(lastTabCount == list.size()) {
                        viewPager.setCurrentItem(currentPage);
                    }else {
                        viewPager.setCurrentItem(0);
                    }
                }
                // Replaces the previous tab row, then records the count so the next reload can
                // compare against it.
                titleLayout.removeAllViews();
                titleLayout.addView(view);
                lastTabCount = list.size();
            }
        }
    }

    private void addTabsWithIndex(List<Interface.ExpertList2> list, int index,LinearLayout tabAddLayout) {
        // Builds nothing unless the list exists and index is a valid position; an index at or past
        // the size leaves the row empty. Example with three groups and index 1: tab 8151
        // left-normal, divider, tab 8152 center-checked, divider, tab 8153 right-normal.
        if(list != null && index + 1 <= list.size()) {
            for (int i = 0; i < list.size(); i++) {
                Interface.ExpertList2 info = list.get(i);
                // The first entry gets the left shape and no leading divider. Every later entry is
                // preceded by a 1dp divider tinted with normalTextColor.
                if(i == 0){
                    TextView btnSlideMenuLocation = new TextView(getActivity());
                    // Zero width with weight 1 splits the row equally among all tabs.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    btnSlideMenuLocation.setLayoutParams(layoutParams);
                    // An empty or null name leaves the tab with no text, but it still takes its
                    // place and id.
                    if (!TextUtils.isEmpty(info.getName()))
                        btnSlideMenuLocation.setText(info.getName());
                    btnSlideMenuLocation.setId(i + page_id_add +1);
                    btnSlideMenuLocation.setGravity(Gravity.CENTER);
                    btnSlideMenuLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    if(index == 0)
                    {
                        btnSlideMenuLocation.setBackgroundDrawable(bg_left_green_check);
                        btnSlideMenuLocation.setTextColor(selectedTextColor);
                    }else{
                        btnSlideMenuLocation.setBackgroundDrawable(bg_left_green);
                        btnSlideMenuLocation.setTextColor(normalTextColor);
                    }
                    tabAddLayout.addView(btnSlideMenuLocation);
                }else{
                    // The last entry gets the right shape.
                    if(i == list.size()-1){
                        TextView btnSlideMenuLocation = new TextView(getActivity());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                        btnSlideMenuLocation.setLayoutParams(layoutParams);
                        if (!TextUtils.isEmpty(info.getName()))
                            btnSlideMenuLocation.setText(info.getName());
                        btnSlideMenuLocation.setId(i + page_id_add +1);
                        btnSlideMenuLocation.setGravity(Gravity.CENTER);
                        btnSlideMenuLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        View viewTemp = new View(getActivity());
                        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(dpToPx(getActivity(), 1.0f),
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        viewTemp.setLayoutParams(viewParams);
                        viewTemp.setBackgroundColor(normalTextColor);
                        if(index == list.size()-1)
                        {
                            btnSlideMenuLocation.setBackgroundDrawable(bg_right_green_check);
                            btnSlideMenuLocation.setTextColor(selectedTextColor);
                        }else{
                            btnSlideMenuLocation.setBackgroundDrawable(bg_right_green);
                            btnSlideMenuLocation.setTextColor(normalTextColor);
                        }

                        tabAddLayout.addView(viewTemp);
                        tabAddLayout.addView(btnSlideMenuLocation);
                    }else{
                        TextView btnSlideMenuLocation = new TextView(getActivity());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                        btnSlideMenuLocation.setLayoutParams(layoutParams);
                        if (!TextUtils.isEmpty(info.getName()))
                            btnSlideMenuLocation.setText(info.getName());
                        btnSlideMenuLocation.setId(i + page_id_add +1);
                        btnSlideMenuLocation.setGravity(Gravity.CENTER);
                        btnSlideMenuLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        View viewTemp = new View(getActivity());
                        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(dpToPx(getActivity(), 1.0f),
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        viewTemp.setLayoutParams(viewParams);
                        viewTemp.setBackgroundColor(normalTextColor);
                        // Middle entries are checked only when their own position equals index.
                        if(i == index)
                        {
                            btnSlideMenuLocation.setBackgroundDrawable(bg_center_green_check);
                            btnSlideMenuLocation.setTextColor(selectedTextColor);
                        }else{
                            btnSlideMenuLocation.setBackgroundDrawable(bg_center_green);
                            btnSlideMenuLocation.setTextColor(normalTextColor);
                        }
                        tabAddLayout.addView(viewTemp);
                        tabAddLayout.addView(btnSlideMenuLocation);
                    }
                }
            }
        }
    }

    private void addTwoTabs(List<Interface.ExpertList2> list, LinearLayout tabAddLayout, int index) {
        // Expects exactly two entries; list.get(1) throws on a shorter list.
        Interface.ExpertList2 info1 = list.get(0);
        Interface.ExpertList2 info2 = list.get(1);
        //添加两项分类
        final TextView btnTemp1 = new TextView(getActivity());
        btnTemp1.setId(8151);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        btnTemp1.setLayoutParams(layoutParams);
        if (!TextUtils.isEmpty(info1.getName()))
            btnTemp1.setText(info1.getName());
        btnTemp1.setGravity(Gravity.CENTER);
        btnTemp1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Only index 0 or 1 marks a tab as selected; any other value leaves both tabs unselected.
        if(index == 0)
        {
            btnTemp1.setBackgroundDrawable(bg_left_green_check);
            btnTemp1.setTextColor(selectedTextColor);
        }else{
            btnTemp1.setBackgroundDrawable(bg_left_green);
            btnTemp1.setTextColor(normalTextColor);
        }
        View viewTemp = new View(getActivity());
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(dpToPx(getActivity(), 1.0f),
                LinearLayout.LayoutParams.MATCH_PARENT);
        viewTemp.setLayoutParams(viewParams);
        viewTemp.setBackgroundColor(normalTextColor);

        final TextView btnTemp2 = new TextView(getActivity());
        btnTemp2.setId(8152);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        btnTemp2.setLayoutParams(layoutParams2);
        if (!TextUtils.isEmpty(info2.getName()))
            btnTemp2.setText(info2.getName());
        btnTemp2.setGravity(Gravity.CENTER);
        btnTemp2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        if(index == 1)
        {
            btnTemp2.setBackgroundDrawable(bg_right_green_check);
            btnTemp2.setTextColor(selectedTextColor);
        }else{
            btnTemp2.setBackgroundDrawable(bg_right_green);
            btnTemp2.setTextColor(normalTextColor);
        }

        // Order is tab, divider, tab. Only the two tabs carry ids that isTabId accepts.
        tabAddLayout.addView(btnTemp1);
        tabAddLayout.addView(viewTemp);
        tabAddLayout.addView(btnTemp2);

        // Each button repaints both tabs directly and sets currentPage before moving the pager, so
        // the two-tab state does not need the shared repaint loop.
        btnTemp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTemp1.setBackgroundDrawable(bg_left_green_check);
                btnTemp1.setTextColor(selectedTextColor);
                btnTemp2.setBackgroundDrawable(bg_right_green);
                btnTemp2.setTextColor(normalTextColor);
                currentPage = 0;
                viewPager.setCurrentItem(currentPage);
            }
        });
        btnTemp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTemp1.setBackgroundDrawable(bg_left_green);
                btnTemp1.setTextColor(normalTextColor);
                btnTemp2.setBackgroundDrawable(bg_right_green_check);
                btnTemp2.setTextColor(selectedTextColor);
                currentPage = 1;
                viewPager.setCurrentItem(currentPage);
            }
        });
    }

    /**
     * Converts dp to whole pixels rounded to the nearest value. Example: 1dp at density 2.75 gives
     * 2.75 + 0.5 = 3.25, cast to 3 px; at density 1.5 it gives 2.0, so 2 px.
     */
    private int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int px = (int) (dp * metrics.density + 0.5f);
        return px;
    }

    /**
     * Turns a tab id back into a 0-based page by subtracting page_id_add and one: 8151 gives
     * page 0, 8153 gives page 2, 8160 gives page 9.
     */
    private int toPageIndex(int id) {
        int ret=0;
        try {
            ret = id - page_id_add - 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * True only when id falls in 8151 to size + 8150. Example with size 3: 8151 to 8153 are true,
     * while 8154 and -1 are false; with size 0 it is always false.
     */
    private boolean isTabId(int id,int size) {
        boolean isTabId=false;
        for(int i=0; i < size; i++){
            if(i + page_id_add +1 == id){
                isTabId=true;
                break;
            }
        }
        return isTabId;
    }
    private void setupPager(final List<Interface.ExpertList2> list) {
        // Creates new page fragments each time data arrives, so old pages and their state are
        // dropped with the old adapter.
        fragments = new ArrayList<Fragment>();
        positions = new int[list.size()];

        for (int i = 0; i < list.size(); i++) {
            ExpertSortListFragment layoutRCMFragment = new ExpertSortListFragment();
            Bundle bundle = new Bundle();
            // Each page receives its group under the key "Data" and its 0-based index under
            // "Position".
            bundle.putSerializable("Data", list.get(i));
            bundle.putInt("Position", i);
            layoutRCMFragment.setArguments(bundle);
            fragments.add(layoutRCMFragment);
        }

        // Uses the child fragment manager so the pages are nested under this fragment.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(),
                fragments);
        viewPager.setAdapter(pagerAdapter);

        // setOnPageChangeListener replaces only the listener set by an earlier call of this
        // method. The listener added with addOnPageChangeListener in onCreateView keeps running
        // alongside it.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab clicks both end up here. tabAddLayout is read as a field at call
                // time, so the row built after this listener is installed is the one that gets
                // repainted.
                if(list.size() == 2){
                    currentPage = position;
                    for (int i = 0; i < tabAddLayout.getChildCount(); i++) {
                        View child = tabAddLayout.getChildAt(i);
                        if (isTabId(child.getId(),list.size())) {
                            TextView tab;
                            try {
                                tab = (TextView) child;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                continue;
                            }
                            if(tab.getId() == 8151) {
                                if(position == 0){
                                    tab.setBackgroundDrawable(bg_left_green_check);
                                    tab.setTextColor(selectedTextColor);
                                }else{
                                    tab.setBackgroundDrawable(bg_left_green);
                                    tab.setTextColor(normalTextColor);
                                }
                            }else{
                                if(tab.getId() == 8152) {
                                    if(position == 0){
                                        tab.setBackgroundDrawable(bg_right_green);
                                        tab.setTextColor(normalTextColor);
                                    }else{
                                        tab.setBackgroundDrawable(bg_right_green_check);
                                        tab.setTextColor(selectedTextColor);
                                    }
                                }
                            }
                        }
                    }
                }else{
                    // Converts the position to a tab id and back, so currentPage always equals
                    // position. Example: position 2 gives id 8153, which maps back to page 2.
                    int tabId = position + page_id_add+1;
                    currentPage = toPageIndex(tabId);
                    for (int i = 0; i < tabAddLayout.getChildCount(); i++) {
                        View child = tabAddLayout.getChildAt(i);
                        if (isTabId(child.getId(),list.size())) {
                            TextView tab;
                            try {
                                tab = (TextView) child;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                continue;
                            }
                            if (tab.getId() == tabId) {
                                if(tab.getId() == 8151) {
                                    tab.setTextColor(selectedTextColor);
                                    tab.setBackgroundDrawable(bg_left_green_check);
                                }else{
                                    // The last tab, id size + 8150, uses the right drawables;
                                    // every other tab that is not the first uses the center ones.
                                    if(tab.getId() == list.size() + 8150){
                                        tab.setTextColor(selectedTextColor);
                                        tab.setBackgroundDrawable(bg_right_green_check);
                                    }else{
                                        tab.setTextColor(selectedTextColor);
                                        tab.setBackgroundDrawable(bg_center_green_check);
                                    }
                                }
                            } else {
                                if(tab.getId() == 8151) {
                                    tab.setTextColor(normalTextColor);
                                    tab.setBackgroundDrawable(bg_left_green);
                                }else{
                                    if(tab.getId() == list.size() + 8150){
                                        tab.setTextColor(normalTextColor);
                                        tab.setBackgroundDrawable(bg_right_green);
                                    }else{
                                        tab.setTextColor(normalTextColor);
                                        tab.setBackgroundDrawable(bg_center_green);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // Inflates and looks up views only on the first call. Later calls return the cached
        // rootView with all its listeners still attached.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.layout_fragment_expert_list, null);
            tipsText = (TextView)rootView.findViewById(R.id.id_txt_show);
            expertListLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_expert_list);
            viewPager = (NoScrollViewPager)rootView.findViewById(R.id.expert_viewpager);
            // ViewPager treats any limit below 1 as 1, so the neighbouring pages are still kept.
            viewPager.setOffscreenPageLimit(0);

            // 刷新条
            swipeRefreshLayout = (SwipeToLoadLayout2) rootView.findViewById(R.id.swipeToLoadLayout);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageSelected(int arg0) {
                    // Skips positions beyond the current page list. The cast holds because
                    // setupPager fills the list only with ExpertSortListFragment instances.
                    if(fragments.size() >= arg0 + 1 ){
                        ExpertSortListFragment contentFragment = (ExpertSortListFragment)fragments.get(arg0);
                        if (contentFragment != null){
                            double scrollY = contentFragment.getScrollY();
                            // Pull-to-refresh is allowed only while the shown page reports a
                            // scroll value of zero or more.
                            swipeRefreshLayout.setRefreshEnabled(scrollY>=0);
                        }
                    }
                }
            });

            // 刷新条绑定列表
            swipeRefreshLayout.bindRecyclerView(null, new SwipeToLoadLayout2.RefreshCallback() {
                @Override
                public void onRefresh() {
                    // A pull-down refresh reloads without the progress dialog. onDataLoaded or
                    // loadData's fallback stops the refresh indicator.
                    loadData();
                }
            });

            searchLayout =  (LinearLayout)rootView.findViewById(R.id.id_layout_search);
            // Only this view is registered with the fragment's onClick, which opens the search
            // screen.
            searchLayout.setOnClickListener(this);

            topLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_top);

            titleLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_title);
            noDataLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_no_data);

            // These six Drawable instances are loaded once and set on every tab built later,
            // rather than loaded again per tab.
            bg_left_green = getResources().getDrawable(R.drawable.bg_left_green);
            bg_left_green_check = getResources().getDrawable(R.drawable.bg_left_green_check);
            bg_right_green = getResources().getDrawable(R.drawable.bg_right_green);
            bg_right_green_check = getResources().getDrawable(R.drawable.bg_right_green_check);
            bg_center_green = getResources().getDrawable(R.drawable.bg_center_green);
            bg_center_green_check = getResources().getDrawable(R.drawable.bg_center_green_check);

            // Selected tabs use ColorWhite text, and unselected tabs and dividers use
            // ColorbetTopBG.
            selectedTextColor = getResources().getColor(R.color.ColorWhite);
            normalTextColor = getResources().getColor(R.color.ColorbetTopBG);


        }

        return rootView;
    }


    @Override
    public void onDataLoaded(Object data,int errCode) {
        if (progressDialog!=null)
            progressDialog.dismiss();

        // 刷新条停止刷新
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.finishRefreshNow();
        }

        Interface.ExpertList expertListResult = (Interface.ExpertList) data;
        // A null result hides the top bar, pager and no-data view and fills expertListLayout with
        // the network error tips.
        if (expertListResult==null) {
            noDataLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            expertListLayout.setVisibility(View.VISIBLE);
            makeErrorLayout(expertListLayout);
            return;
        }else{
            topLayout.setVisibility(View.VISIBLE);
        }
        // Clears the pager's old page views before a new adapter is installed.
        viewPager.removeAllViews();
        viewPager.removeAllViewsInLayout();

        if(expertListResult.getListList() != null && expertListResult.getListList().size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            expertListLayout.setVisibility(View.GONE);
            // setupPager runs before addExpertTabs so that the pager already has the new adapter
            // and page count when addExpertTabs calls setCurrentItem.
            setupPager(expertListResult.getListList());
            addExpertTabs(expertListResult.getListList());
        } else {
            // An empty list shows the no-data view. titleLayout is not cleared here, so tabs from
            // an earlier load stay in the visible top bar.
            noDataLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            expertListLayout.setVisibility(View.GONE);
        }
     }

    /**
     * Static, so callers outside this fragment can reuse it. It depends on
     * MainActivity.getInstance() being non-null for the inflater. It clears the layout and adds
     * one tips_view with the no-network icon and the network-bad string.
     */
    public static void makeErrorLayout(LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        linearLayout.setVisibility(View.VISIBLE);
        LinearLayout v = (LinearLayout) MainActivity.getInstance().getLayoutInflater().inflate(R.layout.tips_view, null);
        ImageView i = (ImageView)v.findViewById(R.id.id_img_reak_empty);
        i.setImageResource(R.drawable.icon_no_net);
        TextView t = (TextView)v.findViewById(R.id.tips);
        t.setGravity(Gravity.CENTER);
        t.setText(UIUtil.getStringByResourceId(R.string.tips_network_bad));
        linearLayout.addView(v);
    }

    @Override
    public void onClick(View v) {
        // Only the search layout is registered with this listener, and it opens
        // ExpertSearchActivity.
        switch (v.getId()){
            case R.id.id_layout_search:
                Intent intent = new Intent(getActivity(),ExpertSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads when the global now_check changed since the last request. After the first load
        // in onActivityCreated the values already match, so resuming then does not request again.
        if(lastCheck != ZuCaiApp.getInstance().now_check){
            loadData();
        }
    }

    private void loadData(){
        // lastCheck is updated only when a request is actually sent. If MainActivity or its data
        // center is missing, the fallback closes the dialog and stops the refresh indicator, and
        // the next onResume tries again.
        if(MainActivity.getInstance() != null && MainActivity.getInstance().dataCenter != null)
        {
            lastCheck = ZuCaiApp.getInstance().now_check;
            // now_check 0, 1 and 2 map to JingCai, BeiDan and RenJiu; any other value requests
            // All. Every branch sends 12, pageIndex and pageSize, with this fragment as the
            // listener.
            if(ZuCaiApp.getInstance().now_check == 0){
                MainActivity.getInstance().dataCenter.requestExpertList(InterfaceBase.MatchType.JingCai, 12,pageIndex,pageSize,this);
            }else{
                if(ZuCaiApp.getInstance().now_check == 1){
                    MainActivity.getInstance().dataCenter.requestExpertList(InterfaceBase.MatchType.BeiDan, 12,pageIndex,pageSize,this);
                }else{
                    if(ZuCaiApp.getInstance().now_check == 2){
                        MainActivity.getInstance().dataCenter.requestExpertList(InterfaceBase.MatchType.RenJiu, 12,pageIndex,pageSize,this);
                    }else{
                        MainActivity.getInstance().dataCenter.requestExpertList(InterfaceBase.MatchType.All, 12,pageIndex,pageSize,this);
                    }
                }
            }
        }else{
            if (progressDialog!=null)
                progressDialog.dismiss();

            if (swipeRefreshLayout != null){
                swipeRefreshLayout.finishRefreshNow();
            }
        }
    }

    public void refreshData(int index) {
        // Does nothing while the fragment is not visible. Otherwise it shows a new cancelable
        // dialog and sends the request again.
        if(isVisible()){
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...\n点击可取消");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setCancelable(true);
            progressDialog.show();
            loadData();
        }
    }

    /**
     * Stores a value for page position that getPosition returns later. position must be below the
     * group count of the latest setupPager.
     */
    public void setPosition(int position, int pos) {
        positions[position] = pos;
    }
}
