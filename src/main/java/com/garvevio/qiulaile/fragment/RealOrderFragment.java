/*
 * Shows a list of "real order" cards for the selected match type, filled in from the data center
 * owned by MainActivity. loadOrders asks for list type 4 and passes this fragment as the listener;
 * the data center answers through onDataLoaded, which rebuilds every card from scratch. A Handler
 * loop (refreshTask) reissues the request once a minute while the fragment is resumed, using list
 * type 3 when the parent's current page index is 3. The lastCheck field is compared with
 * ZuCaiApp's now_check in onResume, so returning to the screen reloads only when that counter has
 * moved since the last request.
 */
package com.garvevio.qiulaile.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.DialogAnalysisActivity;
import com.garvevio.qiulaile.activity.DialogPicShareActivity;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RecomHomeActivity;
import com.garvevio.qiulaile.activity.RollExplainActivity;
import com.garvevio.qiulaile.adapter.RealOrderArrayAdapter;
import com.garvevio.qiulaile.bean.OddsGroup;
import com.garvevio.qiulaile.bean.ValueRange;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.util.DelayedUpdateDownloader;
import com.garvevio.util.ShareHelper;
import com.garvevio.util.UIUtil;
import com.garvevio.view.SwipeToLoadLayout2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements DataLoadListener so the data center can call onDataLoaded back with the fetched
 * orders; the manual reload, pull-to-refresh and timer requests all use that one callback.
 */
public class RealOrderFragment extends Fragment implements DataLoadListener {
	
    /**
     * Stays true for the life of this instance, so the first load and the timer start in
     * onActivityCreated run only once even if the activity is created again.
     */
    private boolean loaded = false;
    /**
     * Cached after the first inflate, so later onCreateView calls return the same view tree.
     * refresh() does nothing until this is set.
     */
    private View rootView = null;

    private LinearLayout orderListLayout;
    
    private TextView tipsView;
    private LinearLayout noDataLayout;
    private LinearLayout showLayout;
    private TextView showText;
    private TextView noteView;
    
    /**
     * Replaced by a new dialog on each refresh, resume reload and first load. It is dismissed in
     * onDataLoaded, or in loadOrders when no request can be sent.
     */
    private ProgressDialog loadingDialog;
    private SwipeToLoadLayout2 swipeLayout;
    
    /**
     * Snapshot of ZuCaiApp.now_check taken when the view is built and after each request. onResume
     * reloads only when the live value differs from this snapshot.
     */
    private int lastCheck = 0;
    
    /**
     * True while refreshTask is posted to the handler. onPause removes the task only when this is
     * set, and onResume posts it only when it is clear, so at most one copy of the loop is queued.
     */
    private Boolean autoRefreshing = false;
    
    Handler handler = new Handler(); 
    /**
     * On each tick, requests the list again only when MainActivity is on the recommend tab and the
     * parent ExpertTabFragment reports page index 3. It then reposts itself 60000 ms later, so it
     * keeps running every minute until onPause removes it.
     */
    Runnable refreshTask = new Runnable() {  
        @Override  
        public void run() {  
        	MainActivity activity = MainActivity.getInstance();
    		MatchType type = activity.getSelectedMatchType();
    		int idx;
    		if (activity != null && activity.getCurrentCheckedRadioButtonId() == R.id.recommend_tab) {
    			if (activity.dataCenter != null) {
        			// The cast needs the parent fragment to be an ExpertTabFragment. The page
        			// index itself (3 here) is passed as the list type, unlike the 4 that
        			// loadOrders uses.
        			if ((idx = ((ExpertTabFragment)RealOrderFragment.this.getParentFragment()).getCurrentPageIdx()) == 3) {
                		activity.dataCenter.requestList(type, 0, idx,  RealOrderFragment.this);
                	}
        		}
    		}
        	
            // Rescheduled whether or not a request was sent, so the minute loop keeps going while
            // the user is on other tabs.
            handler.postDelayed(this, 60000);  
        }  
    };  


