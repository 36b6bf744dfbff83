/*
 * Fetches one page of expert recommendations from the main activity's data center and shows them
 * in a pull-to-refresh list, or an image-and-text notice when the load fails or returns nothing.
 * onCreate reads the "Mode" argument, and onCreateView builds the view once and wires
 * pull-to-refresh to requestData. onActivityCreated shows a progress dialog, records the login
 * state and starts the first load once. requestData picks the match type from the app's now_check
 * value and names this fragment as listener, so each result returns through onDataLoaded, which
 * builds a new adapter. onResume loads again when the login state or now_check has changed since
 * the last request.
 */
package com.garvevio.qiulaile.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.ExpertOrderAdapter2;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.view.SwipeToLoadLayout2;

import java.util.ArrayList;
import java.util.List;

public class ExpertSortOrderFragment extends Fragment implements DataLoadListener {

    private View rootView = null;
    /**
     * Guards the first load so it runs once per fragment instance, even if onActivityCreated runs
     * again for a rebuilt view.
     */
    private boolean dataLoaded = false;

    /**
     * The now_check value used by the last request; onResume compares it with the current value to
     * decide whether to reload.
     */
    public int type = 0;

    private ProgressDialog loadingDialog;

    private SwipeToLoadLayout2 swipeLayout;
    private RecyclerView matchList;
    private List<Interface.ExpertRcmItem> rcmItems;

    private LinearLayout noDataLayout;
    private TextView showText;
    private View lineView;
    private int textNoColor;
    private int drawColor,winColor,loseColor,orangeColor;


    /**
     * Nothing in this class changes pageIndex, so each request asks for page 0 with 10 rows.
     */
    private int pageIndex = 0;
    private final int pageSize = 10;

    /**
     * The last response, kept so setupAdapter can hand it to the adapter along with the items.
     */
    private Interface.ExpertRcmList rcmList;

    /**
     * Login state at the last check; onResume reloads when it differs from the current state.
     */
    private boolean loggedIn = false;
    /**
     * Set from the "Mode" argument, with 6 as the default; it is sent with each request and
     * decides isBeiDanRes in onDataLoaded.
     */
    private int mode = 6;

    /**
     * Builds a fresh adapter on every successful load; when rcmItems is null or empty it returns
     * early and leaves the current adapter in place.
     */
    private void setupAdapter(boolean isBeiDanRes) {
        // setup adapter

        if (rcmItems != null && rcmItems.size() != 0) {
            // The adapter gets its own list object, but the items in it are the same objects as in
            // rcmItems.
            List<Interface.ExpertRcmItem> items = new ArrayList<Interface.ExpertRcmItem>();
            for (int i = 0; i < rcmItems.size(); i++) {
                items.add(rcmItems.get(i));
            }

            // The adapter's listener ignores its arguments and simply asks again for the same
            // page.
            ExpertOrderAdapter2 adapter = new ExpertOrderAdapter2(this, items, rcmList, isBeiDanRes, new DataLoadListener() {
                @Override
                public void onDataLoaded(Object data, int pageIndex) {
                    requestData();
                }
            });
            matchList.setAdapter(adapter);
        }
    }

    private void requestData() {
        // Without a data center no request is sent and no callback will come, so the dialog and
        // refresh indicator are closed here, or they would keep spinning.
        if (MainActivity.getInstance() == null || MainActivity.getInstance().dataCenter == null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (swipeLayout != null) {
                swipeLayout.finishRefreshNow();
            }
            return;
        }
        // now_check 0, 1 and 2 select JingCai, BeiDan and RenJiu; any other value asks for All.
        if (ZuCaiApp.getInstance().now_check == 0) {
            MainActivity.getInstance().dataCenter.loadExpertRcmList(InterfaceBase.MatchType.JingCai, mode, pageIndex, pageSize, 1, this);
        } else if (ZuCaiApp.getInstance().now_check == 1) {
            MainActivity.getInstance().dataCenter.loadExpertRcmList(InterfaceBase.MatchType.BeiDan, mode, pageIndex, pageSize, 1, this);
        }else if (ZuCaiApp.getInstance().now_check == 2) {
            MainActivity.getInstance().dataCenter.loadExpertRcmList(InterfaceBase.MatchType.RenJiu, mode, pageIndex, pageSize, 1, this);
        }else{
            MainActivity.getInstance().dataCenter.loadExpertRcmList(InterfaceBase.MatchType.All, mode, pageIndex, pageSize, 1, this);
        }

        // Recorded after the request is sent, so a later onResume with an unchanged now_check does
        // not fetch again.
        type = ZuCaiApp.getInstance().now_check;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (dataLoaded == false) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("加载中...\n点击可取消");
            // true就是不明确进度，对话框会一直转，不会增加
            loadingDialog.setIndeterminate(true);
            // true就是可以按对话框以外的区域取消
            loadingDialog.setCanceledOnTouchOutside(true);
            // true就是可以按后退键取消
            loadingDialog.setCancelable(true);
            loadingDialog.show();
            // Login state is taken before the first request, so onResume reloads only if it
            // changes later.
            if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null)
                loggedIn = MainActivity.getInstance().userCenter.isLoggedIn();
            requestData();
            dataLoaded = true;
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments Bundle; a missing "Mode" key gives 6.
        mode = args.getInt("Mode", 6);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and the fields bound to it are created once and reused each time onCreateView
        // is called again.
        if (rootView == null) {

            type = ZuCaiApp.getInstance().now_check;


            rootView = inflater.inflate(R.layout.layout_fragment_expert_sort_order, container, false);

            matchList = (RecyclerView) rootView.findViewById(R.id.match_list);

            // set LayoutManager
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            matchList.setLayoutManager(layoutManager);

            swipeLayout = (SwipeToLoadLayout2) rootView.findViewById(R.id.swipeToLoadLayout);
            // A pull triggers requestData; onDataLoaded, or requestData's early return, ends the
            // refresh animation.
            swipeLayout.bindRecyclerView(matchList, new SwipeToLoadLayout2.RefreshCallback() {
                @Override
                public void onRefresh() {
                    requestData();
                }
            });

            noDataLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_no_data);

