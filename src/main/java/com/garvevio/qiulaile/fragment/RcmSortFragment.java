/*
 * Asks the main activity's data center for recommendation lists of the match type chosen by the
 * app's now_check value and ends the refresh state when the result arrives or after a fixed delay.
 * onCreateView inflates a static layout once, and onActivityCreated sends the first request once.
 * refreshData(int) shows a progress dialog, resets the page index and requests again.
 */
package com.garvevio.qiulaile.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;

import java.util.List;

public class RcmSortFragment extends Fragment  implements DataLoadListener {

    private View rootView = null;
    private boolean dataLoaded = false;

    public int type = 0;

    private ProgressDialog loadingDialog;

    private List<Interface.ExpertRcmItem> rcmItems;
    private LinearLayout contentLayout;

    /**
     * In milliseconds; requestData waits 16 times this, 8000 ms, before ending the refresh state.
     */
    private final int refreshDelay = 500;


    private int startIndex = 0;
    private int pageIndex = 0;
    private final int pageSize = 10;


    private int mode = 6;
    /**
     * Only now_check 0, 1 and 2 send a request, each with 4 and then the now_check value itself;
     * any other value sends nothing but still updates type and schedules the timeout.
     */
    private void requestData() {
        if (MainActivity.getInstance() == null ||
                MainActivity.getInstance().dataCenter == null)
            return;

        if (ZuCaiApp.getInstance().now_check == 0) {
            MainActivity.getInstance().dataCenter.requestRecommendLists(InterfaceBase.MatchType.JingCai, 4, 0, this);
        } else if (ZuCaiApp.getInstance().now_check == 1) {
            MainActivity.getInstance().dataCenter.requestRecommendLists(InterfaceBase.MatchType.BeiDan, 4, 1, this);
        }else if (ZuCaiApp.getInstance().now_check == 2) {
            MainActivity.getInstance().dataCenter.requestRecommendLists(InterfaceBase.MatchType.RenJiu, 4, 2, this);
        }

        type = ZuCaiApp.getInstance().now_check;

        // 超时后结束刷新状态
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshComplete();
            }
        }, refreshDelay * 16);
    }

    private void noOp() {}

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (dataLoaded == false) {
            requestData();
            dataLoaded = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Needs a non-null arguments Bundle; a missing "Mode" key gives 6.
        mode = args.getInt("Mode", 6);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once and the same view is returned on later calls.
        if (rootView == null) {

            type = ZuCaiApp.getInstance().now_check;

            rootView = inflater.inflate(R.layout.layout_fragment_rcm_sort, container, false);

        }

        return rootView;
    }

    @Override
    public void onDataLoaded(Object data, int numRows) {
        refreshComplete();
    }

    public void refreshComplete() {
    }

    /**
     * Only acts while the fragment is visible; pageIndex is reset to 0 before the request.
     */
    public void refreshData(int fromIndex) {
        if (isVisible()) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("加载中...\n点击可取消");
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setCancelable(true);
            loadingDialog.show();

            pageIndex = 0;
            requestData();
        }
    }
}