    /**
     * Sends the list request (type 4, this fragment as listener) for MainActivity's selected match
     * type. When there is no MainActivity or data center, no callback will ever arrive, so it
     * stops the swipe spinner and closes the dialog itself before returning.
     */
    private void loadOrders() {
		if (MainActivity.getInstance() == null || MainActivity.getInstance().dataCenter==null) {
			
			if (swipeLayout != null)
				swipeLayout.finishRefreshNow();
			
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			return;
		}
    	
    	MatchType type = MainActivity.getInstance().getSelectedMatchType();
    	if (MainActivity.getInstance().dataCenter != null) {
    		MainActivity.getInstance().dataCenter.requestList(type, 0,  4, this);
    	}
    	
    	// Taken after the request is issued, so a later onResume triggers another load only if
    	// now_check changes after this point.
    	lastCheck = ZuCaiApp.getInstance().now_check;

    }
    
    
    /**
     * Public reload: shows a cancelable "loading" dialog, then requests the orders. It is ignored
     * until onCreateView has inflated the root view.
     */
    public void refresh() {

    	if (rootView != null) {
    		
			loadingDialog = new ProgressDialog(getActivity());
			loadingDialog.setMessage("加载中...\n点击可取消");
			loadingDialog.setIndeterminate(true);
			loadingDialog.setCanceledOnTouchOutside(true);
			loadingDialog.setCancelable(true);
	
	        loadingDialog.show();


			loadOrders();
			

    	}
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs only for the first onActivityCreated of this instance. It starts the timer and does
        // the first load behind a progress dialog.
        if (!loaded) {
			autoRefreshing = true;
			// The first tick comes 3000 ms after creation. Because autoRefreshing is set here, the
			// onResume that follows does not post a second copy of the loop.
			handler.postDelayed(refreshTask, 3000);  

			
	        loadingDialog = new ProgressDialog(getActivity());
	        loadingDialog.setMessage("加载中...\n点击可取消");
	        loadingDialog.setIndeterminate(true);
	        loadingDialog.setCanceledOnTouchOutside(true);
	        loadingDialog.setCancelable(true);

	        loadingDialog.show();
        	loadOrders();

        	loaded = true;
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    	// Inflation and view lookup happen only once per instance. Later calls hand back the
    	// cached tree, along with the fields bound below.
    	if (rootView == null) {

			// The initial snapshot, so the first onResume does not reload on top of the load
			// started in onActivityCreated.
			lastCheck = ZuCaiApp.getInstance().now_check;
    		rootView = inflater.inflate(R.layout.realorder_list_view, null);
    		
    		noteView = (TextView)rootView.findViewById(R.id.note);
    		tipsView = (TextView)rootView.findViewById(R.id.tips);
            noDataLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_no_data);

            showLayout = (LinearLayout)rootView.findViewById(R.id.id_layout_show);
            showText = (TextView)rootView.findViewById(R.id.id_txt_show);
            
    		orderListLayout = (LinearLayout)rootView.findViewById(R.id.multi_list);
    		
			swipeLayout = (SwipeToLoadLayout2)rootView.findViewById(R.id.swipeToLoadLayout);

			// A pull-to-refresh calls loadOrders directly, without the progress dialog. The
			// spinner is ended by finishRefreshNow in onDataLoaded, or in loadOrders on early
			// return.
			swipeLayout.bindRecyclerView(null, new SwipeToLoadLayout2.RefreshCallback() {
				
				@Override
				public void onRefresh() {
					loadOrders();
				}
			});
    	}
        	
        return rootView;
    }

