/*
 * Binds list rows from maps for many kinds of match-detail screens, then restyles each bound row
 * by an integer item type that the caller sets. getView first lets SimpleAdapter copy the mapped
 * values into the views named by from and to. One branch per type then reads more keys from the
 * same row map to set colors, icons, visibility, colored spans, progress bars and click or touch
 * listeners. Callers set itemType, and mode for history rows, before the list binds, because
 * getView reads them at bind time. Rows that open another screen put the row's data in a Bundle
 * and start it by action name through MainActivity.getInstance().
 */
package com.garvevio.qiulaile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.UIUtil;
import com.garvevio.view.ForeLinearlayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Text binding stays with SimpleAdapter. Each row map must also hold the extra keys its item type
 * reads, with the exact boxed types cast here (Integer, Double, String, Boolean), or the casts and
 * the unboxing throw.
 */
public class MatchListAdapter extends SimpleAdapter {
	// region fields
	private static int toastTextColor;
	/**
	 * These color fields are static, so each construction overwrites them for every instance of
	 * the adapter.
	 */
	private static int timeTextColor;
	private static int playingScoreColor;
	/**
	 * -1 matches no branch in getView, so until setItemType is called rows get only
	 * SimpleAdapter's binding and no listeners.
	 */
	private int itemType = -1;
	private Activity activity;
	private Drawable progressDrawable1;
	private Drawable progressDrawable2;
	private Drawable progressDrawable3;
	private Drawable progressDrawable4;
	private int progressGrayColor;
	private int progressRedColor;
	private int progressBgColor;
	/**
	 * Forwarded from rows of item type 31 and 32; while it is null, actions from those rows are
	 * dropped.
	 */
	private ForeLinearlayout.OnActionListener regCallBack;
	/**
	 * Text color for standing row 0; clubNameColor, below, is used for every other standing row.
	 */
	private int otherTitleColor;
	private int clubNameColor;
	/**
	 * Compared with modeAway and modeThird only in the item-type-10 branch; its default 0 equals
	 * modeNone, which leaves history rows as SimpleAdapter bound them.
	 */
	private int mode;
	/**
	 * Of these five mode values, only modeAway and modeThird change how a history row is styled,
	 * and only modeAway also makes the row clickable.
	 */
	private int modeNone = 0;
	private int modeHome = 1;
	private int modeAway = 2;
	private int modeBoth = 3;
	private int modeThird = 4;

	// endregion

	public interface RegCallBack {
		void onCallback();
	}

	// region 构造函数
	public MatchListAdapter(Activity context, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		// SimpleAdapter keeps the data and binds each key in from to the view id at the same index
		// in to.
		super(context, data, resource, from, to);
		activity = context;
		otherTitleColor = activity.getResources().getColor(R.color.ColorListTextOtherTitle);
		clubNameColor = activity.getResources().getColor(R.color.ColorListTextClubName);
		// Static fields, so the newest adapter's resource colors replace those of any earlier
		// instance.
		toastTextColor = activity.getResources().getColor(R.color.ColorToastText);
		timeTextColor = activity.getResources().getColor(R.color.ColorListTextTime);
		playingScoreColor = activity.getResources().getColor(R.color.ColorScorePlaying);
		// Runs once, before any row is bound; each check assigns a mode value only when that value
		// is 0.
		initDefaults();
		progressDrawable1 = activity.getResources().getDrawable(R.drawable.progressbar_h);
		progressDrawable2 = activity.getResources().getDrawable(R.drawable.progressbar_h2);
		progressDrawable3 = activity.getResources().getDrawable(R.drawable.progressbar_h3);
		progressDrawable4 = activity.getResources().getDrawable(R.drawable.progressbar_h4);
		progressGrayColor = activity.getResources().getColor(R.color.ColorPGray);
		progressRedColor = activity.getResources().getColor(R.color.ColorPRed);
		progressBgColor = activity.getResources().getColor(R.color.ColorPBg);

	}

	// endregion

