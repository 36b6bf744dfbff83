/*
 * Shows one match's detail screen. onCreate builds the toolbar, the order-count badge and two
 * draggable buttons, then passes the launch arguments (intent extras, or a copy of MainActivity's
 * global bundle) to a SingleMatchFragment in the content area. setChoiceResult and setShareInfo
 * store the choice data and share info that the click handlers read; until they are called, those
 * handlers open no popup, screen or share panel. The badge count comes from the application object
 * by now_check mode (0 uses getDataNum, 2 uses getRjDataNum, any other mode counts as zero) and is
 * refreshed in onCreate, onResume, the count listener and at the end of setAnim's animation.
 */
package com.garvevio.qiulaile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.SingleMatchFragment;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.bean.BetTicket;
import com.garvevio.qiulaile.bean.StatisticsBean;
import com.garvevio.server.Interface;
import com.garvevio.util.Log;
import com.garvevio.util.PreferenceHelper;
import com.garvevio.util.ShareHelper;
import com.garvevio.util.UIUtil;
import com.garvevio.view.DragViewGroup;
import com.garvevio.view.MatchChoicePopup;

import java.lang.reflect.Method;
import java.util.Random;
import java.util.Set;

public class SingleMatchActivity extends BaseActivity implements View.OnClickListener, ShareHelper.ShareCallback {

	private String TAG = "SingleMatchActivity";
	private SingleMatchFragment matchFragment;
	private DragViewGroup editView;
	private DragViewGroup choiceView;
	private ImageView shareButton;
	private RelativeLayout orderNumLayout;
	
	private TextView orderNumText;
	private TextView orderPointText;
	private LinearLayout managerLayout;
	
	private StatisticsBean choiceData;
	private Interface.MatchBuyChoice buyChoice;
	
	
	private MatchChoicePopup betPopup;
	
	private ViewGroup overlayLayout;
	/**
	 * Remember the visibility last chosen by setChoiceResult, so setBothVis can restore both
	 * buttons after setBothViewInv hides them.
	 */
	private boolean choiceVisible = false, editVisible = false;

	/**
	 * Start as empty strings, so a missing bundle key leaves "" rather than null in the popup and
	 * intent extras.
	 */
	private String matchId = "", homeClubName = "", awayClubName = "";

	public String ScoreResult = "";
	public int matchResult = -1;

	private Interface.ShareInfo shareInfo = null;

	private String appName = "";
	
	private BetTicket matchInfo = null;
	
