/*
 * Shows one page of the match list, either a day-by-day schedule (page type 0) or a live progress
 * list (page type 1). loadPageData asks the activity's data center for data, the results arrive
 * through setMatchLists or setProgressList, and append turns them into MatchAdapterItem lists
 * behind a RecyclerView adapter. updateRealTimeInfo then merges live scores into the rows on
 * screen, and for rows with a newer score it replaces the entry in scheduleItems or progressItems.
 * The progress page's three switches (auto update, sound, notification bar) are kept per match
 * type in a content provider, and append reads their checkboxes to decide whether to play a sound
 * or post a notification.
 */
package com.garvevio.qiulaile;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.activity.DialogPicShareActivity;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.adapter.AllMatchCAdapter;
import com.garvevio.qiulaile.adapter.MatchCAdapter;
import com.garvevio.qiulaile.adapter.MatchPrgCAdapter;
import com.garvevio.qiulaile.business.FilterInfo;
import com.garvevio.qiulaile.business.SQLiteConfig;
import com.garvevio.qiulaile.fragment.BaseFragment;
import com.garvevio.qiulaile.fragment.MatchFragment;
import com.garvevio.server.Interface.DayMatchList;
import com.garvevio.server.Interface.KeyNotes.KeyNote;
import com.garvevio.server.Interface.Match;
import com.garvevio.server.Interface.MatchLists;
import com.garvevio.server.Interface.MatchProgress;
import com.garvevio.server.Interface.MatchProgressList;
import com.garvevio.server.Interface.Notify;
import com.garvevio.server.Interface.RealTimeScore;
import com.garvevio.server.Interface.RealTimeScoreList;
import com.garvevio.server.Interface.ShareInfo;
import com.garvevio.server.Interface.SingleAD;
import com.garvevio.server.InterfaceBase.MatchType;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvevio.util.Log;
import com.garvevio.util.ShareHelper;
import com.garvevio.util.UIUtil;
import com.garvevio.view.SlidingTabLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchListView extends PageView {
	/**
	 * Holds the same fragment as hostFragment; this one is public.
	 */
	public BaseFragment baseFragment;

	/**
	 * Top banner image that setMatchLists fills or hides.
	 */
	private ImageView adView;

	private SlidingTabLayout tabLayout;
	private LayoutInflater layoutInflater;
	private BaseFragment hostFragment;

	/**
	 * Last schedule data passed to setMatchLists; isEmpty and append read it and may see null
	 * before the first response.
	 */
	private MatchLists matchLists;
	private MatchProgressList progressList;
	// hasLoopAds 保存是否有轮播广告
	private boolean hasLoopAds = false;

	/**
	 * Tab identifiers compared with tabType: 2 is the favourites tab, 1 the finished tab, 0 the
	 * default tab, 3 the refresh tab. SetDefault restores them if they are zeroed.
	 */
	int favorType = 2;
	int finishedType = 1;
	int defaultType = 0;
	int refreshType = 3;

	/**
	 * Rebuilt by each append; updateRealTimeInfo swaps rows in it through replaceMatchScore.
	 */
	private List<MatchAdapterItem> scheduleItems = null;
	private List<MatchAdapterItem> progressItems = null;

	/**
	 * Only maintained for the All match type on tab 0; tells whether any live score passed
	 * matchesUserFilter.
	 */
	private boolean hasLiveScore=false;

	// The last SoundPool made by playProgressSound, released when the next one is made.
	private SoundPool progressSound = null;

	/**
	 * SetDefault runs before anything compares tabType with the type fields. Only a progress page
	 * (pageType 1) binds the settings checkboxes.
	 */
	public MatchListView(BaseFragment hostFragment, MatchType mt, ViewGroup page, int resID, int pageType, ImageView view, SlidingTabLayout stl) {
		super(hostFragment, mt, page, resID,pageType);
		SetDefault();
		layoutInflater = hostFragment.getActivity().getLayoutInflater();
		baseFragment = hostFragment;
		adView = view;
		tabLayout = stl;
		this.hostFragment = hostFragment;
		if (pageType == 1) {
			bindProgressSettings();
		}
	}
	
	/**
	 * Finds the first entry in lst with this match id and copies that entry's match with the new
	 * score into item. It then stores item at that index, so the list and the adapter row share
	 * the updated object. If no entry matches, nothing changes.
	 */
	private void replaceMatchScore(int matchId, MatchAdapterItem item, RealTimeScore score, List<MatchAdapterItem> lst) {
		for (int i = 0; i < lst.size(); i++) {
			if (matchId == lst.get(i).match.getMatchId()) {
				Match.Builder build = lst.get(i).match.toBuilder();
				build.setRealtimeScore(score);
				item.match = build.build();
				lst.set(i, item);
				return;
			}
		}
	}
	
	/* 保存用户对比赛系统级别的设置（跟比赛类型挂钩），布尔值以int存入数据库
	 * 配置类型type:
	 * 1: 自动刷新
	 * 2: 声音提示
	 * 3: 通知栏提示
	 */
	private void saveProgressSetting(int type, boolean b) {
		// Booleans are stored as 1 or 0 because the value column is an int.
		int val = (b?1:0);
		
		String strWhere = "match_type=? and setting_type=?";
		String strWhereValue[] = new String[] {
				String.valueOf(SQLiteConfig.convertMatchTypeToDbValue(matchType)),
				String.valueOf(type)
		};
		// Deleting first keeps one row per (match type, setting type) pair. Inserting alone would
		// leave several rows, and loadProgressSetting would report only the last one.
		MainActivity.getInstance().getContentResolver().delete(ZuCaiApp.ProgressSettingProvider_Url, strWhere, strWhereValue);
		
		ContentValues initialValues = new ContentValues();
		initialValues.put("match_type", SQLiteConfig.convertMatchTypeToDbValue(matchType));
		initialValues.put("setting_type",type);
		initialValues.put("value",val);
		Uri uri = MainActivity.getInstance().getContentResolver().insert(ZuCaiApp.ProgressSettingProvider_Url, initialValues);
		Log.e("SaveProgressSetting",uri.toString()+"matchtype:"+SQLiteConfig.convertMatchTypeToDbValue(matchType)+"type:"+type+", value:"+val);
	}
	
	// 获取用户对比赛系统级别的设置（跟比赛类型挂钩）
	private boolean loadProgressSetting(int type) {
		String[] projection = new String[] {"value"};
		
		String strWhere = "match_type=? and setting_type=?";
		String strWhereValue[] = new String[] {
				String.valueOf(SQLiteConfig.convertMatchTypeToDbValue(matchType)),
				String.valueOf(type)
		};

		int iVal = 0;
		
		// Every matching row is read and the last one wins. With no row, iVal stays 0, so an
		// unsaved setting reads as off.
		Cursor cursor = MainActivity.getInstance().getContentResolver().query(ZuCaiApp.ProgressSettingProvider_Url, projection, strWhere, strWhereValue, null);
		if (cursor.moveToFirst()) {
			do {
				iVal = cursor.getInt(cursor.getColumnIndex("value"));
				Log.e("GetProgressSetting","type:"+type+", value:"+iVal);
			} while (cursor.moveToNext());
		}
		cursor.close();
		Log.e("GetProgressSetting OK","type:"+type+", value:"+iVal);
		
		return iVal!=0;
	}
	
	/**
	 * The type list from ZuCaiApp acts as a switch. If a score has key notes, it passes when 200
	 * is absent, when both 200 and 100 are present, or when any key note's type is in the list. If
	 * a score has no key notes, it passes only when 200 is absent. Example: types [200, 5] with
	 * key note types [3, 5] gives true, and types [200] with no key notes gives false.
	 */
	private boolean matchesUserFilter(RealTimeScore rts) {
		boolean hasMatch = false;
		List<Integer> lstTypes = ZuCaiApp.getInstance().getTypes();
		
		if (rts.getGqKeyNotes() != null && rts.getGqKeyNotes().getKeyNoteCount() > 0) {
			if (lstTypes.contains(200)) {
				if (lstTypes.contains(100)) hasMatch = true;
				else {
					List<KeyNote> lstKN = rts.getGqKeyNotes().getKeyNoteList();
					for (KeyNote kn : lstKN) {
						if (lstTypes.contains(kn.getType())) {
							hasMatch = true;
							break;
						}
					}
				}
			} else {
				hasMatch = true;
			}
		} else {
			hasMatch = !lstTypes.contains(200);
		}
		
		return hasMatch;
	}
	
	/**
	 * Posts one notification whose title carries the count of matches with progress and whose text
	 * is the current time as HH:mm. Tapping it launches the main activity the way the launcher
	 * would.
	 */
	private void showProgressNotification(int cnt) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");  
		String timeStr = sdf.format(new Date(System.currentTimeMillis()));
		
		String note = "有 " + cnt + " 场比赛有赛况提示！";
		NotificationManager nm = (NotificationManager)MainActivity.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n;
		
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// The component is built from the package name and MainActivity's local class name, so the
		// intent targets that activity inside this package.
		ComponentName cn = new ComponentName(MainActivity.getInstance().getPackageName(),
				MainActivity.getInstance().getPackageName() + "." + MainActivity.getInstance().getLocalClassName());
		intent.setComponent(cn);
		// NEW_TASK is needed because the PendingIntent starts the activity from outside a task.
		// RESET_TASK_IF_NEEDED brings an existing task to the front instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		PendingIntent contentIntent = PendingIntent.getActivity(MainActivity.getInstance(), 0, intent, 0);

		n = new Notification.Builder(MainActivity.getInstance())
		.setAutoCancel(true)
		.setContentTitle(note)
		.setContentText(timeStr)
		.setContentIntent(contentIntent)
		.setSmallIcon(R.drawable.icon)
		.setWhen(System.currentTimeMillis())
		.setOngoing(false)
		.getNotification();

		nm.notify(MainActivity.GetNotifyMsgNo(), n);
	}

	/**
	 * Puts back the default for any type field found at 0. defaultType stays 0 either way, and the
	 * fields start non-zero, so this only matters if they were zeroed after construction.
	 */
	public void SetDefault(){
		if(favorType==0)
			favorType=2;
		if(finishedType==0)
			finishedType=1;
		if(defaultType==0)
			defaultType=0;
		if(refreshType==0)
			refreshType=3;
	}
	@Override
	void loadPageData() {
		int requestType=2;
		if(this.getPageType()==0){

				if(tabType!=defaultType && tabType==finishedType){
					requestType=1;
				}


			if (MainActivity.getInstance().dataCenter!=null) {
                MainActivity.getInstance().dataCenter.requestMatchLists(matchType, requestType, tabType, fragment, false, getSwipeToLoadLayout());

				MainActivity.getInstance().dataCenter.requestRealTimeScores(matchType, 10, fragment, false, getSwipeToLoadLayout());
			}
		}else {
			if (MainActivity.getInstance().dataCenter!=null) {
                MainActivity.getInstance().dataCenter.requestMatchProgress(matchType, tabType, fragment, getSwipeToLoadLayout());
			}
		}

	}

	@Override
	public void append() {
		if (this.getPageType() == 0) {
			// isEmpty only looks at raw day counts, so this branch covers "no data at all". The
			// filtered-to-nothing case is handled further down.
			if (isEmpty()) {

				getRecyclerView().setVisibility(View.GONE);
                String errorMessage=UIUtil.getStringByResourceId(R.string.tips_no_matches);
                if(tabType==favorType){
                    errorMessage=UIUtil.getStringByResourceId(R.string.tips_no_favor_matches);
                }else if(tabType==finishedType){
                    errorMessage=UIUtil.getStringByResourceId(R.string.tips_no_finished_matches);
                }

				setErrorMessage(errorMessage, 0);
			
			} else {
				MainActivity ma = MainActivity.getInstance();
				if (ma.dataCenter!=null) {
                    // Filter settings are looked up by the checked radio button and this page's
                    // match type.
                    FilterInfo fi = ma.dataCenter.getFilterManager().getFilterInfo((Integer) ma.getCurrentCheckedRadioButtonId(),matchType);
					ZuCaiApp.getInstance().getTypes();

					//数据进行重新整理，方便adapter的操作
					scheduleItems = new ArrayList<MatchAdapterItem>();
					for (int i = 0; i < matchLists.getDayMatchListCount(); i++) {
						DayMatchList dml = matchLists.getDayMatchList(i);
						for (int j = 0; j < dml.getMatchInfoCount(); j++) {
							Match match = dml.getMatchInfo(j);
							
							if (fi != null && !fi.filter(match)) continue; /* NULL FilterInfo means NO FILTER! */

				            // date falls back to an empty string when the day text is empty, while
				            // the first constructor argument gets the raw day text.
				            String date = "";
				            if(!TextUtils.isEmpty(dml.getDay()))
				                date = dml.getDay();
							// The last argument is true only for a day's first match in the server
							// list (j == 0) and false for the rest.
							if (j == 0) {
								scheduleItems.add(new MatchAdapterItem(dml.getDay(), match, null,date,true));
							} else {
								scheduleItems.add(new MatchAdapterItem(dml.getDay(), match, null, date,false));
							}
						}
					}
					
					// 过滤后是否还有比赛
					if (scheduleItems.size() > 0) {
						final LinearLayout noLayout = getNoLayout();
						if(noLayout!=null)
						    noLayout.setVisibility(View.GONE);
						getRecyclerView().setVisibility(View.VISIBLE);


						getRecyclerView().setLayoutManager(new LinearLayoutManager(this.hostFragment.getActivity()));
						
						if (matchType == MatchType.All) {
							AllMatchCAdapter adapter;
							// Loop ads are handed to the adapter only when the server sent some;
							// otherwise an empty list and false are passed, and hasLoopAds records
							// which case happened.
							if (matchLists.getLoopAdsCount() > 0) {
								hasLoopAds = true;
								adapter = new AllMatchCAdapter(this.hostFragment.getActivity(), scheduleItems,matchLists.getLoopAdsList(), true);
							} else {
								hasLoopAds = false;
								adapter =  new AllMatchCAdapter(this.hostFragment.getActivity(), scheduleItems, new ArrayList<SingleAD>(), false);
							}
							// Only the default tab gives the adapter a reference back to this
							// view.
							if (tabType == 0)
								adapter.setMatchListView(this);

							// Assumes the owning fragment is a MatchFragment; the adapter gets
							// that fragment's page adapter.
							adapter.setPagerAdapter(((MatchFragment)this.fragment).getPageAdapter());
							adapter.setTabType(tabType);
							adapter.setFragment(this.fragment);
							getRecyclerView().setAdapter(adapter);

							if (tabType==0) {
								// On the default tab the adapter reports after binding whether any
								// match row remains, and the list or the empty message is swapped
								// to match.
								adapter.setListener(new AllMatchCAdapter.OnBindFinishedListener() {
									@Override
									public void onBindFinished(boolean hasMatch) {
										if (hasMatch) {
											if (noLayout != null)
												noLayout.setVisibility(View.GONE);
											getRecyclerView().setVisibility(View.VISIBLE);
										} else {

											getRecyclerView().setVisibility(View.GONE);
											String errorMessage=UIUtil.getStringByResourceId(R.string.tips_no_matches);
											if(tabType==favorType){
												errorMessage=UIUtil.getStringByResourceId(R.string.tips_no_favor_matches);
											}else if(tabType==finishedType){
												errorMessage=UIUtil.getStringByResourceId(R.string.tips_no_finished_matches);
											}
											setErrorMessage(errorMessage, 0);
										}
									}
								});
							}
						} else {
							MatchCAdapter adapter;
							if (matchLists.getLoopAdsCount() > 0) {
								hasLoopAds = true;
								adapter = new MatchCAdapter(this.hostFragment.getActivity(),scheduleItems, matchType,matchLists.getLoopAdsList(), true);
							} else {
								hasLoopAds = false;
								adapter = new MatchCAdapter(this.hostFragment.getActivity(), scheduleItems, matchType, new ArrayList<SingleAD>(), false);
							}

							adapter.setPagerAdapter(((MatchFragment) this.fragment).getPageAdapter());
							adapter.setTabType(tabType);
							adapter.setFragment(this.fragment);
							getRecyclerView().setAdapter(adapter);
						}
					} else {
						getRecyclerView().setVisibility(View.GONE);
                        String errorMessage=UIUtil.getStringByResourceId(R.string.tips_no_matches);
                        if(tabType==favorType){
                            errorMessage=UIUtil.getStringByResourceId(R.string.tips_no_favor_matches);
                        }else if(tabType==finishedType){
                            errorMessage=UIUtil.getStringByResourceId(R.string.tips_no_finished_matches);
                        }
						setErrorMessage(errorMessage,0);
					}

				}
			}

		} else {
			if (progressList != null) {
				TextView vipText = (TextView) rootView.findViewById(R.id.progress_note);
				// The note text is replaced only when the server sends a non-empty note; otherwise
				// the layout's text stays.
				if (!progressList.getNote().equals(""))
					vipText.setText(progressList.getNote());

				// 首先处理VIP标志
				LinearLayout subLayout = (LinearLayout) rootView.findViewById(R.id.vip_flag_layout);
				ImageView vipFlg = (ImageView) subLayout.findViewById(R.id.vip_flag_img);
				
				// Level 1 shows the vip image and level 2 the svip image. Any other positive level
				// shows the flag layout without changing its image. Text is left-aligned beside
				// the flag and centred when the flag is hidden.
				if (progressList != null && progressList.getVipLevel() > 0) {
					if (progressList.getVipLevel() == 1) {
						vipFlg.setImageResource(R.drawable.vip);
					} else if (progressList.getVipLevel() == 2) {
						vipFlg.setImageResource(R.drawable.svip);
					}
					subLayout.setVisibility(View.VISIBLE);
					vipText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
				} else {
					subLayout.setVisibility(View.GONE);
					vipText.setGravity(Gravity.CENTER);
				}
				
				// 公告栏处理
				TextView tvNotify = (TextView)rootView.findViewById(R.id.note);
				// Notice types 0 to 2 only change the text colour and clear the underline and
				// click handler. Type 3 is a link when it has a URL, type 4 opens sharing, and an
				// empty notice hides the view.
				if(progressList.getNotify().getContent().length()>0){
					tvNotify.setVisibility(View.VISIBLE);
					tvNotify.setText(progressList.getNotify().getContent());
					int type=progressList.getNotify().getType();
					if(type==0){
					    tvNotify.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorListTextNo));
						tvNotify.getPaint().setUnderlineText(false);
						tvNotify.setOnClickListener(null);
					}else if(type==1){
					    tvNotify.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorToastText));
						tvNotify.getPaint().setUnderlineText(false);
						tvNotify.setOnClickListener(null);
					}else if(type==2){
					    tvNotify.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorToolBar));
						tvNotify.getPaint().setUnderlineText(false);
						tvNotify.setOnClickListener(null);
					}else if(type==3){
						if(!progressList.getNotify().getUrl().equals("")){
							tvNotify.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorLink));
							tvNotify.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
							tvNotify.getPaint().setAntiAlias(true);
							tvNotify.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Uri uri = Uri.parse(progressList.getNotify().getUrl());
									String scheme = "NO";
									try {
										scheme = uri.getScheme().toString();
									} catch (Exception e) {
									}
									if(scheme.equals("http")|| scheme.equals("https")){
										Intent intent = new Intent(Intent.ACTION_VIEW, uri);
										fragment.startActivity(intent);
									}else {
										if(progressList.getNotify().getUrl().startsWith("zcj://")){
											UIUtil.DealZCJProtocol(MainActivity.getInstance(),progressList.getNotify().getUrl(),"赛事列表-赛况界面", 5,hostFragment,null);

										}
									}
								}
							});
						}
					}else if(type==4){
						tvNotify.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorLink));
						tvNotify.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
						tvNotify.getPaint().setAntiAlias(true);

						// Type 4 is styled as a link, but it only gets a click handler when the
						// notice carries share info.
						Notify notify = progressList.getNotify();
						if (notify != null) {
							final ShareInfo shareInfo = notify.getShareInfo();
							if (shareInfo != null) {
								tvNotify.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Each share field defaults to an empty string when the
										// server value is empty.
										String Intent_Share_Title="";
										String Intent_Share_Content="";
										String Intent_Share_Url="";
										String Intent_Share_Logo="";

										if(!TextUtils.isEmpty(shareInfo.getShareTitle()))
											Intent_Share_Title=shareInfo.getShareTitle();

										if(!TextUtils.isEmpty(shareInfo.getShareContent()))
											Intent_Share_Content=shareInfo.getShareContent();

										if(!TextUtils.isEmpty(shareInfo.getShareUrl()))
											Intent_Share_Url=shareInfo.getShareUrl();

										if(!TextUtils.isEmpty(shareInfo.getShareLogoUrl()))
											Intent_Share_Logo=shareInfo.getShareLogoUrl();

										// A background picture URL selects the picture share
										// dialog, which receives the picture URLs, platform list
										// and text fields as extras. Without one, ShareHelper
										// shares the same title, content, URL and logo directly.
										if(!TextUtils.isEmpty(shareInfo.getBgPicUrl())){
											Intent intent=new Intent(hostFragment.getActivity(),DialogPicShareActivity.class);
											if(!TextUtils.isEmpty(shareInfo.getBgPicUrl())){
												intent.putExtra("PicUrl", shareInfo.getBgPicUrl());
											}else
												intent.putExtra("PicUrl", "");

											if(!TextUtils.isEmpty(shareInfo.getBgPicUrl2())){
												intent.putExtra("PicUrl1",shareInfo.getBgPicUrl2());
											}else
												intent.putExtra("PicUrl1","");
											intent.putExtra("PicUrl1",shareInfo.getBgPicUrl2());
											List<Integer> sharePlatformList=shareInfo.getSharePlatformList();
											if(sharePlatformList!=null){
												intent.putExtra("data",(Serializable)sharePlatformList);
											}
											intent.putExtra("title",Intent_Share_Title);
											intent.putExtra("new_des",Intent_Share_Content);
											intent.putExtra("url",Intent_Share_Url);
											intent.putExtra("new_share_logo",Intent_Share_Logo);
											hostFragment.getActivity().startActivity(intent);
										}else{
                                            new ShareHelper(hostFragment.getActivity(), 0, Intent_Share_Title, Intent_Share_Content, Intent_Share_Url, Intent_Share_Logo, "",null);
										}
									}

								});
							}
						}
					}
				
				}else {
					tvNotify.setVisibility(View.GONE);
				}
				
				// Sound and notification fire on every append that has at least one progress
				// entry. They follow the checkboxes' current state, not the stored rows.
				int count = progressList.getMatchProgressCount();
				if (count > 0) {
					if (isPlaySound()) playProgressSound();
					if (isNotify()) showProgressNotification(count);
				}
				
				progressItems = new ArrayList<MatchAdapterItem>();
				for (int i = 0; i < count; i++) {
					MatchProgress mp = progressList.getMatchProgress(i);
					// Progress rows carry no day text and include the server's prediction.
					progressItems.add(new MatchAdapterItem("",mp.getMatch(),mp.getPrediction()));
				}
				
				getRecyclerView().setVisibility(View.VISIBLE);
				getNoLayout().setVisibility(View.GONE);
				MatchPrgCAdapter adapter = new MatchPrgCAdapter(this.hostFragment.getActivity(), progressItems);
				getRecyclerView().setLayoutManager(new LinearLayoutManager(this.hostFragment.getActivity()));
				getRecyclerView().setAdapter(adapter);

			}
		}
	}


	/**
	 * Each checkbox is set to its stored value before its listener is attached, so this initial
	 * setChecked neither saves nor logs an analytics event. Later user changes save the setting
	 * under its type number (1, 2 or 3) and report an event text built from the choice.
	 */
	void bindProgressSettings() {
		// 自动更新状态
		boolean su = loadProgressSetting(1);
		CheckBox cb = (CheckBox) rootView.findViewById(R.id.progress_autoupdate_cb);
		if (cb != null) {
			cb.setChecked(su);

			cb.setOnCheckedChangeListener(
					new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(
								CompoundButton buttonView,
								boolean isChecked) {
							StringBuilder sb = new StringBuilder();
							sb.append("自动更新").append("：");
							sb.append("选择");
							if (isChecked) {
								sb.append("是");
							} else {
								sb.append("否");
							}

							saveProgressSetting(1, isChecked);
							Log.e(tag, sb.toString());
							MobclickAgent.onEvent(buttonView.getContext(), sb.toString());
						}
					}
					);
		}

		// 声音提示状态
		su = loadProgressSetting(2);
		cb = (CheckBox) rootView.findViewById(R.id.progress_sound_cb);
		if (cb != null) {
			cb.setChecked(su);

			cb.setOnCheckedChangeListener(
					new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(
								CompoundButton buttonView,
								boolean isChecked) {
							StringBuilder sb = new StringBuilder();
							sb.append("声音提示").append("：");
							sb.append("选择");
							if (isChecked) {
								sb.append("是");
							} else {
								sb.append("否");
							}

							saveProgressSetting(2, isChecked);
							Log.e(tag, sb.toString());
                            MobclickAgent.onEvent(buttonView.getContext(), sb.toString());
						}
					}
					);
		}

		// 通知提示状态
		su = loadProgressSetting(3);
		cb = (CheckBox) rootView.findViewById(R.id.progress_notify_cb);
		if (cb != null) {
			cb.setChecked(su);

			cb.setOnCheckedChangeListener(
					new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(
								CompoundButton buttonView,
								boolean isChecked) {
							StringBuilder sb = new StringBuilder();
							sb.append("通知栏提示").append("：");
							sb.append("选择");
							if (isChecked) {
								sb.append("是");
							} else {
								sb.append("否");
							}

							saveProgressSetting(3, isChecked);
							Log.e(tag, sb.toString());

                            MobclickAgent.onEvent(buttonView.getContext(), sb.toString());
						}
					}
					);
		}
	}


    /**
     * Rebinds every row of the current adapter. Does nothing before an adapter exists.
     */
    public void checkAndSetFavorBox() {
		RecyclerView r = getRecyclerView();
		if (r != null && r.getAdapter() != null) {
			r.getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public PullToRefreshBase.Mode getPullMode() {
		SetDefault();
		if(tabType==defaultType ||tabType==finishedType ||tabType==refreshType){
			return PullToRefreshBase.Mode.PULL_FROM_START;
		}else {
			return PullToRefreshBase.Mode.DISABLED;
		}
	}

	/**
	 * Reads the checkbox, not the stored setting. It returns false on pages whose layout has no
	 * such checkbox.
	 */
	public Boolean isAutoUpdate() {
		CheckBox cb = (CheckBox) rootView.findViewById(R.id.progress_autoupdate_cb);
		if (cb == null) return false;
		return cb.isChecked();
	}

	@Override
	public boolean isEmpty() {
		if (matchLists != null) {
			for (int i = 0; i < matchLists.getDayMatchListCount(); i++) {
				DayMatchList dml = matchLists.getDayMatchList(i);
				if (dml.getMatchInfoCount() > 0) {
					return false;
				}
			}
		}
		return true;
	}

	public Boolean isNotify() {
		CheckBox cb = (CheckBox) rootView.findViewById(R.id.progress_notify_cb);
		if (cb == null) return false;
		return cb.isChecked();
	}

	public Boolean isPlaySound() {
		CheckBox cb = (CheckBox) rootView.findViewById(R.id.progress_sound_cb);
		if (cb == null) return false;
		return cb.isChecked();
	}
	
	/**
	 * Any previous pool is released first so only one is kept. Playback waits for the
	 * load-complete callback because the sample cannot play before it has loaded.
	 */
	public void playProgressSound() {
		if (progressSound != null) progressSound.release();
		@SuppressWarnings("deprecation")
		SoundPool sound = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
		progressSound = sound;
		final int soundId = sound.load(MainActivity.getInstance(), R.raw.progressnotify, 1);
		sound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			public void onLoadComplete(SoundPool sound, int sampleId,
					int status) {
				sound.play(soundId, 2, 2, 0, 0, 1);
			}
		});
	}

	/**
	 * Only for the All match type. It uses the same requestType rule as loadPageData but passes
	 * 600 where refreshData passes tabType.
	 */
	public void reLoadingData() {
		int requestType=2;

        if (matchType == MatchType.All) {
            if (tabType != defaultType && tabType == finishedType) {
                requestType=1;
            }
            if (MainActivity.getInstance().dataCenter!=null) {
                MainActivity.getInstance().dataCenter.requestMatchLists(matchType, requestType,600, fragment,false, getSwipeToLoadLayout());
            }
        }
    }

	/**
	 * Refreshes the schedule for the All match type with the current tab; other match types do
	 * nothing.
	 */
	public void refreshData() {
		int requestType=2;
        if (matchType == MatchType.All) {
            if (tabType != defaultType && tabType == finishedType) {
                requestType=1;
            }
            if (MainActivity.getInstance().dataCenter!=null) {
                MainActivity.getInstance().dataCenter.requestMatchLists(matchType, requestType, tabType, fragment,false, getSwipeToLoadLayout());
			}
        }
	}

	/**
	 * The banner is updated only when isAppend is true. A missing ad, or one with id 0, hides it.
	 */
	public void setMatchLists(MatchLists matchLists, boolean isAppend) {
		this.matchLists = matchLists;
		if(matchLists!=null){

			if(isAppend){
				SingleAD adPic=matchLists.getAd();
				if(adPic!=null&&adPic.getId()!=0){
					UIUtil.ZcjSingleAD(adPic, MainActivity.getInstance(), adView, "赛事列表顶部广告");
				}else {
					adView.setVisibility(View.GONE);
				}
			}

		}
	}

	public void setProgressList(MatchProgressList progressList) {
		this.progressList = progressList;
	}

	/**
	 * Uses the activity's selected match type, not this page's matchType, to pick the live score
	 * list. Each score is put into a map keyed by match id.
	 */
	public void updateRealTimeInfo() {

		Log.i(tag,"update RealTimeInfo");

		RecyclerView rv = getRecyclerView();
		if (rv == null) {
			return;
		}

		MatchType mt = MainActivity.getInstance().getSelectedMatchType();
		if (MainActivity.getInstance().dataCenter!=null) {
			RealTimeScoreList rtsl = MainActivity.getInstance().dataCenter.getRealTimeScoreList(mt);
			Map<Integer, RealTimeScore> m = new HashMap<Integer, RealTimeScore>();
			
			// On the All default tab, hasLiveScore is reset and then set as soon as any score
			// passes matchesUserFilter. After that, the !hasLiveScore guard stops further checks,
			// so a later failing score cannot clear it.
			if(mt == MatchType.All && tabType==0){
				hasLiveScore=false;
			}

			if (rtsl != null) {
				for (int i = 0; i < rtsl.getRealtimeScoreCount(); i++) {
					m.put(rtsl.getRealtimeScore(i).getMatchId(), rtsl.getRealtimeScore(i));
					if(!hasLiveScore && mt == MatchType.All && tabType==0){
						if(matchesUserFilter(rtsl.getRealtimeScore(i))){
							hasLiveScore=true;
						}else {
							hasLiveScore=false;
						}
					}
				}
			}
			
			if(mt == MatchType.All && tabType==0){
				// When the type list contains 200, list visibility follows hasLiveScore. Otherwise
				// the list is forced visible and the empty layout hidden.
				if(ZuCaiApp.getInstance().getTypes().contains(200)){
					if(hasLiveScore){
						getRecyclerView().setVisibility(View.VISIBLE);
						getNoLayout().setVisibility(View.GONE);
					}else {
						getRecyclerView().setVisibility(View.GONE);
                        String errorMessage=UIUtil.getStringByResourceId(R.string.tips_no_matches);
                        if(tabType==favorType){
                            errorMessage=UIUtil.getStringByResourceId(R.string.tips_no_favor_matches);
                        }else if(tabType==finishedType){
                            errorMessage=UIUtil.getStringByResourceId(R.string.tips_no_finished_matches);
                        }

                        setErrorMessage(errorMessage,0);
					}
				}else {
					if (getRecyclerView().getVisibility()==View.GONE) {
						getRecyclerView().setVisibility(View.VISIBLE);
					}

					if (getNoLayout().getVisibility()==View.VISIBLE) {
						getNoLayout().setVisibility(View.GONE);
					}
				}
			}

			RecyclerView.Adapter adapter = rv.getAdapter();
			// Only attached child views are walked, so just the rows on screen get new scores.
			for (int i = 0; i < rv.getChildCount(); i++) {
				// The shown row's place in the adapter; a row on its way out has none.
				int position = rv.getChildAdapterPosition(rv.getChildAt(i));
				if (position == RecyclerView.NO_POSITION) continue;
				MatchAdapterItem mai = null;
				if (this.getPageType() == 0) {
					if (mt == MatchType.All) {
						AllMatchCAdapter a = ((AllMatchCAdapter)rv.getAdapter());
						// When the adapter shows a top item (ad or header), position 0 is that
						// item and is skipped.
						if (a.isShowTopItem()) {
							if (position >= 1) {
								mai = a.getItem(position);
							}
						} else {
							mai = a.getItem(position);
						}
					} else {
						MatchCAdapter a = ((MatchCAdapter)rv.getAdapter());
						if (a.isTopAdShown()) {
							if (position >= 1) {
								mai = a.getItem(position);
							}
						} else {
							mai = a.getItem(position);
						}
					}
				} else {
					mai = ((MatchPrgCAdapter)rv.getAdapter()).getItem(position);
				}
				if (mai == null) continue;
				
				Integer matchId = mai.match.getMatchId();
				if (matchId != null && m.containsKey(matchId)) {
					if (this.getPageType() == 1) {
						// The updated row replaces the list entry first. The schedule page then
						// notifies with payload 1 so the adapter can rebind partially, while the
						// progress page asks for a full rebind of that row.
						replaceMatchScore(matchId, mai, m.get(matchId),progressItems);
					} else {
						replaceMatchScore(matchId, mai, m.get(matchId),scheduleItems);
					}
					if (this.getPageType() == 0) {
						adapter.notifyItemChanged(position,1);
					} else {
						adapter.notifyItemChanged(position);
					}
				}
			}
		}
	}
	
}
