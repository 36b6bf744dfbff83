/*
 * Shows one expert's recommended betting order: the expert's profile and statistics, the order's
 * status and labels, its match picks, the reason blocks, ad and promotion areas, and a follow
 * toggle. onCreate reads the intent extras, binds the views and shows a cancellable progress
 * dialog, then calls loadData, which asks the shared data center for the details and passes this
 * activity as the listener. onDataLoaded dismisses the dialog, stores the response and fills every
 * section. It also keeps buyChoices, chuanNums, userAdInfo and expertUid for the click handlers.
 * The one-click order handler turns those choices into an OddsGroup and hands it to
 * DelayedUpdateDownloader.
 */
package com.garvevio.qiulaile.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.adapter.RecomOrderAdapter;
import com.garvevio.qiulaile.adapter.ExpertOrderAdapter;
import com.garvevio.qiulaile.bean.OddsGroup;
import com.garvevio.qiulaile.bean.ValueRange;
import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.UIUtil;
import com.garvevio.util.ImageLoader;
import com.garvevio.util.ShareHelper;
import com.garvevio.util.DelayedUpdateDownloader;
import com.garvevio.view.HeightListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @Description: 选侠实单详情
 *
 */
public class RecomOrderActivity extends BaseActivity implements View.OnClickListener, DataLoadListener
{
	/**
	 * Converts dp to pixels by multiplying by the screen density and adding 0.5, so the int cast
	 * rounds to the nearest pixel instead of truncating. Example: density 3.0 and 60dp give 180.5,
	 * which becomes 180. onDataLoaded uses it for the bottom margin under the order list.
	 */
	public static int dp2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}
	
	//当前方案类型
	private int type = -1;
	
	//方案id
	private int rcmId;
	
	//专家id
	private int expertUid = -1;
	
	/**
	 * Read from the "MatchType" intent extra and may be null; loadData then falls back to the
	 * match type currently selected in MainActivity.
	 */
	private InterfaceBase.MatchType matchType;
	
	/**
	 * Bound in initViews; onDataLoaded writes the recommendation status text and its colour into
	 * statusText.
	 */
	private TextView dayText, gameText, timeText, statusText, mainText, visitText;
	
	//评语
	private TextView evaluationText;
	
	//标签（1，2，3）
	private TextView label1Text, label2Text, label3Text;
	
	//专家头像，专家名字，专家描述
	private ImageView headImage, vFlagImage, expertFlagImage;	
	/**
	 * Name and description keep whatever text they already had when the server sends an empty
	 * string, because they are only set for non-empty values.
	 */
	private TextView  expertNameText, expertLevelText, descText;
	
	//关注布局
	private RelativeLayout followLayout;
	
	//统计信息
	private TextView show1Text, show2Text, show3Text, show4Text, show5Text, show6Text, show7Text, show8Text;
	
	//文案布局
	private LinearLayout reasonLayout;
	
	/**
	 * Holds exactly the reason blocks that showRcmSources inflated, so a reload can remove those
	 * views without touching the other children of reasonLayout.
	 */
	private List<View> srcViews = new ArrayList<>();
	
	//关注标题文本
	private TextView followText;
	
	//分享按钮
	private ImageView shareImage;
	
	/**
	 * Resolved once in onCreate; win and lose colours tint the ROI figure and the status text, and
	 * noColor and drawColor are used for the other status codes.
	 */
	private int noColor, drawColor, winColor, loseColor, orangeColor, blueColor, oraColor;
	
	/**
	 * Latest server response, replaced on every onDataLoaded; showRcmSources and the share button
	 * both read it, so both see nothing until the first load arrives.
	 */
	private Interface.ExpertRcmInfoReponse rcmInfoResponse;
	
	/**
	 * Follow state as this screen believes it. It is flipped only after the server answers RU_OK,
	 * and it decides whether the next tap sends 1 (follow) or 2 (unfollow).
	 */
	private boolean following = false;
	/**
	 * Raw follow code from the server: 0 hides the follow area, 1 or 3 means followed, and 2 means
	 * not followed.
	 */
	private int followStatus;
	
	/**
	 * Shown in onCreate before the first request. It is dismissed in onDataLoaded, or in loadData
	 * when no data center is available to answer.
	 */
	private ProgressDialog loadingDialog;
	
	// 投注选择
	private List<Interface.MatchBuyChoice> buyChoices = new ArrayList<>();
	
	// 串关数
	private List<Integer> chuanNums = new ArrayList<>();
		
	/**
	 * Gets a RecomOrderAdapter only when the order has buy choices; its bottom margin is reset to
	 * make room for the one-click order bar or to remove it.
	 */
	private HeightListview orderListView;
	
	/**
	 * Shown only when the response carries an ad object with a non-zero id; otherwise hidden.
	 */
	private ImageView activityAdImage;
	
	/**
	 * Comes from the "isAd" extra (default false) and is passed unchanged into every
	 * getExpertRcmInfo request.
	 */
	private boolean adMode = false;
	private TextView adInfoText, adCopyText, adBuyText, adSettingText, adExplainText;
	
	private LinearLayout adLayout, adInfoLayout;
	
	private View adLineView;
	
	/**
	 * Obtained in onCreate before any click can arrive, and used only to copy the promoter's
	 * WeChat id.
	 */
	private ClipboardManager clipboardManager = null;
	
	/**
	 * One-click order bar. It becomes visible only when the common config has buy-app info and the
	 * order's status code is 0.
	 */
	private LinearLayout addOrderLayout;
	
	/**
	 * Filled from the expert info on each load and null before that, so the ad explain and copy
	 * handlers do nothing until data arrives.
	 */
	private Interface.UserAD userAdInfo = null;
	
	private ImageView backImage;
	
	/**
	 * Must run after setContentView, because every lookup goes through findViewById on the
	 * inflated layout. Registers this activity as the click handler for back, share, avatar,
	 * one-click order and the four ad actions. The follow area gets its own listener later, in
	 * onDataLoaded.
	 */
	private void initViews()
	{
		// The field is declared further down the class; where a field is declared does not matter
		// to code inside a method.
		expertBottomLayout = (LinearLayout)findViewById(R.id.id_layout_expert_bottom);
		
		backImage = (ImageView) findViewById(R.id.id_img_back);
		backImage.setOnClickListener(this);
		
		shareImage = (ImageView) findViewById(R.id.id_img_share);
		shareImage.setOnClickListener(this);
		
		vFlagImage = (ImageView) findViewById(R.id.id_img_flag);
		expertFlagImage = (ImageView) findViewById(R.id.id_img_flag2);
		
		headImage = (ImageView) findViewById(R.id.id_img_head);
		headImage.setOnClickListener(this);
		
		addOrderLayout = (LinearLayout)findViewById(R.id.id_layout_add_order);
		addOrderLayout.setOnClickListener(this);
		
		// Custom list type from the app's view package; onDataLoaded gives it its adapter and
		// layout params.
		orderListView = (HeightListview)findViewById(R.id.id_list_real_order);
		
		/* 专家等级 */
		expertLevelText = (TextView) findViewById(R.id.id_txt_labe2);
		
		/* 状态 */
		dayText = (TextView) findViewById(R.id.id_txt_day);
		gameText = (TextView) findViewById(R.id.id_txt_game);
		timeText = (TextView) findViewById(R.id.id_txt_time);
		statusText = (TextView) findViewById(R.id.id_txt_status);
		mainText = (TextView) findViewById(R.id.id_txt_main);
		visitText = (TextView) findViewById(R.id.id_txt_visit);
		
		/* 推荐理由 */
		evaluationText = (TextView) findViewById(R.id.id_txt_content);
		
		/* 专家 */
		expertNameText = (TextView) findViewById(R.id.id_txt_expert_name);
		descText = (TextView) findViewById(R.id.id_txt_desc);
		
		
		/* 详细统计 */
		show1Text = (TextView) findViewById(R.id.id_txt_show1);
		show2Text = (TextView) findViewById(R.id.id_txt_show2);
		show3Text = (TextView) findViewById(R.id.id_txt_show3);
		show4Text = (TextView) findViewById(R.id.id_txt_show4);
		show5Text = (TextView) findViewById(R.id.id_txt_show5);
		show6Text = (TextView) findViewById(R.id.id_txt_show6);
		show7Text = (TextView) findViewById(R.id.id_txt_show7);
		show8Text = (TextView) findViewById(R.id.id_txt_show8);
		
		/* 关注 */
		followText = (TextView) findViewById(R.id.id_txt_follow);
		
		// Receives the order's read-user count in onDataLoaded.
		readCountText = (TextView) findViewById(R.id.id_txt_read);
		
		label1Text = (TextView) findViewById(R.id.id_txt_label1);
		label2Text = (TextView) findViewById(R.id.id_txt_label2);
		label3Text = (TextView) findViewById(R.id.id_txt_label3);
		
		followLayout = (RelativeLayout) findViewById(R.id.id_layout_follow);
		
		// Visibility and content are decided per response in onDataLoaded.
		activityAdImage = (ImageView) findViewById(R.id.id_img_activity);
		
		reasonLayout = (LinearLayout) findViewById(R.id.id_layout_reason);
		
		/*推广广告*/
		adInfoLayout = (LinearLayout) findViewById(R.id.id_layout_ad_infor);
		// Gets the promoter's WeChat name followed by the WeChat id once the data has loaded.
		adInfoText = (TextView) findViewById(R.id.id_txt_ad_infor);
		adCopyText = (TextView) findViewById(R.id.id_txt_ad_do);
		adCopyText.setOnClickListener(this);
		adExplainText = (TextView) findViewById(R.id.id_txt_explain);
		adExplainText.setOnClickListener(this);
		adLayout = (LinearLayout) findViewById(R.id.id_layout_ad);
		adBuyText = (TextView) findViewById(R.id.id_txt_ad_buy);
		adBuyText.setOnClickListener(this);	
		adLineView = findViewById(R.id.id_line_view);
		adSettingText = (TextView) findViewById(R.id.id_txt_ad_setting);
		adSettingText.setOnClickListener(this);
	}
	
	/**
	 * 阅读量
	 */
	private TextView readCountText;
	
	/**
	 * Bound in initViews.
	 */
	private LinearLayout expertBottomLayout;
	
	/**
	 * 加载推荐理由文案
	 */
	private void showRcmSources()
	{
		// Drops the blocks from any earlier load first; without this, every reload triggered by an
		// adapter callback would stack duplicate blocks.
		for (View old : srcViews)
		{
			reasonLayout.removeView(old);
		}
		srcViews.clear();
		// A null or empty source list leaves the section empty, since the old blocks were already
		// removed above.
		List<Interface.AiRcmSource> srcList = rcmInfoResponse.getSrcList();
		if (null != srcList && srcList.size() > 0)
		{
			for (int i = 0; i < srcList.size(); i++)
			{
				Interface.AiRcmSource src = srcList.get(i);
				if (null != src && null != src.getRcmsList() && src.getRcmsCount() > 0)
				{
					// Inflated with no parent; addView below attaches it to reasonLayout.
					View contentView = getLayoutInflater().inflate(R.layout.add_order_public_list, null);
					
					TextView titleText = (TextView)contentView.findViewById(R.id.id_txt_title);
					// With an empty title, the text from the layout file stays in place.
					if (!TextUtils.isEmpty(src.getTitle()))
					{
						titleText.setText(src.getTitle());
					}
					
					ListView listView = (ListView)contentView.findViewById(R.id.id_list_public);
					// When the adapter reports a data event, the whole detail is requested again.
					// That request re-enters onDataLoaded, which runs this method again and
					// replaces these very views.
					ExpertOrderAdapter adapter = new ExpertOrderAdapter(this, src.getRcmsList(), new DataLoadListener() {
						
						@Override
						public void onDataLoaded(Object data, int code) {
							loadData();
						}
					});
					listView.setAdapter(adapter);					
					
					UIUtil.setListViewHeight(listView, false);
					
					reasonLayout.addView(contentView);
					// Recorded so the next call can remove this block.
					srcViews.add(contentView);
				}				
			}
		}
	}
	
	/**
	 * Starts the asynchronous detail request. The result comes back through onDataLoaded because
	 * this activity is passed as the listener.
	 */
	private void loadData()
	{
		if (MainActivity.getInstance() != null && 
				MainActivity.getInstance().dataCenter != null)
		{	
			// A match type passed in the intent takes priority over the type currently selected in
			// MainActivity.
			if (matchType != null)
			{
				MainActivity.getInstance().dataCenter.getExpertRcmInfo(rcmId, this, adMode, this.matchType);
			}
			else
			{
				MainActivity.getInstance().dataCenter.getExpertRcmInfo(rcmId, this, adMode, MainActivity.getInstance().getSelectedMatchType());
			}			
		}
		else
		{
			// Without MainActivity or its data center no request is made; only the dialog is
			// closed, so the screen stays unfilled.
			if (loadingDialog != null)
			{
				loadingDialog.dismiss();
			}
		}
	}
	
	/**
	 * Same conversion as dp2px but done with TypedValue and a plain truncating cast. Example:
	 * density 2.75 and 10dp give 27.5, which is 27 here but 28 from dp2px.
	 */
	public int dpToPx(float dp) {
	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches by view id for every view that initViews registered.
		switch(v.getId())
		{
			// 单击窗口事件
			case R.id.id_img_back:
				this.finish();
				break;
			case R.id.id_txt_explain:
			{
				//填写广告信息
				if(this.userAdInfo != null)
				{	
					Intent intent = new Intent(this, ADInforSettingActivity.class);
					String desc = "";
					String weixinname = "";
					String weixinNo = "";
					String qrcode = "";
					if(userAdInfo != null && !TextUtils.isEmpty(userAdInfo.getDesc()))
					{
						desc = userAdInfo.getDesc();
					}
					
					if(userAdInfo != null && !TextUtils.isEmpty(userAdInfo.getWeixinName()))
					{
						weixinname = userAdInfo.getWeixinName();
					}
					
					if(userAdInfo != null && !TextUtils.isEmpty(userAdInfo.getWeixin()))
					{
						weixinNo = userAdInfo.getWeixin();
					}
					
					if(userAdInfo != null && !TextUtils.isEmpty(userAdInfo.getQrcodeUrl()))
					{
						qrcode = userAdInfo.getQrcodeUrl();
					}
					
					intent.putExtra("Desc", desc);
					intent.putExtra("WeixinName", weixinname);
					intent.putExtra("Weixin", weixinNo);
					intent.putExtra("QrcodeUrl", qrcode);
					
					this.startActivity(intent);
				}
				break;
			}
			case R.id.id_img_head:
				/* 进入推荐专家主页 */
				if(expertUid != -1)
				{
					Intent intent = new Intent(this, RecomHomeActivity.class);
					intent.putExtra("expertID", expertUid);
					startActivity(intent);
				}
				break;
			case R.id.id_img_share:
			{
				/* 分享 */
				if (MainActivity.getInstance() != null && 
						MainActivity.getInstance().userCenter != null)
				{
					if (!MainActivity.getInstance().userCenter.isLoggedIn())
					{
						// The app name shown in the prompt comes from one of two string resources,
						// picked by ZuCaiApp's isSimple flag.
						String title = "您可以注册成为“" + (ZuCaiApp.getInstance().isSimple ? getResources().getString(R.string.app_name2) :  getResources().getString(R.string.app_name)) + "”的会员，以便获得更多的数据和推荐";
						UIUtil.showNeedAccountDialog(this, title,"");
						return;
					}
					
					String shareUrl = "";
					String shareTitle = "";
					String shareContent = "";
					String shareLogo = "";
					
					if (rcmInfoResponse != null && rcmInfoResponse.getShareInfo() != null)
					{
						Interface.ShareInfo shareInfo = rcmInfoResponse.getShareInfo();
						if (!TextUtils.isEmpty(shareInfo.getShareTitle()))
						{
							shareTitle = shareInfo.getShareTitle();
						}
						
						if (!TextUtils.isEmpty(shareInfo.getShareUrl()))
						{
							shareUrl = shareInfo.getShareUrl();;
						}
						
						if (!TextUtils.isEmpty(shareInfo.getShareContent()))
						{
							shareContent = shareInfo.getShareContent();
						}
						
						if (!TextUtils.isEmpty(shareInfo.getShareLogoUrl()))
						{
							shareLogo = shareInfo.getShareLogoUrl();
						}
						
						new ShareHelper(this, 0, shareTitle, shareContent, shareUrl, shareLogo, "", null);
					}					
				}
				break;
			}
			case R.id.id_txt_ad_do:
			{
				//复制微信号
				if(userAdInfo != null && !TextUtils.isEmpty(userAdInfo.getWeixin()))
				{
					ClipData clip = ClipData.newPlainText("text", userAdInfo.getWeixin());
					clipboardManager.setPrimaryClip(clip);
					Toast.makeText(this, "复制成功!", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case R.id.id_txt_ad_buy:
			{
				//购买推广
				if (MainActivity.getInstance() != null && 
					MainActivity.getInstance().userCenter != null)
				{
					// Buying a promotion requires login. The first numeric argument is 3 or 2
					// depending on ZuCaiApp's isBall flag.
					if (!MainActivity.getInstance().userCenter.isLoggedIn())
					{
						String title = "您需要先注册成为“" + (ZuCaiApp.getInstance().isSimple ?  getResources().getString(R.string.app_name2) : getResources().getString(R.string.app_name)) + "”的用户，才可以购买推广广告";
						UIUtil.showNeedAccountDialog(this, title, "");
						return;
					}
					
					UIUtil.showBuyVIPDialog(this, ZuCaiApp.getInstance().isBall ? 3 : 2, "专家实单推荐详情-推广广告", false, 0, null, false, 2);
				}
				break;
			}
			case R.id.id_txt_ad_setting:
			{
				//进入网页
				if(userAdInfo != null && !TextUtils.isEmpty(userAdInfo.getSettingWebUrl()))
				{					
					Intent intent = new Intent();        
				    intent.setAction("android.intent.action.VIEW");    
				    Uri content_url = Uri.parse(userAdInfo.getSettingWebUrl());   
				    intent.setData(content_url);
				    this.startActivity(intent);
				}
				break;
			}
			case R.id.id_layout_add_order:
			{
				//一键下单
				if (MainActivity.getInstance() != null && 
					MainActivity.getInstance().userCenter != null)
				{
					// One-click ordering requires login; guests get the login prompt.
					if (!MainActivity.getInstance().userCenter.isLoggedIn())
					{
						UIUtil.showNeedAccountDialog(this, "登录后才能使用一键下单功能", "好的，去登录");
						return;
					}
					else
					{
						// Both lists come from the last onDataLoaded and start empty, so the tap
						// does nothing until a loaded order has both picks and pass counts. Only
						// now_check values 0 and 2 fill the group below; any other value sends a
						// group with no fields set.
						if(this.buyChoices.size() > 0 && this.chuanNums.size() > 0)
						{
							OddsGroup og = new OddsGroup();
							
							if(ZuCaiApp.getInstance().now_check == 0)
							{
								og.setGroupName("soccerMix");
								
								List<String> bvm = new ArrayList<String>();
								
								// Each pass count becomes an "Nx1" label. Example: chuanNums [2,
								// 3] gives labels ["2x1", "3x1"].
								for(Integer num : chuanNums)
								{
									String bvms = ""+num+"x1";
									bvm.add(bvms);
								}
								
								og.setLabels(bvm);
								
								List<Integer> yLotNos = new ArrayList<Integer>();
								
								List<ValueRange> vrs = new ArrayList<ValueRange>();
								
								// Every choice is flattened into ValueRange items: value is the
								// play index used as the choiceMap key, max is the option's
								// position within that play, and min is the match's ylotNo parsed
								// as an int.
								for(Interface.MatchBuyChoice mbc : buyChoices)
								{
									//yLotNo
									if(mbc.getFixed())
									{
										//只需要设胆的使用yLotNo
										if(!TextUtils.isEmpty(mbc.getYlotNo()))
										{								
											yLotNos.add(Integer.valueOf(mbc.getYlotNo()));
										}
									}
									
									//投注选择
									//0-spfChoiceList，1-rqspfChoiceList，2-jqsChoiceList，3-bqcChoiceList，4-bfChoiceList
									Map<Integer, List<Integer>> choiceMap = new HashMap<Integer, List<Integer>>();
									if(mbc.getSpfChoiceList() != null)
									{
										choiceMap.put(0, mbc.getSpfChoiceList());
									}
									else
									{
										choiceMap.put(0, new ArrayList<Integer>());
									}
									
									if(mbc.getRqspfChoiceList() != null)
									{
										choiceMap.put(1, mbc.getRqspfChoiceList());
									}
									else
									{
										choiceMap.put(1, new ArrayList<Integer>());
									}
									
									if(mbc.getJqsChoiceList() != null)
									{
										choiceMap.put(2, mbc.getJqsChoiceList());
									}
									else
									{
										choiceMap.put(2, new ArrayList<Integer>());
									}
									
									if(mbc.getBqcChoiceList() != null)
									{
										choiceMap.put(3, mbc.getBqcChoiceList());
									}
									else
									{
										choiceMap.put(3, new ArrayList<Integer>());
									}
									
									if(mbc.getBfChoiceList() != null)
									{
										choiceMap.put(4, mbc.getBfChoiceList());
									}
									else
									{
										choiceMap.put(4, new ArrayList<Integer>());
									}
									
									//判断option
									//spf
									if(choiceMap.get(0) != null && choiceMap.get(0).size() > 0)
									{
										//判断投注选择胜平负做到两个字段中
										for(Integer i : choiceMap.get(0))
										{
											ValueRange vr =  new ValueRange();
											if(i == 1)
											{
												vr.setValue(0);
												vr.setMax(0);
											}
											else if(i == 2)
											{
												vr.setValue(0);
												vr.setMax(1);
											}
											else if(i == 3)
											{
												vr.setValue(0);
												vr.setMax(2);
											}
											
											// If ylotNo is not numeric, the stack trace is printed
											// and min becomes 0; if ylotNo is empty, setMin is
											// never called.
											if(!TextUtils.isEmpty(mbc.getYlotNo()))
											{
												int no = 0;
												try
												{
													no = Integer.valueOf(mbc.getYlotNo());
												}
												catch(Exception e) {
													e.printStackTrace();
												}
												vr.setMin(no);
											}
											
											vrs.add(vr);
										}
									}
									
									//rangspf
									if(choiceMap.get(1) != null && choiceMap.get(1).size() > 0)
									{
										//判断投注选择胜平负做到两个字段中
										for(Integer i : choiceMap.get(1))
										{
											ValueRange vr =  new ValueRange();
											if(i == 1)
											{
												vr.setValue(1);
												vr.setMax(0);
											}
											else if(i == 2)
											{
												vr.setValue(1);
												vr.setMax(1);
											}
											else if(i == 3)
											{
												vr.setValue(1);
												vr.setMax(2);
											}
											
											if(!TextUtils.isEmpty(mbc.getYlotNo()))
											{
												int no = 0;
												try
												{
													no = Integer.valueOf(mbc.getYlotNo());
												}
												catch(Exception e) {
													e.printStackTrace();
												}
												vr.setMin(no);
											}
											
											vrs.add(vr);
										}
									}
									
									//jqs
									if(choiceMap.get(2) != null && choiceMap.get(2).size() > 0)
									{
										//判断投注选择进球数
										for(Integer i : choiceMap.get(2))
										{
											ValueRange vr =  new ValueRange();
											if(i == 1)
											{
												vr.setValue(2);
												vr.setMax(0);
											}
											else if(i == 2)
											{
												vr.setValue(2);
												vr.setMax(1);
											}
											else if(i == 3)
											{
												vr.setValue(2);
												vr.setMax(2);
											}
											else if(i == 4)
											{
												vr.setValue(2);
												vr.setMax(3);
											}
											else if(i == 5)
											{
												vr.setValue(2);
												vr.setMax(4);
											}
											else if(i == 6)
											{
												vr.setValue(2);
												vr.setMax(5);
											}
											else if(i == 7)
											{
												vr.setValue(2);
												vr.setMax(6);
											}
											else if(i == 8)
											{
												vr.setValue(2);
												vr.setMax(7);
											}
											
											if(!TextUtils.isEmpty(mbc.getYlotNo()))
											{
												int no = 0;
												try
												{
													no = Integer.valueOf(mbc.getYlotNo());
												}
												catch(Exception e) {
													e.printStackTrace();
												}
												vr.setMin(no);
											}
											
											vrs.add(vr);
										}
									}
									
									//bqc
									if(choiceMap.get(3) != null && choiceMap.get(3).size() > 0)
									{
										//判断投注选择半全场
										for(Integer i : choiceMap.get(3))
										{
											ValueRange vr =  new ValueRange();
											if(i == 1)
											{
												vr.setValue(3);
												vr.setMax(0);
											}
											else if(i == 2)
											{
												vr.setValue(3);
												vr.setMax(1);
											}
											else if(i == 3)
											{
												vr.setValue(3);
												vr.setMax(2);
											}
											else if(i == 4)
											{
												vr.setValue(3);
												vr.setMax(3);
											}
											else if(i == 5)
											{
												vr.setValue(3);
												vr.setMax(4);
											}
											else if(i == 6)
											{
												vr.setValue(3);
												vr.setMax(5);
											}
											else if(i == 7)
											{
												vr.setValue(3);
												vr.setMax(6);
											}
											else if(i == 8)
											{
												vr.setValue(3);
												vr.setMax(7);
											}
											else if(i == 9)
											{
												vr.setValue(3);
												vr.setMax(8);
											}
											
											if(!TextUtils.isEmpty(mbc.getYlotNo()))
											{
												int no = 0;
												try
												{
													no = Integer.valueOf(mbc.getYlotNo());
												}
												catch(Exception e) {
													e.printStackTrace();
												}
												vr.setMin(no);
											}
											
											vrs.add(vr);
										}
									}
									
									//bf
									if(choiceMap.get(4) != null && choiceMap.get(4).size() > 0)
									{
										//判断投注选择比分
										for(Integer i : choiceMap.get(4))
										{
											ValueRange vr =  new ValueRange();
											if(i == 1)
											{
												vr.setValue(4);
												vr.setMax(12);
											}
											else if(i == 2)
											{
												vr.setValue(4);
												vr.setMax(0);
											}
											else if(i == 3)
											{
												vr.setValue(4);
												vr.setMax(1);
											}
											else if(i == 4)
											{
												vr.setValue(4);
												vr.setMax(2);
											}
											else if(i == 5)
											{
												vr.setValue(4);
												vr.setMax(3);
											}
											else if(i == 6)
											{
												vr.setValue(4);
												vr.setMax(4);
											}
											else if(i == 7)
											{
												vr.setValue(4);
												vr.setMax(5);
											}
											else if(i == 8)
											{
												vr.setValue(4);
												vr.setMax(6);
											}
											else if(i == 9)
											{
												vr.setValue(4);
												vr.setMax(7);
											}
											else if(i == 10)
											{
												vr.setValue(4);
												vr.setMax(8);
											}
											else if(i == 11)
											{
												vr.setValue(4);
												vr.setMax(9);
											}
											else if(i == 12)
											{
												vr.setValue(4);
												vr.setMax(10);
											}
											else if(i == 13)
											{
												vr.setValue(4);
												vr.setMax(11);
											}
											else if(i == 14)
											{
												vr.setValue(4);
												vr.setMax(17);
											}
											else if(i == 15)
											{
												vr.setValue(4);
												vr.setMax(13);
											}
											else if(i == 16)
											{
												vr.setValue(4);
												vr.setMax(14);
											}
											else if(i == 17)
											{
												vr.setValue(4);
												vr.setMax(15);
											}
											else if(i == 18)
											{
												vr.setValue(4);
												vr.setMax(16);
											}
											else if(i == 19)
											{
												vr.setValue(4);
												vr.setMax(30);
											}
											else if(i == 20)
											{
												vr.setValue(4);
												vr.setMax(18);
											}
											else if(i == 21)
											{
												vr.setValue(4);
												vr.setMax(19);
											}
											else if(i == 22)
											{
												vr.setValue(4);
												vr.setMax(20);
											}
											else if(i == 23)
											{
												vr.setValue(4);
												vr.setMax(21);
											}
											else if(i == 24)
											{
												vr.setValue(4);
												vr.setMax(22);
											}
											else if(i == 25)
											{
												vr.setValue(4);
												vr.setMax(23);
											}
											else if(i == 26)
											{
												vr.setValue(4);
												vr.setMax(24);
											}
											else if(i == 27)
											{
												vr.setValue(4);
												vr.setMax(25);
											}
											else if(i == 28)
											{
												vr.setValue(4);
												vr.setMax(26);
											}
											else if(i == 29)
											{
												vr.setValue(4);
												vr.setMax(27);
											}
											else if(i == 30)
											{
												vr.setValue(4);
												vr.setMax(28);
											}
											else if(i == 31)
											{
												vr.setValue(4);
												vr.setMax(29);
											}
											
											if(!TextUtils.isEmpty(mbc.getYlotNo()))
											{
												int no = 0;
												try
												{
													no = Integer.valueOf(mbc.getYlotNo());
												}
												catch(Exception e) {
													e.printStackTrace();
												}
												vr.setMin(no);
											}
											
											vrs.add(vr);
										}
									}
								}
								
								// Indexes carry the fixed matches and items carry every pick; this
								// group uses end index 0 and start index 1.
								og.setIndexes(yLotNos);
								
								og.setItems(vrs);
								
								og.setEndIndex(0);
								
								og.setStartIndex(1);
							}
							else if(ZuCaiApp.getInstance().now_check == 2)
							{
								// Second group kind: start index 1 and end index 2. Here the match
								// number comes from noStr instead of ylotNo, and only the first
								// play's list is read.
								og.setGroupName("soccerR9");
								
								og.setStartIndex(1);
								
								List<Integer> yLotNos = new ArrayList<Integer>();
								
								List<ValueRange> vrs = new ArrayList<ValueRange>();
								
								for(Interface.MatchBuyChoice mbc : buyChoices)
								{
									//yLotNo
									if(mbc.getFixed())
									{
										//只需要设胆的使用yLotNo
										if(!TextUtils.isEmpty(mbc.getNoStr()))
										{								
											yLotNos.add(Integer.valueOf(mbc.getNoStr()));
										}
									}
									
									//周次编号
									if(og.getSelectedIndex() == -1)
									{
										int ai = 0;
										try
										{
											ai = Integer.valueOf(mbc.getPeriodNo());
										}
										catch(Exception e) {
											e.printStackTrace();
										}
										og.setSelectedIndex(ai);
									}
									
									//投注选择
									for(Integer i : mbc.getSpfChoiceList())
									{
										ValueRange vr =  new ValueRange();
										
										int ai = 0;
										try
										{
											ai = Integer.valueOf(mbc.getNoStr());
										}
										catch(Exception e) {
											e.printStackTrace();
										}
										vr.setMin(ai);
										
										if(i == 1)
										{
											vr.setMax(3);
										}
										else if(i == 2)
										{
											vr.setMax(1);
										}
										else if(i == 3)
										{
											vr.setMax(0);
										}
										
										vrs.add(vr);
									}
								}								
								
								og.setIndexes(yLotNos);
								
								og.setEndIndex(2);
								
								og.setItems(vrs);
							}
							
							// The assembled group is passed on with true as the third argument,
							// and downloadNow is called on it right away.
							DelayedUpdateDownloader dud = new DelayedUpdateDownloader(this, og, true);
							
							dud.downloadNow();
						}
					}
				}
				
				break;
			}
		}
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_recom_order_details);
		
		type = getIntent().getIntExtra("Type", -1);
		// A missing "RcmId" leaves -1, which is still sent in the request.
		rcmId = getIntent().getIntExtra("RcmId", -1);
		expertUid = getIntent().getIntExtra("UId", -1);
		adMode = getIntent().getBooleanExtra("isAd", false);
		matchType = (InterfaceBase.MatchType) getIntent().getSerializableExtra("MatchType");
		noColor = getResources().getColor(R.color.ColorListTextNo);
		drawColor = getResources().getColor(R.color.ColorPieDraw);
		winColor = getResources().getColor(R.color.ColorPieWin);
		loseColor = getResources().getColor(R.color.ColorPieLose);
		orangeColor = getResources().getColor(R.color.ColorOrange);
		blueColor = getResources().getColor(R.color.ColorBlue);
		oraColor = getResources().getColor(R.color.ColorOra);
		
		clipboardManager = (ClipboardManager)this.getSystemService(CLIPBOARD_SERVICE);
		
		initViews();
		
		loadingDialog = new ProgressDialog(this);
		// The user can dismiss the dialog by tapping outside it or pressing back; that does not
		// stop the request, and onDataLoaded still runs when the reply arrives.
		loadingDialog.setMessage("加载中...\n点击可取消");
		loadingDialog.setIndeterminate(true);
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		
		loadData();
	}

	@Override
	public void onDataLoaded(Object data, int code) {
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
		}
		
		rcmInfoResponse = (Interface.ExpertRcmInfoReponse)data;
		if (rcmInfoResponse != null)
		{	
			// An ad id of 0 counts as no ad, the same as a null ad.
			if (rcmInfoResponse.getAd() != null && rcmInfoResponse.getAd().getId() != 0)
			{
				activityAdImage.setVisibility(View.VISIBLE);
				UIUtil.ZcjSingleAD(rcmInfoResponse.getAd(), this, activityAdImage, "赛事广告-推荐实单详情");
			}
			else
			{
				activityAdImage.setVisibility(View.GONE);
			}
			
			// 加载推荐理由
			showRcmSources();
			
			Interface.ExpertRcmInfo rcmInfo = rcmInfoResponse.getRcmInfo();
			final Interface.ExpertBaseInfo expertInfo = rcmInfoResponse.getExpertInfo();
			if (expertInfo != null)
			{				
				userAdInfo = expertInfo.getUserAdInfo();
				
				if(userAdInfo != null)
				{
					// Name and id are joined with no separator. Example: name "A" and id "b1" give
					// "Ab1".
					String text = "";
					
					if(!TextUtils.isEmpty(userAdInfo.getWeixinName()))
					{
						text += userAdInfo.getWeixinName();
					}
					
					if(!TextUtils.isEmpty(userAdInfo.getWeixin()))
					{
						text += userAdInfo.getWeixin();
					}
					
					adInfoText.setText(text);
					
					// showType picks the ad layout: 0 hides every ad part; 1 shows adLayout with
					// only the buy button; 2 also shows the divider and the setting link; 3 shows
					// only the info row. Any other value leaves the visibilities as they were.
					if(userAdInfo.getShowType() == 0)
					{		
						adBuyText.setVisibility(View.GONE);
						adLineView.setVisibility(View.GONE);
						adSettingText.setVisibility(View.GONE);
						adInfoLayout.setVisibility(View.GONE);
						adLayout.setVisibility(View.GONE);
					}
					else if(userAdInfo.getShowType() == 1)
					{							
						adBuyText.setVisibility(View.VISIBLE);
						adLineView.setVisibility(View.GONE);
						adSettingText.setVisibility(View.GONE);
						adInfoLayout.setVisibility(View.GONE);
						adLayout.setVisibility(View.VISIBLE);
					}
					else if(userAdInfo.getShowType() == 2)
					{	
						adBuyText.setVisibility(View.VISIBLE);
						adLineView.setVisibility(View.VISIBLE);
						adSettingText.setVisibility(View.VISIBLE);
						adInfoLayout.setVisibility(View.GONE);
						adLayout.setVisibility(View.VISIBLE);
					}
					else if(userAdInfo.getShowType() == 3)
					{							
						adBuyText.setVisibility(View.GONE);
						adLineView.setVisibility(View.GONE);
						adSettingText.setVisibility(View.GONE);
						adInfoLayout.setVisibility(View.VISIBLE);
						adLayout.setVisibility(View.GONE);
					}
				}
				
				if (!TextUtils.isEmpty(expertInfo.getEvaluation()))
				{
					evaluationText.setVisibility(View.VISIBLE);
					evaluationText.setText(expertInfo.getEvaluation());
				}
				else
				{
					// INVISIBLE keeps the comment's space in the layout, while GONE would collapse
					// it.
					evaluationText.setVisibility(View.INVISIBLE);
					evaluationText.setText("");
				}
				
				// Replaces the extra's uid, so an avatar tap opens the home page of the loaded
				// expert.
				expertUid = expertInfo.getUid();
				// With a non-empty level text but a level of 1 or lower, the visibility is left as
				// the layout set it; the label is shown only for levels above 1.
				if (!TextUtils.isEmpty(expertInfo.getExpertLevelStr()))
				{
					if (expertInfo.getExpertLevel() > 1)
					{
						expertLevelText.setVisibility(View.VISIBLE);
						expertLevelText.setText(expertInfo.getExpertLevelStr());
					}
				}
				else
				{
					expertLevelText.setVisibility(View.GONE);
				}
				
				// 1 shows the red badge, 2 the blue one, and any other value hides it.
				int vLevel = expertInfo.getVLevel();
				if (vLevel == 1)
				{
					vFlagImage.setVisibility(View.VISIBLE);
					vFlagImage.setImageResource(R.drawable.icon_mine_v_red);
				}
				else if (vLevel == 2)
				{
					vFlagImage.setVisibility(View.VISIBLE);
					vFlagImage.setImageResource(R.drawable.icon_mine_v_blue);
				}
				else
				{
					vFlagImage.setVisibility(View.GONE);
				}

				// 1 hides the flag but keeps its space; 2 and 3 pick an icon; any other value
				// leaves the view unchanged.
				int expertLevel = expertInfo.getExpertLevel2();
				if (expertLevel == 1)
				{
					expertFlagImage.setVisibility(View.INVISIBLE);
				}
				else if (expertLevel == 2)
				{
					expertFlagImage.setVisibility(View.VISIBLE);
					expertFlagImage.setImageResource(R.drawable.icon_expert1_new);
				}
				else if (expertLevel == 3)
				{
					expertFlagImage.setVisibility(View.VISIBLE);
					expertFlagImage.setImageResource(R.drawable.icon_expert2_new);
				}
				
				// The last loadAvatar argument is false only when the logged-in user's uid equals
				// the expert's uid; every other path, including no user info, passes true.
				String headUrlTn = expertInfo.getHeadPicUrlTn();
				if (!TextUtils.isEmpty(headUrlTn))
				{
					if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null)
					{
						final Interface.UserInfo myInfo = MainActivity.getInstance().userCenter.getUserInfo();
						if (myInfo != null)
						{
							if (myInfo.getUid() == expertInfo.getUid())
							{
								ImageLoader.getInstance().loadAvatar(this, headUrlTn, headImage, false);	
							}
							else
							{
								ImageLoader.getInstance().loadAvatar(this, headUrlTn, headImage, true);
							}
						}
						else
						{
							ImageLoader.getInstance().loadAvatar(this, headUrlTn, headImage, true);
						}
					}
					else
					{
						ImageLoader.getInstance().loadAvatar(this, headUrlTn, headImage, true);
					}
				}
				else
				{
					headImage.setImageResource(R.drawable.icon_head);
				}
				
				if (!TextUtils.isEmpty(expertInfo.getUserName()))
				{
					expertNameText.setText(expertInfo.getUserName());
				}
				
				if (!TextUtils.isEmpty(expertInfo.getDesc()))
				{
					descText.setText(expertInfo.getDesc());
				}				
				
				// 统计信息
				show1Text.setText("粉丝数 " + expertInfo.getFansCnt());				
				// Needs at least two statistics entries and reads only the second one (index 1).
				// Each figure is written only when its string is non-empty.
				if (expertInfo.getRcmStatList() != null && expertInfo.getRcmStatCount() >= 2)
				{
					Interface.RcmStat rcmStat = expertInfo.getRcmStatList().get(1);
					if (rcmStat != null)
					{
						if (!TextUtils.isEmpty(rcmStat.getRcmRoi()))
						{
							show3Text.setText(rcmStat.getRcmRoi());
							// The ROI is coloured with winColor when isWin is true and with
							// loseColor otherwise.
							if (rcmStat.getIsWin())
							{
								show3Text.setTextColor(winColor);
							}
							else
							{
								show3Text.setTextColor(loseColor);
							}
						}
						
						if (!TextUtils.isEmpty(rcmStat.getRcmRoiName()))
						{
							show4Text.setText(rcmStat.getRcmRoiName());
						}
						
						if (!TextUtils.isEmpty(rcmStat.getRcmGainCnt()))
						{
							show5Text.setText(rcmStat.getRcmGainCnt());
						}
						
						if (!TextUtils.isEmpty(rcmStat.getRcmCnt()))
						{
							show6Text.setText(rcmStat.getRcmCnt());
						}
						
						if (!TextUtils.isEmpty(rcmStat.getRcmReadCnt()))
						{
							show7Text.setText(rcmStat.getRcmReadCnt());
						}
						
						if (!TextUtils.isEmpty(rcmStat.getRcmReadCntName()))
						{
							show8Text.setText(rcmStat.getRcmReadCntName());
						}						
					}
				}
				
				followStatus = expertInfo.getFollowStatus();
				if (followStatus == 0)
				{
					followLayout.setVisibility(View.GONE);
				}
				else if (followStatus == 1 || followStatus == 3)
				{
					followText.setText("已关注");
					followLayout.setVisibility(View.VISIBLE);
					following = true;
				}
				else if (followStatus == 2)
				{
					followLayout.setVisibility(View.VISIBLE);
					followText.setText("关注");
					following = false;
				}
				
				// A fresh listener is set on every load and captures that load's expertInfo, so
				// taps always target the expert that was shown most recently.
				followLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (MainActivity.getInstance() != null && 
								MainActivity.getInstance().userCenter != null)
						{
							// Guests get the register prompt instead of a follow request.
							if (!MainActivity.getInstance().userCenter.isLoggedIn())
							{
								String title = "您可以注册成为“" + (ZuCaiApp.getInstance().isSimple ?  getResources().getString(R.string.app_name2) : getResources().getString(R.string.app_name)) + "”的会员，以便获得更多的数据和推荐";
								UIUtil.showNeedAccountDialog(RecomOrderActivity.this, title,"");
								return;
							}
							
							if (MainActivity.getInstance().dataCenter != null)
							{
								// followUser returns its response directly; a null response
								// changes nothing and shows nothing.
								Interface.UserOPResponse response = null;
								// 2：取消关注；1：关注
								if (following)
								{
									response = MainActivity.getInstance().dataCenter.followUser(expertInfo.getUid(), 2);	
								}
								else
								{
									response = MainActivity.getInstance().dataCenter.followUser(expertInfo.getUid(), 1);									
								}
								if (response != null)
								{
									// The label and the following flag change only on RU_OK, so a
									// failed request leaves the screen in step with the server.
									if (response.getErrCode() == Interface.RUErrorCode.RU_OK)
									{
										following = !following;
										if (following)
										{
											followText.setText("已关注");
										}
										else
										{
											followText.setText("关注");
										}
									}
									
									// Any error description is shown as a toast, whether the
									// request succeeded or not.
									if (!TextUtils.isEmpty(response.getErrDesc()))
									{
										Toast.makeText(RecomOrderActivity.this, response.getErrDesc(), Toast.LENGTH_SHORT).show();	
									}
								}
							}
						}
					}
				});
			}
			
			if (rcmInfo != null)
			{
				// 阅读量
				readCountText.setText(rcmInfo.getReadUserCnt() + "");
				
				// Status text and colour are updated only when the description is non-empty. Codes
				// 0 and 1 use noColor, 2 drawColor, 3 winColor and 4 loseColor; any other code
				// uses noColor.
				if (!TextUtils.isEmpty(rcmInfo.getStatusDesc()))
				{
					if (rcmInfo.getStatusCode() == 0 || rcmInfo.getStatusCode() == 1)
					{
						statusText.setTextColor(noColor);
					}
					else if (rcmInfo.getStatusCode() == 2)
					{
						statusText.setTextColor(drawColor);
					}
					else if (rcmInfo.getStatusCode() == 3)
					{
						statusText.setTextColor(winColor);
					}
					else if (rcmInfo.getStatusCode() == 4)
					{
						statusText.setTextColor(loseColor);
					}
					else
					{
						statusText.setTextColor(noColor);
					}
					
					statusText.setText(rcmInfo.getStatusDesc());
				}
				
				// 标签
				Interface.ExpertRcmBaseInfo baseInfo = rcmInfo.getBaseInfo();
				if (baseInfo != null)
				{					
					// Each label keeps its layout text when its description is empty.
					if (!TextUtils.isEmpty(baseInfo.getChuanDesc()))
					{
						label1Text.setText(baseInfo.getChuanDesc());
					}
					
					if (!TextUtils.isEmpty(baseInfo.getCostWinDesc()))
					{
						label2Text.setText(baseInfo.getCostWinDesc());
					}
					
					if (!TextUtils.isEmpty(baseInfo.getRateDesc()))
					{
						label3Text.setText(baseInfo.getRateDesc());
					}
					
					// 投注选择
					if (baseInfo.getBuyChoicesCount() > 0)
					{
						buyChoices = baseInfo.getBuyChoicesList();
						
						if(baseInfo.getChuanNumsList() != null)
						{
							chuanNums = baseInfo.getChuanNumsList();
						}
						
						// 场次
						List<Interface.Match> matchList = baseInfo.getMatchsList();
						
						// The adapter gets the same buyChoices list that the one-click handler
						// later converts, together with the order's matches.
						RecomOrderAdapter adapter = new RecomOrderAdapter(this, buyChoices, matchList);
						
						orderListView.setAdapter(adapter);
					}
					
					//一键下单按钮的添加
					if (MainActivity.getInstance() != null && MainActivity.getInstance().dataCenter != null)
					{					
						Interface.CommonConfigResponse conf = MainActivity.getInstance().dataCenter.getCommonConfig();
						if (conf != null && conf.hasBuyAppInfo())
						{
							// Only status code 0 shows the bar. The list then gets a 60dp bottom
							// margin so the bar does not cover its last rows; for example, at
							// density 3.0 that is 180px.
							if(rcmInfo.getStatusCode() == 0)
							{
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
								lp.setMargins(0, 0, 0, dp2px(this, 60));
								orderListView.setLayoutParams(lp);
								addOrderLayout.setVisibility(View.VISIBLE);
							}
							else
							{
								// Any other status hides the bar and sets the list's bottom margin
								// back to 0.
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
								lp.setMargins(0, 0, 0, 0);
								orderListView.setLayoutParams(lp);
								addOrderLayout.setVisibility(View.GONE);
							}
						}
						else
						{
							// Without buy-app info in the common config the bar stays hidden and
							// the list has no bottom margin.
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							lp.setMargins(0, 0, 0, 0);
							orderListView.setLayoutParams(lp);
							addOrderLayout.setVisibility(View.GONE);
						}
					}
				}
			}
		}
	}
}