	// region 主要方法
	private View.OnClickListener createCompanyClickListener(final InterfaceBase.MatchType matchType, final int matchId,
			final int companyId, final String companyName, //
			final String homeClub, final String awayClub) {
		// The listener captures the row's values at bind time but reads itemType only when
		// clicked, so changing the item type later also changes the "type" extra that existing
		// rows send.
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The company name is part of the analytics event id, so each company is counted
				// as its own event.
				String eventName = "click 赔率公司 " + companyName;
				MobclickAgent.onEvent(v.getContext(), eventName);

				Bundle bundle = new Bundle();
				// Ids go in as strings, so the receiving screen must read them with getString
				// rather than getInt.
				bundle.putString("match_type", matchType.toString());
				bundle.putString("match_id", String.valueOf(matchId));
				bundle.putString("company_id", String.valueOf(companyId));
				bundle.putString("company_name", companyName);
				bundle.putString("home_club", homeClub);
				bundle.putString("away_club", awayClub);
				// Item type 13 sends type 0, 100 sends 1, and every other item type, 300 included,
				// sends 2.
				if (itemType == 13) {
					bundle.putInt("type", 0);
				} else if (itemType == 100) {
					bundle.putInt("type", 1);
				} else {
					bundle.putInt("type", 2);
				}
				// An implicit intent: the action is the package name plus ".CompanyBets", so a
				// screen must declare a matching intent filter or startActivity throws
				// ActivityNotFoundException.
				Intent intent = new Intent(activity.getPackageName() + ".CompanyBets");
				intent.putExtras(bundle);

				// With no MainActivity instance, the click only logs the analytics event and opens
				// nothing.
				if (MainActivity.getInstance() != null) {
					MainActivity.getInstance().startActivity(intent);
				}
			}
		};
	}

	/**
	 * Builds the row click that opens the single-match screen; history rows (type 10 in modeAway)
	 * pass their ScheduleId and odds-trend rows (type 23) pass 0.
	 */
	private View.OnClickListener createSingleMatchClickListener(final InterfaceBase.MatchType matchType,
			final int matchId, final String gameName, final String homeClub, final String awayClub,
			final String status, final String time, final String homeLogoUrl, final String awayLogoUrl,
			final int scheduleId) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every match opened this way logs the same fixed analytics event, with no match
				// detail in its id.
				MobclickAgent.onEvent(v.getContext(), "click 历史比赛 ");
				Bundle bundle = new Bundle();
				bundle.putString("match_type", matchType.toString());
				bundle.putString("match_id", String.valueOf(matchId));
				bundle.putString("game_name", gameName);
				bundle.putString("home_club", homeClub);
				bundle.putString("away_club", awayClub);
				bundle.putString("status", status);
				bundle.putString("time", time);
				bundle.putString("home_club_logo_url", homeLogoUrl);
				bundle.putString("away_club_logo_url", awayLogoUrl);
				// ScheduleId is the only int extra; the other values, ids included, go in as
				// strings, and "top_button_view" is fixed to "no" for every launch from this
				// adapter.
				bundle.putInt("ScheduleId", scheduleId);
				bundle.putString("top_button_view", "no");
				// Resolved by action name like the company screen, so the same intent-filter rule
				// applies.
				Intent intent = new Intent(activity.getPackageName() + ".SingleMatch");
				intent.putExtras(bundle);
				if (MainActivity.getInstance() != null) {
					MainActivity.getInstance().startActivity(intent);
				}
			}
		};
	}

	/**
	 * Turns a share between 0 and 1 into a whole percent for a progress bar: it formats the value
	 * as a percent with two decimals, cuts off the sign and rounds. Example: 0.4567 formats as
	 * "45.67%", becomes "45.67", and toRoundedInt gives 46.
	 */
	private int parsePercent(double percent) {
		String str = "0";
		// A zero share skips formatting and returns 0 from the initial "0" string.
		if (percent != 0 && percent != 0 && percent != 0) {
			try {
				// US symbols fix the decimal separator to '.', which Double.parseDouble below
				// needs; a default locale with a comma separator would give text it cannot parse.
				DecimalFormat fnf = new DecimalFormat("0.00%", new DecimalFormatSymbols(Locale.US));
				str = fnf.format(percent);
				// Keeps only the text before '%', so "45.67%" becomes "45.67".
				str = str.substring(0, str.indexOf('%'));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return toRoundedInt(Double.parseDouble(str));
	}

	/**
	 * Formats with no fraction digits under DecimalFormat's default half-even rounding, so 45.67
	 * gives 46, 2.5 gives 2 and 3.5 gives 4. The pattern has no grouping separator, so large
	 * values print as plain digits, but anything beyond the int range makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public int toRoundedInt(double d) {
		DecimalFormat df = new DecimalFormat("######0");
		return Integer.parseInt(df.format(d));
	}

	/**
	 * Marks the side that clearly leads in one stat. Home wins when it is at least 6 and at least
	 * 1.8 times a nonzero away value, or at least 4 against 0; away is tested the same way only if
	 * home did not win. The label tId turns ColorPieWin when a side wins and ColorFontGray
	 * otherwise. Returns 1 for home, 2 for away and 0 for neither: 9 against 5 (ratio 1.8) gives
	 * 1, 10 against 6 (about 1.67) gives 0, and 0 against 4 gives 2.
	 */
	int highlightBetterSide(double home, double away, View view, int homeId, int awayId, int tId) {
		int winedSideCode = 0;
		TextView tv_champion;
		// Both sides are reset before the test, so a recycled row that was highlighted before does
		// not keep the larger green text.
		resetTextStyle((TextView) view.findViewById(homeId));
		resetTextStyle((TextView) view.findViewById(awayId));
		if ((home >= 6 && away > 0 && home / away >= 1.8) || (home >= 4 && away == 0)) {
			tv_champion = (TextView) view.findViewById(homeId);
			int color_selected = MainActivity.getInstance().getResources().getColor(R.color.ColorPieWin);
			tv_champion.setTextColor(color_selected);
			// setTextSize(float) takes sp, so the winner shows at 12sp; resetTextStyle brings back
			// the saved pixel size on the next bind.
			tv_champion.setTextSize(12f);
			TextView tv = (TextView) view.findViewById(tId);
			tv.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorPieWin));
			winedSideCode = 1;
		} else {
			// The label is set gray here and turned ColorPieWin again if the away side wins; it
			// needs no resetTextStyle because every path sets its color.
			TextView tv = (TextView) view.findViewById(tId);
			tv.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorFontGray));
			if ((away >= 6 && home > 0 && away / home >= 1.8) || (away >= 4 && home == 0)) {
				tv_champion = (TextView) view.findViewById(awayId);
				int color_selected = MainActivity.getInstance().getResources().getColor(R.color.ColorPieWin);
				tv_champion.setTextColor(color_selected);
				tv_champion.setTextSize(12f);
				tv = (TextView) view.findViewById(tId);
				tv.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorPieWin));
				winedSideCode = 2;
			} else {
				tv = (TextView) view.findViewById(tId);
				tv.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorFontGray));
			}
		}
		return winedSideCode;
	}

	/**
	 * Restores the text color and size the view had when first seen; the first call saves them.
	 */
	private void resetTextStyle(TextView tv) {
		// The tag key is the view's own id; setTag(int, Object) needs an application resource id,
		// which views found through R.id values have.
		Object[] style = (Object[]) tv.getTag(tv.getId());
		if (style == null) {
			// The first call records the current colors and the size in pixels, as getTextSize
			// reports it, and changes nothing. Callers must make this call before they recolor a
			// view, so that what is saved is the layout's own style.
			tv.setTag(tv.getId(), new Object[] { tv.getTextColors(), tv.getTextSize() });
		} else {
			tv.setTextColor((ColorStateList) style[0]);
			// COMPLEX_UNIT_PX matches the pixel value saved above; plain setTextSize(float) would
			// read it as sp and scale it again.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) style[1]);
		}
	}

	/**
	 * Called from the constructor; each mode value is assigned only when it is 0.
	 */
	public void initDefaults() {
		if (modeNone == 0)
			modeNone = 0;
		if (modeHome == 0)
			modeHome = 1;
		if (modeAway == 0)
			modeAway = 2;
		if (modeBoth == 0)
			modeBoth = 3;
		if (modeThird == 0)
			modeThird = 4;
	}

	/**
	 * getView reads the mode when a type-10 row binds, so set it before the list draws, or call
	 * notifyDataSetChanged after changing it, for visible rows to pick it up.
	 */
	public void setMode(int Mode) {
		mode = Mode;
	}

	/**
	 * Rows of type 31 and 32 read this field only when their ForeLinearlayout reports an action,
	 * so a listener set after binding still reaches rows that are already bound.
	 */
	public void setRegCallBack(ForeLinearlayout.OnActionListener listener) {
		this.regCallBack = listener;
	}

	/**
	 * Chooses the getView branch for all rows and, for company rows, the "type" extra sent on
	 * click; the adapter styles all of its rows by one type at a time.
	 */
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Super inflates or reuses the row and fills the from/to views first, so everything below
		// overrides the text and color it bound.
		View view = super.getView(position, convertView, parent);
		// A final copy of the position, so the listeners created below can read it.
		final int pos = position;
		// Unchecked cast; the data items must be Map<String, Object> for the typed reads below to
		// work.
		Map<String, Object> map = (Map<String, Object>) getItem(pos);
		if (itemType == 10) {
			// The score text comes from the view SimpleAdapter just filled, not from the map.
			TextView tv = (TextView) view.findViewById(R.id.history_match_score);
			String resultStr = tv.getText().toString();
			if (mode == modeAway || mode == modeThird) {
				String thisHomeClubName = (String) map.get("this_home_club");
				String thisAwayClubName = (String) map.get("this_away_club");
				String leftClubStr = (String) map.get("home_club");
				String rightClubStr = (String) map.get("away_club");

				if (mode == modeAway) {
					// The left club name is colored from the score when that club is one of the
					// current match's two clubs (this_home_club, this_away_club), on either side;
					// UIUtil.ScoreStrColor gets true for the left column and false for the right.
					if (thisHomeClubName.equals(leftClubStr) || thisAwayClubName.equals(leftClubStr)) {
						tv = (TextView) view.findViewById(R.id.history_match_home_club);
						tv.setTextColor(UIUtil.ScoreStrColor(resultStr, true));
					}
					if (thisAwayClubName.equals(rightClubStr) || thisHomeClubName.equals(rightClubStr)) {
						tv = (TextView) view.findViewById(R.id.history_match_away_club);
						tv.setTextColor(UIUtil.ScoreStrColor(resultStr, false));
					}
				} else if (mode == modeThird) {
					// is_home_club must be present; a missing key makes the Boolean unboxing throw
					// NullPointerException.
					boolean isHomeClub = (Boolean) map.get("is_home_club");
					if (isHomeClub) {
						tv = (TextView) view.findViewById(R.id.history_match_home_club);
						tv.setTextColor(UIUtil.ScoreStrColor(resultStr, true));
					} else {
						tv = (TextView) view.findViewById(R.id.history_match_away_club);
						tv.setTextColor(UIUtil.ScoreStrColor(resultStr, false));
					}
				}
				if (mode == modeAway) {
					// Only modeAway rows become clickable; the row's "score" goes in as the status
					// extra and "day" as the time extra.
					view.setOnClickListener(createSingleMatchClickListener(
							(InterfaceBase.MatchType) map.get("match_type"), //
							(Integer) map.get("match_id"), //
							(String) map.get("game_name"), (String) map.get("home_club"), //
							(String) map.get("away_club"), (String) map.get("score"), //
							(String) map.get("day"), (String) map.get("home_club_logo_url"), //
							(String) map.get("away_club_logo_url"), (Integer) map.get("ScheduleId")));
				}
			}
		} else if (itemType == 11// 主队战绩
				|| itemType == 12// 客队战绩
		) {
			// Row 0 of a standings list takes the title color in all nine columns; the other rows
			// take the club-name color.
			if (pos == 0) {
				setTextViewColor(view, otherTitleColor);
			} else {
				setTextViewColor(view, clubNameColor);
			}
			// This branch and most below read colors through the MainActivity instance, so it must
			// exist whenever these rows bind.
			MainActivity context = MainActivity.getInstance();
			// 排名
			String rank = (String) map.get("rank");
			TextView tv;

			// "排名" is the header's rank text; every other row shows its rank in
			// ColorListTextSortTitle. A missing rank key throws on equals.
			if (!rank.equals("排名")) {
				tv = (TextView) view.findViewById(R.id.standing_rank);
				if (tv != null) {
					tv.setTextColor(context.getResources().getColor(R.color.ColorListTextSortTitle));
				}
			}
			// && binds tighter than ||, so the type column turns red for "主" in type-11 lists and
			// for "客" in type-12 lists, and for nothing else.
			tv = (TextView) view.findViewById(R.id.standing_type);
			if (tv != null) {
				// 主客 颜色判断
				if (itemType == 11 && tv.getText().equals("主")// 主队战绩
						|| itemType == 12 && tv.getText().equals("客"))// 客队战绩
				{
					tv.setTextColor(context.getResources().getColor(R.color.ColorListTextTitleRed));
				}
			}

		} else if (itemType == 13 || itemType == 100 || itemType == 300) {
			// 公司列表
			MainActivity context = MainActivity.getInstance();

			// Rows with company_id 0 have any click listener from a recycled view removed; every
			// other row opens that company's odds screen.
			int companyId = (Integer) map.get("company_id");
			if (companyId == 0) {
				view.setOnClickListener(null);
			} else {
				InterfaceBase.MatchType matchType = (InterfaceBase.MatchType) map.get("match_type");
				int matchId = (Integer) map.get("match_id");
				String companyName = (String) map.get("company_name");
				String homeClub = (String) map.get("home_club");
				String awayClub = (String) map.get("away_club");

				view.setOnClickListener(createCompanyClickListener(matchType, matchId, //
						companyId, companyName, homeClub, awayClub));
			}

			if (itemType == 13) {
				// The first row hides id_img_in and every other row shows it; both cases are set,
				// so a recycled row comes out right.
				ImageView iv_in = (ImageView) view.findViewById(R.id.id_img_in);
				if (iv_in != null) {
					if (position == 0) {
						iv_in.setVisibility(ImageView.INVISIBLE);
					} else {
						iv_in.setVisibility(ImageView.VISIBLE);
					}
				}
				// 交替显示背景色
				int tag = (Integer) map.get("tag");
				// Odd tags get a white background; even tags get ColorListBG.
				if (tag % 2 == 1)// 奇数行
					view.setBackgroundColor(context.getResources().getColor(R.color.ColorWhite));
				else
					view.setBackgroundColor(context.getResources().getColor(R.color.ColorListBG));

				// Each change cell is reset and then recolored, so a zero change shows "0%" in the
				// layout color even on a recycled row.
				double single = (Double) map.get("win_odds_change");// 主
				TextView singleView = (TextView) view.findViewById(R.id.bet_win_odds_change);
				if (singleView != null) {
					resetTextStyle(singleView);
					String txt;
					// A rise is shown as "↑" with the amount in ColorPieWin, and a fall as "↓"
					// with the magnitude (-single) in ColorPieDraw. Exactly 0 shows "0%" in the
					// layout color.
					if (single > 0) {
						txt = "↑ " + MatchUtils.formatPercent(single, 1);
						singleView.setTextColor(context.getResources().getColor(R.color.ColorPieWin));
					} else if (single == 0) {
						txt = "0%";
					} else {
						txt = "↓ " + MatchUtils.formatPercent(-single, 1);
						singleView.setTextColor(context.getResources().getColor(R.color.ColorPieDraw));
					}
					singleView.setText(txt);
				}

				// Same rule as the win cell, except that the draw text has no space after the
				// arrow.
				single = (Double) map.get("draw_odds_change");// 和
				singleView = (TextView) view.findViewById(R.id.bet_draw_odds_change);
				if (singleView != null) {
					resetTextStyle(singleView);
					String txt;
					if (single > 0) {
						txt = "↑" + MatchUtils.formatPercent(single, 1);
						singleView.setTextColor(context.getResources().getColor(R.color.ColorPieWin));
					} else if (single == 0) {
						txt = "0%";
					} else {
						txt = "↓" + MatchUtils.formatPercent(-single, 1);
						singleView.setTextColor(context.getResources().getColor(R.color.ColorPieDraw));
					}
					singleView.setText(txt);
				}

				// Same rule and spacing as the win cell.
				single = (Double) map.get("lose_odds_change");// 客
				singleView = (TextView) view.findViewById(R.id.bet_lose_odds_change);
				if (singleView != null) {
					resetTextStyle(singleView);
					String txt;
					if (single > 0) {
						txt = "↑ " + MatchUtils.formatPercent(single, 1);
						singleView.setTextColor(context.getResources().getColor(R.color.ColorPieWin));
					} else if (single == 0) {
						txt = "0%";
					} else {
						txt = "↓ " + MatchUtils.formatPercent(-single, 1);
						singleView.setTextColor(context.getResources().getColor(R.color.ColorPieDraw));
					}
					singleView.setText(txt);
				}
			} else {
				// Types 100 and 300 color the current win and lose odds views themselves; these
				// rows have no separate change cells.
				TextView singleView = (TextView) view.findViewById(R.id.bet_current_win_odds);
				TextView singleView2 = (TextView) view.findViewById(R.id.bet_current_lose_odds);
				// Draw odds are compared as text, so "3.20" and "3.2" count as different and leave
				// both odds views uncolored.
				String startDraw = (String) map.get("start_draw_odds");
				String endDraw = (String) map.get("end_draw_odds");
				// Unlike the type-13 keys, these change keys have no underscores.
				double winChange = (Double) map.get("winoddschange");
				double loseChange = (Double) map.get("loseoddschange");
				resetTextStyle(singleView);
				resetTextStyle(singleView2);
				// Win and lose odds are colored only when the draw odds did not move. A change
				// with no sign keeps the layout color.
				if (startDraw.equals(endDraw)) {
					if (winChange > 0) {
						singleView.setTextColor(activity.getResources().getColor(R.color.ColorPieWin));
					} else if (winChange < 0) {
						singleView.setTextColor(activity.getResources().getColor(R.color.ColorPieDraw));
					}
					if (loseChange > 0) {
						singleView2.setTextColor(activity.getResources().getColor(R.color.ColorPieWin));
					} else if (loseChange < 0) {
						singleView2.setTextColor(activity.getResources().getColor(R.color.ColorPieDraw));
					}
				}
			}
		} else if (itemType == 15) {
			MainActivity context = MainActivity.getInstance();
			String typeName1 = (String) map.get("type_name1");
			String typeName2 = (String) map.get("type_name2");
			TextView homeValue1View = (TextView) view.findViewById(R.id.home_value1);
			TextView typeName1View = (TextView) view.findViewById(R.id.type_name1);
			TextView awayValue1View = (TextView) view.findViewById(R.id.away_value1);
			TextView homeValue2View = (TextView) view.findViewById(R.id.home_value2);
			TextView typeName2View = (TextView) view.findViewById(R.id.type_name2);
			TextView awayValue2View = (TextView) view.findViewById(R.id.away_value2);
			resetTextStyle(homeValue1View);
			resetTextStyle(awayValue1View);
			resetTextStyle(homeValue2View);
			resetTextStyle(awayValue2View);
			int awayValue2;
			int homeValue2;
			int awayValue1;
			int homeValue1;
			// The header row, whose first type name is "项目", takes ColorToolBar in all six cells,
			// and its values are set to 0, so neither highlight below can apply to it.
			if (typeName1.equals("项目")) {
				// 标题行
				homeValue1View.setTextColor(context.getResources().getColor(R.color.ColorToolBar));
				typeName1View.setTextColor(context.getResources().getColor(R.color.ColorToolBar));
				awayValue1View.setTextColor(context.getResources().getColor(R.color.ColorToolBar));
				homeValue2View.setTextColor(context.getResources().getColor(R.color.ColorToolBar));
				typeName2View.setTextColor(context.getResources().getColor(R.color.ColorToolBar));
				awayValue2View.setTextColor(context.getResources().getColor(R.color.ColorToolBar));
				awayValue2 = 0;
				homeValue2 = 0;
				awayValue1 = 0;
				homeValue1 = 0;
			} else {
				// Data rows must hold Integer values under all four value keys.
				homeValue1 = (Integer) map.get("home_value1");
				awayValue1 = (Integer) map.get("away_value1");
				homeValue2 = (Integer) map.get("home_value2");
				awayValue2 = (Integer) map.get("away_value2");
			}
			if (typeName1.equals("控球率")) {
				// Possession values are scaled by 10000: 5830 becomes 0.583 before formatPercent,
				// and the result replaces the bound text.
				String homeStr = MatchUtils.formatPercent(homeValue1 / 10000.0, 1);
				String awayStr = MatchUtils.formatPercent(awayValue1 / 10000.0, 1);
				homeValue1View.setText(homeStr);
				awayValue1View.setText(awayStr);
			}
			if (typeName2.equals("控球率")) {
				String homeStr = MatchUtils.formatPercent(homeValue2 / 10000.0, 1);
				String awayStr = MatchUtils.formatPercent(awayValue2 / 10000.0, 1);
				homeValue2View.setText(homeStr);
				awayValue2View.setText(awayStr);
			}
			if (typeName1.equals("进攻") || typeName1.equals("威胁进攻") || typeName1.equals("射门")
					|| typeName1.equals("射正") || typeName1.equals("角球") || typeName1.equals("控球率")) {
				// A value is highlighted when it is at least 6 and at least 2.1 times a nonzero
				// other side, or at least 4 against 0. The double cast keeps the ratio exact: 13
				// against 6 is about 2.17 and passes, where integer division would give 2 and
				// fail, and 12 against 6 gives 2.0 and does not pass. Possession uses the scaled
				// values, so 7000 against 3000 (about 2.33) is highlighted.
				if (homeValue1 >= 6 && awayValue1 > 0 && (double) homeValue1 / awayValue1 >= 2.1
						|| homeValue1 >= 4 && awayValue1 == 0) {
					homeValue1View.setTextColor(context.getResources().getColor(R.color.ColorPieWin));
					homeValue1View.setTextSize(12f);
				}
				if (awayValue1 >= 6 && homeValue1 > 0 && (double) awayValue1 / homeValue1 >= 2.1
						|| awayValue1 >= 4 && homeValue1 == 0) {
					awayValue1View.setTextColor(context.getResources().getColor(R.color.ColorPieWin));
					awayValue1View.setTextSize(12f);
				}
			}
			// The second stat pair in the row follows the same rule.
			if (typeName2.equals("进攻") || typeName2.equals("威胁进攻") || typeName2.equals("射门")
					|| typeName2.equals("射正") || typeName2.equals("角球") || typeName2.equals("控球率")) {
				if (homeValue2 >= 6 && awayValue2 > 0 && (double) homeValue2 / awayValue2 >= 2.1
						|| homeValue2 >= 4 && awayValue2 == 0) {
					homeValue2View.setTextColor(context.getResources().getColor(R.color.ColorPieWin));
					homeValue2View.setTextSize(12f);
				}
				if (awayValue2 >= 6 && homeValue2 > 0 && (double) awayValue2 / homeValue2 >= 2.1
						|| awayValue2 >= 4 && homeValue2 == 0) {
					awayValue2View.setTextColor(context.getResources().getColor(R.color.ColorPieWin));
					awayValue2View.setTextSize(12f);
				}
			}
		} else if (itemType == 16) {
			// 比赛事件图标
			MainActivity.getInstance();
			// Each side's icon is chosen by its event name; a name not in the list leaves that
			// image as it was.
			String homeTypeName = (String) map.get("home_type_name");
			String awayTypeName = (String) map.get("away_type_name");
			ImageView homeTypeImage = (ImageView) view.findViewById(R.id.home_type_image);
			ImageView awayTypeImage = (ImageView) view.findViewById(R.id.away_type_image);
			if (homeTypeName.equals("黄牌")) {
				homeTypeImage.setImageResource(R.drawable.yellow_card);
			} else if (homeTypeName.equals("红牌")) {
				homeTypeImage.setImageResource(R.drawable.red_card);
			} else if (homeTypeName.equals("进球")) {
				homeTypeImage.setImageResource(R.drawable.goal);
			} else if (homeTypeName.equals("两黄变红")) {
				homeTypeImage.setImageResource(R.drawable.yellow2red);
			} else if (homeTypeName.equals("下场")) {
				homeTypeImage.setImageResource(R.drawable.player_out);
			} else if (homeTypeName.equals("上场")) {
				homeTypeImage.setImageResource(R.drawable.player_in);
			} else if (homeTypeName.equals("点球")) {
				homeTypeImage.setImageResource(R.drawable.penalty_goal);
			} else if (homeTypeName.equals("乌龙球")) {
				homeTypeImage.setImageResource(R.drawable.own_goal);
			} else if (homeTypeName.equals("进球无效")) {
				homeTypeImage.setImageResource(R.drawable.goal_invalid);
			}
			if (awayTypeName.equals("黄牌")) {
				awayTypeImage.setImageResource(R.drawable.yellow_card);
			} else if (awayTypeName.equals("红牌")) {
				awayTypeImage.setImageResource(R.drawable.red_card);
			} else if (awayTypeName.equals("进球")) {
				awayTypeImage.setImageResource(R.drawable.goal);
			} else if (awayTypeName.equals("两黄变红")) {
				awayTypeImage.setImageResource(R.drawable.yellow2red);
			} else if (awayTypeName.equals("下场")) {
				awayTypeImage.setImageResource(R.drawable.player_out);
			} else if (awayTypeName.equals("上场")) {
				awayTypeImage.setImageResource(R.drawable.player_in);
			} else if (awayTypeName.equals("点球")) {
				awayTypeImage.setImageResource(R.drawable.penalty_goal);
			} else if (awayTypeName.equals("乌龙球")) {
				awayTypeImage.setImageResource(R.drawable.own_goal);
			} else if (awayTypeName.equals("进球无效")) {
				awayTypeImage.setImageResource(R.drawable.goal_invalid);
			}
		} else if (itemType == 21 || itemType == 23) {
			MainActivity context = MainActivity.getInstance();
			// whole is a result code: 3 shows "胜" in ColorPieWin, 1 shows "平" in ColorPieDraw, and
			// any other value, 0 included, shows "负" in ColorPieLose.
			int whole = (Integer) map.get("whole");
			String wholeStr = "";// 胜平负
			int color;
			if (whole == 3) {
				wholeStr = "胜";
				color = R.color.ColorPieWin;
			} else if (whole == 1) {
				wholeStr = "平";
				color = R.color.ColorPieDraw;
			} else {
				wholeStr = "负";
				color = R.color.ColorPieLose;
			}

			if (itemType == 21) {
				TextView wholeView = (TextView) view.findViewById(R.id.whole);
				wholeView.setText(wholeStr);
				wholeView.setTextColor(context.getResources().getColor(color));
			} else if (itemType == 23) {
				// Type 23 uses the result only to color the status view; its whole view gets the
				// fraud index text below when there is one.
				TextView wholeView = (TextView) view.findViewById(R.id.status);
				wholeView.setTextColor(context.getResources().getColor(color));
			}
			if (itemType == 23) {

				String fraudIndexStr = (String) map.get("fraud_index_str");// 赔率异常度String
				int fraudIndex = (Integer) map.get("fraud_index");// 赔率异常度锁值代表颜色
				String fraudDesc = (String) map.get("fraud_desc");// 赔率描述

				// With an empty description, desc_layout is hidden.
				if (!fraudDesc.equals("")) {
					LinearLayout layout = (LinearLayout) view.findViewById(R.id.desc_layout);
					layout.setVisibility(LinearLayout.VISIBLE);

					TextView descView = (TextView) layout.findViewById(R.id.desc);
					descView.setText(fraudDesc);
				} else {
					view.findViewById(R.id.desc_layout).setVisibility(LinearLayout.GONE);
				}
				// Only a non-empty index string replaces the whole text. Levels 1, 2 and 3 map to
				// ColorPieLose, ColorListTextTitle and ColorPieWin, and any other level maps to
				// ColorListTextNo.
				if (!fraudIndexStr.equals("")) {
					int fraudColor;
					if (fraudIndex == 1) {
						fraudColor = R.color.ColorPieLose;
					} else if (fraudIndex == 2) {
						fraudColor = R.color.ColorListTextTitle;
					} else if (fraudIndex == 3) {
						fraudColor = R.color.ColorPieWin;
					} else {
						fraudColor = R.color.ColorListTextNo;
					}

					TextView wholeView = (TextView) view.findViewById(R.id.whole);
					wholeView.setText(fraudIndexStr);
					wholeView.setTextColor(context.getResources().getColor(fraudColor));

				}

				// These rows carry no match type in their map, so JingCai is fixed here and
				// ScheduleId is sent as 0.
				InterfaceBase.MatchType matchType = InterfaceBase.MatchType.JingCai;
				int matchId = (Integer) map.get("match_id");// 比赛id
				String gameName = (String) map.get("game_name");// 赛事名称
				String matchStatus = (String) map.get("match_status");// 比赛状态
				String day = (String) map.get("match_day");// 比赛时间
				String leftLogoUrl = (String) map.get("home_club_logo_url");// 主队
				String rightLogoUrl = (String) map.get("away_club_logo_url");// 客队

				view.setOnClickListener(createSingleMatchClickListener(matchType, //
						matchId, gameName, (String) map.get("home_club"), //
						(String) map.get("away_club"), matchStatus, day, //
						leftLogoUrl, rightLogoUrl, 0));

			}
			double single = (Double) map.get("win_odds1");// 主
			double single2 = (Double) map.get("draw_odds1");// 和
			double single3 = (Double) map.get("lose_odds1");// 客

			double singleChange = (Double) map.get("win_odds2");// 主
			String singleStrChange = String.valueOf(singleChange);
			double singleChange2 = (Double) map.get("draw_odds2");// 和
			String singleStrChange2 = String.valueOf(singleChange2);
			double singleChange3 = (Double) map.get("lose_odds2");// 客
			String singleStrChange3 = String.valueOf(singleChange3);

			TextView singleViewChange = (TextView) view.findViewById(R.id.win_odds2);
			// Current odds (…2) are compared to initial odds (…1). Lower gets "↓" in ColorPieDraw,
			// higher gets "↑" in ColorPieWin, and equal keeps the bound text in the layout color.
			// String.valueOf prints a double as it is, so 2.0 shows as "2.0↓".
			resetTextStyle(singleViewChange);
			if (singleChange < single) {
				singleViewChange.setTextColor(context.getResources().getColor(R.color.ColorPieDraw));
				singleViewChange.setText(singleStrChange + "↓");
			} else if (singleChange > single) {
				singleViewChange.setTextColor(context.getResources().getColor(R.color.ColorPieWin));
				singleViewChange.setText(singleStrChange + "↑");
			}

			singleViewChange = (TextView) view.findViewById(R.id.draw_odds2);
			resetTextStyle(singleViewChange);
			if (singleChange2 < single2)// 和
			{
				singleViewChange.setTextColor(context.getResources().getColor(R.color.ColorPieDraw));
				singleViewChange.setText(singleStrChange2 + "↓");
			} else if (singleChange2 > single2) {
				singleViewChange.setTextColor(context.getResources().getColor(R.color.ColorPieWin));
				singleViewChange.setText(singleStrChange2 + "↑");
			}

			singleViewChange = (TextView) view.findViewById(R.id.lose_odds2);
			resetTextStyle(singleViewChange);
			if (singleChange3 < single3) {
				singleViewChange.setTextColor(context.getResources().getColor(R.color.ColorPieDraw));
				singleViewChange.setText(singleStrChange3 + "↓");
			} else if (singleChange3 > single3) {
				singleViewChange.setTextColor(context.getResources().getColor(R.color.ColorPieWin));
				singleViewChange.setText(singleStrChange3 + "↑");
			}
		} else if (itemType == 17) {
			MainActivity context = MainActivity.getInstance();
			String typeName = (String) map.get("name");

			TextView textViewName = (TextView) view.findViewById(R.id.name);
			TextView textViewPosition = (TextView) view.findViewById(R.id.position);
			TextView textViewStatus = (TextView) view.findViewById(R.id.status);
			TextView textViewPlaycnt = (TextView) view.findViewById(R.id.playcnt);
			TextView textViewGoalcnt = (TextView) view.findViewById(R.id.goalcnt);
			TextView textViewRemark = (TextView) view.findViewById(R.id.remark);

			String num = (String) map.get("playcnt");
			String goal = (String) map.get("goalcnt");

			// The header row, whose name cell reads "球员", takes ColorTxtStop in all six columns
			// and skips the highlight.
			if (typeName.equals("球员")) {
				textViewName.setTextColor(context.getResources().getColor(R.color.ColorTxtStop));
				textViewPosition.setTextColor(context.getResources().getColor(R.color.ColorTxtStop));
				textViewStatus.setTextColor(context.getResources().getColor(R.color.ColorTxtStop));
				textViewPlaycnt.setTextColor(context.getResources().getColor(R.color.ColorTxtStop));
				textViewGoalcnt.setTextColor(context.getResources().getColor(R.color.ColorTxtStop));
				textViewRemark.setTextColor(context.getResources().getColor(R.color.ColorTxtStop));

			} else {
				// An empty or "-" count stays 0. A parse failure ends the try, so a bad play count
				// also leaves the goal count at 0.
				int playCnt = 0;
				int goalCnt = 0;
				try {
					if (num.length() > 0 && !num.equals("-")) {
						playCnt = Integer.parseInt(num);// 场次数量的大小
					}

					if (goal.length() > 0 && !goal.equals("-")) {
						goalCnt = Integer.parseInt(goal);// 进球的数量大小
					}
				} catch (Exception ex) {
				}

				// goalCnt * 10 / playCnt is tenths of a goal per match, truncated: 8 goals in 20
				// matches gives 80 / 20 = 4 and qualifies, 7 in 20 gives 3 and does not, and 26 or
				// more matches qualify on their own. The playCnt >= 20 test comes first, so the
				// division never sees 0.
				if ((playCnt >= 20 && goalCnt * 10 / playCnt >= 4) || playCnt >= 26) {
					// Only these statuses change the name color: "恢复" and the three in the next
					// test turn it ColorPieWin, "状态不足" turns it ColorListTextTitle, and any other
					// status leaves it unchanged.
					String status1 = (String) map.get("status");
					if (status1.equals("恢复")) {
						textViewName.setTextColor(context.getResources().getColor(R.color.ColorPieWin));

					} else if (status1.equals("受伤") || status1.equals("不能上场") || status1.equals("停赛")) {
						textViewName.setTextColor(context.getResources().getColor(R.color.ColorPieWin));

					} else if (status1.equals("状态不足")) {
						textViewName.setTextColor(context.getResources().getColor(R.color.ColorListTextTitle));
					}

				}

			}

		} else if (itemType == 20) {
			MainActivity context = MainActivity.getInstance();
			// After the reset, a positive change colors the bound odds ColorPieWin, a negative one
			// ColorPieDraw, and zero keeps the restored layout color.
			double winChange = (Double) map.get("win_odds_change");
			double drawChange = (Double) map.get("draw_odds_change");
			double loseChange = (Double) map.get("lose_odds_change");
			TextView winView = (TextView) view.findViewById(R.id.bet_win_odds);
			if (winView != null) {
				resetTextStyle(winView);
				if (winChange > 0) {
					winView.setTextColor(context.getResources().getColor(R.color.ColorPieWin));
				} else if (winChange < 0) {
					winView.setTextColor(context.getResources().getColor(R.color.ColorPieDraw));
				}
			}
			TextView drawView = (TextView) view.findViewById(R.id.bet_draw_odds);
			if (drawView != null) {
				resetTextStyle(drawView);
				if (drawChange > 0) {
					drawView.setTextColor(context.getResources().getColor(R.color.ColorPieWin));
				} else if (drawChange < 0) {
					drawView.setTextColor(context.getResources().getColor(R.color.ColorPieDraw));
				}
			}
			TextView loseView = (TextView) view.findViewById(R.id.bet_lose_odds);
			if (loseView != null) {
				resetTextStyle(loseView);
				if (loseChange > 0) {
					loseView.setTextColor(context.getResources().getColor(R.color.ColorPieWin));
				} else if (loseChange < 0) {
					loseView.setTextColor(context.getResources().getColor(R.color.ColorPieDraw));
				}
			}
		} else if (itemType == 30) {
			MainActivity context = MainActivity.getInstance();
			// A level above 0 colors the value ColorToastText.
			int name = (Integer) map.get("level");
			TextView singleView = (TextView) view.findViewById(R.id.keynote_value);
			if (name > 0)
				singleView.setTextColor(context.getResources().getColor(R.color.ColorToastText));
			String leqiuStr = (String) map.get("name");
			String companyName = leqiuStr;
			// For "欧赔" rows, a styled copy replaces the bound value: only the text before the
			// first comma is split on "|", and each segment is colored by its arrow. Example:
			// "2.10↑|3.20|3.40↓" gives [0,5) in ColorPieWin, [6,10) in ColorListTextNo and [11,16)
			// in ColorPieDraw.
			if (companyName.equals("欧赔")) {
				String valueStr = (String) map.get("value");
				SpannableStringBuilder style = new SpannableStringBuilder(valueStr);
				int end = 0;
				end = valueStr.indexOf(",");
				// With no comma, the whole value is split.
				if (end < 0) {
					end = valueStr.length();
				}
				// begStr is a prefix of valueStr, so its offsets are also valid offsets into the
				// builder; text after the comma keeps its default color.
				String begStr = valueStr.substring(0, end);
				end = 0;
				int pre = 0;
				// 按 "|" 分段，升用 ColorPieWin，降用 ColorPieDraw
				while (end < begStr.length()) {
					end = begStr.indexOf("|", pre);
					if (end < 0) {
						end = begStr.length();
					}

					String midStr = begStr.substring(pre, end);
					int index = midStr.indexOf("↑");
					// The test is indexOf > 0, so an arrow as the first character of a segment
					// does not count, and that segment falls through to ColorListTextNo.
					if (index > 0) {
						style.setSpan(new ForegroundColorSpan(MainActivity.getInstance().getResources()
								.getColor(R.color.ColorPieWin)), pre, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						if (midStr.indexOf("↓") > 0) {
							style.setSpan(new ForegroundColorSpan(MainActivity.getInstance().getResources()
									.getColor(R.color.ColorPieDraw)), pre, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						} else {
							style.setSpan(new ForegroundColorSpan(MainActivity.getInstance().getResources()
									.getColor(R.color.ColorListTextNo)), pre, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}

					}
					// pre moves past the "|" just found; on the last segment end equals
					// begStr.length() and the loop stops. An empty prefix gives no spans at all.
					pre = end + 1;// 下一个索引
				}// while
				singleView.setText(style);
			}
		} else if (itemType == 31 || itemType == 32) {
			ForeLinearlayout fLayout = (ForeLinearlayout) view.findViewById(R.id.id_layout_fore);

			// explain holds the row's Interface.AreaContent; the string passed to bindArea tells
			// analysis rows (31) from prediction rows (32).
			Interface.AreaContent ac = (Interface.AreaContent) map.get("explain");
			if (itemType == 31) {
				fLayout.bindArea(ac, activity, "赛事详情-滚球分析");
			} else {
				fLayout.bindArea(ac, activity, "赛事详情-滚球预测");
			}
			// A new wrapper is set on each bind; it reads regCallBack only when the action fires,
			// and does nothing while that field is null.
			fLayout.setRegCallBack(new ForeLinearlayout.OnActionListener() {
				@Override
				public void onAction() {
					if (regCallBack != null)
						regCallBack.onAction();
				}
			});
		} else if (itemType == 200) {
			// 与下一行比较赔率变化
			TextView winView = (TextView) view.findViewById(R.id.bet_win_odds);
			// Both odds views are reset first, so any row that gets no color below shows the
			// layout's style.
			TextView loseView = (TextView) view.findViewById(R.id.bet_lose_odds);
			resetTextStyle(winView);
			resetTextStyle(loseView);
			// Each row is compared with the row after it; the last row has none and keeps the
			// restored color.
			if (position < getCount() - 1) {
				double winOdds = (Double) map.get("win_odds");
				String drawOdds = (String) map.get("draw_odds");
				double loseOdds = (Double) map.get("lose_odds");
				Map<String, Object> nextMap = (Map<String, Object>) getItem(position + 1);
				double nextWinOdds = (Double) nextMap.get("win_odds");
				String nextDrawOdds = (String) nextMap.get("draw_odds");
				double nextLoseOdds = (Double) nextMap.get("lose_odds");
				// Colors apply only when the draw odds text matches the next row's. Example: win
				// 2.10 against a next 2.05 gives a positive change and ColorPieWin.
				if (drawOdds.equals(nextDrawOdds)) {
					double winChange = winOdds - nextWinOdds;
					double loseChange = loseOdds - nextLoseOdds;
					if (winChange > 0) {
						winView.setTextColor(activity.getResources().getColor(R.color.ColorPieWin));
					} else if (winChange < 0) {
						winView.setTextColor(activity.getResources().getColor(R.color.ColorPieDraw));
					}
					if (loseChange > 0) {
						loseView.setTextColor(activity.getResources().getColor(R.color.ColorPieWin));
					} else if (loseChange < 0) {
						loseView.setTextColor(activity.getResources().getColor(R.color.ColorPieDraw));
					}
				}
			}
		} else if (itemType == 22) {

			TextView summarize = (TextView) view.findViewById(R.id.summarize);
			View view_Line = view.findViewById(R.id.id_view_line);
			// An empty summary hides both the text and its divider line; a non-empty one shows
			// both again, which a recycled row needs.
			if (summarize != null) {
				String summarize1 = (String) map.get("summarize");
				if (summarize1.equals("")) {

					summarize.setVisibility(View.GONE);
					view_Line.setVisibility(View.GONE);
				} else {
					summarize.setVisibility(View.VISIBLE);
					view_Line.setVisibility(View.VISIBLE);
				}
			}

			// summarize_type 1 and 2 pick two circle colors; any other value leaves the color as
			// it was.
			if ((Integer) map.get("summarize_type") == 1) {

				summarize.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.Circlecolor));
			} else if ((Integer) map.get("summarize_type") == 2) {
				summarize.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.Circlecolor2));
			}

			TextView goal_cnt1 = (TextView) view.findViewById(R.id.title1);
			// Each share is one side over the pair's total: 6 and 4 shots give 0.6 and 0.4, which
			// parsePercent turns into 60 and 40. A zero total gives 0/0 = NaN shares, and the bar
			// code below tests the total first and sets both bars to 0 without using them.
			double q = (Double) map.get("shoot_cnt1") + (Double) map.get("shoot_cnt2");
			double proper_shoot_cnt1 = (Double) map.get("shoot_cnt1") / q;
			double proper_shoot_cnt2 = (Double) map.get("shoot_cnt2") / q;

			q = (Double) map.get("goal_cnt1") + (Double) map.get("goal_cnt2");
			double proper_goal_cnt1 = (Double) map.get("goal_cnt1") / q;
			double proper_goal_cnt2 = (Double) map.get("goal_cnt2") / q;

			q = (Double) map.get("shoot_ont_cnt1") + (Double) map.get("shoot_ont_cnt2");
			double proper_shoot_ont_cnt1 = (Double) map.get("shoot_ont_cnt1") / q;
			double proper_shoot_ont_cnt2 = (Double) map.get("shoot_ont_cnt2") / q;

			q = (Double) map.get("tattack_cnt1") + (Double) map.get("tattack_cnt2");
			double proper_tattack_cnt1 = (Double) map.get("tattack_cnt1") / q;
			double proper_tattack_cnt2 = (Double) map.get("tattack_cnt2") / q;

			q = (Double) map.get("possession1") + (Double) map.get("possession2");
			double proper_possession1 = (Double) map.get("possession1") / q;
			double proper_possession2 = (Double) map.get("possession2") / q;

			q = (Double) map.get("corner1") + (Double) map.get("corner2");
			double proper_corner1 = (Double) map.get("corner1") / q;
			double proper_corner2 = (Double) map.get("corner2") / q;

			ProgressBar p1 = (ProgressBar) view.findViewById(R.id.myprogress1);
			ProgressBar p2 = (ProgressBar) view.findViewById(R.id.myprogress2);
			ProgressBar p3 = (ProgressBar) view.findViewById(R.id.myprogress3);
			ProgressBar p4 = (ProgressBar) view.findViewById(R.id.myprogress4);

			ProgressBar p5 = (ProgressBar) view.findViewById(R.id.myprogress5);
			ProgressBar p6 = (ProgressBar) view.findViewById(R.id.myprogress6);

			ProgressBar p7 = (ProgressBar) view.findViewById(R.id.myprogress7);
			ProgressBar p8 = (ProgressBar) view.findViewById(R.id.myprogress8);
			ProgressBar p9 = (ProgressBar) view.findViewById(R.id.myprogress9);
			ProgressBar p10 = (ProgressBar) view.findViewById(R.id.myprogress10);
			ProgressBar p11 = (ProgressBar) view.findViewById(R.id.myprogress11);
			ProgressBar p12 = (ProgressBar) view.findViewById(R.id.myprogress12);

			TextView goal_cnt1Txt = (TextView) view.findViewById(R.id.goal_cnt1);
			TextView goal_cnt2Txt = (TextView) view.findViewById(R.id.goal_cnt2);
			TextView shoot_cnt1Txt = (TextView) view.findViewById(R.id.shoot_cnt1);
			TextView shoot_cnt2Txt = (TextView) view.findViewById(R.id.shoot_cnt2);

			TextView shoot_ont_cnt1Txt = (TextView) view.findViewById(R.id.shoot_ont_cnt1);
			TextView shoot_ont_cnt2Txt = (TextView) view.findViewById(R.id.shoot_ont_cnt2);
			TextView tattack_cnt1Txt = (TextView) view.findViewById(R.id.tattack_cnt1);
			TextView tattack_cnt2Txt = (TextView) view.findViewById(R.id.tattack_cnt2);
			TextView possession1Txt = (TextView) view.findViewById(R.id.possession1);
			TextView possession2Txt = (TextView) view.findViewById(R.id.possession2);
			TextView corner1Txt = (TextView) view.findViewById(R.id.corner_cnt1);
			TextView corner2Txt = (TextView) view.findViewById(R.id.corner_cnt2);

			// When isMain is true, the "...1" values go in the left column under the home club's
			// name, "对手" heads the right column and "主队 " is put before the title.
			if ((Boolean) map.get("isMain")) {

				if (map.get("homeClub") != null)
					((TextView) view.findViewById(R.id.id_txt_team1)).setText((String) map.get("homeClub"));
				((TextView) view.findViewById(R.id.id_txt_team2)).setText("对手");
				if (!TextUtils.isEmpty((String) map.get("title1"))) {
					goal_cnt1.setText("主队 " + (String) map.get("title1"));
				}
				// "" + Double prints the double's own form, so 3 shows as "3.0"; possession goes
				// through formatPercent with no decimals instead.
				goal_cnt1Txt.setText("" + (Double) map.get("goal_cnt1"));
				goal_cnt2Txt.setText("" + (Double) map.get("goal_cnt2"));
				shoot_cnt1Txt.setText("" + (Double) map.get("shoot_cnt1"));
				shoot_cnt2Txt.setText("" + (Double) map.get("shoot_cnt2"));
				shoot_ont_cnt1Txt.setText("" + (Double) map.get("shoot_ont_cnt1"));
				shoot_ont_cnt2Txt.setText("" + (Double) map.get("shoot_ont_cnt2"));
				tattack_cnt1Txt.setText("" + (Double) map.get("tattack_cnt1"));
				tattack_cnt2Txt.setText("" + (Double) map.get("tattack_cnt2"));
				corner1Txt.setText("" + (Double) map.get("corner1"));
				corner2Txt.setText("" + (Double) map.get("corner2"));
				possession1Txt.setText(MatchUtils.formatPercent((Double) map.get("possession1"), 0));
				possession2Txt.setText(MatchUtils.formatPercent((Double) map.get("possession2"), 0));

				// A zero total sets both bars to 0; otherwise each bar gets its rounded share of
				// the pair.
				if (((Double) map.get("shoot_cnt1") + (Double) map.get("shoot_cnt2")) == 0
						|| (Double) map.get("shoot_cnt1") + (Double) map.get("shoot_cnt2") == 0) {
					p1.setProgress(0);
					p2.setProgress(0);
				} else {
					p1.setProgress(0);
					p2.setProgress(0);
					p1.setProgress(parsePercent(proper_shoot_cnt1));
					p2.setProgress(parsePercent(proper_shoot_cnt2));
				}
				if (((Double) map.get("goal_cnt1") + (Double) map.get("goal_cnt2")) == 0
						|| (Double) map.get("goal_cnt1") + (Double) map.get("goal_cnt2") == 0) {
					p3.setProgress(0);
					p4.setProgress(0);
				} else {
					p3.setProgress(parsePercent(proper_goal_cnt1));
					p4.setProgress(parsePercent(proper_goal_cnt2));
				}

				if (((Double) map.get("shoot_ont_cnt1") + (Double) map.get("shoot_ont_cnt2")) == 0
						|| (Double) map.get("shoot_ont_cnt1") + (Double) map.get("shoot_ont_cnt2") == 0) {
					p5.setProgress(0);
					p6.setProgress(0);
				} else {
					p5.setProgress(parsePercent(proper_shoot_ont_cnt1));
					p6.setProgress(parsePercent(proper_shoot_ont_cnt2));
				}
				if (((Double) map.get("tattack_cnt1") + (Double) map.get("tattack_cnt2")) == 0
						|| (Double) map.get("tattack_cnt1") + (Double) map.get("tattack_cnt2") == 0) {
					p7.setProgress(0);
					p8.setProgress(0);
				} else {
					p7.setProgress(parsePercent(proper_tattack_cnt1));
					p8.setProgress(parsePercent(proper_tattack_cnt2));
				}
				if (((Double) map.get("possession1") + (Double) map.get("possession2")) == 0
						|| (Double) map.get("possession1") + (Double) map.get("possession2") == 0) {
					p9.setProgress(0);
					p10.setProgress(0);
				} else {
					p9.setProgress(parsePercent(proper_possession1));
					p10.setProgress(parsePercent(proper_possession2));
				}
				if (((Double) map.get("corner1") + (Double) map.get("corner2")) == 0
						|| (Double) map.get("corner1") + (Double) map.get("corner2") == 0) {
					p11.setProgress(0);
					p12.setProgress(0);
				} else {
					p11.setProgress(parsePercent(proper_corner1));
					p12.setProgress(parsePercent(proper_corner2));
				}

				// Goals get bars but no highlight; the other five stats are highlighted with the
				// "...1" value as the home side.
				highlightBetterSide((Double) map.get("shoot_cnt1"), (Double) map.get("shoot_cnt2"), view,
						R.id.shoot_cnt1, R.id.shoot_cnt2, R.id.shoot_cnt_txt);

				highlightBetterSide((Double) map.get("shoot_ont_cnt1"), (Double) map.get("shoot_ont_cnt2"), view,
						R.id.shoot_ont_cnt1, R.id.shoot_ont_cnt2, R.id.shoot_ont_cnt_txt);
				highlightBetterSide((Double) map.get("tattack_cnt1"), (Double) map.get("tattack_cnt2"), view,
						R.id.tattack_cnt1, R.id.tattack_cnt2, R.id.tattack_cnt_txt);

				highlightBetterSide((Double) map.get("possession1"), (Double) map.get("possession2"), view,
						R.id.possession1, R.id.possession2, R.id.possession_txt);

				highlightBetterSide((Double) map.get("corner1"), (Double) map.get("corner2"), view, R.id.corner_cnt1,
						R.id.corner_cnt2, R.id.corner_cnt_txt);

			} // ismain
			else {

				((TextView) view.findViewById(R.id.id_txt_team1)).setText("对手");

				// In the away view, "对手" heads the left column and the away club's name the right
				// one.
				if (map.get("awayClub") != null)
					((TextView) view.findViewById(R.id.id_txt_team2)).setText((String) map.get("awayClub"));
				if (!TextUtils.isEmpty((String) map.get("title1"))) {
					goal_cnt1.setText("客队 " + (String) map.get("title1"));
				}

				// Every pair is swapped, text, bars and highlights alike, so the "...2" values
				// show on the left and the "...1" values on the right, next to the away club's
				// name.
				goal_cnt1Txt.setText("" + (Double) map.get("goal_cnt2"));
				goal_cnt2Txt.setText("" + (Double) map.get("goal_cnt1"));
				shoot_cnt1Txt.setText("" + (Double) map.get("shoot_cnt2"));
				shoot_cnt2Txt.setText("" + (Double) map.get("shoot_cnt1"));
				shoot_ont_cnt1Txt.setText("" + (Double) map.get("shoot_ont_cnt2"));
				shoot_ont_cnt2Txt.setText("" + (Double) map.get("shoot_ont_cnt1"));
				tattack_cnt1Txt.setText("" + (Double) map.get("tattack_cnt2"));
				tattack_cnt2Txt.setText("" + (Double) map.get("tattack_cnt1"));
				possession1Txt.setText(MatchUtils.formatPercent((Double) map.get("possession2"), 0));
				possession2Txt.setText(MatchUtils.formatPercent((Double) map.get("possession1"), 0));
				corner1Txt.setText("" + (Double) map.get("corner2"));
				corner2Txt.setText("" + (Double) map.get("corner1"));

				if (((Double) map.get("shoot_cnt1") + (Double) map.get("shoot_cnt2")) == 0
						|| (Double) map.get("shoot_cnt1") + (Double) map.get("shoot_cnt2") == 0) {
					p1.setProgress(0);
					p2.setProgress(0);
				} else {
					p1.setProgress(0);
					p2.setProgress(0);
					p1.setProgress(parsePercent(proper_shoot_cnt2));
					p2.setProgress(parsePercent(proper_shoot_cnt1));
				}
				if (((Double) map.get("goal_cnt1") + (Double) map.get("goal_cnt2")) == 0
						|| (Double) map.get("goal_cnt1") + (Double) map.get("goal_cnt2") == 0) {
					p3.setProgress(0);
					p4.setProgress(0);
				} else {
					p3.setProgress(parsePercent(proper_goal_cnt2));
					p4.setProgress(parsePercent(proper_goal_cnt1));
				}

				if (((Double) map.get("shoot_ont_cnt1") + (Double) map.get("shoot_ont_cnt2")) == 0
						|| (Double) map.get("shoot_ont_cnt1") + (Double) map.get("shoot_ont_cnt2") == 0) {
					p5.setProgress(0);
					p6.setProgress(0);
				} else {
					p5.setProgress(parsePercent(proper_shoot_ont_cnt2));
					p6.setProgress(parsePercent(proper_shoot_ont_cnt1));
				}
				if (((Double) map.get("tattack_cnt1") + (Double) map.get("tattack_cnt2")) == 0
						|| (Double) map.get("tattack_cnt1") + (Double) map.get("tattack_cnt2") == 0) {
					p7.setProgress(0);
					p8.setProgress(0);
				} else {
					p7.setProgress(parsePercent(proper_tattack_cnt2));
					p8.setProgress(parsePercent(proper_tattack_cnt1));
				}
				if (((Double) map.get("possession1") + (Double) map.get("possession2")) == 0
						|| (Double) map.get("possession1") + (Double) map.get("possession2") == 0) {
					p9.setProgress(0);
					p10.setProgress(0);
				} else {
					p9.setProgress(parsePercent(proper_possession2));
					p10.setProgress(parsePercent(proper_possession1));
				}

				if (((Double) map.get("corner1") + (Double) map.get("corner2")) == 0
						|| (Double) map.get("corner1") + (Double) map.get("corner2") == 0) {
					p11.setProgress(0);
					p12.setProgress(0);
				} else {
					p11.setProgress(parsePercent(proper_corner2));
					p12.setProgress(parsePercent(proper_corner1));
				}

				// The swapped arguments keep each value paired with the column it is shown in.
				highlightBetterSide((Double) map.get("shoot_cnt2"), (Double) map.get("shoot_cnt1"), view,
						R.id.shoot_cnt1, R.id.shoot_cnt2, R.id.shoot_cnt_txt);
				highlightBetterSide((Double) map.get("shoot_ont_cnt2"), (Double) map.get("shoot_ont_cnt1"), view,
						R.id.shoot_ont_cnt1, R.id.shoot_ont_cnt2, R.id.shoot_ont_cnt_txt);
				highlightBetterSide((Double) map.get("tattack_cnt2"), (Double) map.get("tattack_cnt1"), view,
						R.id.tattack_cnt1, R.id.tattack_cnt2, R.id.tattack_cnt_txt);
				highlightBetterSide((Double) map.get("possession2"), (Double) map.get("possession1"), view,
						R.id.possession1, R.id.possession2, R.id.possession_txt);
				highlightBetterSide((Double) map.get("corner2"), (Double) map.get("corner1"), view, R.id.corner_cnt1,
						R.id.corner_cnt2, R.id.corner_cnt_txt);
			}

		}

		// For itemType 13, rows other than the header show ColorListItemGoal on ACTION_DOWN and
		// their own background again on any other event (white on odd tags, ColorListBG
		// otherwise). It returns false so the click listener still fires.
		if (itemType == 13) {
			// Read once at bind time, so the touch listener restores the same stripe color that
			// this row got above.
			final boolean striped = (Integer) map.get("tag") % 2 == 1;
			view.setOnTouchListener(new View.OnTouchListener() {// 触摸
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Row 0, whose id_img_in is hidden, keeps its background on touch.
							if (pos != 0) {
								if (event.getAction() == MotionEvent.ACTION_DOWN) {

									v.setBackgroundColor(MainActivity.getInstance().getResources()
											.getColor(R.color.ColorListItemGoal));

								} else {
									v.setBackgroundColor(MainActivity.getInstance().getResources()
											.getColor(striped ? R.color.ColorWhite : R.color.ColorListBG));

								}
							}
							return false;
						}
					});

		}

		return view;

	}

	/**
	 * Applies one color to the nine standing columns. The layout must contain all nine ids,
	 * because a missing one makes its setTextColor call throw NullPointerException.
	 */
	private void setTextViewColor(View view, int color) {
		TextView rank = (TextView) view.findViewById(R.id.standing_rank);
		rank.setTextColor(color);

		TextView standing = (TextView) view.findViewById(R.id.standing_type);
		standing.setTextColor(color);

		TextView total = (TextView) view.findViewById(R.id.standing_cnt_all);
		total.setTextColor(color);

		TextView win = (TextView) view.findViewById(R.id.standing_cnt_win);
		win.setTextColor(color);

		TextView draw = (TextView) view.findViewById(R.id.standing_cnt_draw);
		draw.setTextColor(color);

		TextView lose = (TextView) view.findViewById(R.id.standing_cnt_lose);
		lose.setTextColor(color);

		TextView wingoal = (TextView) view.findViewById(R.id.standing_cnt_wingoal);
		wingoal.setTextColor(color);

		TextView losegoal = (TextView) view.findViewById(R.id.standing_cnt_losegoal);
		losegoal.setTextColor(color);

		TextView points = (TextView) view.findViewById(R.id.standing_points);
		points.setTextColor(color);
	}
	// endregion
}