            showText = (TextView) rootView.findViewById(R.id.id_txt_show);

            lineView = rootView.findViewById(R.id.id_view_line);
            textNoColor = getResources().getColor(R.color.ColorListTextNo);
            drawColor = getResources().getColor(R.color.ColorPieDraw);
            winColor = getResources().getColor(R.color.ColorPieWin);
            loseColor = getResources().getColor(R.color.ColorPieLose);
            orangeColor = getResources().getColor(R.color.ColorOrange);
        }

        return rootView;

    }


    @Override
    public void onDataLoaded(Object data, int numRows) {
        // Ends true only for mode 6 with now_check other than 1. For example, mode 6 with
        // now_check 0 gives true, mode 6 with now_check 1 gives false, and mode 3 gives false.
        boolean isBeiDanRes=true;

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (swipeLayout != null) {
            swipeLayout.finishRefreshNow();
        }


        rcmList = (Interface.ExpertRcmList)data;

        if(rcmList==null){
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Drops the old items so no stale list remains after a failed load.
            if(rcmItems!=null){
                rcmItems=null;
            }

            matchList.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);

            // Icon code 1 selects the no-network image.
            setErrorMessage("网络或服务器出问题了，稍后下拉刷新试试",1);

            return;
        }

        if(mode == 6){
            if(ZuCaiApp.getInstance().now_check==1) {
                isBeiDanRes=false;
            }

        }else{
            isBeiDanRes=false;
        }

        // show data or error message
        if (rcmList.getRcmsList() == null || rcmList.getRcmsCount() <= 0) {
            // no data
            setErrorMessage("暂无数据",2);
            lineView.setVisibility(View.GONE);
            matchList.setVisibility(View.GONE);

        } else {
            // The divider line shows only when there is no AI real order or its rcmId is 0.
            if (rcmList.getAiRcmRealOrder()==null || rcmList.getAiRcmRealOrder().getRcmId() == 0) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.GONE);
            }
            noDataLayout.setVisibility(View.GONE);
            matchList.setVisibility(View.VISIBLE);
            // rcmItems must be set before setupAdapter, which copies from it.
            rcmItems = rcmList.getRcmsList();
            setupAdapter(isBeiDanRes);
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts as logged out when the user center is not available.
        boolean loggedInNow = false;
        if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null)
            loggedInNow = MainActivity.getInstance().userCenter.isLoggedIn();
        // At most one request is sent: a login change reloads and stores the new state; otherwise
        // a changed now_check reloads.
        if (loggedIn != loggedInNow) {
            requestData();
            loggedIn = loggedInNow;
        } else if (type != ZuCaiApp.getInstance().now_check) {
            requestData();
        }

    }

    public void refreshData() {
        requestData();
    }

    /**
     * Does nothing while the fragment is not visible; otherwise shows a new dialog and reloads.
     */
    public void refreshData(int fromIndex) {
        if (isVisible()) {
            // Replaces the field, so onDataLoaded dismisses this newest dialog.
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("加载中...\n点击可取消");
            // true就是不明确进度，对话框会一直转，不会增加
            loadingDialog.setIndeterminate(true);
            // true就是可以按对话框以外的区域取消
            loadingDialog.setCanceledOnTouchOutside(true);
            // true就是可以按后退键取消
            loadingDialog.setCancelable(true);
            loadingDialog.show();
            requestData();
        }
    }

    public void refreshLoginData(){
        requestData();
    }

    /**
     * Icon 1 shows the no-network image and any other value the no-data image; only the notice is
     * shown, so callers hide the list and divider themselves.
     */
    public void setErrorMessage(String message,int icon){
        ImageView imgView = (ImageView) noDataLayout.findViewById(R.id.id_img_reak_empty);
        if(icon==1) {
            imgView.setImageResource(R.drawable.icon_no_net);
        }else{
            imgView.setImageResource(R.drawable.icon_no_data);
        }

        TextView textView = (TextView)noDataLayout.findViewById(R.id.tips);
        textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER);
        textView.setText(message);

        noDataLayout.setVisibility(View.VISIBLE);

    }

}