	/**
	 * Request 999 with result 1000 goes to the bet popup: "check_num" from the result extras
	 * refreshes its selection, and if data or its extras are null the exception path refreshes
	 * with -1. With no popup that result is dropped; every other result is forwarded to the share
	 * SDK.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 999 && resultCode == 1000){
			if(betPopup!=null){
				try{
					int check = data.getExtras().getInt("check_num");
					betPopup.refreshSelection(check);
				}catch(Exception e){
					betPopup.refreshSelection(-1);
				}
			}
		}else{
			/** ==share== */
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		}
		
	}

	/**
	 * Skips the default back handling once the activity is already finishing.
	 */
	public void onBackPressed(){
		if(!SingleMatchActivity.this.isFinishing())super.onBackPressed();
	}
	
	/**
	 * Forwards the share callback to the fragment created in onCreate, so it must not run before
	 * onCreate has finished.
	 */
	public void callback() {
		matchFragment.shareCallBack();
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_share:
			// Sharing needs a logged-in user; when logged in but no share info has been set yet,
			// the tap does nothing.
			if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
				UIUtil.showNeedAccountDialog(this, "登录后才能使用分享功能", "去登录");
			} else {
				if (getShareInfo() != null) {

					// The helper is built and not kept; this activity is passed as its
					// ShareCallback.
					new ShareHelper(this, 0, getShareInfo().getShareTitle(), getShareInfo().getShareContent(), getShareInfo().getShareUrl(), getShareInfo().getShareLogoUrl(), matchId,
							this);
				}
			}

			break;
		case R.id.id_layout_order_num:
			startActivity();
			break;
		}
	}
	
	private void logVirtualKeyHeights(){
		Log.d("giujkn", "不包含虚拟键的高度="+getNoHasVirtualKey());
		Log.d("giujkn", "包含虚拟键的高度="+getRealHeight());
		Log.d("giujkn", "虚拟键的高度="+(getRealHeight()-getNoHasVirtualKey()));
	}
	
	/**
	 * Wraps the view in wrap-content LinearLayout params whose left and top margins are args[0]
	 * and args[1]; inside the LinearLayout overlay from addOverlayLayout, args {100, 300} puts the
	 * view 100px from the left and 300px from the top.
	 */
	private View  placeView(ViewGroup parent, View view, int args[]){
		int x = args[0];
		int y = args[1];
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    params.leftMargin = x;
	    params.topMargin = y;
	    view.setLayoutParams(params);
		return view;
	 }

	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_match_activity);
		
		managerLayout = (LinearLayout)findViewById(R.id.id_layout_single_manager);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.single_match_page_toolbar);
		setSupportActionBar(toolbar);

		if(ZuCaiApp.getInstance().isSimple){
			appName = getResources().getString(R.string.app_name2);
		}else{
			appName = getResources().getString(R.string.app_name);
		}
		
		((TextView) findViewById(R.id.details_toolbar_title)).setText(appName+ "  比赛详情");

		shareButton = (ImageView) findViewById(R.id.id_img_share);
		shareButton.setOnClickListener(this);

		orderNumLayout = (RelativeLayout)findViewById(R.id.id_layout_order_num);
		orderNumLayout.setOnClickListener(this);
		
		editView = (DragViewGroup)findViewById(R.id.id_view_edit);
		choiceView = (DragViewGroup)findViewById(R.id.id_view_choice);
		
		// The order badge is visible only in modes 0 and 2, matching the modes that have a count
		// below.
		if(ZuCaiApp.getInstance().now_check== 0){
			orderNumLayout.setVisibility(View.VISIBLE);
		}else if(ZuCaiApp.getInstance().now_check == 1){
			orderNumLayout.setVisibility(View.INVISIBLE);
			
		}else if(ZuCaiApp.getInstance().now_check == 2){
			orderNumLayout.setVisibility(View.VISIBLE);
		}else{
			orderNumLayout.setVisibility(View.INVISIBLE);
		}
	
		orderNumText = (TextView)findViewById(R.id.id_img_order_num);
		orderPointText = (TextView)findViewById(R.id.id_img_order_point);
	
		logVirtualKeyHeights();
		int dataNum = 0;
		if(ZuCaiApp.getInstance().now_check == 0){
		     dataNum = ZuCaiApp.getInstance().getDataNum();
		}else if(ZuCaiApp.getInstance().now_check==2){
			dataNum = ZuCaiApp.getInstance().getRjDataNum();
		}
		if(dataNum==0){
			orderNumText.setVisibility(View.GONE);
		}else{
			orderNumText.setVisibility(View.VISIBLE);
			orderNumText.setText(""+dataNum);
		}
		
		// The dot stays until the preference is set, which happens on the first count change, a
		// badge tap or the end of setAnim's animation.
		if(!PreferenceHelper.isOrderPoint(this)){
			orderPointText.setVisibility(View.VISIBLE);
		}
		
		editView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(MainActivity.getInstance()!=null && MainActivity.getInstance().userCenter!=null){
					if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
						UIUtil.showNeedAccountDialog(SingleMatchActivity.this, "登录后才可以发布", "去登录");
					}else{
						// choiceData and buyChoice stay null until setChoiceResult runs, so
						// earlier taps do nothing.
						if(choiceData!=null && buyChoice!=null){
							// Mode 2 opens the bet popup with type 3 instead of starting
							// ChoiceResultActivity.
							if(ZuCaiApp.getInstance().now_check==2){
								
								betPopup = new MatchChoicePopup(SingleMatchActivity.this, choiceData, matchId, homeClubName, awayClubName, buyChoice,3);
								betPopup.showAtLocation(managerLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
								
							}else{
								Intent intent = new Intent(SingleMatchActivity.this,
										ChoiceResultActivity.class);
								intent.putExtra("ChoiceData", choiceData);
								intent.putExtra("homeClubName", homeClubName);
								intent.putExtra("awayClubName", awayClubName);
								
								// Null or empty fields of buyChoice are sent as "" so the receiver
								// always finds these extras.
								String day = "";
								String game = "";
								String time = "";
								
								if(!TextUtils.isEmpty(buyChoice.getNoStr())){
									day = buyChoice.getNoStr();
								}
								
								if(!TextUtils.isEmpty(buyChoice.getGameName())){
									game = buyChoice.getGameName();
								}
								
								if(!TextUtils.isEmpty(buyChoice.getMatchTime())){
									time = buyChoice.getMatchTime();
								}
								
								intent.putExtra("day", day);
								intent.putExtra("game", game);
								intent.putExtra("time", time);
								intent.putExtra("matchID", matchId);
								intent.putExtra("TYPE", 10001);
								if(buyChoice.getMatchType()!=null){
									intent.putExtra("MatchType", buyChoice.getMatchType().getNumber());
								}
								startActivity(intent);
							}
						}
					}
				}
			}
		});
		
		choiceView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			// The choice popup also needs spfChoices, and takes now_check itself as its type.
			if(choiceData!=null && buyChoice!=null && choiceData.getSpfChoices()!=null){
					betPopup = new MatchChoicePopup(SingleMatchActivity.this, 
							choiceData, matchId, homeClubName, awayClubName, buyChoice,ZuCaiApp.getInstance().now_check);
					betPopup.showAtLocation(managerLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					
			}
				
			}
		});
		
		
		// Hidden until setChoiceResult decides from the loaded data.
		choiceView.setVisibility(View.INVISIBLE);
		choiceVisible = false;
		
		/*设置订单的观察者*/
		ZuCaiApp.getInstance().setDataNumListener(new ZuCaiApp.DataNumListener() {
			
			@Override
			public void onDataNumChanged(int dataNum) {
				
				if(!PreferenceHelper.isOrderPoint(SingleMatchActivity.this)){
					PreferenceHelper.setIsOrderPoint(SingleMatchActivity.this, true);
					orderPointText.setVisibility(View.GONE);
				}
				
				if(dataNum == 0){
					orderNumText.setVisibility(View.GONE);
				}else{
					orderNumText.setVisibility(View.VISIBLE);
					orderNumText.setText(""+ dataNum);
				}
			}
		});
		
		PushAgent.getInstance(this).onAppStart();
		// A positive isSelfUse replaces the title; value 2 picks one of seven titles at random,
		// any other positive value uses the fixed prediction title.
		if(MainActivity.getInstance().isSelfUse>0){
			String title;
			TextView titleText = (TextView) toolbar.findViewById(R.id.details_toolbar_title);
			if(MainActivity.isSelfUse==2){
				long timeNow = System.currentTimeMillis();
				Random r = new Random();
				int a = r.nextInt();
				// For example a = -15 gives 15 % 7 = 1, the second title.
				// Math.abs(Integer.MIN_VALUE) stays negative, so that draw gives b = -2 and falls
				// into the final else.
				int b = Math.abs(a) % 7;
				
				if(b==0){
					title = appName+"app——半全场预测神器";
					titleText.setText(title);
				}else if(b==1){
					title = appName+"——预测最准的足彩app";
					titleText.setText(title);
				}else if(b==2){
					title = appName+"——免费足彩预测app";
					titleText.setText(title);
				}else if(b==3){
					title = appName+"app——比分预测神器";
					titleText.setText(title);
				}else if(b==4){
					title = appName+"app——天天免费实单";
					titleText.setText(title);
				}else if(b==5){
					title = appName+"app——购彩参考必备";
					titleText.setText(title);
				}else{
					title = appName+"  比赛预测";
					titleText.setText(title);
				}
			}else{
				title = appName+"  比赛预测";
				titleText.setText(title);
			}
		}
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// Without extras, the global bundle is copied through getString, so only string values
		// survive; keys holding other types are put as null.
		Bundle args = getIntent().getExtras();
		if (args==null) {
			args = new Bundle();
			if(MainActivity.getInstance()!=null && MainActivity.getInstance().gSingleMatchActivityBundle!=null){
				Bundle bundle = MainActivity.getInstance().gSingleMatchActivityBundle;
				Set<String> keys = bundle.keySet();
				for(String key : keys){
					args.putString(key, bundle.getString(key));
				}
			}
		}
		
		try{
			// matchId and the club names come from the same arguments as the fragment's: the
			// intent's extras, or the global bundle's copy. Missing keys leave them as "".
			{
				Bundle bundle = args;
				if(bundle.getString("match_id")!=null){
					matchId = bundle.getString("match_id");
				}
				if(bundle.getString("home_club")!=null){
					homeClubName = bundle.getString("home_club");
				}
				if(bundle.getString("away_club")!=null){
					awayClubName = bundle.getString("away_club");
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		// The fragment gets the same args used above. commitAllowingStateLoss lets the commit go
		// through even after state has been saved, at the cost of it not being restored.
		matchFragment = new SingleMatchFragment();
		matchFragment.setArguments(args);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.single_match_fragment_content, matchFragment);
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Display.getHeight gives the usable height, which leaves out the navigation bar, so
	 * getRealHeight minus this is the virtual-key height logged above.
	 */
	public int getNoHasVirtualKey(){
		return getWindowManager().getDefaultDisplay().getHeight();
	}
	/**
	 * Rounds to the nearest pixel: 22dp at density 2.0 gives 44.5, truncated to 44.
	 */
	public static int dip2px(Context context, float dipValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dipValue * scale + 0.5f);
}
	
	/**
	 * Calls Display.getRealMetrics by reflection for the full screen height; on any failure it
	 * logs the error and returns 0.
	 */
	private int getRealHeight(){
		int dpi = 0;
	    Display display = getWindowManager().getDefaultDisplay();
	    DisplayMetrics dm = new DisplayMetrics();
	    @SuppressWarnings("rawtypes")
	    Class c;
	    try {
	        c = Class.forName("android.view.Display");
	        @SuppressWarnings("unchecked")
			Method method = c.getMethod("getRealMetrics",DisplayMetrics.class);
	        method.invoke(display, dm);
	        dpi=dm.heightPixels;
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return dpi;
	}

	protected void onDestroy() {
		super.onDestroy();
		// Frees the share SDK's hold on this activity.
		UMShareAPI.get(this).release();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		// Home finishes the activity, but the item is still passed to the superclass.
		return super.onOptionsItemSelected(item);
	}
	
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		
		// Refreshes the badge in case the count changed while another screen was in front.
		int dataNum = 0;
		if(ZuCaiApp.getInstance().now_check == 0){
		     dataNum = ZuCaiApp.getInstance().getDataNum();
		}else if(ZuCaiApp.getInstance().now_check==2){
			dataNum = ZuCaiApp.getInstance().getRjDataNum();
		}
		if(dataNum==0){
			orderNumText.setVisibility(View.GONE);
		}else{
			orderNumText.setVisibility(View.VISIBLE);
			orderNumText.setText(""+dataNum);
		}
	}
	
	/**
	 * Each call adds a new full-screen transparent overlay to the decor view, places the view at a
	 * = {x, y} and flies it to the order badge.
	 */
	public void setAnim(final View view,int a[]){	
		overlayLayout = null;
		overlayLayout = addOverlayLayout();
		overlayLayout.addView(view);
		
		final View anim_view = placeView(overlayLayout, view, a);
		
		int[] localtion = new int[2];
		orderNumLayout.getLocationInWindow(localtion);
		
	    // Offsets are relative to the start point, with 22dp added so the view lands inside the
	    // badge. With the badge at (900, 100), a = (300, 800) and density 3: targetX = 66 + 900 -
	    // 300 = 666, targetY = 100 - 800 = -700.
	    int targetX = dip2px(this,22)+localtion[0]-a[0];
	    int targetY = localtion[1]-a[1];
	    TranslateAnimation animation0 = new TranslateAnimation(0, targetX, 0, 0);
	    animation0.setInterpolator(new LinearInterpolator());
	    animation0.setRepeatCount(0);
	    animation0.setFillAfter(true);
	
	    TranslateAnimation animation10 = new TranslateAnimation(0, 0, 0, targetY);
	    animation10.setInterpolator(new AccelerateInterpolator());
	    animation10.setRepeatCount(0);
	    animation10.setFillAfter(true);
	    
	
		// false lets each child keep its own interpolator: linear sideways, accelerating downward,
		// which bends the path into a curve. The 500 ms duration is applied to both children.
		AnimationSet as = new AnimationSet(false);
		as.setFillAfter(false);
		as.addAnimation(animation10);
		as.addAnimation(animation0);
		as.setDuration(500);
		anim_view.startAnimation(as); 
		
		as.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				view.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				// Hides the flown view, then marks the dot as seen and refreshes the count, as a
				// badge tap or count change would.
				view.setVisibility(View.GONE);

				if(!PreferenceHelper.isOrderPoint(SingleMatchActivity.this)){
					PreferenceHelper.setIsOrderPoint(SingleMatchActivity.this, true);
					orderPointText.setVisibility(View.GONE);
				}
				
				int dataNum = 0;
				if(ZuCaiApp.getInstance().now_check == 0){
				     dataNum = ZuCaiApp.getInstance().getDataNum();
				}else if(ZuCaiApp.getInstance().now_check==2){
					dataNum = ZuCaiApp.getInstance().getRjDataNum();
				}
				if(dataNum==0){
					orderNumText.setVisibility(View.GONE);
				}else{
					orderNumText.setVisibility(View.VISIBLE);
					orderNumText.setText(""+dataNum);
				}
			}
		});
	}

	/**
	 * Builds a transparent, full-size LinearLayout on the window's decor view so the animated view
	 * can be drawn above the whole screen.
	 */
	private ViewGroup addOverlayLayout() {

		ViewGroup decorView = (ViewGroup) getWindow().getDecorView();

		LinearLayout frameLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		frameLayout.setLayoutParams(lp);
		frameLayout.setId(Integer.MAX_VALUE - 1);
		frameLayout.setBackgroundResource(android.R.color.transparent);
		decorView.addView(frameLayout);

		return frameLayout;
	}

	/**
	 * Hides both buttons without touching the flags, so setBothVis can bring back the previous
	 * state.
	 */
	public void setBothViewInv(){
		editView.setVisibility(View.GONE);
		choiceView.setVisibility(View.INVISIBLE);
	}

	/**
	 * A hidden choice button becomes GONE, but a hidden edit button only INVISIBLE.
	 */
	public void setBothVis(){
		if(choiceVisible){
			choiceView.setVisibility(View.VISIBLE);
		}else{
			choiceView.setVisibility(View.GONE);
		}
		
		if(editVisible){
			editView.setVisibility(View.VISIBLE);
		}else{
			editView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Stores the data the button handlers need, then sets which buttons show. Mode 3 hides both
	 * and returns before changing either flag.
	 */
	public void setChoiceResult(StatisticsBean choiceData, Interface.MatchBuyChoice choiceResultBean,boolean refuseChoice,boolean haveChoice) {

		this.choiceData = choiceData;
		this.buyChoice = choiceResultBean;

		if(ZuCaiApp.getInstance().now_check == 3){
			choiceView.setVisibility(View.GONE);
			editView.setVisibility(View.GONE);
			return;
		}
		
		if(refuseChoice){
			choiceView.setVisibility(View.GONE);
			choiceVisible = false;
		}else{
			// The choice button shows only in modes 0 and 2, and never when isSimple is set.
			if(ZuCaiApp.getInstance().now_check == 0 ||ZuCaiApp.getInstance().now_check==2){
				if(ZuCaiApp.getInstance().isSimple){
					choiceView.setVisibility(View.GONE);
					choiceVisible = false;
				}else{
					choiceView.setVisibility(View.VISIBLE);
					choiceVisible = true;
				}
			}else{
				choiceView.setVisibility(View.GONE);
				choiceVisible = false;
			}
		}
		
		if(MainActivity.getInstance()!=null && MainActivity.getInstance().dataCenter!=null){
			Interface.ExpertBaseInfo expertInfo = MainActivity.getInstance().dataCenter.getExpertBaseInfo();
			// The edit button changes only for an expert with level above 0; for anyone else it
			// keeps its current visibility and flag.
			if(expertInfo!=null && expertInfo.getExpertLevel() > 0){
				if(haveChoice){
					editView.setVisibility(View.VISIBLE);
					editVisible = true;
				}else{
					editView.setVisibility(View.GONE);
					editVisible = false;
				}
			}
		}
	}

	public void setShareInfo(Interface.ShareInfo shareInfo) {
		this.shareInfo = shareInfo;
	}

	public Interface.ShareInfo getShareInfo() {
		return shareInfo;
	}

	/**
	 * Opening the order list also marks the dot as seen before starting ChoiceListActivity.
	 */
	public synchronized void startActivity(){
		if(!PreferenceHelper.isOrderPoint(this)){
			PreferenceHelper.setIsOrderPoint(this, true);
			orderPointText.setVisibility(View.GONE);
		}
		this.startActivity(new Intent(this,ChoiceListActivity.class));
	}
	
}
