/*
 * Binds a list of row maps to Android list rows, then restyles each row according to a list-type
 * code set by the owner. SimpleAdapter first copies the mapped values into the row's views.
 * getView then picks one branch by listType and changes text colors, sizes, images, progress bars,
 * visibility, or click and touch listeners, using extra values from the same row map. Many
 * branches read colors through MainEasyActivity.getInstance(), and both click listeners start
 * screens through it, so that activity must exist while rows are drawn. setListType, and
 * setTabIndex for history rows, must be called before the list renders, because every getView call
 * reads them.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.garvevio.qiulaile.activity.MainEasyActivity;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.qiulaile.fragment.BaseFragment;
import com.garvevio.server.InterfaceBase.MatchType;
import com.garvevio.util.UIUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MatchListAdapter5 extends SimpleAdapter {
	private Context context;
	private BaseFragment fragment;
	private PagerAdapter pagerAdapter;
	private int tabIndex;
	/**
	 * Starts at -1, which matches no branch in getView, so rows get only the plain SimpleAdapter
	 * binding until setListType is called.
	 */
	private int listType = -1;
	/**
	 * The five mode fields are tab numbers 0 to 4 that are compared with tabIndex. Only thirdMode
	 * and fifthMode select behavior in getView.
	 */
	private int firstMode = 0;
	private int secondMode = 1;
	private int thirdMode = 2;
	private int fourthMode = 3;
	private int fifthMode = 4;

	/**
	 * These colors and bar drawables are loaded once in the constructor and reused for every row.
	 * Each drawable field is one instance, set on many progress bars.
	 */
	private int otherTitleColor;
	private int clubNameColor;
	private int redColor;
	private int grayColor;
	private int backgroundColor;
	private Drawable barDrawableHome;
	private Drawable barDrawableHomeFill;
	private Drawable barDrawableAway;
	private Drawable barDrawableAwayFill;

	/**
	 * All five arguments go straight to SimpleAdapter: resource is the row layout, and from/to
	 * pair map keys with view ids for the automatic binding. The context is kept to read resources
	 * and build intent actions.
	 */
	public MatchListAdapter5(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.context = context;

		otherTitleColor = context.getResources().getColor(
				R.color.ColorListTextOtherTitle);
		clubNameColor = context.getResources().getColor(
				R.color.ColorListTextClubName);
		// This runs after the field initializers, so the mode fields already hold 0 to 4 when
		// initDefaults checks them.
		initDefaults();
		barDrawableHome = context.getResources().getDrawable(
				R.drawable.progressbar_h);
		barDrawableHomeFill = context.getResources().getDrawable(
				R.drawable.progressbar_h2);
		barDrawableAway = context.getResources().getDrawable(
				R.drawable.progressbar_h3);
		barDrawableAwayFill = context.getResources().getDrawable(
				R.drawable.progressbar_h4);
		grayColor = context.getResources().getColor(R.color.ColorPGray);
		redColor = context.getResources().getColor(R.color.ColorPRed);
		backgroundColor = context.getResources().getColor(R.color.ColorPBg);
	}

	/**
	 * Builds a row click listener over values captured at bind time, so each row opens its own
	 * match and company even after views are recycled. On click it logs a MobclickAgent event
	 * whose name contains the company name, then packs the ids as strings into the extras.
	 */
	private View.OnClickListener createCompanyBetsListener(
			final MatchType matchType, final int matchId,
			final int companyId, final String companyName,
			final String homeClub, final String awayClub) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String log = "click 赔率公司 " + companyName;
				MobclickAgent.onEvent(v.getContext(), log);

				Bundle bundle = new Bundle();
				bundle.putString("match_type", matchType.toString());
				bundle.putString("match_id", String.valueOf(matchId));
				bundle.putString("company_id", String.valueOf(companyId));
				bundle.putString("company_name", companyName);
				bundle.putString("home_club", homeClub);
				bundle.putString("away_club", awayClub);

				// List type 13 sends type 0. Any other caller sends 1, and in getView the only
				// other caller is list type 100.
				if (listType == 13) {
					bundle.putInt("type", 0);
				} else {
					bundle.putInt("type", 1);
				}

				// The action is the app's package name plus ".CompanyBets", so the screen is found
				// through an intent filter for that action rather than a class reference.
				Intent intent = new Intent(context.getPackageName()
						+ ".CompanyBets");
				intent.putExtras(bundle);
				// Without a MainEasyActivity instance the click is still logged, but no screen
				// opens.
				if (MainEasyActivity.getInstance() != null) {
					MainEasyActivity.getInstance().startActivity(intent);
				}
			}
		};
	}

	private View.OnClickListener createHistoryMatchListener(
			final MatchType matchType, final int matchId,
			final String gameName, final String homeClub,
			final String awayClub, final String status, final String time,
			final String homeClubLogoUrl, final String awayClubLogoUrl) {

		// Same pattern as the company listener: the analytics event is logged first, and every
		// match field is passed as a string extra. "top_button_view" is always "no" from this
		// adapter.
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String log = "click 历史比赛 ";
				MobclickAgent.onEvent(v.getContext(), log);

				Bundle bundle = new Bundle();
				bundle.putString("match_type", matchType.toString());
				bundle.putString("match_id", String.valueOf(matchId));
				bundle.putString("game_name", gameName);
				bundle.putString("home_club", homeClub);
				bundle.putString("away_club", awayClub);
				bundle.putString("status", status);
				bundle.putString("time", time);
				bundle.putString("home_club_logo_url", homeClubLogoUrl);
				bundle.putString("away_club_logo_url", awayClubLogoUrl);
				bundle.putString("top_button_view", "no");

				// Resolved by the action name formed from the package name plus ".SingleMatch",
				// and started only when the main activity instance exists.
				Intent intent = new Intent(context.getPackageName()
						+ ".SingleMatch");
				intent.putExtras(bundle);
				if (MainEasyActivity.getInstance() != null) {
					MainEasyActivity.getInstance().startActivity(intent);
				}
			}
		};
	}

	// 设置显示进度条
	private void styleProgressBar(ProgressBar bar, Drawable dwable, int color,
			int progress) {
		// The color is wrapped in a ClipDrawable, and the progress parameter is passed as its
		// gravity argument. So 5 (Gravity.RIGHT) anchors the fill on the right edge and 3
		// (Gravity.LEFT) on the left. ProgressBar drives the clip level from its progress, so the
		// colored part widens as progress rises.
		ColorDrawable cdrawable1 = new ColorDrawable();
		cdrawable1.setColor(color);
		ClipDrawable clipdrawable = new ClipDrawable(cdrawable1, progress,
				ClipDrawable.HORIZONTAL);
		Drawable[] arrayDrawable = new Drawable[2];
		arrayDrawable[0] = dwable;
		arrayDrawable[1] = clipdrawable;
		LayerDrawable layerdrawable = new LayerDrawable(arrayDrawable);
		layerdrawable.setDrawableByLayerId(0, clipdrawable);
		layerdrawable.setDrawableByLayerId(1, dwable);

		// The bar image sits behind the clipped color fill, so the unfilled remainder shows the
		// home or away bar picture passed in.
		bar.setBackgroundDrawable(dwable);
		bar.setProgressDrawable(clipdrawable);

	}

	/**
	 * Turns a fraction into a whole percentage for setProgress. For example, 0.4567 formats to
	 * "45.67%", is cut to "45.67", parsed, and rounded to 46. Zero skips formatting and returns 0.
	 */
	private int percentToProgress(double value) {
		String strValue = "0";
		int result = 0;
		if (value != 0 && value != 0 && value != 0) {
			try {
				// Locale.US fixes '.' as the decimal separator, so Double.parseDouble accepts the
				// text once the '%' and everything after it are cut off.
				DecimalFormat df = new DecimalFormat("0.00%",
						new DecimalFormatSymbols(Locale.US));
				strValue = df.format(value);
				int index = strValue.indexOf('%');
				strValue = strValue.substring(0, index);
			} catch (Exception e) {
				e.printStackTrace();
			}
			double dblValue = Double.parseDouble(strValue);
			result = formatToInt(dblValue);
		}
		return result;
	}

	/**
	 * DecimalFormat with no fraction digits rounds half-even, so 45.67 gives 46, 45.5 gives 46 and
	 * 44.5 gives 44. Integer.parseInt then reads the digits.
	 */
	public int formatToInt(double value) {
		DecimalFormat df = new DecimalFormat("######0");
		return Integer.parseInt(df.format(value));

	}

	/**
	 * Uses R.id.home_value1 as a tag key on any TextView it is given. The first call on a view
	 * stores its current color list and pixel text size. Every later call puts them back, which
	 * undoes highlights left by the previous row when views are recycled. It must run before a
	 * view is first highlighted, so that the snapshot holds the layout's own style.
	 */
	private void restoreDefaultStyle(TextView textView) {
		Object saved = textView.getTag(R.id.home_value1);
		if (saved == null) {
			textView.setTag(R.id.home_value1, new Object[] {
					textView.getTextColors(), textView.getTextSize() });
		} else {
			Object[] style = (Object[]) saved;
			textView.setTextColor((ColorStateList) style[0]);
			// Restored in COMPLEX_UNIT_PX because getTextSize returns pixels. The highlight code
			// calls setTextSize(12), which is in sp.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) style[1]);
		}
	}

	/**
	 * Compares two values and returns 0 for no clear leader, 1 when the first side leads and 2
	 * when the second does. The leader's value view turns ColorPieWin at 12sp, and the third view
	 * (the stat label) follows the leader's color or turns ColorFontGray. Only the first two views
	 * are restored beforehand; the label gets a color on every path.
	 */
	int highlightWinningSide(double value1, double value2, View view,
			int textViewId1, int textViewId2, int textViewId3) {
		int side = 0;
		restoreDefaultStyle((TextView) view.findViewById(textViewId1));
		restoreDefaultStyle((TextView) view.findViewById(textViewId2));
		// && binds tighter than ||, so a side leads when it has at least 6 and the other side is
		// positive with a ratio of 1.8 or more, or when it has at least 4 and the other has 0. For
		// example, 9 vs 5 gives 1.8 (side 1), 8 vs 5 gives 1.6 (none), 4 vs 0 gives side 1 and 3
		// vs 0 gives none. The value2 > 0 test keeps zero out of the division.
		if (value1 >= 6 && value2 > 0 && value1 / value2 >= 1.8 || value1 >= 4
				&& value2 == 0) {
			side = 1;
			TextView tedtView = (TextView) view.findViewById(textViewId1);
			tedtView.setTextColor(MainEasyActivity.getInstance().getResources()
					.getColor(R.color.ColorPieWin));
			tedtView.setTextSize(12);
			tedtView = (TextView) view.findViewById(textViewId3);
			tedtView.setTextColor(MainEasyActivity.getInstance().getResources()
					.getColor(R.color.ColorPieWin));
		} else {
			// The label is reset to gray before the second side is tested, so a win for side 2
			// simply overwrites it.
			TextView tedtView = (TextView) view.findViewById(textViewId3);
			tedtView.setTextColor(MainEasyActivity.getInstance().getResources()
					.getColor(R.color.ColorFontGray));
			if (value2 >= 6 && value1 > 0 && value2 / value1 >= 1.8 || value2 >= 4
					&& value1 == 0) {
				side = 2;
				tedtView = (TextView) view.findViewById(textViewId2);
				tedtView.setTextColor(MainEasyActivity.getInstance().getResources()
						.getColor(R.color.ColorPieWin));
				tedtView.setTextSize(12);
				tedtView = (TextView) view.findViewById(textViewId3);
				tedtView.setTextColor(MainEasyActivity.getInstance().getResources()
						.getColor(R.color.ColorPieWin));
			} else {
				tedtView = (TextView) view.findViewById(textViewId3);
				tedtView.setTextColor(MainEasyActivity.getInstance().getResources()
						.getColor(R.color.ColorFontGray));
			}
		}

		return side;
	}

	/**
	 * Gives each mode field its default only when it holds zero. firstMode's default is itself
	 * zero, and with the field initializers the values remain 0 to 4.
	 */
	public void initDefaults() {
		if (firstMode == 0) {
			firstMode = 0;
		}

		if (secondMode == 0) {
			secondMode = 1;
		}

		if (thirdMode == 0) {
			thirdMode = 2;
		}

		if (fourthMode == 0) {
			fourthMode = 3;
		}

		if (fifthMode == 0) {
			fifthMode = 4;
		}
	}

	/**
	 * Compared with thirdMode and fifthMode when history rows (list type 10) are styled. Other
	 * list types ignore it.
	 */
	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public void setPagerAdapter(PagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	public void setFragment(BaseFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Selects the getView branch: 10 history, 11 and 12 standings, 13 and 100 odds companies, 15
	 * stats, 16 match events, 17 players, 20, 21 and 23 result rows, 22 stat bars, 30 keynotes,
	 * 200 odds history. Any other value leaves rows as SimpleAdapter bound them.
	 */
	public void setListType(int type) {
		listType = type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// SimpleAdapter binds the mapped text first, so every color, text or image set below
		// overrides that binding for this row.
		View view = super.getView(position, convertView, parent);

		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) getItem(position);

		if (listType == 10) {
			TextView tedtView;
			// The score comes from the text SimpleAdapter just bound into the view, not from the
			// map, and is passed to UIUtil.ScoreStrColor2 for each side.
			String str = ((TextView) view
					.findViewById(R.id.history_match_score)).getText()
					.toString();
			if (tabIndex == thirdMode || tabIndex == fifthMode) {
				String this_home_club = (String) map.get("this_home_club");
				String this_away_club = (String) map.get("this_away_club");
				String home_club = (String) map.get("home_club");
				String away_club = (String) map.get("away_club");

				// On the third tab the home name is colored when the row's home_club is either
				// club of the current match (this_home_club or this_away_club), and the away name
				// likewise. Both can be colored in one row. The flag passed is true for the home
				// side and false for the away side.
				if (tabIndex == thirdMode) {
					if (this_home_club.equals(home_club)
							|| this_away_club.equals(home_club)) {
						tedtView = (TextView) view
								.findViewById(R.id.history_match_home_club);
						tedtView.setTextColor(UIUtil.ScoreStrColor2(str, true));
					}

					if (this_away_club.equals(away_club)
							|| this_home_club.equals(away_club)) {
						tedtView = (TextView) view
								.findViewById(R.id.history_match_away_club);
						tedtView.setTextColor(UIUtil
								.ScoreStrColor2(str, false));
					}
				} else if (tabIndex == fifthMode) {
					// On the fifth tab the Boolean is_home_club picks exactly one side to color,
					// and the value must be present for the unboxing cast.
					if ((boolean) map.get("is_home_club")) {
						tedtView = (TextView) view
								.findViewById(R.id.history_match_home_club);
						tedtView.setTextColor(UIUtil.ScoreStrColor2(str, true));
					} else {
						tedtView = (TextView) view
								.findViewById(R.id.history_match_away_club);
						tedtView.setTextColor(UIUtil
								.ScoreStrColor2(str, false));
					}
				}

				if (tabIndex == thirdMode) {
					MatchType matchType = (MatchType) map.get("match_type");
					int matchId = (int) map.get("match_id");

					String gameName = (String) map.get("game_name");
					String score = (String) map.get("score");
					String day = (String) map.get("day");

					String homeClubLogoUrl = (String) map
							.get("home_club_logo_url");
					String awayClubLogoUrl = (String) map
							.get("away_club_logo_url");

				}
			}
		} else if (listType == 11 || listType == 12) {
			// Standings rows: position 0 is the header row and gets otherTitleColor in all nine
			// columns, while every other row gets clubNameColor. Setting every column each time
			// replaces colors left by a recycled row.
			TextView tedtView;
			if (position == 0) {
				tedtView = (TextView) view.findViewById(R.id.standing_rank);
				tedtView.setTextColor(otherTitleColor);
				tedtView = (TextView) view.findViewById(R.id.standing_type);
				tedtView.setTextColor(otherTitleColor);
				tedtView = (TextView) view.findViewById(R.id.standing_cnt_all);
				tedtView.setTextColor(otherTitleColor);
				tedtView = (TextView) view.findViewById(R.id.standing_cnt_win);
				tedtView.setTextColor(otherTitleColor);
				tedtView = (TextView) view.findViewById(R.id.standing_cnt_draw);
				tedtView.setTextColor(otherTitleColor);
				tedtView = (TextView) view.findViewById(R.id.standing_cnt_lose);
				tedtView.setTextColor(otherTitleColor);
				tedtView = (TextView) view
						.findViewById(R.id.standing_cnt_wingoal);
				tedtView.setTextColor(otherTitleColor);
				tedtView = (TextView) view
						.findViewById(R.id.standing_cnt_losegoal);
				tedtView.setTextColor(otherTitleColor);
				tedtView = (TextView) view.findViewById(R.id.standing_points);
				tedtView.setTextColor(otherTitleColor);
			} else {
				tedtView = (TextView) view.findViewById(R.id.standing_rank);
				tedtView.setTextColor(clubNameColor);
				tedtView = (TextView) view.findViewById(R.id.standing_type);
				tedtView.setTextColor(clubNameColor);
				tedtView = (TextView) view.findViewById(R.id.standing_cnt_all);
				tedtView.setTextColor(clubNameColor);
				tedtView = (TextView) view.findViewById(R.id.standing_cnt_win);
				tedtView.setTextColor(clubNameColor);
				tedtView = (TextView) view.findViewById(R.id.standing_cnt_draw);
				tedtView.setTextColor(clubNameColor);
				tedtView = (TextView) view.findViewById(R.id.standing_cnt_lose);
				tedtView.setTextColor(clubNameColor);
				tedtView = (TextView) view
						.findViewById(R.id.standing_cnt_wingoal);
				tedtView.setTextColor(clubNameColor);
				tedtView = (TextView) view
						.findViewById(R.id.standing_cnt_losegoal);
				tedtView.setTextColor(clubNameColor);
				tedtView = (TextView) view.findViewById(R.id.standing_points);
				tedtView.setTextColor(clubNameColor);
			}
			MainEasyActivity mainActivity = MainEasyActivity.getInstance();
			// Any row whose rank text is not the header label "排名" has its rank column recolored
			// ColorListTextSortTitle, overriding the club name color set just above.
			if (!((String) map.get("rank")).equals("排名")) {
				tedtView = (TextView) view.findViewById(R.id.standing_rank);
				if (tedtView != null) {
					tedtView.setTextColor(mainActivity.getResources().getColor(
							R.color.ColorListTextSortTitle));
				}
			}
			tedtView = (TextView) view.findViewById(R.id.standing_type);
			// && binds tighter than ||, so the type cell turns red when the list is 11 and the
			// cell reads "主", or when the list is 12 and it reads "客".
			if (tedtView != null && listType == 11 && tedtView.getText().equals("主")
					|| listType == 12 && tedtView.getText().equals("客")) {
				tedtView.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorListTextTitleRed));
			}
		} else if (listType == 13 || listType == 100) {
			MainEasyActivity mainActivity = MainEasyActivity.getInstance();
			// A company_id of 0 clears the listener, so a recycled row does not keep the previous
			// company's click. Any other id gets a listener with this row's match and company.
			if ((int) map.get("company_id") == 0) {
				view.setOnClickListener(null);
			} else {
				int matchId = (int) map.get("match_id");
				MatchType matchType = (MatchType) map.get("match_type");
				int companyId = (int) map.get("company_id");
				String homeClub = (String) map.get("home_club");
				String awayClub = (String) map.get("away_club");
				view.setOnClickListener(createCompanyBetsListener(matchType,
						matchId, companyId, (String) map.get("company_name"),
						homeClub, awayClub));
			}
			if (listType == 13) {
				// Only odd tag values set a white background. The touch listener at the end of
				// getView restores the same color for these rows.
				int tag = (int) map.get("tag");
				int d = tag % 2;
				if (d == 1) {
					view.setBackgroundColor(mainActivity.getResources()
							.getColor(R.color.ColorWhite));
				}
				// The sign of the change picks the arrow and color: positive gives "↑ " plus
				// formatPercent(value, 1) in ColorPieWin, and negative is negated first, then
				// shown with "↓ " in ColorPieDraw. Zero shows "0%" and leaves the color as it was.
				// The win, draw and lose cells repeat this, but the draw cell has no space after
				// its arrow.
				double increase = (double) map.get("win_odds_change");
				TextView textView = (TextView) view
						.findViewById(R.id.bet_win_odds_change);
				if (textView != null) {
					String sign;
					if (increase > 0) {
						sign = "↑ "
								+ MatchUtils.formatPercent(increase, 1);
						textView.setTextColor(mainActivity.getResources()
								.getColor(R.color.ColorPieWin));
					} else {
						if (increase == 0) {
							sign = "0%";
						} else {
							increase = -increase;
							sign = "↓ "
									+ MatchUtils.formatPercent(increase, 1);
							textView.setTextColor(mainActivity.getResources()
									.getColor(R.color.ColorPieDraw));
						}

					}

					textView.setText(sign);
				}

				increase = (double) map.get("draw_odds_change");
				textView = (TextView) view
						.findViewById(R.id.bet_draw_odds_change);
				if (textView != null) {
					String sign;
					if (increase > 0) {
						sign = "↑"
								+ MatchUtils.formatPercent(
										increase, 1);
						textView.setTextColor(mainActivity.getResources()
								.getColor(R.color.ColorPieWin));
					} else {
						if (increase == 0) {
							sign = "0%";
						} else {
							increase = -increase;
							sign = "↓"
									+ MatchUtils.formatPercent(
											increase, 1);
							textView.setTextColor(mainActivity.getResources()
									.getColor(R.color.ColorPieDraw));
						}
					}

					textView.setText(sign);
				}

				increase = (double) map.get("lose_odds_change");
				textView = (TextView) view
						.findViewById(R.id.bet_lose_odds_change);
				if (textView != null) {
					String sign;
					if (increase > 0) {
						sign = "↑ "
								+ MatchUtils.formatPercent(increase, 1);
						textView.setTextColor(mainActivity.getResources()
								.getColor(R.color.ColorPieWin));
					} else {
						if (increase == 0) {
							sign = "0%";
						} else {
							increase = -increase;
							sign = "↓ "
									+ MatchUtils.formatPercent(increase, 1);
							textView.setTextColor(mainActivity.getResources()
									.getColor(R.color.ColorPieDraw));
						}
					}
					textView.setText(sign);
				}
			} else {
				// For list type 100 the current win and lose odds are colored only when the start
				// and end draw odds strings are equal. A positive change gives ColorPieWin, a
				// negative one ColorPieDraw, and zero keeps the existing color.
				TextView betCurrentWinOdds = (TextView) view
						.findViewById(R.id.bet_current_win_odds);
				TextView betCurrentLoseOdds = (TextView) view
						.findViewById(R.id.bet_current_lose_odds);
				String startDrawOdds = (String) map.get("start_draw_odds");
				String endDrawOdds = (String) map.get("end_draw_odds");
				double winoddschange = (double) map.get("winoddschange");
				double loseoddschange = (double) map.get("loseoddschange");
				if (startDrawOdds.equals(endDrawOdds)) {
					if (winoddschange > 0) {
						betCurrentWinOdds.setTextColor(context.getResources()
								.getColor(R.color.ColorPieWin));
					} else if (winoddschange < 0) {
						betCurrentWinOdds.setTextColor(context.getResources()
								.getColor(R.color.ColorPieDraw));
					}
					if (loseoddschange > 0) {
						betCurrentLoseOdds.setTextColor(context.getResources()
								.getColor(R.color.ColorPieWin));
					} else if (loseoddschange < 0) {
						betCurrentLoseOdds.setTextColor(context.getResources()
								.getColor(R.color.ColorPieDraw));
					}
				}

			}
		} else if (listType == 15) {
			MainEasyActivity mainActivity = MainEasyActivity.getInstance();
			String typeName1 = (String) map.get("type_name1");
			String typeName2 = (String) map.get("type_name2");
			TextView homeValue1 = (TextView) view
					.findViewById(R.id.home_value1);
			TextView view_typeName1 = (TextView) view
					.findViewById(R.id.type_name1);
			TextView awayValue1 = (TextView) view
					.findViewById(R.id.away_value1);
			TextView homeValue2 = (TextView) view
					.findViewById(R.id.home_value2);
			TextView typeName2View = (TextView) view
					.findViewById(R.id.type_name2);
			TextView awayValue2 = (TextView) view
					.findViewById(R.id.away_value2);
			// All four value views are restored first, so highlights from a previously bound row
			// do not carry over before this row's thresholds are applied.
			restoreDefaultStyle(homeValue1);
			restoreDefaultStyle(awayValue1);
			restoreDefaultStyle(homeValue2);
			restoreDefaultStyle(awayValue2);
			int intHomeValue1 = 0;
			int intAwayValue1 = 0;
			int intHomeValue2 = 0;
			int intAwayValue2 = 0;
			// A row whose first type name is "项目" is the header: all six cells take ColorToolBar,
			// and the counts stay 0, so none of the highlight tests below can pass.
			if (typeName1.equals("项目")) {
				homeValue1.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorToolBar));
				view_typeName1.setTextColor(mainActivity.getResources()
						.getColor(R.color.ColorToolBar));
				awayValue1.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorToolBar));
				homeValue2.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorToolBar));
				typeName2View.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorToolBar));
				awayValue2.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorToolBar));
			} else {
				intHomeValue1 = (int) map.get("home_value1");
				intAwayValue1 = (int) map.get("away_value1");
				intHomeValue2 = (int) map.get("home_value2");
				intAwayValue2 = (int) map.get("away_value2");
			}
			if (typeName1.equals("控球率")) {
				// The stored value is divided by 10000.0 before formatting, so 5500 becomes 0.55
				// and is then formatted with one decimal. This replaces the text SimpleAdapter
				// bound.
				String homePercent = MatchUtils
						.formatPercent(intHomeValue1 / 10000.0, 1);
				String awayPercent = MatchUtils
						.formatPercent(intAwayValue1 / 10000.0, 1);
				homeValue1.setText(homePercent);
				awayValue1.setText(awayPercent);
			}
			if (typeName2.equals("控球率")) {
				String homePercent = MatchUtils.formatPercent(
						intHomeValue2 / 10000.0, 1);
				String awayPercent = MatchUtils.formatPercent(
						intAwayValue2 / 10000.0, 1);
				homeValue2.setText(homePercent);
				awayValue2.setText(awayPercent);
			}
			// Only the listed stat names are highlighted, with a stricter 2.1 ratio than
			// highlightWinningSide. The double cast matters: 13 vs 6 gives 2.17 and highlights, 12
			// vs 6 gives 2.0 and does not, whereas integer division would turn 13/6 into 2. A
			// count of 4 or more against 0 always highlights, and the size becomes 12sp.
			if ((typeName1.equals("进攻") || typeName1.equals("威胁进攻")
					|| typeName1.equals("射门") || typeName1.equals("射正")
					|| typeName1.equals("角球") || typeName1.equals("控球率"))) {
				if ((intHomeValue1 >= 6 && intAwayValue1 > 0
						&& (double) intHomeValue1 / intAwayValue1 >= 2.1)
						|| (intHomeValue1 >= 4 && intAwayValue1 == 0)) {
					homeValue1.setTextColor(mainActivity.getResources()
							.getColor(R.color.ColorPieWin));
					homeValue1.setTextSize(12);
				}
				if ((intAwayValue1 >= 6 && intHomeValue1 > 0
						&& (double) intAwayValue1 / intHomeValue1 >= 2.1)
						|| (intAwayValue1 >= 4 && intHomeValue1 == 0)) {
					awayValue1.setTextColor(mainActivity.getResources()
							.getColor(R.color.ColorPieWin));
					awayValue1.setTextSize(12);
				}
			}
			if ((typeName2.equals("进攻") || typeName2.equals("威胁进攻")
					|| typeName2.equals("射门") || typeName2.equals("射正")
					|| typeName2.equals("角球") || typeName2.equals("控球率"))) {
				if ((intHomeValue2 >= 6 && intAwayValue2 > 0
						&& (double) intHomeValue2 / intAwayValue2 >= 2.1)
						|| (intHomeValue2 >= 4 && intAwayValue2 == 0)) {
					homeValue2.setTextColor(mainActivity.getResources()
							.getColor(R.color.ColorPieWin));
					homeValue2.setTextSize(12);
				}
				if ((intAwayValue2 >= 6 && intHomeValue2 > 0
						&& (double) intAwayValue2 / intHomeValue2 >= 2.1)
						|| (intAwayValue2 >= 4 && intHomeValue2 == 0)) {
					awayValue2.setTextColor(mainActivity.getResources()
							.getColor(R.color.ColorPieWin));
					awayValue2.setTextSize(12);
				}
			}

		} else if (listType == 16) {
			MainEasyActivity mainActivity = MainEasyActivity.getInstance();
			String homeTypeName = (String) map.get("home_type_name");
			String awayTypeName = (String) map.get("away_type_name");
			ImageView homeTypeImage = (ImageView) view
					.findViewById(R.id.home_type_image);
			ImageView awayTypeImage = (ImageView) view
					.findViewById(R.id.away_type_image);
			// Each side's event name selects its icon independently. A name not in the chain
			// leaves that ImageView with whatever image it already had.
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
		}

		else if (listType == 17) {
			MainEasyActivity mainActivity = MainEasyActivity.getInstance();
			String name = (String) map.get("name");
			TextView colorName = (TextView) view.findViewById(R.id.name);
			TextView positionView = (TextView) view.findViewById(R.id.position);
			TextView status = (TextView) view.findViewById(R.id.status);
			TextView playcnt = (TextView) view.findViewById(R.id.playcnt);
			TextView goalcnt = (TextView) view.findViewById(R.id.goalcnt);
			TextView remark = (TextView) view.findViewById(R.id.remark);
			// A row named "球员" is the header, and all six columns turn ColorTxtStop.
			if (name.equals("球员")) {
				colorName.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorTxtStop));
				positionView.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorTxtStop));
				status.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorTxtStop));
				playcnt.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorTxtStop));
				goalcnt.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorTxtStop));
				remark.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorTxtStop));
			} else {
				String strPlaycnt = (String) map.get("playcnt");
				String strGoalcnt = (String) map.get("goalcnt");
				int intPlayact = 0;
				int intGoalcnt = 0;
				// Empty text or "-" counts as 0. A parse failure is swallowed, which leaves that
				// count, and any count not yet parsed, at 0.
				try {
					if (strPlaycnt.length() > 0 && !strPlaycnt.equals("-")) {
						intPlayact = Integer.parseInt(strPlaycnt);
					}
					if (strGoalcnt.length() > 0 && !strGoalcnt.equals("-")) {
						intGoalcnt = Integer.parseInt(strGoalcnt);
					}
				} catch (Exception e) {

				}
				// Appearances are tested first, so the division only runs with at least 20. It is
				// integer math: 8 goals in 20 games gives 80/20 = 4 and qualifies, while 7 gives 3
				// and does not. Any player with 26 or more appearances qualifies regardless of
				// goals.
				if ((intPlayact >= 20 && intGoalcnt * 10 / intPlayact >= 4)
						|| intPlayact >= 26) {
					String statusStr = (String) map.get("status");
					// Among qualifying players, "恢复" and the "受伤", "不能上场" and "停赛" group all turn
					// the name ColorPieWin, "状态不足" turns it ColorListTextTitle, and any other
					// status leaves it unchanged.
					if (statusStr.equals("恢复")) {
						colorName.setTextColor(mainActivity.getResources()
								.getColor(R.color.ColorPieWin));
					} else if (statusStr.equals("受伤")
							|| statusStr.equals("不能上场")
							|| statusStr.equals("停赛")) {
						colorName.setTextColor(mainActivity.getResources()
								.getColor(R.color.ColorPieWin));
					} else if (statusStr.equals("状态不足")) {
						colorName.setTextColor(mainActivity.getResources()
								.getColor(R.color.ColorListTextTitle));
					}
				}

			}
		} else if (listType == 20) {
			MainEasyActivity mainActivity = MainEasyActivity.getInstance();
			double win_odds_change = (double) map.get("win_odds_change");
			double draw_odds_change = (double) map.get("draw_odds_change");
			double lose_odds_change = (double) map.get("lose_odds_change");
			// Each odds cell turns ColorPieWin on a positive change and ColorPieDraw on a negative
			// one. A zero change keeps its current color, and a missing view is skipped.
			TextView textView = (TextView) view.findViewById(R.id.bet_win_odds);
			if (textView != null) {
				if (win_odds_change > 0) {
					textView.setTextColor(mainActivity.getResources().getColor(
							R.color.ColorPieWin));
				} else if (win_odds_change < 0) {
					textView.setTextColor(mainActivity.getResources().getColor(
							R.color.ColorPieDraw));
				}
			}
			textView = (TextView) view.findViewById(R.id.bet_draw_odds);
			if (textView != null) {
				if (draw_odds_change > 0) {
					textView.setTextColor(mainActivity.getResources().getColor(
							R.color.ColorPieWin));
				} else if (draw_odds_change < 0) {
					textView.setTextColor(mainActivity.getResources().getColor(
							R.color.ColorPieDraw));
				}
			}
			textView = (TextView) view.findViewById(R.id.bet_lose_odds);
			if (textView != null) {
				if (lose_odds_change > 0) {
					textView.setTextColor(mainActivity.getResources().getColor(
							R.color.ColorPieWin));
				} else if (lose_odds_change < 0) {
					textView.setTextColor(mainActivity.getResources().getColor(
							R.color.ColorPieDraw));
				}
			}
		} else if (listType == 30) {
			MainEasyActivity mainActivity = MainEasyActivity.getInstance();
			int level = (int) map.get("level");
			TextView textView = (TextView) view
					.findViewById(R.id.keynote_value);
			// Any level above 0 colors the value ColorToastText. Level 0 leaves the bound color.
			if (level > 0) {
				textView.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorToastText));
			}
			String name = (String) map.get("name");
			if (name.equals("欧赔")) {
				// Only the text before the first comma is split into '|' segments and colored;
				// anything after the comma stays in the builder without spans. For
				// "2.10↑|3.20|3.50↓,x" the spans are [0,5) ColorPieWin, [6,10) ColorListTextNo and
				// [11,16) ColorPieDraw. An empty value runs no loop.
				String value = (String) map.get("value");
				SpannableStringBuilder builder = new SpannableStringBuilder(
						value);
				int index = value.indexOf(",");
				if (index < 0) {
					index = value.length();
				}
				value = value.substring(0, index);
				int start = 0;
				int end = 0;
				while (end < value.length()) {
					end = value.indexOf("|", start);
					if (end < 0) {
						end = value.length();
					}
					String str = value.substring(start, end);
					ForegroundColorSpan span;
					// indexOf(...) > 0 means an arrow at the very first character of a segment is
					// not counted, so that segment gets the neutral color.
					if (str.indexOf("↑") > 0) {
						span = new ForegroundColorSpan(MainEasyActivity
								.getInstance().getResources()
								.getColor(R.color.ColorPieWin));
					} else if (str.indexOf("↓") > 0) {
						span = new ForegroundColorSpan(MainEasyActivity
								.getInstance().getResources()
								.getColor(R.color.ColorPieDraw));
					} else {
						span = new ForegroundColorSpan(MainEasyActivity
								.getInstance().getResources()
								.getColor(R.color.ColorListTextNo));

					}
					builder.setSpan(span, start, end,
							SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Skipping one past end steps over the '|'. Once end reaches the prefix
					// length, the loop stops.
					start = end + 1;
				}

				textView.setText(builder);
			}

		} else if (listType == 200) {
			// 计算欧赔升降
			if (position < getCount() - 1) {
				// Each row is compared with the row below it (position + 1). The last row has no
				// such neighbor, so it is skipped by the surrounding check. For example, current
				// win odds of 2.10 against 2.05 below gives +0.05 and ColorPieWin.
				TextView betCurrentWinOdds = (TextView) view
						.findViewById(R.id.bet_win_odds);
				TextView betCurrentLoseOdds = (TextView) view
						.findViewById(R.id.bet_lose_odds);
				double winoddschange, loseoddschange;
				double currentWinOdds, currentLoseOdds, backupWinOdds, backupLoseOdds;
				String currentDrawOdds;
				String backupDrawOdds;
				currentWinOdds = (double) map.get("win_odds");
				currentDrawOdds = (String) map.get("draw_odds");
				currentLoseOdds = (double) map.get("lose_odds");
				@SuppressWarnings("unchecked")
				Map<String, Object> mapBackup = (Map<String, Object>) getItem(position + 1);
				backupWinOdds = (double) mapBackup.get("win_odds");
				backupDrawOdds = (String) mapBackup.get("draw_odds");
				backupLoseOdds = (double) mapBackup.get("lose_odds");
				// Draw odds are compared as strings. The win and lose colors change only when
				// those strings are equal, and a difference of exactly zero keeps the existing
				// color.
				if (currentDrawOdds.equals(backupDrawOdds)) {
					winoddschange = currentWinOdds - backupWinOdds;
					loseoddschange = currentLoseOdds - backupLoseOdds;
					if (winoddschange > 0) {
						betCurrentWinOdds.setTextColor(context.getResources()
								.getColor(R.color.ColorPieWin));
					} else if (winoddschange < 0) {
						betCurrentWinOdds.setTextColor(context.getResources()
								.getColor(R.color.ColorPieDraw));
					}
					if (loseoddschange > 0) {
						betCurrentLoseOdds.setTextColor(context.getResources()
								.getColor(R.color.ColorPieWin));
					} else if (loseoddschange < 0) {
						betCurrentLoseOdds.setTextColor(context.getResources()
								.getColor(R.color.ColorPieDraw));
					}
				}
			}
		} else if (listType == 21 || listType == 23) {
			MainEasyActivity mainActivity = MainEasyActivity.getInstance();
			int whole = (int) map.get("whole");
			String str;
			int id;
			// A whole value of 3 maps to "胜" with the win color, 1 to "平" with the draw color, and
			// any other value to "负" with the lose color.
			if (whole == 3) {
				str = "胜";
				id = R.color.ColorPieWin;
			} else if (whole == 1) {
				str = "平";
				id = R.color.ColorPieDraw;
			} else {
				str = "负";
				id = R.color.ColorPieLose;
			}
			// List 21 writes the result text and color into the whole cell. List 23 only colors
			// its status cell, and may overwrite the whole cell below.
			if (listType == 21) {
				TextView textView = (TextView) view.findViewById(R.id.whole);
				textView.setText(str);
				textView.setTextColor(mainActivity.getResources().getColor(id));
			} else if (listType == 23) {
				TextView textView = (TextView) view.findViewById(R.id.status);
				textView.setTextColor(mainActivity.getResources().getColor(id));
			}
			if (listType == 23) {
				String fraudIndexStr = (String) map.get("fraud_index_str");
				int fraudIndex = (int) map.get("fraud_index");
				String fraudDesc = (String) map.get("fraud_desc");
				// A non-empty fraud_desc makes the description layout visible and fills it. An
				// empty one leaves the layout's visibility unchanged.
				if (!fraudDesc.equals("")) {
					LinearLayout linearLayout = (LinearLayout) view
							.findViewById(R.id.desc_layout);
					linearLayout.setVisibility(View.VISIBLE);
					TextView descView = (TextView) linearLayout
							.findViewById(R.id.desc);
					descView.setText(fraudDesc);
				}
				// A non-empty index string replaces the whole cell's text. Index 1 gives the lose
				// color, 2 ColorListTextTitle, 3 the win color, and any other value
				// ColorListTextNo.
				if (!fraudIndexStr.equals("")) {
					int idColor = R.color.ColorListTextNo;
					if (fraudIndex == 1) {
						idColor = R.color.ColorPieLose;

					} else if (fraudIndex == 2) {
						idColor = R.color.ColorListTextTitle;
					} else if (fraudIndex == 3) {
						idColor = R.color.ColorPieWin;
					}
					TextView textView = (TextView) view
							.findViewById(R.id.whole);
					textView.setText(fraudIndexStr);
					textView.setTextColor(mainActivity.getResources().getColor(
							idColor));
				}
				// Rows of list 23 always open the single-match screen as a JingCai match, with the
				// match fields taken from this row.
				MatchType matchType = MatchType.JingCai;
				int matchId = (int) map.get("match_id");
				String gameName = (String) map.get("game_name");
				String homeClub = (String) map.get("home_club");
				String awayClub = (String) map.get("away_club");
				String status = (String) map.get("match_status");
				String time = (String) map.get("match_day");
				String homeClubLogoUrl = (String) map
						.get("home_club_logo_url");
				String awayClubLogoUrl = (String) map
						.get("away_club_logo_url");
				view.setOnClickListener(createHistoryMatchListener(matchType,
						matchId, gameName, homeClub, awayClub, status, time,
						homeClubLogoUrl, awayClubLogoUrl));
			}
			// The second odds set is compared with the first. A drop shows e.g. 2.10 to 1.95 as
			// "1.95↓" in ColorPieDraw, and a rise shows "↑" in ColorPieWin. Equal odds leave the
			// bound text and color untouched.
			double winOdds = (double) map.get("win_odds1");
			double drawOdds = (double) map.get("draw_odds1");
			double loseOdds = (double) map.get("lose_odds1");
			double winOdds1 = (double) map.get("win_odds2");
			double drawOdds1 = (double) map.get("draw_odds2");
			double loseOdds1 = (double) map.get("lose_odds2");
			TextView textView = (TextView) view.findViewById(R.id.win_odds2);
			if (winOdds1 < winOdds) {
				textView.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorPieDraw));
				textView.setText(String.valueOf(winOdds1) + "↓");
			} else if (winOdds1 > winOdds) {
				textView.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorPieWin));
				textView.setText(String.valueOf(winOdds1) + "↑");
			}
			textView = (TextView) view.findViewById(R.id.draw_odds2);
			if (drawOdds1 < drawOdds) {
				textView.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorPieDraw));
				textView.setText(String.valueOf(drawOdds1) + "↓");
			} else if (drawOdds1 > drawOdds) {
				textView.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorPieWin));
				textView.setText(String.valueOf(drawOdds1) + "↑");
			}
			textView = (TextView) view.findViewById(R.id.lose_odds2);
			if (loseOdds1 < loseOdds) {
				textView.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorPieDraw));
				textView.setText(String.valueOf(loseOdds1) + "↓");
			} else if (loseOdds1 > loseOdds) {
				textView.setTextColor(mainActivity.getResources().getColor(
						R.color.ColorPieWin));
				textView.setText(String.valueOf(loseOdds1) + "↑");
			}
		} else if (listType == 22) {
			TextView textView = (TextView) view.findViewById(R.id.summarize);
			View viewDivision = view.findViewById(R.id.id_view_line);
			// An empty summarize string hides both the text and its divider line; otherwise both
			// are shown. The map must contain summarize for the equals call.
			if (textView != null && map.get("summarize").equals("")) {
				textView.setVisibility(View.GONE);
				viewDivision.setVisibility(View.GONE);

			} else if (textView != null) {
				textView.setVisibility(View.VISIBLE);
				viewDivision.setVisibility(View.VISIBLE);
			}
			// summarize_type 1 and 2 select the two circle colors. Other values keep the current
			// color.
			if ((int) map.get("summarize_type") == 1) {
				textView.setTextColor(MainEasyActivity.getInstance()
						.getResources().getColor(R.color.Circlecolor));
			} else if ((int) map.get("summarize_type") == 2) {
				textView.setTextColor(MainEasyActivity.getInstance()
						.getResources().getColor(R.color.Circlecolor2));
			}
			textView = (TextView) view.findViewById(R.id.title1);
			// Each share is one side's count over both sides' total, so 12 and 8 shots give 0.6
			// and 0.4, which percentToProgress turns into 60 and 40. A zero total yields NaN, so
			// the bar code below checks totals before using these shares.
			double shoot_cnt1_percent = (double) map.get("shoot_cnt1")
					/ ((double) map.get("shoot_cnt1") + (double) map
							.get("shoot_cnt2"));
			double shoot_cnt2_percent = (double) map.get("shoot_cnt2")
					/ ((double) map.get("shoot_cnt1") + (double) map
							.get("shoot_cnt2"));
			double goal1 = (double) map.get("goal_cnt1")
					/ ((double) map.get("goal_cnt1") + (double) map
							.get("goal_cnt2"));
			double goal2 = (double) map.get("goal_cnt2")
					/ ((double) map.get("goal_cnt1") + (double) map
							.get("goal_cnt2"));
			double shoot_ont_cnt1_percent = (double) map.get("shoot_ont_cnt1")
					/ ((double) map.get("shoot_ont_cnt1") + (double) map
							.get("shoot_ont_cnt2"));
			double shoot_ont_cnt2_percent = (double) map.get("shoot_ont_cnt2")
					/ ((double) map.get("shoot_ont_cnt1") + (double) map
							.get("shoot_ont_cnt2"));
			double toll1 = (double) map.get("tattack_cnt1")
					/ ((double) map.get("tattack_cnt1") + (double) map
							.get("tattack_cnt2"));
			double toll2 = (double) map.get("tattack_cnt2")
					/ ((double) map.get("tattack_cnt1") + (double) map
							.get("tattack_cnt2"));
			double possession1 = (double) map.get("possession1")
					/ ((double) map.get("possession1") + (double) map
							.get("possession2"));
			double possession2 = (double) map.get("possession2")
					/ ((double) map.get("possession1") + (double) map
							.get("possession2"));
			double corner1 = (double) map.get("corner1")
					/ ((double) map.get("corner1") + (double) map
							.get("corner2"));
			double corner2 = (double) map.get("corner2")
					/ ((double) map.get("corner1") + (double) map
							.get("corner2"));
			ProgressBar progressbar_shoot1 = (ProgressBar) view
					.findViewById(R.id.myprogress1);
			ProgressBar progressbar_shoot2 = (ProgressBar) view
					.findViewById(R.id.myprogress2);
			ProgressBar progressbar_goal1 = (ProgressBar) view
					.findViewById(R.id.myprogress3);
			ProgressBar progressbar_goal2 = (ProgressBar) view
					.findViewById(R.id.myprogress4);
			ProgressBar progressbar_shoot_in1 = (ProgressBar) view
					.findViewById(R.id.myprogress5);
			ProgressBar progressbar_shoot_in2 = (ProgressBar) view
					.findViewById(R.id.myprogress6);
			ProgressBar progressbar_tattack1 = (ProgressBar) view
					.findViewById(R.id.myprogress7);
			ProgressBar progressbar_tattack2 = (ProgressBar) view
					.findViewById(R.id.myprogress8);
			ProgressBar progressbar_possession1 = (ProgressBar) view
					.findViewById(R.id.myprogress9);
			ProgressBar progressbar_possession2 = (ProgressBar) view
					.findViewById(R.id.myprogress10);
			ProgressBar progressbar_corner1 = (ProgressBar) view
					.findViewById(R.id.myprogress11);
			ProgressBar progressbar_corner2 = (ProgressBar) view
					.findViewById(R.id.myprogress12);
			TextView textView1 = (TextView) view.findViewById(R.id.goal_cnt1);
			TextView textView2 = (TextView) view.findViewById(R.id.goal_cnt2);
			TextView textView3 = (TextView) view.findViewById(R.id.shoot_cnt1);
			TextView textView4 = (TextView) view.findViewById(R.id.shoot_cnt2);
			TextView textView5 = (TextView) view
					.findViewById(R.id.shoot_ont_cnt1);
			TextView textView6 = (TextView) view
					.findViewById(R.id.shoot_ont_cnt2);
			TextView textView7 = (TextView) view
					.findViewById(R.id.tattack_cnt1);
			TextView textView8 = (TextView) view
					.findViewById(R.id.tattack_cnt2);
			TextView textView9 = (TextView) view.findViewById(R.id.possession1);
			TextView textView10 = (TextView) view
					.findViewById(R.id.possession2);
			TextView textView11 = (TextView) view.findViewById(R.id.corner_cnt1);
			TextView textView12 = (TextView) view.findViewById(R.id.corner_cnt2);
			// The keys ending in 1 hold the named club's figures and those ending in 2 the
			// opponent's. The home layout shows the named club in the first column, and the away
			// layout mirrors everything so the named club sits in the second column.
			boolean isMain = (boolean) map.get("isMain");

			if (isMain) {
				if (map.get("homeClub") != null) {
					textView = (TextView) view.findViewById(R.id.id_txt_team1);
					textView.setText((String) map.get("homeClub"));
				}
				// In the home layout the second column is the fixed label "对手". The named club's
				// first-column bars get red fill with gravity 5, and the opponent's bars get gray
				// fill with gravity 3.
				textView = (TextView) view.findViewById(R.id.id_txt_team2);
				textView.setText("对手");
				if (!TextUtils.isEmpty((String) map.get("title1"))) {
					textView = (TextView) view.findViewById(R.id.title1);
					textView.setText("主队 " + (String) map.get("title1"));
				}
				// 设定进度条图片
				styleProgressBar(progressbar_shoot1, barDrawableHomeFill,
						redColor, 5);
				styleProgressBar(progressbar_shoot2, barDrawableHome,
						grayColor, 3);
				styleProgressBar(progressbar_goal1, barDrawableHomeFill,
						redColor, 5);
				styleProgressBar(progressbar_goal2, barDrawableHome, grayColor,
						3);
				styleProgressBar(progressbar_shoot_in1, barDrawableHomeFill,
						redColor, 5);
				styleProgressBar(progressbar_shoot_in2, barDrawableHome,
						grayColor, 3);
				styleProgressBar(progressbar_tattack1, barDrawableHomeFill,
						redColor, 5);
				styleProgressBar(progressbar_tattack2, barDrawableHome,
						grayColor, 3);
				styleProgressBar(progressbar_possession1, barDrawableHomeFill,
						redColor, 5);
				styleProgressBar(progressbar_possession2, barDrawableHome,
						grayColor, 3);
				styleProgressBar(progressbar_corner1, barDrawableHomeFill,
						redColor, 5);
				styleProgressBar(progressbar_corner2, barDrawableHome,
						grayColor, 3);

				// 主客队进球数
				textView1.setText(""
						+ ((Double) map.get("goal_cnt1")).doubleValue());
				// Counts are Doubles, so string concatenation shows them with a decimal point, and
				// 3 appears as "3.0".
				textView2.setText(""
						+ ((Double) map.get("goal_cnt2")).doubleValue());
				// 主客队射门数
				textView3.setText(""
						+ ((Double) map.get("shoot_cnt1")).doubleValue());
				textView4.setText(""
						+ ((Double) map.get("shoot_cnt2")).doubleValue());
				// 主客队射正数
				textView5.setText(""
						+ ((Double) map.get("shoot_ont_cnt1")).doubleValue());
				textView6.setText(""
						+ ((Double) map.get("shoot_ont_cnt2")).doubleValue());
				// 主客队威胁进攻数
				textView7.setText(""
						+ ((Double) map.get("tattack_cnt1")).doubleValue());
				textView8.setText(""
						+ ((Double) map.get("tattack_cnt2")).doubleValue());
				// 主客队角球数
				textView11.setText(""
						+ ((Double) map.get("corner1")).doubleValue());
				textView12.setText(""
						+ ((Double) map.get("corner2")).doubleValue());
				// 主客队控球率
				textView9.setText(MatchUtils.formatPercent(
						((Double) map.get("possession1")).doubleValue(), 0));
				// Possession goes through formatPercent with zero decimals instead of plain
				// concatenation like the counts.
				textView10.setText(MatchUtils.formatPercent(
						((Double) map.get("possession2")).doubleValue(), 0));

				// With no shots on either side both bars are set to 0, avoiding the NaN shares.
				// Otherwise the bars are zeroed and then set to each side's percentage.
				if (((Double) map.get("shoot_cnt1")).doubleValue()
						+ ((Double) map.get("shoot_cnt2")).doubleValue() == 0
						&& ((Double) map.get("shoot_cnt1")).doubleValue()
								+ ((Double) map.get("shoot_cnt2"))
										.doubleValue() == 0) {
					progressbar_shoot1.setProgress(0);
					progressbar_shoot2.setProgress(0);
				} else {
					progressbar_shoot1.setProgress(0);
					progressbar_shoot2.setProgress(0);
					progressbar_shoot1
							.setProgress(percentToProgress(shoot_cnt1_percent));
					progressbar_shoot2
							.setProgress(percentToProgress(shoot_cnt2_percent));
				}

				// Each remaining stat follows the same rule: a zero total gives two empty bars,
				// and any other total gives each bar its side's share as a whole percentage.
				if ((double) map.get("goal_cnt1")
						+ ((Double) map.get("goal_cnt2")).doubleValue() == 0) {
					progressbar_goal1.setProgress(0);
					progressbar_goal2.setProgress(0);
				} else {
					if ((double) map.get("goal_cnt1")
							+ ((Double) map.get("goal_cnt2")).doubleValue() == 0) {
						progressbar_goal1.setProgress(0);
						progressbar_goal2.setProgress(0);
					} else {
						progressbar_goal1.setProgress(percentToProgress(goal1));
						progressbar_goal2.setProgress(percentToProgress(goal2));
					}
				}

				if ((double) map.get("shoot_ont_cnt1")
						+ ((Double) map.get("shoot_ont_cnt2")).doubleValue() == 0) {
					progressbar_shoot_in1.setProgress(0);
					progressbar_shoot_in2.setProgress(0);
				} else {
					if ((double) map.get("shoot_ont_cnt1")
							+ ((Double) map.get("shoot_ont_cnt2")).doubleValue() == 0) {
						progressbar_shoot_in1.setProgress(0);
						progressbar_shoot_in2.setProgress(0);
					} else {
						progressbar_shoot_in1
								.setProgress(percentToProgress(shoot_ont_cnt1_percent));
						progressbar_shoot_in2
								.setProgress(percentToProgress(shoot_ont_cnt2_percent));
					}
				}

				if ((double) map.get("tattack_cnt1")
						+ ((Double) map.get("tattack_cnt2")).doubleValue() == 0) {
					progressbar_tattack1.setProgress(0);
					progressbar_tattack2.setProgress(0);
				} else {
					if ((double) map.get("tattack_cnt1")
							+ ((Double) map.get("tattack_cnt2")).doubleValue() == 0) {
						progressbar_tattack1.setProgress(0);
						progressbar_tattack2.setProgress(0);
					} else {
						progressbar_tattack1
								.setProgress(percentToProgress(toll1));
						progressbar_tattack2
								.setProgress(percentToProgress(toll2));
					}
				}

				if ((double) map.get("possession1")
						+ ((Double) map.get("possession2")).doubleValue() == 0) {
					progressbar_possession1.setProgress(0);
					progressbar_possession2.setProgress(0);
				} else {
					if ((double) map.get("possession1")
							+ ((Double) map.get("possession2")).doubleValue() == 0) {
						progressbar_possession1.setProgress(0);
						progressbar_possession2.setProgress(0);
					} else {
						progressbar_possession1
								.setProgress(percentToProgress(possession1));
						progressbar_possession2
								.setProgress(percentToProgress(possession2));
					}
				}

				if ((double) map.get("corner1")
						+ ((Double) map.get("corner2")).doubleValue() == 0) {
					progressbar_corner1.setProgress(0);
					progressbar_corner2.setProgress(0);
				} else {
					if ((double) map.get("corner1")
							+ ((Double) map.get("corner2")).doubleValue() == 0) {
						progressbar_corner1.setProgress(0);
						progressbar_corner2.setProgress(0);
					} else {
						progressbar_corner1
								.setProgress(percentToProgress(corner1));
						progressbar_corner2
								.setProgress(percentToProgress(corner2));
					}
				}

				// 高亮显示主客双方数据明显的值
				highlightWinningSide(((Double) map.get("shoot_cnt1"))
						.doubleValue(), ((Double) map.get("shoot_cnt2"))
						.doubleValue(), view, R.id.shoot_cnt1, R.id.shoot_cnt2,
						R.id.shoot_cnt_txt);
				// Arguments follow the first and second columns, so in the home layout the named
				// club's value is value1 and a clear lead lights its column and the stat label.
				highlightWinningSide(((Double) map.get("shoot_ont_cnt1"))
						.doubleValue(), ((Double) map.get("shoot_ont_cnt2"))
						.doubleValue(), view, R.id.shoot_ont_cnt1,
						R.id.shoot_ont_cnt2, R.id.shoot_ont_cnt_txt);
				highlightWinningSide(((Double) map.get("tattack_cnt1"))
						.doubleValue(), ((Double) map.get("tattack_cnt2"))
						.doubleValue(), view, R.id.tattack_cnt1,
						R.id.tattack_cnt2, R.id.tattack_cnt_txt);
				highlightWinningSide(((Double) map.get("possession1"))
						.doubleValue(), ((Double) map.get("possession2"))
						.doubleValue(), view, R.id.possession1,
						R.id.possession2, R.id.possession_txt);
				highlightWinningSide(((Double) map.get("corner1")).doubleValue(),
						((Double) map.get("corner2")).doubleValue(), view,
						R.id.corner_cnt1, R.id.corner_cnt2, R.id.corner_cnt_txt);

			} else {
				// Away layout: the first column becomes "对手" and the second shows awayClub, so
				// every count, share and highlight below is passed in swapped order to keep the
				// named club's figures in the second column.
				textView = (TextView) view.findViewById(R.id.id_txt_team1);
				textView.setText("对手");
				if (map.get("awayClub") != null) {
					textView = (TextView) view.findViewById(R.id.id_txt_team2);
					textView.setText((String) map.get("awayClub"));
				}
				if (!TextUtils.isEmpty((String) map.get("title1"))) {
					textView = (TextView) view.findViewById(R.id.title1);
					textView.setText("客队 " + (String) map.get("title1"));
				}

				// 设定进度条图标
				styleProgressBar(progressbar_shoot1, barDrawableAwayFill,
						grayColor, 5);
				styleProgressBar(progressbar_shoot2, barDrawableAway, redColor,
						3);

				styleProgressBar(progressbar_goal1, barDrawableAwayFill,
						grayColor, 5);
				styleProgressBar(progressbar_goal2, barDrawableAway, redColor,
						3);
				styleProgressBar(progressbar_shoot_in1, barDrawableAwayFill,
						grayColor, 5);
				styleProgressBar(progressbar_shoot_in2, barDrawableAway,
						redColor, 3);
				styleProgressBar(progressbar_tattack1, barDrawableAwayFill,
						grayColor, 5);
				styleProgressBar(progressbar_tattack2, barDrawableAway,
						redColor, 3);
				styleProgressBar(progressbar_possession1, barDrawableAwayFill,
						grayColor, 5);
				styleProgressBar(progressbar_possession2, barDrawableAway,
						redColor, 3);
				styleProgressBar(progressbar_corner1, barDrawableAwayFill,
						grayColor, 5);
				styleProgressBar(progressbar_corner2, barDrawableAway,
						redColor, 3);

				// 主客队进球数
				textView1.setText(""
						+ ((Double) map.get("goal_cnt2")).doubleValue());
				textView2.setText(""
						+ ((Double) map.get("goal_cnt1")).doubleValue());
				// 主客队射门数
				textView3.setText(""
						+ ((Double) map.get("shoot_cnt2")).doubleValue());
				textView4.setText(""
						+ ((Double) map.get("shoot_cnt1")).doubleValue());
				// 主客队射正数
				textView5.setText(""
						+ ((Double) map.get("shoot_ont_cnt2")).doubleValue());
				textView6.setText(""
						+ ((Double) map.get("shoot_ont_cnt1")).doubleValue());
				// 主客队威胁进攻数
				textView7.setText(""
						+ ((Double) map.get("tattack_cnt2")).doubleValue());
				textView8.setText(""
						+ ((Double) map.get("tattack_cnt1")).doubleValue());
				// 主客队控球率
				textView9.setText(MatchUtils.formatPercent(
						((Double) map.get("possession2")).doubleValue(), 0));
				textView10.setText(MatchUtils.formatPercent(
						((Double) map.get("possession1")).doubleValue(), 0));
				// 主客队角球数
				textView11.setText(""
						+ ((Double) map.get("corner2")).doubleValue());
				textView12.setText(""
						+ ((Double) map.get("corner1")).doubleValue());

				// The zero-total guards use the same sums as the home layout, because swapping the
				// columns does not change a total.
				if (((Double) map.get("shoot_cnt1")).doubleValue()
						+ ((Double) map.get("shoot_cnt2")).doubleValue() == 0
						&& ((Double) map.get("shoot_cnt1")).doubleValue()
								+ ((Double) map.get("shoot_cnt2"))
										.doubleValue() == 0) {
					progressbar_shoot1.setProgress(0);
					progressbar_shoot2.setProgress(0);
				} else {
					progressbar_shoot1.setProgress(0);
					progressbar_shoot2.setProgress(0);
					progressbar_shoot1
							.setProgress(percentToProgress(shoot_cnt2_percent));
					progressbar_shoot2
							.setProgress(percentToProgress(shoot_cnt1_percent));
				}

				if ((double) map.get("goal_cnt1")
						+ ((Double) map.get("goal_cnt2")).doubleValue() == 0) {
					progressbar_goal1.setProgress(0);
					progressbar_goal2.setProgress(0);
				} else {
					if ((double) map.get("goal_cnt1")
							+ ((Double) map.get("goal_cnt2")).doubleValue() == 0) {
						progressbar_goal1.setProgress(0);
						progressbar_goal2.setProgress(0);
					} else {
						progressbar_goal1.setProgress(percentToProgress(goal2));
						progressbar_goal2.setProgress(percentToProgress(goal1));
					}
				}

				if ((double) map.get("shoot_ont_cnt1")
						+ ((Double) map.get("shoot_ont_cnt2")).doubleValue() == 0) {
					progressbar_shoot_in1.setProgress(0);
					progressbar_shoot_in2.setProgress(0);
				} else {
					if ((double) map.get("shoot_ont_cnt1")
							+ ((Double) map.get("shoot_ont_cnt2")).doubleValue() == 0) {
						progressbar_shoot_in1.setProgress(0);
						progressbar_shoot_in2.setProgress(0);
					} else {
						progressbar_shoot_in1
								.setProgress(percentToProgress(shoot_ont_cnt2_percent));
						progressbar_shoot_in2
								.setProgress(percentToProgress(shoot_ont_cnt1_percent));
					}
				}

				if ((double) map.get("tattack_cnt1")
						+ ((Double) map.get("tattack_cnt2")).doubleValue() == 0) {
					progressbar_tattack1.setProgress(0);
					progressbar_tattack2.setProgress(0);
				} else {
					if ((double) map.get("tattack_cnt1")
							+ ((Double) map.get("tattack_cnt2")).doubleValue() == 0) {
						progressbar_tattack1.setProgress(0);
						progressbar_tattack2.setProgress(0);
					} else {
						progressbar_tattack1
								.setProgress(percentToProgress(toll2));
						progressbar_tattack2
								.setProgress(percentToProgress(toll1));
					}
				}

				if ((double) map.get("possession1")
						+ ((Double) map.get("possession2")).doubleValue() == 0) {
					progressbar_possession1.setProgress(0);
					progressbar_possession2.setProgress(0);
				} else {
					if ((double) map.get("possession1")
							+ ((Double) map.get("possession2")).doubleValue() == 0) {
						progressbar_possession1.setProgress(0);
						progressbar_possession2.setProgress(0);
					} else {
						progressbar_possession1
								.setProgress(percentToProgress(possession2));
						progressbar_possession2
								.setProgress(percentToProgress(possession1));
					}
				}
				if ((double) map.get("corner1")
						+ ((Double) map.get("corner2")).doubleValue() == 0) {
					progressbar_corner1.setProgress(0);
					progressbar_corner2.setProgress(0);
				} else {
					if ((double) map.get("corner1")
							+ ((Double) map.get("corner2")).doubleValue() == 0) {
						progressbar_corner1.setProgress(0);
						progressbar_corner2.setProgress(0);
					} else {
						progressbar_corner1
								.setProgress(percentToProgress(corner2));
						progressbar_corner2
								.setProgress(percentToProgress(corner1));
					}
				}

				// 高亮显示主客双方数据明显的值
				highlightWinningSide(((Double) map.get("shoot_cnt2"))
						.doubleValue(), ((Double) map.get("shoot_cnt1"))
						.doubleValue(), view, R.id.shoot_cnt1, R.id.shoot_cnt2,
						R.id.shoot_cnt_txt);
				highlightWinningSide(((Double) map.get("shoot_ont_cnt2"))
						.doubleValue(), ((Double) map.get("shoot_ont_cnt1"))
						.doubleValue(), view, R.id.shoot_ont_cnt1,
						R.id.shoot_ont_cnt2, R.id.shoot_ont_cnt_txt);
				highlightWinningSide(((Double) map.get("tattack_cnt2"))
						.doubleValue(), ((Double) map.get("tattack_cnt1"))
						.doubleValue(), view, R.id.tattack_cnt1,
						R.id.tattack_cnt2, R.id.tattack_cnt_txt);
				highlightWinningSide(((Double) map.get("possession2"))
						.doubleValue(), ((Double) map.get("possession1"))
						.doubleValue(), view, R.id.possession1,
						R.id.possession2, R.id.possession_txt);
				highlightWinningSide(((Double) map.get("corner2")).doubleValue(),
						((Double) map.get("corner1")).doubleValue(), view,
						R.id.corner_cnt1, R.id.corner_cnt2, R.id.corner_cnt_txt);

			}

		}

		// Press feedback on every row except position 0. ACTION_DOWN sets the pressed color, and
		// any other action, including moves, restores the row's own background (white on odd tags,
		// the list background otherwise). Returning false leaves the event to the view itself, so
		// the click listener set above still fires.
		if (listType == 13) {
			// Computed at bind time and captured by the listener. A new listener is set on every
			// bind, so a recycled view always restores the color of the row it now shows.
			final boolean striped = (int) map.get("tag") % 2 == 1;
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (position != 0) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							v.setBackgroundColor(MainEasyActivity.getInstance()
									.getResources()
									.getColor(R.color.ColorListItemGoal));
						} else {
							v.setBackgroundColor(MainEasyActivity.getInstance()
									.getResources()
									.getColor(striped ? R.color.ColorWhite
											: R.color.ColorListBG));
						}
					}
					return false;
				}
			});
		}
		// The same view instance may come back as convertView for another row, which is why the
		// branches above reset styles and listeners instead of assuming a fresh view.
		return view;
	}

}