    /**
     * Handles the answers to the type 4 and type 3 requests alike, because requestListType is not
     * read. It clears both loading indicators first, shows either the notice banner or the empty
     * state, then rebuilds one card per order that has matches.
     */
    @Override
    public void onDataLoaded(Object data, int requestListType) {
    	
    	if (swipeLayout != null)
			swipeLayout.finishRefreshNow();


		if (loadingDialog != null) {
			 loadingDialog.dismiss();
		}

		
		// The data center is expected to deliver an Interface.RealOrders here. Any other object
		// type makes this cast throw.
		final Interface.RealOrders realOrders = (Interface.RealOrders)data;
		
		
		// A null result shows the network-bad tip in the no-data area and stops before the notice
		// or the list is touched.
		if ((realOrders == null) || (orderListLayout == null)) {
			String s = UIUtil.getStringByResourceId(R.string.tips_network_bad);
			noDataLayout.setVisibility(View.VISIBLE);
			orderListLayout.setVisibility(View.GONE);
			tipsView.setText(s);
			return;
		}

		// The notice banner is shown only when its content is non-empty. Its type picks the style:
		// 0, 1 and 2 are plain colored text with no click action; 3 is a link; 4 is a share
		// action. For any other type, or type 3 with an empty URL, the text is set but the color
		// and listener from an earlier load are left as they were.
		if (realOrders != null
			&& (!realOrders.getNotify().getContent().equals(""))
			&& (realOrders.getNotify().getContent().length() > 0)) {
			noteView.setVisibility(View.VISIBLE);
			noteView.setText(realOrders.getNotify().getContent());
			int type = realOrders.getNotify().getType();
			if (type == 0) {
				noteView.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorListTextNo));
				noteView.getPaint().setUnderlineText(false);
				noteView.setOnClickListener(null);
			}
			else if (type == 1) {
				noteView.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorToastText));
				noteView.getPaint().setUnderlineText(false);
				noteView.setOnClickListener(null);
			}
			else if (type == 2){
				noteView.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorToolBar));
				noteView.getPaint().setUnderlineText(false);
				noteView.setOnClickListener(null);

			}
			else if ((type == 3) && (!realOrders.getNotify().getUrl().equals(""))) {
				noteView.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorLink));
				noteView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				noteView.getPaint().setAntiAlias(true);
				noteView.setOnClickListener(new OnClickListener() {
				
					@Override
					public void onClick(View arg0) {
						if ((realOrders != null) && (realOrders.getNotify() != null)){
							Uri uri = Uri.parse(realOrders.getNotify().getUrl());
							String scheme = "NO";
							try{
								scheme = uri.getScheme().toString();
							}
							catch(Exception ex) {
								
							}
		
			    			if (scheme.equals("http")||scheme.equals("https")) {
			    				Intent intent = new Intent("android.intent.action.VIEW",uri);
			    				startActivity(intent);
			    			}
			    			else if (realOrders.getNotify().getUrl().startsWith("zcj://")) {
								UIUtil.DealZCJProtocol(MainActivity.getInstance(), realOrders.getNotify().getUrl(),  "实单界面", 4, null, null);
			    			}
						}
					}
				});
			}
			else if (realOrders.getNotify().getType() == 4){
				noteView.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorLink));
				noteView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				noteView.getPaint().setAntiAlias(true);
				noteView.setOnClickListener(new OnClickListener() {
				
					@Override
					public void onClick(View arg0) {
						final Interface.Notify notify = realOrders.getNotify();
						if (notify != null) {
							Interface.ShareInfo shareInfo = notify.getShareInfo();
							if (shareInfo != null) {	
								// Each share field stays "" unless ShareInfo supplies non-empty
								// text, so the share screens never receive a null for these four.
								String title = "", share_des = "", share_url = "", share_logo = "";
								if (!TextUtils.isEmpty(shareInfo.getShareTitle())) {
									title = shareInfo.getShareTitle()==null?"":shareInfo.getShareTitle();
								}
								if (!TextUtils.isEmpty(shareInfo.getShareContent())) {
									share_des = shareInfo.getShareContent()==null?"":shareInfo.getShareContent();
								}
								if (!TextUtils.isEmpty(shareInfo.getShareUrl())) {
									share_url = shareInfo.getShareUrl()==null?"":shareInfo.getShareUrl();
								}
								if (!TextUtils.isEmpty(shareInfo.getShareLogoUrl())) {
									share_logo = shareInfo.getShareLogoUrl()==null?"":shareInfo.getShareLogoUrl();
								}
								// With a background picture, the share goes through
								// DialogPicShareActivity and its picture URLs, platform list and
								// text extras. Without one, a ShareHelper is built with mode 0 and
								// an empty id, and nothing else is called on it here.
								if (!TextUtils.isEmpty(shareInfo.getBgPicUrl())) {
										Intent intent = new Intent(RealOrderFragment.this.getActivity(), DialogPicShareActivity.class);
										if (!TextUtils.isEmpty(shareInfo.getBgPicUrl())) {
											intent.putExtra("PicUrl", shareInfo.getBgPicUrl());
										} else {
											intent.putExtra("PicUrl", "");
										}
										if (!TextUtils.isEmpty(shareInfo.getBgPicUrl2())) {
											intent.putExtra("PicUrl1", shareInfo.getBgPicUrl2());
										} else {
											intent.putExtra("PicUrl1", "");
										}
										intent.putExtra("PicUrl1", shareInfo.getBgPicUrl2());
										List<Integer> mData = shareInfo.getSharePlatformList();
										if (mData != null) {
											// The cast selects the Serializable overload of
											// putExtra. The list's runtime class must implement
											// Serializable, or the cast throws.
											intent.putExtra("data", (Serializable) mData);
										}
										intent.putExtra("title", title);
										intent.putExtra("new_des", share_des);
										intent.putExtra("url", share_url);
										intent.putExtra("new_share_logo", share_logo);
										RealOrderFragment.this.getActivity().startActivity(intent);
								} else {
									ShareHelper shareHelper = new ShareHelper(RealOrderFragment.this.getActivity(), 0 , title, share_des, share_url, share_logo, "", null);
								}
							}
						}
					}
				});
			}
			
		}
		else {
			noteView.setVisibility(View.GONE);
		}
		
		

		// Empty state. A null result shows the network-bad tip. An empty list shows a short
		// message for MatchType.All and, for other types, a message that also suggests pulling
		// down to refresh.
		if ((realOrders == null) || (realOrders.getRealOrderCount() == 0)) {
	    	String s;
			if (realOrders == null) {
				s = UIUtil.getStringByResourceId(R.string.tips_network_bad);
			} else {
				if (MainActivity.getInstance().getSelectedMatchType() == MatchType.All) {
					s = "目前没有实单推荐";
				}
				else {
					s = "目前没有实单推荐，稍后下拉刷新试试";
				}
			}
	        noDataLayout.setVisibility(View.VISIBLE);
	        orderListLayout.setVisibility(View.GONE);
			tipsView.setText(s);				
			
	    } else {
	    	noDataLayout.setVisibility(View.GONE);
	    	
	    	orderListLayout.setVisibility(View.VISIBLE);
	    	
	    	final MainActivity activity = MainActivity.getInstance();

	    	// Old cards are removed first, so each load replaces the list rather than appending to
	    	// it.
	    	orderListLayout.removeAllViews();
	    	// For each order, it gathers the matches and builds an OddsGroup that the card's buy
	    	// button later hands to DelayedUpdateDownloader.
	    	for (int i=0; i<realOrders.getRealOrderCount(); i++) {
	    		
	    		final Interface.RealOrder realOrder = realOrders.getRealOrder(i);
	    		
        		final String analysisReason = realOrder.getAnalysisReason();

	    		List<Interface.OrderMatch> orderMatchList = new ArrayList<>();
	    		// Never set to anything but true in this method, so the title block below runs for
	    		// every card.
	    		Boolean showTitle = true;

	    		final OddsGroup oddsGroup = new OddsGroup();
	    		List<Integer> fixYlotcodeList = new ArrayList<>();
	    		List<ValueRange> choiceCodeList = new ArrayList<>();
	    		
	    		// The start index is the order's ylot buy-times value. The end index is 0 for
	    		// JingCai and 1 for every other match type.
	    		oddsGroup.setStartIndex(realOrder.getYlotBuyTimes());

	    		if (MainActivity.getInstance().getSelectedMatchType() == MatchType.JingCai) {
					oddsGroup.setEndIndex(0);
	    		} else {
					oddsGroup.setEndIndex(1);
	    		}
	    		final Interface.ShareInfo shareInfo = realOrder.getShareInfo();
	    		
	    		for (int j=0; j<realOrder.getOrderMatchCount(); j++) {

	    			final Interface.OrderMatch match = realOrder.getOrderMatch(j);
	    			// A fixed match with a ylot number adds that number to the fix code list.
	    			// Integer.valueOf throws NumberFormatException if the number is not numeric.
	    			if (match.getFixed() && !TextUtils.isEmpty(match.getYlotNo())) {
	    				fixYlotcodeList.add(Integer.valueOf(match.getYlotNo()));
	    			}
	    			// Builds one ValueRange per choice: min is the match's ylot number (when
	    			// present), value is the choice type (JingCai only), and max is the choice
	    			// code. For example, match "7" with choice codes 3 and 1 yields two ranges
	    			// with min 7 and max 3 and 1.
	    			for (Interface.OrderChoice orderChoice : match.getOrderChoiceList()) {
	    				ValueRange range = new ValueRange();
	    				if (!TextUtils.isEmpty(match.getYlotNo())) {
	    					range.setMin(Integer.valueOf(match.getYlotNo()));
	    				}
		    			if (MainActivity.getInstance().getSelectedMatchType() == MatchType.JingCai) {
	    					range.setValue(orderChoice.getType());
	    				}
	    				range.setMax(orderChoice.getChoiceCode());
	    				choiceCodeList.add(range);
	    			}
	    			
	    			orderMatchList.add(match);
				}
	    		
	    		
	    		// A card is built only for an order with at least one match. An order with no
	    		// matches produces no view.
	    		if (orderMatchList.size() > 0) {
	    	    	View itemView = activity.getLayoutInflater().inflate(R.layout.realorder, null, false);

	    			
	    			LinearLayout questionLayout = (LinearLayout)itemView.findViewById(R.id.id_layout_question);
	    			LinearLayout recordLayout = (LinearLayout)itemView.findViewById(R.id.id_layout_record);
	    			
	    			// The question entry is shown only for a non-zero introduction id. A click
	    			// opens RollExplainActivity with that id as "descID".
	    			if ((realOrder == null) || realOrder.getIntroductionId()==0) {
	    				questionLayout.setVisibility(View.GONE);
	    			}
	    			else {
	    				questionLayout.setVisibility(View.VISIBLE);
	    				questionLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if (realOrder != null) {
				    			    Intent intent2 = new Intent(RealOrderFragment.this.getActivity(), RollExplainActivity.class);
				    			    intent2.putExtra("descID", realOrder.getIntroductionId());
				    			    RealOrderFragment.this.startActivity(intent2);
								}
							}
						});
	    			}
	    			
	    			// The record entry is shown only for a non-zero expert uid. A click opens
	    			// RecomHomeActivity with that uid as "expertID".
	    			if ((realOrder == null) || realOrder.getExpertUid()==0) {
	    				recordLayout.setVisibility(View.GONE);
	    			}
	    			else {
	    				recordLayout.setVisibility(View.VISIBLE);
	    				recordLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if (realOrder != null) {
									Intent intent1 = new Intent(RealOrderFragment.this.getActivity(), RecomHomeActivity.class);
					    			intent1.putExtra("expertID", realOrder.getExpertUid());
					    			RealOrderFragment.this.startActivity(intent1);
								}
							}
						});
	    			}
	    			
	    			LinearLayout shareLayout = (LinearLayout)itemView.findViewById(R.id.id_layout_share);
	    			final TextView vipLevelText = (TextView)itemView.findViewById(R.id.id_txt_vip_show);
	    			final ImageView vipLevelImage = (ImageView)itemView.findViewById(R.id.id_img_vip_show);

	    			// Sharing a card requires a logged-in user, otherwise the login prompt dialog
	    			// appears. A logged-in share uses ShareHelper mode 1, the order's ShareInfo
	    			// text and the order id as a string.
	    			shareLayout.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
				        		UIUtil.showNeedAccountDialog(RealOrderFragment.this.getActivity(), "登录后才能使用分享功能", "去登录");
							}
							else {
								ShareHelper shareHelper = new ShareHelper(MainActivity.getInstance(), 1 ,
										shareInfo.getShareTitle(), shareInfo.getShareContent(), shareInfo.getShareUrl(),shareInfo.getShareLogoUrl(), realOrder.getId()+"", null);
							}
						}
					});
	    			
	    			if (realOrder.getCanShare() == 1) {
						shareLayout.setVisibility(View.VISIBLE);
	    			}
	    			else {
	    				shareLayout.setVisibility(View.GONE);
	    			}
	    			
	    			// 页面名字
	    			if (!TextUtils.isEmpty(realOrder.getYlotPageName())) {	    				
	    				oddsGroup.setGroupName(realOrder.getYlotPageName());
	    			}
	    			
	    			// 彩种
	    			if (!TextUtils.isEmpty(realOrder.getYlotLotteryNo())) {
	    				try {
	    					oddsGroup.setSelectedIndex(Integer.valueOf(realOrder.getYlotLotteryNo()));
	    				} catch (Exception e) {
	    					e.printStackTrace();
	    				}
	    			}
	    			
	    			// 方法
	    			List<String> methodList = new ArrayList<>();
	    			for (int k=0; k<realOrder.getYlotMethodCount(); k++) {
	    				methodList.add(realOrder.getYlotMethod(k));
	    			}
	    			oddsGroup.setLabels(methodList);
	    			
	    			
	    			// Fix码
					oddsGroup.setIndexes(fixYlotcodeList);
					oddsGroup.setItems(choiceCodeList);
					
					//底部
	    			final RelativeLayout mBottomLayout = (RelativeLayout)itemView.findViewById(R.id.id_layout_bottom);
	    			final LinearLayout mBuyLayout = (LinearLayout)itemView.findViewById(R.id.id_layout_buy);
	    			TextView mSubmitBuy = (TextView)itemView.findViewById(R.id.id_txt_submit_buy);
	    			TextView mTime = (TextView)itemView.findViewById(R.id.id_txt_time);
	    			TextView mNotice = (TextView)itemView.findViewById(R.id.id_txt_notice);
	    			LinearLayout mOrderExplainLayout = (LinearLayout)itemView.findViewById(R.id.id_layout_order_explain);
	    			TextView mOrderExplainText = (TextView)itemView.findViewById(R.id.id_txt_order_explain);
	    			final LinearLayout mAnalysisLayout = (LinearLayout)itemView.findViewById(R.id.id_layout_analysis);
	    			
	    			// The time and notice views keep their layout text when the server sends an
	    			// empty value. The explain row is hidden outright when there is no notice.
	    			if (!TextUtils.isEmpty(realOrder.getBuyDueTime())) {
	    				mTime.setText(realOrder.getBuyDueTime());
	    			}
	    			
	    			if (!TextUtils.isEmpty(realOrder.getBuyType())) {
	    				mNotice.setText(realOrder.getBuyType());
	    			}
	    			
	    			if (!TextUtils.isEmpty(realOrder.getBuyNotice())) {
	    				mOrderExplainLayout.setVisibility(View.VISIBLE);
	    				mOrderExplainText.setText(realOrder.getBuyNotice());
	    			} else {
	    				mOrderExplainLayout.setVisibility(View.GONE);
	    			}
	    			
	    			if (TextUtils.isEmpty(analysisReason)) {
	    				mAnalysisLayout.setVisibility(View.GONE);
	    			} else {
	    				mAnalysisLayout.setVisibility(View.VISIBLE);
	    			}
	    			
	    			// The analysis popup opens only when there is reason text. That text is
	    			// captured per card when the order is read.
	    			mAnalysisLayout.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (!TextUtils.isEmpty(analysisReason)) {
								Intent mIntent = new Intent(MainActivity.getInstance(), DialogAnalysisActivity.class);
								mIntent.putExtra("analysisReason", analysisReason);
					        	MainActivity.getInstance().startActivity(mIntent);
							}
						}
					});
	    			
	    			// Each card's listener captures its own oddsGroup, so a buy click uses the
	    			// codes of that card's order.
	    			mBuyLayout.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							DelayedUpdateDownloader downloader = new DelayedUpdateDownloader(MainActivity.getInstance(), oddsGroup, true);
							downloader.downloadNow();
						}
					});
	    			
	    			// The buy row appears only when canBuy is 1. Its label is replaced only when
	    			// the server sends button text.
	    			if (realOrder.getCanBuy() == 1) {
	    				mBuyLayout.setVisibility(View.VISIBLE);
	    				if (!TextUtils.isEmpty(realOrder.getBuyButtonText())) {
	    					mSubmitBuy.setText(realOrder.getBuyButtonText());
	    				}
	    			} else {
	    				mBuyLayout.setVisibility(View.GONE);
	    			}
	    			
	    			// The bottom bar is hidden only when buying, sharing and analysis are all
	    			// unavailable. Any one of them keeps it visible.
	    			if ((realOrder.getCanBuy() == 0) && (realOrder.getCanShare() == 0) && TextUtils.isEmpty(analysisReason)) {
	    				mBottomLayout.setVisibility(View.GONE);
	    			} else {
	    				mBottomLayout.setVisibility(View.VISIBLE);
	    			}
	    			
	    			
	    			
	    			// RenJiu orders are labelled 方案, and every other type 实单, in front of the
	    			// order number.
	    			String order_string = "";
	    			if (MainActivity.getInstance().getSelectedMatchType() == MatchType.RenJiu)
	    				order_string = "方案";
	    			else 
	    				order_string = "实单";
	    			
		    		if (showTitle) {
		                // 实单号
		   				((TextView)itemView.findViewById(R.id.realorder_no)).setText(order_string+" " + realOrder.getOrderNo());
		   				
		   				
		   				// Levels 1 and 2 share one badge drawable and color. Level 3 uses the TVIP
		   				// drawable and color. A level above 3 shows the image but leaves the
		   				// layout's default badge and text. Level 0 or below shows 免费 with the
		   				// image hidden.
		   				if (realOrder.getVipLevel()>0) {
		   					vipLevelImage.setVisibility(View.VISIBLE);
		   					if (realOrder.getVipLevel() == 1){
		   						vipLevelImage.setBackgroundResource(R.drawable.order_vip_left);
		   						vipLevelText.setTextColor(activity.getResources().getColor(R.color.ColorCorrect));
		   						vipLevelText.setText("VIP专享");
		   					}
		   					else if (realOrder.getVipLevel() == 2){
		   						vipLevelImage.setBackgroundResource(R.drawable.order_vip_left);
		   						vipLevelText.setTextColor(activity.getResources().getColor(R.color.ColorCorrect));
		   						vipLevelText.setText("SVIP专享");
		   					}
		   					else if (realOrder.getVipLevel()==3)	{
		   						vipLevelImage.setBackgroundResource(R.drawable.order_tvip_left);
		   						vipLevelText.setTextColor(activity.getResources().getColor(R.color.ColorTvip));
		   						vipLevelText.setText("TVIP专享");
		   					}
		   				} else {
		   					vipLevelText.setTextColor(activity.getResources().getColor(R.color.ColorScorePlaying));
		   					vipLevelImage.setVisibility(View.GONE);
		   					vipLevelText.setText("免费");
		   				}
		   				
		   				
		                // 金额
		                mTime = ((TextView)itemView.findViewById(R.id.money));
    	
	                    // RenJiu shows "总额 m 元". Other types show "m 元" when the minimum win is 0,
	                    // and otherwise "m 元博 a 元". The "~b" part is added only when the maximum b
	                    // is above the minimum a: money 100, min 150, max 300 gives "100 元博
	                    // 150~300 元".
	                    if (MainActivity.getInstance().getSelectedMatchType() == MatchType.RenJiu)
	    					mTime.setText("总额 " +String.valueOf(realOrder.getMoney()) + " 元");
	                    else {
		                    if (realOrder.getMinWinMoney() == 0)
		    					mTime.setText(String.valueOf(realOrder.getMoney()) + " 元");
		                    else{
		                    	String tmp = "";
			    				tmp = String.valueOf(realOrder.getMoney()) + " 元博 " + String.valueOf(realOrder.getMinWinMoney());
		                    	if (realOrder.getMaxWinMoney() > realOrder.getMinWinMoney())
		                    		tmp = tmp + "~"+ String.valueOf(realOrder.getMaxWinMoney());
		                    	tmp = tmp + " 元";
			    				mTime.setText(tmp);
		                    }
	                    }
		                ((TextView)itemView.findViewById(R.id.mode)).setText(realOrder.getMode());
		                
		                // 状态
		                ImageView winImage = (ImageView)itemView.findViewById(R.id.id_img_win);
		                final TextView statusText = (TextView)itemView.findViewById(R.id.status);
		                // Status type 2 swaps the status text for the win image. Types 1 and 3 and
		                // all others show the text, each in its own color.
		                if (realOrder.getStatusType() == 1){
		                	winImage.setVisibility(View.GONE);
		                	statusText.setVisibility(View.VISIBLE);
		                	statusText.setTextColor(activity.getResources().getColor(R.color.ColorScorePlaying));
		                }
		                else if (realOrder.getStatusType() == 2){
		                	winImage.setVisibility(View.VISIBLE);
		                	statusText.setVisibility(View.GONE);
		                	statusText.setTextColor(activity.getResources().getColor(R.color.ColorCorrect));
		                }
		                else if (realOrder.getStatusType() == 3){
		                	winImage.setVisibility(View.GONE);
		                	statusText.setVisibility(View.VISIBLE);
		                	statusText.setTextColor(activity.getResources().getColor(R.color.ColorToastText));
		                }
		                else {
		                	winImage.setVisibility(View.GONE);
		                	statusText.setVisibility(View.VISIBLE);
		                	statusText.setTextColor(activity.getResources().getColor(R.color.ColorListTextNoNew));
		                }
		                statusText.setText(realOrder.getStatus());
		                
		                
		                // 赔率
		                final TextView winText = (TextView)itemView.findViewById(R.id.winrate);
		                
		                if (MainActivity.getInstance().getSelectedMatchType() != MatchType.RenJiu) {
		                    String str = "";
		                    // Above 10, the multiplier goes through an int cast, so a fractional
		                    // value such as 12.7 shows as "12 倍". At 10 or below it is printed as
		                    // it comes from the order.
		                    if (realOrder.getMaxWinTimes() > 10)
		                    	str = String.valueOf((int)realOrder.getMaxWinTimes()) + " 倍";
		                    else
		                    	str = String.valueOf(realOrder.getMaxWinTimes()) + " 倍";
		                    SpannableStringBuilder redBuild = new SpannableStringBuilder(str);
		                    // The color span covers only the trailing " 倍" suffix, from length
		                    // minus 2 to the end, leaving the number in the default color.
		                    redBuild.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.ColorListTextNoNew2)),
		                    		str.length() - " 倍".length(), str.length(),
		               			         Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);     
		                    winText.setText(redBuild);
		                    
		                    // A zero multiplier hides the field.
		                    if (realOrder.getMaxWinTimes() == 0)
		                    	winText.setVisibility(View.GONE);
		                    else
		                    	winText.setVisibility(View.VISIBLE);
				    		}
		                else {
		                	// RenJiu shows the order's update time in the rate field instead of a
		                	// multiplier.
		                	winText.setTextColor(activity.getResources().getColor(R.color.ColorListTextNoNew2));
		                	winText.setText(realOrder.getUpdateTime() + " 更新");
		                }
		    		}
		    		else {
		    			itemView.findViewById(R.id.order_list_title_layout).setVisibility(View.GONE);
		    		}
	    			
	    			// 赛事
	    			ListView matchListView = (ListView)itemView.findViewById(R.id.realorder_list);
					Interface.OrderMatch [] orderMatches =  new Interface.OrderMatch[orderMatchList.size()];
	    			// The array is sized to the list, so toArray fills it in place and returns it.
	    			orderMatches = orderMatchList.toArray(orderMatches);
	    			final RealOrderArrayAdapter consoleListArrayAdapter = new RealOrderArrayAdapter(itemView.getContext(), R.layout.realorder_item, orderMatches);
	    			
	    			matchListView.setAdapter(consoleListArrayAdapter);
	    			
				    // The height is set by UIUtil.setListViewHeight from the adapter's rows, so it
				    // must come after setAdapter.
				    UIUtil.setListViewHeight(matchListView, false);
				    
					orderListLayout.addView(itemView);
	    		}
				
				
				
			}
	    	
	    }
		
    }



	/**
	 * Stops the minute loop while the fragment is not visible. The flag lets onResume restart it.
	 */
	@Override
	public void onPause() {
		super.onPause();

		if (autoRefreshing) {
			handler.removeCallbacks(refreshTask);
			autoRefreshing = false;
		}
		
		
	}



	/**
	 * Reloads behind a dialog when now_check has changed since the last snapshot. Then it restarts
	 * the timer with no delay, so the first tick after returning runs at once.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		if (lastCheck != ZuCaiApp.getInstance().now_check) {

			loadingDialog = new ProgressDialog(getActivity());
			loadingDialog.setMessage("加载中...\n点击可取消");
			loadingDialog.setIndeterminate(true);

			loadingDialog.setCanceledOnTouchOutside(true);
			loadingDialog.setCancelable(true);

			loadingDialog.show();

			loadOrders();
		}
			
		
		if (!autoRefreshing) {
			handler.postDelayed(refreshTask, 0);  
			autoRefreshing = true;
		}

	}

}
