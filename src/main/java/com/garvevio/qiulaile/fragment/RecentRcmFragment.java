/*
 * Shows an expert's recent recommendations from an ExpertInfoResponse, with an optional ad image
 * and an empty view when there are none. The response comes from the "res" argument in onCreate
 * and can be replaced later through setExpertInfo. Both paths end in refreshContent, which shows
 * the ad, copies the list and updates the RecyclerView. Pull-to-refresh and the adapter's load
 * callback both ask the hosting RecomHomeActivity to request data again. The first refresh waits
 * for onActivityCreated, because the views are created in onCreateView.
 */
package com.garvevio.qiulaile.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.RecomHomeActivity;
import com.garvevio.qiulaile.adapter.ExpertRcmAdapter4;
import com.garvevio.server.Interface;
import com.garvevio.util.UIUtil;
import com.garvevio.view.SwipeToLoadLayout2;

import java.util.ArrayList;
import java.util.List;

public class RecentRcmFragment extends Fragment {
    private Interface.ExpertInfoResponse response = null;
    private RecyclerView recyclerView;
    private ImageView backgroundImage;
    private LinearLayout noDataLayout;
    private View rootView;
    private boolean firstLoad = true;
    private ExpertRcmAdapter4 adapter;
    private SwipeToLoadLayout2 swipeLayout;

    /**
     * Copies rcmInfos into a new list. The first call creates the adapter and attaches it to the
     * RecyclerView; later calls pass the new list to setData. A null or empty list leaves the
     * current adapter untouched.
     */
    private void setupAdapter() {
        if (rcmInfos == null || rcmInfos.size() == 0) {
            return;
        }

        List<Interface.ExpertRcmInfo> rcmInfoList = new ArrayList<>();

        for (int i = 0; i < rcmInfos.size(); i++) {
            rcmInfoList.add(rcmInfos.get(i));
        }

        if (adapter == null) {
            // The callback casts the activity to RecomHomeActivity, so this page expects that
            // host; while detached, getActivity is null and the request is skipped.
            adapter = new ExpertRcmAdapter4(getActivity(), rcmInfoList, new DataLoadListener() {
                @Override
                public void onDataLoaded(Object data, int sort) {
                    RecomHomeActivity parent = (RecomHomeActivity) getActivity();
                    if (parent != null) {
                        parent.requestData();
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(rcmInfoList);
        }
    }

    private SimpleTarget imageTarget = new SimpleTarget() {
        // Wraps the bitmap in a drawable, sets it as the ad view's background and makes that view
        // visible.
        public void showBitmap(Bitmap bitmap, GlideAnimation transition) {
            BitmapDrawable background = new BitmapDrawable(bitmap);
            backgroundImage.setBackgroundDrawable(background);
            backgroundImage.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            showBitmap((Bitmap) resource, glideAnimation);
        }
    };

    private List<Interface.ExpertRcmInfo> rcmInfos;

    /**
     * Needs the views from onCreateView and a non-null response. showAd runs first so the ad
     * matches the response being shown.
     */
    private void refreshContent() {
        showAd();
        rcmInfos = response.getRcmInfosList();
        if (rcmInfos != null && rcmInfos.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            setupAdapter();
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public SwipeToLoadLayout2 getSwipeLayout() {
        return swipeLayout;
    }

    /**
     * A null response is ignored, and the current content stays in place.
     */
    public void setExpertInfo(Interface.ExpertInfoResponse response) {
        if (response == null) {
            return;
        }

        this.response = response;
        refreshContent();
    }

    public void showAd() {
        if (response != null) {
            Interface.SingleAD ad = response.getAd();

            // A null ad or an ad id of 0 both hide the image and skip loading.
            if (ad == null || ad.getId() == 0) {
                backgroundImage.setVisibility(View.GONE);
                return;
            }

            UIUtil.ZcjSingleAD(ad, getActivity(), backgroundImage, "\u8d5b\u4e8b\u5e7f\u544a-\u4e13\u5bb6\u4e3b\u9875");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // firstLoad limits the startup refresh to the first onActivityCreated. A null response at
        // that point leaves the views as inflated until setExpertInfo is called.
        if (firstLoad) {
            if (response != null) {
                refreshContent();
            }

            firstLoad = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Precondition: the arguments must be set. If the "res" entry is absent, response stays
        // null until setExpertInfo supplies one.
        response = (Interface.ExpertInfoResponse) args.getSerializable("res");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views and the swipe binding are created on the first call only and reused
        // afterwards.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_recent_rcm, null);
            noDataLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_no_data);
            backgroundImage = (ImageView) rootView.findViewById(R.id.id_img_activity);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.id_view_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            swipeLayout = (SwipeToLoadLayout2) rootView.findViewById(R.id.swipeToLoadLayout);
            swipeLayout.bindRecyclerView(recyclerView, new SwipeToLoadLayout2.RefreshCallback() {
                @Override
                public void onRefresh() {
                    RecomHomeActivity parent = (RecomHomeActivity) getActivity();
                    if (parent != null) {
                        parent.requestData();
                    }
                }
            });
        }

        return rootView;
    }
}
