/*
 * A two-pane linkage layout: a left ListView menu and a right ExpandableListView, both inflated
 * into this LinearLayout. The left side is driven by a SelectableAdapter: a tap marks the row as
 * selected and forwards it to the item-click listener. setData feeds items to that adapter,
 * selects the first one and fires the listener for it, so the caller can fill the right pane. Call
 * order matters: the left adapter, and the listener if it is wanted, must be set before setData,
 * because setData only stores the list when no adapter exists yet. The right pane is filled
 * through setRightEContentAdapter.
 */
package com.garvevio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garvevio.qiulaile.LinkageView;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.SelectableAdapter;
import com.garvevio.qiulaile.adapter.EasyExpandAdapter;

import java.util.List;

public class ZzSecondaryLinkage<T extends me.zhouzhuo.zzsecondarylinkage.bean.BaseMenuBean> extends LinearLayout implements LinkageView<T> {

    private View rootView;

    private ListView leftListView;

    /**
     * Holds the selection state of the left menu; select(position) is how a row becomes
     * highlighted.
     */
    private SelectableAdapter leftMenuAdapter;

    private EasyExpandAdapter rightExpandAdapter;

    private ExpandableListView rightExpandList;

    private LinkageView.OnLinkageItemClickListener itemClickListener;

    private LinkageView.OnRefreshListener refreshListener;

    private LinkageView.OnLoadMoreListener loadMoreListener;

    /**
     * Last list given to setData; it is passed on to the adapter only if one was present at that
     * time.
     */
    private List<T> data;

    public ZzSecondaryLinkage(Context context) {
        super(context);
        init(context, null);
    }

    public ZzSecondaryLinkage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ZzSecondaryLinkage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with a null parent drops the layout's own root parameters, so MATCH_PARENT is
        // set explicitly before the view is added.
        rootView = LayoutInflater.from(context).inflate(R.layout.zz_secondary_linkage_new, null);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(rootView);

        leftListView = (ListView) rootView.findViewById(R.id.left_lv);
        rightExpandList = (ExpandableListView) rootView.findViewById(R.id.expand_list);

        // The click listener can be bound before any adapter exists because it checks for null
        // adapter and listener on every tap.
        bindLeftItemClick();

        inflateFooter();
    }

    /**
     * 加载底部“加载更多”布局（未添加到列表中）
     */
    private void inflateFooter() {
        LayoutInflater.from(getContext()).inflate(R.layout.footer_load_more, null);
    }


    /**
     * 绑定左侧item点击事件，item点击时选中该项，同时回调item的点击事件，供用户实现其他功能
     */
    private void bindLeftItemClick() {
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection is updated before the callback, so the listener already sees the
                // tapped row as selected.
                if (leftMenuAdapter != null) {
                    leftMenuAdapter.select(position);
                }
                if (itemClickListener != null) {
                    itemClickListener.onLeftMenuItemClick(view, position);
                }
            }
        });
    }


    @Override
    public void stopRefresh() {
    }

    @Override
    public void setData(List<T> data) {
        this.data = data;
        if (leftMenuAdapter != null) {
            leftMenuAdapter.setItems(this.data);
            // An empty or null list still reaches the adapter, but nothing is selected and no
            // callback fires.
            if (this.data != null && this.data.size() > 0) {
                leftMenuAdapter.select(0);
                if (itemClickListener != null) {
                    // The view argument is null because this selection comes from code rather than
                    // a tap; listeners must handle a null view.
                    itemClickListener.onLeftMenuItemClick(null, 0);
                }
            }
        }
    }

    @Override
    public void stopLoadMore() {
    }


    /**
     * Gives callers access to the right list so they can expand or collapse groups and attach
     * listeners.
     */
    public ExpandableListView getExpandList() {
        return rightExpandList;
    }

    @Override
    public void setCustomNoDataView(View noDataView) {
        if (noDataView != null) {
            noDataView.setLayoutParams(new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void setCustomNoDataViewWithLayoutId(int layoutId) {
        // Resource ids are positive, so 0 or a negative value is treated as no layout and nothing
        // is inflated.
        if (layoutId > 0) {
            View noDataView = LayoutInflater.from(getContext()).inflate(layoutId, null);
            noDataView.setLayoutParams(new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void setLeftMenuAdapter(SelectableAdapter leftMenuAdapter) {
        this.leftMenuAdapter = leftMenuAdapter;
        if (this.leftMenuAdapter != null) {
            // Setting the adapter does not select anything by itself; the first row is selected
            // only when setData runs afterwards.
            leftListView.setAdapter(this.leftMenuAdapter);
        }
    }

    @Override
    public void setRightContentAdapter(me.zhouzhuo.zzsecondarylinkage.adapter.RightMenuBaseListAdapter rightContentAdapter) {
    }

    public void setRightEContentAdapter(EasyExpandAdapter mAdapter) {
        this.rightExpandAdapter = mAdapter;
        if (this.rightExpandAdapter != null) {
            // A null adapter is ignored, so the list keeps any adapter it already had.
            rightExpandList.setAdapter(this.rightExpandAdapter);

        }
    }

    @Override
    public void setOnItemClickListener(LinkageView.OnLinkageItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public void setOnRefreshListener(LinkageView.OnRefreshListener onRefreshListener) {
        this.refreshListener = onRefreshListener;
    }

    @Override
    public void setOnLoadMoreListener(LinkageView.OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }


}
