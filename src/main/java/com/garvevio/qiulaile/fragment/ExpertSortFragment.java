/*
 * Shows a two-tab expert ranking screen. Two text toggles switch between two child list fragments
 * that share one container, a swipe layout reloads whichever tab is current, and a top banner
 * shows ad images. setFocusAds fills the banner: it fetches the images on a background thread,
 * then replaces the shared bannerItems list on the main thread through handler, and refreshBanner
 * redraws the banner. The view tree is inflated once and cached in rootView, so the child
 * fragments and listeners survive later onCreateView calls. onResume and onPause start and stop
 * the banner's auto-paging, so both rely on onCreateView having already set banner.
 */
package com.garvevio.qiulaile.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.bean.ImageBean;
import com.garvevio.server.Interface;
import com.garvevio.util.UIUtil;
import com.garvevio.view.ConvenientBanner2;
import com.garvevio.view.SwipeToLoadLayout2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ExpertSortFragment extends Fragment {

    /**
     * Both children are created lazily by showSortPage. The second stays null until its tab is
     * first shown, and the first is created by the initial showSortPage(0) call in onCreateView.
     */
    private ExpertSortChildFragment firstSortFragment;
    private ExpertSortChildFragment secondSortFragment;

    private SwipeToLoadLayout2 swipeLayout;
    private TextView showText;
    private LinearLayout topLayout;
    private ScrollView scrollView;

    private ImageView noDataImage;
    private ConvenientBanner2 banner;
    /**
     * This same list instance is handed to banner.setPages, and it is only ever changed in place
     * with clear and addAll, so the banner keeps seeing current data. While it is non-empty,
     * setFocusAds reuses it instead of loading images again.
     */
    private List<ImageBean> bannerItems = new ArrayList<>();
    private List<Interface.ExpertBaseInfo> expertList;
    private TextView sortTextOne;
    private TextView sortTextTwo;

    private View rootView = null;

    private int nowCheck = 0;
    private int pageIndex = 0;
    /**
     * This is 0 or 1. The toggle click handlers set it after switching tabs, and the swipe refresh
     * callback uses it to choose which child reloads.
     */
    private int currentSort = 0;

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * fragment. The banner loader posts its results here so that list and view updates run on that
     * thread.
     */
    Handler handler = new Handler();





    /**
     * Hides every child that exists in a single transaction, so that showSortPage can then reveal
     * just one of them.
     */
    private void hideChildFragments() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (firstSortFragment != null) {
            ft.hide(firstSortFragment);
        }

        if (secondSortFragment != null) {
            ft.hide(secondSortFragment);
        }

        // This flushes transactions that were committed earlier. The hide transaction built here
        // is only queued by the commit below.
        fm.executePendingTransactions();

        ft.commitAllowingStateLoss();

    }

    /**
     * Shows the banner with the current items when there is at least one item, and otherwise hides
     * it. noDataImage is hidden in both cases.
     */
    private void refreshBanner() {

        if (bannerItems != null && bannerItems.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
            banner.updatePages(bannerItems);
        } else {
            banner.setVisibility(View.GONE);
            noDataImage.setVisibility(View.GONE);

        }

        pageIndex = 0;
    }

    /**
     * Type 0 maps to the first child with Mode 6, and type 1 maps to the second with Mode 11. Any
     * other value only hides both children. A child is added to R.id.id_layout_expert the first
     * time it is shown and only shown on later calls. For example, choosing tab 1 and then tab 0
     * hides both children and then shows the already added first child.
     */
    public void showSortPage(int type) {

        hideChildFragments();

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (type) {
            case 0: {
                if (firstSortFragment == null) {
                    firstSortFragment = new ExpertSortChildFragment();
                    Bundle args = new Bundle();
                    args.putInt("Mode", 6);
                    firstSortFragment.setArguments(args);
                }

                if (!firstSortFragment.isAdded()) {
                    transaction.add(R.id.id_layout_expert, firstSortFragment);
                } else {
                    transaction.show(firstSortFragment);
                }
            }
            break;
            case 1: {
                if (secondSortFragment == null) {
                    secondSortFragment = new ExpertSortChildFragment();
                    Bundle args = new Bundle();
                    args.putInt("Mode", 11);
                    secondSortFragment.setArguments(args);
                }

                if (!secondSortFragment.isAdded()) {
                    transaction.add(R.id.id_layout_expert, secondSortFragment);
                } else {
                    transaction.show(secondSortFragment);
                }
            }
            break;
        }

        // This runs the queued hide transaction from hideChildFragments before the show or add
        // transaction below is committed, so the hide is always applied first.
        fm.executePendingTransactions();
        transaction.commitAllowingStateLoss();

    }

    /**
     * Runs only the first time items are needed. If bannerItems already holds images, it
     * redisplays them without fetching. A null focusAd or an empty ad list hides the banner. It
     * calls getActivity(), so the fragment must be attached when images are loaded.
     */
    public synchronized void setFocusAds(final Interface.FocusAD focusAd) {
        if (focusAd != null) {
            if (this.bannerItems.size() == 0) {
                final List<Interface.SingleAD> ads = focusAd.getAdsList();
                if (ads != null && ads.size() > 0) {

                    // 在后台线程同步加载广告图片
                    final Context appContext = getActivity().getApplicationContext();
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The new items are collected in this thread. bannerItems is replaced
                            // and the banner updated only after the post back to the main thread.
                            final List<ImageBean> loadedItems = new ArrayList<>();

                            // Each ad takes its action URL as the item text when that URL is
                            // non-empty. The item is kept only if its image decodes, and failures
                            // are logged and skipped. For example, with three ads where one has an
                            // empty picture URL and one fails to load, only one banner page
                            // results.
                            for (int i = 0; i < ads.size(); i++) {
                                ImageBean item = new ImageBean();
                                String imgurl = ads.get(i).getPicUrl();
                                if (!TextUtils.isEmpty(ads.get(i).getActionUrl())) {
                                    item.setText(ads.get(i).getActionUrl());
                                }

                                if (!TextUtils.isEmpty(imgurl)) {

                                    Bitmap bitmap = null;
                                    try {
                                        // Glide's get() blocks until a 900×500 center-cropped
                                        // bitmap is ready, which is why this runs off the main
                                        // thread. Memory and disk caching are both skipped, so
                                        // every call downloads the image again.
                                        bitmap = Glide.with(appContext).load(imgurl).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(900, 500).get();
                                        if (bitmap != null) {
                                            item.setIcon(bitmap);
                                            loadedItems.add(item);
                                        }
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                }

                            }


                            // If no image loaded, loadedItems is empty and refreshBanner hides the
                            // banner. bannerItems also stays empty, so a later setFocusAds call
                            // tries the load again.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    bannerItems.clear();
                                    bannerItems.addAll(loadedItems);
                                    refreshBanner();
                                }
                            });
                        }
                    });
                    thread.start();

                } else {
                    noDataImage.setVisibility(View.GONE);
                    banner.setVisibility(View.GONE);
                }

            } else {
                banner.setVisibility(View.VISIBLE);
                noDataImage.setVisibility(View.GONE);

                banner.updatePages(this.bannerItems);
            }

        } else {
            noDataImage.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);

        }
    }


    /**
     * Reloads each child that has been created so far. A tab that has never been opened has no
     * fragment and is skipped.
     */
    public void refreshSortFragments(int currentSort) {

        if (firstSortFragment != null)
            firstSortFragment.reload();

        if (secondSortFragment != null)
            secondSortFragment.reload();

    }


    public ScrollView getScrollView() {
        return scrollView;
    }

    public SwipeToLoadLayout2 getSwipeLayout() {
        return swipeLayout;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // Building the view only on the first call keeps the child fragments, the banner and the
        // toggle state when the fragment's view is requested again.
        if (rootView == null) {
            nowCheck = ZuCaiApp.getInstance().now_check;
            rootView = inflater.inflate(R.layout.layout_fragment_expert_sort_list, null);
            scrollView = (ScrollView) rootView.findViewById(R.id.swipe_target);

            showText = (TextView) rootView.findViewById(R.id.id_txt_show);

            topLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_top);

            swipeLayout = (SwipeToLoadLayout2) rootView.findViewById(R.id.swipeToLoadLayout);

            // Pull-to-refresh reloads only the visible tab. firstSortFragment already exists at
            // this point, because showSortPage(0) runs before any refresh can happen.
            swipeLayout.bindRecyclerView(null, new SwipeToLoadLayout2.RefreshCallback() {
                @Override
                public void onRefresh() {
                    if (currentSort == 0)
                        firstSortFragment.reload();
                    else if (currentSort == 1)
                        secondSortFragment.reload();
                }
            });


            noDataImage = (ImageView) rootView.findViewById(R.id.id_img_sort);

            banner = (ConvenientBanner2) rootView.findViewById(R.id.convenientBanner);

            //设置轮播页面与指示器
            banner.setPages(new CBViewHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createHolder() {
                    return new BannerViewHolder();
                }
            }, bannerItems)

                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);


            // These are the selected and unselected backgrounds and text colors for the left and
            // right toggles. The click listeners below capture them.
            final Drawable left = getResources().getDrawable(R.drawable.bg_left_green);
            final Drawable left_in = getResources().getDrawable(R.drawable.bg_left_green_check);
            final Drawable right = getResources().getDrawable(R.drawable.bg_right_green);
            final Drawable right_in = getResources().getDrawable(R.drawable.bg_right_green_check);
            final int whiteText = getResources().getColor(R.color.ColorWhite);
            final int grayText = getResources().getColor(R.color.ColorbetTopBG);


            sortTextOne = (TextView) rootView.findViewById(R.id.id_txt_expert_sort1);
            sortTextTwo = (TextView) rootView.findViewById(R.id.id_txt_expert_sort2);


            /* 左边开关点击事件 */
            sortTextOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped toggle gets white text and its checked background, and the other
                    // toggle gets gray text and its plain background. Then the page is switched
                    // and currentSort is recorded.
                    sortTextOne.setTextColor(whiteText);
                    sortTextOne.setBackgroundDrawable(left_in);
                    sortTextTwo.setTextColor(grayText);
                    sortTextTwo.setBackgroundDrawable(right);
                    showSortPage(0);
                    currentSort = 0;
                }
            });
            /* 右边开关点击事件 */
            sortTextTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    sortTextOne.setTextColor(grayText);
                    sortTextOne.setBackgroundDrawable(left);
                    sortTextTwo.setTextColor(whiteText);
                    sortTextTwo.setBackgroundDrawable(right_in);
                    showSortPage(1);
                    currentSort = 1;
                }
            });


            // Opens the first tab at start, which matches the initial currentSort value of 0.
            showSortPage(0);
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止自动翻页
        banner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        banner.startTurning(10000L);
    }


    /**
     * Builds one ImageView per banner page. A click on a page follows the page's action URL.
     */
    public class BannerViewHolder implements Holder<ImageBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches the 900×500 bitmap to fill the page bounds.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final ImageBean item) {

            if (item.getIcon() != null)
                imageView.setImageBitmap(item.getIcon());

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = item.getText();
                    // http and https links open through an ACTION_VIEW intent, and zcj links go to
                    // UIUtil.DealZCJProtocol. A URL with any other prefix does nothing on click.
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        Uri u = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, u);
                        startActivity(intent);

                    } else if (url.startsWith("zcj://")) {
                        UIUtil.DealZCJProtocol(getActivity(), url,"专家排行榜",0,null,null);
                    }


                }
            });
        }
    }



}
