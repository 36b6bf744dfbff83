/*
 * Builds one tab view per adapter page inside a SlidingTabStrip held in this horizontal scroller,
 * and keeps the strip's indicator and scroll position in step with the pager. setViewPager must
 * come after setTabViewIds, setDistributeEvenly and setTabDescription, because populateTabs reads
 * them only at that point. Pager events reach InternalPageChangeListener, which moves the
 * indicator, scrolls the tab into view, marks it selected and forwards to both listeners. Taps go
 * the other way, through TabClickListener to setCurrentItem, and setViewPager also installs a page
 * listener that records the index and logs a MobclickAgent event.
 */
package com.garvevio.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.R;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as to
 * the user's scroll progress.
 * <p>
 * To use the component, simply add it to your view hierarchy. Then in your
 * {@link android.app.Activity} or {@link android.support.v4.app.Fragment} call
 * {@link #setViewPager(ViewPager)} providing it the ViewPager this layout is being used for.
 * <p>
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Applied as sp in createDefaultTabView, but populateTabs then resets every title to 14.
     */
    private static final int TEXT_SIZE_DP = 12;
    /**
     * Gap kept to the left of a selected tab when scrolling; converted to pixels once in the
     * constructor.
     */
    private static final int DEFAULT_OFFSET_DP = 24;
    private static final int ZERO_PADDING_DP = 0;

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * Keyed by tab index; only entries present when populateTabs runs become content descriptions.
     */
    private SparseArray<String> tabDescriptions = new SparseArray<String>();
    /**
     * Updated by tab taps and by the listener installed in setViewPager; read through
     * getCurrentPagerIdx.
     */
    private int currentPagerIdx = 0;
    private int tabViewLayoutRes;
    private int tabViewTextId;
    private boolean distributeEvenly;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabSelectedListener tabSelectedListener;

    /**
     * The tab views are added here in page order, so the strip's child index equals the page
     * index.
     */
    private final SlidingTabStrip tabStrip;
    private int tabOffsetPx;
    private String pageTag;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context context;
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);
        // Example: at density 3.0, 24 dp gives 72 px, and the cast drops any fraction.
        tabOffsetPx = (int) (DEFAULT_OFFSET_DP * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     *
     * If you only require simple customization then you can use {@link #setSelectedIndicatorColors(int...)} to achieve
     * similar effects.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Sets the colors to be used for indicating the selected tab.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener} that receives the page callbacks forwarded
     * by this layout's internal listener.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }
    /**
     * Unlike setOnPageChangeListener, this listener receives only the selected position, and it is
     * called after the page listener.
     */
    public void setPageChangeListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public void setPageTag(String tag) {
        this.pageTag = tag;
    }

    /**
     * Set the custom layout to be inflated for the tab views.
     *
     * @param layoutResId Layout id to be inflated
     * @param textViewId id of the {@link android.widget.TextView} in the inflated view
     */
    public void setTabViewIds(int layoutResId, int textViewId) {
        tabViewLayoutRes = layoutResId;
        tabViewTextId = textViewId;
    }

    /**
     * Sets the associated view pager and builds one tab per page.
     */
    public void setViewPager(ViewPager viewPager) {
        // Clears old tabs, so calling this again rebuilds them from the current adapter instead of
        // appending.
        tabStrip.removeAllViews();
        setSelectedIndicatorColors(getResources().getColor(R.color.ColorTabsScrollor));
        this.viewPager = viewPager;
        if (viewPager != null) {
            // ViewPager keeps a single listener through this setter, so any listener set on the
            // pager earlier stops receiving events.
            viewPager.setOnPageChangeListener(new InternalPageChangeListener());
            populateTabs();
        }
        // This overwrites pageChangeListener, so a listener passed to setOnPageChangeListener
        // before this call is lost, and one set afterwards replaces this analytics listener.
        setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPagerIdx = position;
                // Needs a non-null page title at every position; a null pageTag appears as "null"
                // in the key.
                final String key = "click "+ pageTag+"->" + SlidingTabLayout.this.viewPager.getAdapter().getPageTitle(position).toString();
                MobclickAgent.onEvent(context, key);
            }
        });
    }

    /**
     * Create a default view to be used for tabs. This is called if a custom tab view is not set via
     * {@link #setTabViewIds(int, int)}.
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_DP);
        textView.setTextColor(context.getResources().getColor(R.color.ColorToolBar));
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectable background so the tab shows touch feedback; passing true
        // follows references down to a resource id.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);

        textView.setAllCaps(true);

        // Evaluates to 0 px at any density.
        int padding = (int) (ZERO_PADDING_DP * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }
    public void updateTabTitles() {
        if(viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null) {
                for(int i = 0; i < adapter.getCount(); i++) {
                    // Relies on strip child i belonging to page i; if the adapter has more pages
                    // than the strip has children, the extra children are null and skipped.
                    final TextView tabView = (TextView) tabStrip.getChildAt(i);
                    if (tabView != null) {
                        tabView.setText(adapter.getPageTitle(i));
                    }
                }
            }
        }
    }
    public void setTabDescription(int tabIdx, String desc) {
        tabDescriptions.put(tabIdx, desc);
    }
    public int getCurrentPagerIdx() {
        return currentPagerIdx;
    }
    /**
     * Returns the fifth tab, or null when there are fewer than five.
     */
    public TextView getfourView() {
        final TextView tabView = (TextView) tabStrip.getChildAt(4);
        return tabView;
    }

    /**
     * Precondition: the pager already has an adapter.
     */
    private void populateTabs() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final OnClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            // A custom layout is used only when setTabViewIds gave a non-zero layout id; its title
            // is looked up by tabViewTextId.
            if (tabViewLayoutRes != 0) {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutRes, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(tabViewTextId);
            }
            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // tabTitleView must end up non-null, since setText below is called on it with no
            // check.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }
            // A width of 0 with weight 1 splits the strip's width equally among the tabs; this
            // needs LinearLayout params on the tab, which the default view sets itself.
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            // The fixed 14 sp size and the SlidingTabHeight dimension override whatever the
            // default or custom view set.
            tabTitleView.setText(adapter.getPageTitle(i));
            tabTitleView.setTextSize(14);
            tabTitleView.setHeight(getResources().getDimensionPixelSize(R.dimen.SlidingTabHeight));
            tabView.setOnClickListener(tabClickListener);
            final String desc = tabDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);
            // Only the pager's current page starts selected; later changes are applied in
            // onPageSelected.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    /**
     * Scrolls so that the tab's left edge plus positionOffset sits tabOffsetPx from the left.
     * Example: tab 2 with left 300, offset 0 and tabOffsetPx 72 scrolls to x 228, while tab 0 with
     * offset 0 scrolls to 0 so the first tab stays flush.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= tabOffsetPx;
            }

            scrollTo(targetScrollX, 0);
        }
    }
    /**
     * Positions the strip once attached, since the pager may start on a page other than the first.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Last state from onPageScrollStateChanged; it starts at 0, which equals
         * SCROLL_STATE_IDLE.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int tabIndex, float positionOffset, int positionOffsetPixels) {
            final int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
                return;
            }
            tabStrip.onViewPagerPageChanged(tabIndex, positionOffset);
            View selectedTitle = tabStrip.getChildAt(tabIndex);
            // The scroll follows the drag in proportion to the tab's width: an offset of 0.5 on a
            // 200 px tab adds 100 px.
            int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;

            scrollToTab(tabIndex, extraOffset);
            
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(tabIndex, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // While dragging or settling, onPageScrolled already moves the indicator and the
            // scroll, so only a selection that arrives in the idle state is applied here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }

            final int tabStripChildCount = tabStrip.getChildCount();
            for (int i = 0; i < tabStripChildCount; i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
            
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
            if(tabSelectedListener!=null){
                tabSelectedListener.onTabSelected(position);
            }

            // Asks the adapter to refresh its pages after every selection.
            viewPager.getAdapter().notifyDataSetChanged();
        }

    }

    /**
     * Maps the tapped view back to its index by identity within the strip; a view not found there
     * is ignored.
     */
    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    currentPagerIdx = i;
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

}
