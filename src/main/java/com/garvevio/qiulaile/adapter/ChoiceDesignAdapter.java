/*
 * Feeds a list whose position 0 is a header of chuan options and whose later positions each show
 * one BetTicket, with a left column for regular choices and a right column for optimized or new
 * choices. From these it assembles the bet set. setData must come first: it supplies matches,
 * leftChuans, rightChuans and mode, and getCount reads matches without a null check. Row taps and
 * each row bind record per-match changes in pendingSelections and removedIds. getSelections
 * rebuilds defaults from each ticket's status, lays pendingSelections over them and then drops
 * removedIds, while the header's taps keep selectedTab, which getSelectedChuans reads.
 */
package com.garvevio.qiulaile.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.bean.BetConfigBean;
import com.garvevio.qiulaile.bean.BetTicket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The header and the match rows share BaseAdapter's single view type, so a recycled view handed to
 * getView may be of either kind; getView tells them apart by the ViewHolder tag.
 */
public class ChoiceDesignAdapter extends BaseAdapter {
	private Context context;
	private List<BetTicket> matches;
	/**
	 * Changed only by the header's two click listeners and reset whenever the header is bound;
	 * getSelectedChuans maps it to a list.
	 */
	private int selectedTab = 0;// 0:都未选中 1:选中左栏 2:选中右栏
	/**
	 * Chuan lists for the left and right header columns, stored exactly as passed to setData and
	 * returned as the same instances by getSelectedChuans; either may be null.
	 */
	private List<Integer> leftChuans = null;
	private List<Integer> rightChuans = null;
	/**
	 * Keyed by matchId. Cleared and rebuilt on each getSelections call; removal happens through
	 * removedIds in getSelections.
	 */
	private HashMap<String, BetConfigBean> selections = new HashMap<String, BetConfigBean>();
	/**
	 * Per-match overrides keyed by matchId, written by row taps and row binds. getSelections lays
	 * them over the status defaults, so an entry here adds a ticket or replaces its default
	 * config, unless its id is also in removedIds.
	 */
	private HashMap<String, BetConfigBean> pendingSelections = new HashMap<String, BetConfigBean>();
	/**
	 * A list rather than a set, so every add is guarded by contains to keep one copy per id.
	 * getSelections removes each listed id after the overlay, so a removal beats a pending entry
	 * for the same id.
	 */
	private List<String> removedIds = new ArrayList<String>(); // 取消选择的
	/**
	 * Only 0 and 1 change the header's layout; with any other value the header columns keep the
	 * layout's own visibility and the tab defaults to the right column.
	 */
	private int mode;// 0:只有自选 1:自选和优化
	/**
	 * Loaded once in the constructor and shared by every row: green with the red check marks a
	 * chosen column, gray with the gray check an unchosen one.
	 */
	private int greenColor;
	private int grayColor;
	private Drawable grayCheck;
	private Drawable redCheck;

	/**
	 * Reads colors and drawables from the context's resources right away; matches stays null until
	 * setData, so getCount would fail if the list asked for a count before then.
	 */
	public ChoiceDesignAdapter(Context ctx) {
		context = ctx;
		selections.clear();
		pendingSelections.clear();
		removedIds.clear();
		this.greenColor = context.getResources().getColor(R.color.green_frame);
		this.grayColor = context.getResources().getColor(R.color.gray_frame);
		this.grayCheck = context.getResources().getDrawable(R.drawable.icon_gray_check);
		this.redCheck = context.getResources().getDrawable(R.drawable.icon_red_check);
	}

	/**
	 * Indexes matches directly; list positions are one higher because of the header, so getView
	 * passes position - 1.
	 */
	public BetTicket getMatch(int pos) {
		return matches.get(pos);
	}

	/**
	 * Builds the default bet set from each ticket's status. Status 0 and 3 take the regular
	 * choices, and status 1 takes the optimized choices. Status 2 and 4 are left out. Any other
	 * status is still included, with no choices set. A selected ticket other than status 1 must have
	 * a non-null fixed option, since getFixed is called on it directly.
	 */
	public void buildSelections() {
		boolean isSelected;
		for (BetTicket match : matches) {
			BetConfigBean info = new BetConfigBean();
			isSelected = true;
			if (match.getBetType() == 0) {// 自选
				if (match.getRqChoicesByType() != null) {
					info.setChoicesByType(match.getRqChoicesByType());
				}
			} else if (match.getBetType() == 1) {// 优化
				if (match.getOptimizedChoices() != null) {
					info.setChoicesByType(match.getOptimizedChoices());
				}
			} else if (match.getBetType() == 2) {// 放弃
				isSelected = false;
			} else if (match.getBetType() == 3) {// 新增
				if (match.getRqChoicesByType() != null) {
					info.setChoicesByType(match.getRqChoicesByType());
				}
			} else if (match.getBetType() == 4) {// 过期
				isSelected = false;
			}
			if (isSelected) {
				// The fixed flag comes from isOptimizedFixed only for status 1; every other
				// selected status, including 3, reads it from the buy builder.
				info.setFixed(match.getBetType() == 1 ? match.isOptimizedFixed() : match.getBuyBuilder().getFixed());
				info.setAwayName(match.getVisitTeam());
				info.setHomeName(match.getMainTeam());
				// The league name field is filled with the match id, the same value used as the
				// map key; every config built in this class does the same.
				info.setLeagueName(match.getMatchId());
				info.setChoice(match.getChoice());
				info.setTimes(match.getTimes());
				info.setBetType(match.getBetType());
				// A missing odds map becomes an empty map, so no config built in this class
				// carries null odds.
				if (match.getOddsMap() == null) {
					info.setOddsByType(new HashMap<Integer, List<Double>>());
				} else {
					info.setOddsByType(match.getOddsMap());
				}

				// Keyed by matchId, so if two tickets share an id the later one in matches
				// replaces the earlier. Nothing is cleared here, so a call outside getSelections
				// adds to whatever the map already holds.
				selections.put(match.getMatchId(), info);
			}
		}

	}

	/**
	 * A null sources keeps the previous match list, while null chuan lists are stored as given.
	 * notifyDataSetChanged makes the list rebind its visible rows, and a rebound header resets
	 * selectedTab to its default column.
	 */
	public void setData(List<BetTicket> sources, List<Integer> leftChuan, List<Integer> rightChuan, int mode) {
		if (sources != null) {
			matches = sources;
		}
		this.leftChuans = leftChuan;
		this.rightChuans = rightChuan;
		this.mode = mode;

		notifyDataSetChanged();
	}

	/**
	 * Returns the selections field itself, not a copy, so the next call clears and refills the map
	 * the caller holds. Example: tickets A (status 0), B (status 2) and C (status 1) give defaults
	 * {A, C}. If the user deselected A (removedIds [A]) and B was bound with selection 1 (pending
	 * B), the result is {B, C}.
	 */
	public HashMap<String, BetConfigBean> getSelections() {// 返回投注的数据集
		selections.clear();
		// Without braces the check guards only buildSelections; with matches still null the result
		// holds just the pending entries minus the removed ids.
		if (matches != null)
			buildSelections();
		// 结合新选择和取消选择的,形成最终被提交的集合
		for (String index : pendingSelections.keySet()) {
			selections.put(index, pendingSelections.get(index));
		}

		// Removal runs last, so an id that is both pending and removed is left out.
		for (String index : removedIds) {
			if (selections.containsKey(index)) {
				selections.remove(index);
			}
		}

		return selections;
	}

	/**
	 * Tab 0 or an unknown value gets a new empty list; tabs 1 and 2 get the stored list itself,
	 * which is null if setData was given null for that side. In mode 0 the header starts on tab 1,
	 * so this returns leftChuans until the user taps the header.
	 */
	public List<Integer> getSelectedChuans() {
		if (selectedTab == 0) {
			return new ArrayList<Integer>();
		} else if (selectedTab == 1) {
			return leftChuans;
		} else if (selectedTab == 2) {
			return rightChuans;
		} else {
			return new ArrayList<Integer>();
		}
	}

	@Override
	public int getCount() {
		// One extra row for the header at position 0: with 5 matches the list has 6 rows, and
		// position 3 shows matches.get(2).
		return matches.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return getMatch(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The header is inflated anew on every bind because chuan views are appended with addView,
		// and a reused header would keep the ones already added. It also gets no tag, which stops
		// the row branch from taking it for a row.
		if (position == 0) {// 头项
			convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_choice_design_top_item, null);
			final LinearLayout leftChuan = (LinearLayout) convertView.findViewById(R.id.id_layout_left_chuan);// 左边串的选择
			final LinearLayout rightChuan = (LinearLayout) convertView.findViewById(R.id.id_layout_right_chuan);// 右边串的选择
			TextView leftLabel = (TextView) convertView.findViewById(R.id.id_txt_left_label);// 左边的
			TextView rightLabel = (TextView) convertView.findViewById(R.id.id_txt_right_label);// 右边的

			// Mode 0 shows only the left column, green with the red label; the right column is
			// INVISIBLE, so it keeps its space.
			if (mode == 0) {// 只有自选
				leftChuan.setVisibility(View.VISIBLE);
				rightChuan.setVisibility(View.INVISIBLE);
				leftLabel.setVisibility(View.VISIBLE);
				leftLabel.setBackgroundResource(R.drawable.icon_red_label);
				leftLabel.setText("自选");
				rightLabel.setVisibility(View.INVISIBLE);
				leftChuan.setBackgroundColor(greenColor);
				if (leftChuans != null) {
					for (int chuan : leftChuans) {
						View listItem = LayoutInflater.from(this.context).inflate(R.layout.layout_choice_chuan, null);
						TextView txtChuan = (TextView) listItem.findViewById(R.id.id_txt_chuan);
						// A chuan of 1 shows as 单关 and any other value n as n followed by 串1, so 3
						// becomes 3串1.
						if (chuan == 1) {// 单关
							txtChuan.setText("单关");
						} else {// 串起来
							txtChuan.setText(chuan + "串1");
						}
						leftChuan.addView(listItem);
					}
				}

			} else if (mode == 1) {// 自选和优化
				// Mode 1 shows both columns with the right one green. The two lists are filled
				// only when both are non-null, so a single null list leaves both columns empty.
				leftChuan.setVisibility(View.VISIBLE);
				rightChuan.setVisibility(View.VISIBLE);
				leftLabel.setVisibility(View.VISIBLE);
				leftLabel.setText("自选");
				rightLabel.setVisibility(View.VISIBLE);
				rightLabel.setText("优化");
				leftLabel.setBackgroundResource(R.drawable.icon_gray_label);
				rightLabel.setBackgroundResource(R.drawable.icon_red_label);
				leftChuan.setBackgroundColor(grayColor);
				rightChuan.setBackgroundColor(greenColor);

				if (leftChuans != null && rightChuans != null) {
					for (int chuan : leftChuans) {
						View listItem = LayoutInflater.from(this.context).inflate(R.layout.layout_choice_chuan, null);
						TextView txtChuan = (TextView) listItem.findViewById(R.id.id_txt_chuan);
						if (chuan == 1) {// 单关
							txtChuan.setText("单关");
						} else {// 串起来
							txtChuan.setText(chuan + "串1");
						}
						leftChuan.addView(listItem);
					}
					for (int chuan : rightChuans) {
						View listItem = LayoutInflater.from(this.context).inflate(R.layout.layout_choice_chuan, null);
						TextView txtChuan = (TextView) listItem.findViewById(R.id.id_txt_chuan);
						if (chuan == 1) {
							txtChuan.setText("单关");
						} else {
							txtChuan.setText(chuan + "串1");
						}
						rightChuan.addView(listItem);
					}

				}
			}
			// Each time the header is bound, the tab resets to the highlighted column (left in mode
			// 0, right otherwise), whatever the user picked before.
			selectedTab = mode == 0 ? 1 : 2;//默认为后面一栏
			// Tapping the left column selects it from none or right, and clears it when it is
			// already selected. In every case green marks the selected tab, and both columns go
			// gray when none is selected.
			leftChuan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (selectedTab == 0) {
						leftChuan.setBackgroundColor(greenColor);
						rightChuan.setBackgroundColor(grayColor);
						selectedTab = 1;
					} else if (selectedTab == 1) {
						leftChuan.setBackgroundColor(grayColor);
						rightChuan.setBackgroundColor(grayColor);
						selectedTab = 0;
					} else if (selectedTab == 2) {
						leftChuan.setBackgroundColor(greenColor);
						rightChuan.setBackgroundColor(grayColor);
						selectedTab = 1;
					}

				}
			});
			// Mirror of the left listener. Example: in mode 1 the tab starts at 2, so one tap here
			// gives tab 0 with both gray, and a second tap gives tab 2 again.
			rightChuan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (selectedTab == 0) {
						leftChuan.setBackgroundColor(grayColor);
						rightChuan.setBackgroundColor(greenColor);
						selectedTab = 2;
					} else if (selectedTab == 1) {
						leftChuan.setBackgroundColor(grayColor);
						rightChuan.setBackgroundColor(greenColor);
						selectedTab = 2;
					} else if (selectedTab == 2) {
						leftChuan.setBackgroundColor(grayColor);
						rightChuan.setBackgroundColor(grayColor);
						selectedTab = 0;
					}

				}
			});
		} else {
			// A recycled view is reused only when it carries a ViewHolder tag; a recycled header
			// has none, so it is dropped and a row layout is inflated instead.
			if (convertView != null && convertView.getTag() != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_choice_design_item, null);
				holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_choice_left);
				holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_choice_right);

				holder.rightCheck = (ImageView) convertView.findViewById(R.id.id_txt_right_check);
				holder.leftCheck = (ImageView) convertView.findViewById(R.id.id_txt_left_check);
				holder.mainTeam = (TextView) convertView.findViewById(R.id.id_txt_main_team);
				holder.visitTeam = (TextView) convertView.findViewById(R.id.id_txt_visit_team);
				holder.outcome = (TextView) convertView.findViewById(R.id.id_txt_outcome);
				holder.outcome2 = (TextView) convertView.findViewById(R.id.id_txt_outcome2);
				holder.letball = (TextView) convertView.findViewById(R.id.id_txt_letball);
				holder.letball2 = (TextView) convertView.findViewById(R.id.id_txt_letball2);
				holder.totalGoal = (TextView) convertView.findViewById(R.id.id_txt_totalGoal);
				holder.totalGoal2 = (TextView) convertView.findViewById(R.id.id_txt_totalGoal2);
				holder.doubleResult = (TextView) convertView.findViewById(R.id.id_txt_doubleResult);
				holder.doubleResult2 = (TextView) convertView.findViewById(R.id.id_txt_doubleResult2);
				holder.score = (TextView) convertView.findViewById(R.id.id_txt_score);
				holder.score2 = (TextView) convertView.findViewById(R.id.id_txt_score2);
				holder.add = (TextView) convertView.findViewById(R.id.id_txt_add);
				holder.add2 = (TextView) convertView.findViewById(R.id.id_txt_add);

				holder.outcomeLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_outcome);
				holder.outcomeLayout2 = (LinearLayout) convertView.findViewById(R.id.id_layout_outcome2);
				holder.letballLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_letball);
				holder.letballLayout2 = (LinearLayout) convertView.findViewById(R.id.id_layout_letball2);
				holder.totalGoalLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_totalGoal);
				holder.totalGoalLayout2 = (LinearLayout) convertView.findViewById(R.id.id_layout_totalGoal2);
				holder.doubleResultLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_doubleResult);
				holder.doubleResultLayout2 = (LinearLayout) convertView.findViewById(R.id.id_layout_doubleResult2);
				holder.scoreLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_score);
				holder.scoreLayout2 = (LinearLayout) convertView.findViewById(R.id.id_layout_score2);
				holder.addLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_add);
				holder.addLayout2 = (LinearLayout) convertView.findViewById(R.id.id_layout_add2);

				holder.leftLabel = (TextView) convertView.findViewById(R.id.id_txt_left_label);
				holder.rightLabel = (TextView) convertView.findViewById(R.id.id_txt_right_label);

				holder.periodNo = (TextView) convertView.findViewById(R.id.id_txt_periodno);
				holder.explain = (TextView) convertView.findViewById(R.id.id_txt_explain);

				// The tag lets later binds of this view skip the findViewById calls above.
				convertView.setTag(holder);
			}

			// Row position n shows matches.get(n - 1) because position 0 is the header.
			final BetTicket match = getMatch(position - 1);// 第0项是头项
			match.getBetType();

			// Keys without a trailing 2 feed the left column's values and keys ending in 2 feed
			// the right's. A missing map or key leaves the value empty, which hides that line
			// below.
			final HashMap<String, String> startPrices = match.getExtras();
			String v1 = "";
			String v2 = "";
			String v3 = "";
			String v4 = "";
			String v5 = "";
			String v6 = "";
			String v7 = "";
			String v8 = "";
			String score = "";
			String score2 = "";
			if (startPrices != null) {
				if (startPrices.get("胜平负") != null) {
					v1 = startPrices.get("胜平负");
				}
				if (startPrices.get("胜平负2") != null) {
					v5 = startPrices.get("胜平负2");
				}
				if (startPrices.get("让球") != null) {
					v2 = startPrices.get("让球");
				}
				if (startPrices.get("让球2") != null) {
					v6 = startPrices.get("让球2");
				}
				if (startPrices.get("总进球") != null) {
					v3 = startPrices.get("总进球");
				}
				if (startPrices.get("总进球2") != null) {
					v7 = startPrices.get("总进球2");
				}
				if (startPrices.get("半全场") != null) {
					v4 = startPrices.get("半全场");
				}
				if (startPrices.get("半全场2") != null) {
					v8 = startPrices.get("半全场2");
				}
				if (startPrices.get("比分") != null) {
					score = startPrices.get("比分");
				}
				if (startPrices.get("比分2") != null) {
					score2 = startPrices.get("比分2");
				}

			}

			// Each non-empty value shows its line with that text; an empty one hides the line with
			// GONE, so it takes no space and a recycled row's old text stays out of sight.
			if (!TextUtils.isEmpty(v1)) {
				holder.outcomeLayout.setVisibility(View.VISIBLE);
				holder.outcome.setText(v1);
			} else {
				holder.outcomeLayout.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(v5)) {
				holder.outcomeLayout2.setVisibility(View.VISIBLE);
				holder.outcome2.setText(v5);
			} else {
				holder.outcomeLayout2.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(v2)) {
				holder.letballLayout.setVisibility(View.VISIBLE);
				holder.letball.setText(v2);
			} else {
				holder.letballLayout.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(v6)) {
				holder.letballLayout2.setVisibility(View.VISIBLE);
				holder.letball2.setText(v6);
			} else {
				holder.letballLayout2.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(v3)) {
				holder.totalGoalLayout.setVisibility(View.VISIBLE);
				holder.totalGoal.setText(v3);
			} else {
				holder.totalGoalLayout.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(v7)) {
				holder.totalGoalLayout2.setVisibility(View.VISIBLE);
				holder.totalGoal2.setText(v7);
			} else {
				holder.totalGoalLayout2.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(v4)) {
				holder.doubleResultLayout.setVisibility(View.VISIBLE);
				holder.doubleResult.setText(v4);
			} else {
				holder.doubleResultLayout.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(v8)) {
				holder.doubleResultLayout2.setVisibility(View.VISIBLE);
				holder.doubleResult2.setText(v8);
			} else {
				holder.doubleResultLayout2.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(score)) {
				holder.scoreLayout.setVisibility(View.VISIBLE);
				holder.score.setText(score);
			} else {
				holder.scoreLayout.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(score2)) {
				holder.scoreLayout2.setVisibility(View.VISIBLE);
				holder.score2.setText(score2);
			} else {
				holder.scoreLayout2.setVisibility(View.GONE);
			}

			// The left add marker follows the buy builder's fixed flag and is hidden when there is
			// no buy builder; the right one follows isOptimizedFixed. These are the same flags the
			// left and right configs store as fixed.
			if (match.getBuyBuilder() != null && match.getBuyBuilder().getFixed()) {
				holder.addLayout.setVisibility(View.VISIBLE);
			} else {
				holder.addLayout.setVisibility(View.GONE);
			}

			if (match.isOptimizedFixed()) {
				holder.addLayout2.setVisibility(View.VISIBLE);
			} else {
				holder.addLayout2.setVisibility(View.GONE);
			}

			// An empty explanation hides the view, so a recycled row never shows another match's
			// text.
			if (!TextUtils.isEmpty(match.getExplain())) {
				holder.explain.setVisibility(View.VISIBLE);
				holder.explain.setText(match.getExplain());
			} else {
				holder.explain.setVisibility(View.GONE);
			}

			// The listeners below capture rqChoices, match and current. They are replaced on every
			// bind, so on a recycled row each tap acts on the match now shown rather than the one
			// the view held before.
			final HashMap<Integer, List<Integer>> rqChoices = match.getRqChoicesByType();
			final ViewHolder current = holder;
			holder.leftLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Status 4 rows ignore taps. Otherwise the tap reads the ticket's current
					// selection: 0 or 2 switches to the left column, and 1 clears it.
					if (match.getBetType() != 4) {
						if (match.getSelection() == 0) {
							current.leftLayout.setBackgroundColor(greenColor);
							current.rightLayout.setBackgroundColor(grayColor);
							current.leftCheck.setImageDrawable(redCheck);
							current.rightCheck.setImageDrawable(grayCheck);
							if (removedIds.contains(match.getMatchId())) {
								removedIds.remove(match.getMatchId());
							}
							// setCount(1) records the left choice on the ticket, next to the
							// pending entry keyed by its match id.
							match.setCount(1);
							BetConfigBean config = new BetConfigBean();
							// The left config takes the buy builder's fixed flag and the regular
							// choices, so a tapped ticket must have a buy builder.
							config.setFixed(match.getBuyBuilder().getFixed());
							config.setAwayName(match.getVisitTeam());
							config.setHomeName(match.getMainTeam());
							if (rqChoices != null) {
								config.setChoicesByType(rqChoices);
							}
							config.setLeagueName(match.getMatchId());
							config.setChoice(match.getChoice());
							config.setTimes(match.getTimes());
							config.setBetType(match.getBetType());
							if (match.getOddsMap() == null) {
								config.setOddsByType(new HashMap<Integer, List<Double>>());
							} else {
								config.setOddsByType(match.getOddsMap());
							}

							pendingSelections.put(match.getMatchId(), config);
						} else if (match.getSelection() == 1) {
							// Deselecting adds the id to removedIds and drops any pending entry,
							// so getSelections leaves the ticket out even when its status would
							// include it by default.
							current.leftLayout.setBackgroundColor(grayColor);
							current.rightLayout.setBackgroundColor(grayColor);
							current.leftCheck.setImageDrawable(grayCheck);
							current.rightCheck.setImageDrawable(grayCheck);
							if (!removedIds.contains(match.getMatchId())) {
								removedIds.add(match.getMatchId());
							}
							match.setCount(0);
							if (pendingSelections.containsKey(match.getMatchId())) {
								pendingSelections.remove(match.getMatchId());
							}

						} else if (match.getSelection() == 2) {
							// Coming from the right column, a left tap swaps columns: the left
							// config replaces the right one in pendingSelections under the same
							// id.
							current.leftLayout.setBackgroundColor(greenColor);
							current.rightLayout.setBackgroundColor(grayColor);
							current.leftCheck.setImageDrawable(redCheck);
							current.rightCheck.setImageDrawable(grayCheck);
							if (removedIds.contains(match.getMatchId())) {
								removedIds.remove(match.getMatchId());
							}
							match.setCount(1);
							BetConfigBean config = new BetConfigBean();
							config.setFixed(match.getBuyBuilder().getFixed());
							config.setAwayName(match.getVisitTeam());
							config.setHomeName(match.getMainTeam());
							if (rqChoices != null) {
								config.setChoicesByType(rqChoices);
							}
							config.setLeagueName(match.getMatchId());
							config.setChoice(match.getChoice());
							config.setBetType(match.getBetType());
							config.setTimes(match.getTimes());
							if (match.getOddsMap() == null) {
								config.setOddsByType(new HashMap<Integer, List<Double>>());
							} else {
								config.setOddsByType(match.getOddsMap());
							}
							pendingSelections.put(match.getMatchId(), config);
						}
					}
				}
			});
			holder.rightLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// As on the left, status 4 ignores taps; selection 0 or 1 switches to the
					// right column, and 2 clears it.
					if (match.getBetType() != 4) {
						if (match.getSelection() == 0) {// 选中右边
							current.leftLayout.setBackgroundColor(grayColor);
							current.rightLayout.setBackgroundColor(greenColor);
							current.leftCheck.setImageDrawable(grayCheck);
							current.rightCheck.setImageDrawable(redCheck);
							// setCount(2) records the right choice on the ticket.
							match.setCount(2);
							if (removedIds.contains(match.getMatchId())) {
								removedIds.remove(match.getMatchId());
							}
							BetConfigBean config = new BetConfigBean();
							// The right config takes isOptimizedFixed, with the optimized choices
							// for status 1 or the regular choices for status 3; for any other
							// status it is stored with no choices set.
							config.setFixed(match.isOptimizedFixed());
							config.setAwayName(match.getVisitTeam());
							config.setHomeName(match.getMainTeam());
							if (match.getBetType() == 1) {
								if (match.getOptimizedChoices() != null) {
									config.setChoicesByType(match.getOptimizedChoices());
								}
							} else if (match.getBetType() == 3) {
								if (rqChoices != null) {
									config.setChoicesByType(rqChoices);
								}
							}
							config.setLeagueName(match.getMatchId());
							config.setChoice(match.getChoice());

							config.setBetType(match.getBetType());
							config.setTimes(match.getTimes());
							if (match.getOddsMap() == null) {
								config.setOddsByType(new HashMap<Integer, List<Double>>());
							} else {
								config.setOddsByType(match.getOddsMap());
							}
							pendingSelections.put(match.getMatchId(), config);

						} else if (match.getSelection() == 1) {
							// Coming from the left column, a right tap swaps columns, and the
							// right config replaces the left one under the same id.
							current.leftLayout.setBackgroundColor(grayColor);
							current.rightLayout.setBackgroundColor(greenColor);
							current.leftCheck.setImageDrawable(grayCheck);
							current.rightCheck.setImageDrawable(redCheck);
							if (removedIds.contains(match.getMatchId())) {
								removedIds.remove(match.getMatchId());
							}
							match.setCount(2);
							BetConfigBean config = new BetConfigBean();
							config.setFixed(match.isOptimizedFixed());
							config.setAwayName(match.getVisitTeam());
							config.setHomeName(match.getMainTeam());
							if (match.getBetType() == 1) {
								if (match.getOptimizedChoices() != null) {
									config.setChoicesByType(match.getOptimizedChoices());
								}
							} else if (match.getBetType() == 3) {
								if (rqChoices != null) {
									config.setChoicesByType(rqChoices);
								}
							}
							config.setLeagueName(match.getMatchId());
							config.setChoice(match.getChoice());
							config.setBetType(match.getBetType());
							config.setTimes(match.getTimes());
							if (match.getOddsMap() == null) {
								config.setOddsByType(new HashMap<Integer, List<Double>>());
							} else {
								config.setOddsByType(match.getOddsMap());
							}
							pendingSelections.put(match.getMatchId(), config);

						} else if (match.getSelection() == 2) {
							current.leftLayout.setBackgroundColor(grayColor);
							current.rightLayout.setBackgroundColor(grayColor);
							current.leftCheck.setImageDrawable(grayCheck);
							current.rightCheck.setImageDrawable(grayCheck);
							// Clearing the right column mirrors clearing the left: the id goes
							// into removedIds once and the pending entry is dropped.
							if (!removedIds.contains(match.getMatchId())) {
								removedIds.add(match.getMatchId());
							}
							match.setCount(0);
							if (pendingSelections.containsKey(match.getMatchId())) {
								pendingSelections.remove(match.getMatchId());
							}
						}
					}
				}
			});

			// An INVISIBLE column keeps its space while its label is removed. The status block
			// below sets both columns' and both labels' visibility for statuses 0 to 4, so these
			// two checks decide the outcome only for other statuses.
			if (TextUtils.isEmpty(v1) && TextUtils.isEmpty(v2) && TextUtils.isEmpty(v3)
					&& TextUtils.isEmpty(v4) && TextUtils.isEmpty(score)) {// 为空时
				holder.leftLayout.setVisibility(View.INVISIBLE);
				holder.leftLabel.setVisibility(View.GONE);
			} else {
				holder.leftLayout.setVisibility(View.VISIBLE);
				holder.leftLabel.setVisibility(View.VISIBLE);
			}
			if (TextUtils.isEmpty(v5) && TextUtils.isEmpty(v6) && TextUtils.isEmpty(v7)
					&& TextUtils.isEmpty(v8) && TextUtils.isEmpty(score2)) {// 为空时
				holder.rightLayout.setVisibility(View.INVISIBLE);
				holder.rightLabel.setVisibility(View.GONE);
			} else {
				holder.rightLayout.setVisibility(View.VISIBLE);
				holder.rightLabel.setVisibility(View.VISIBLE);
			}
			
			
			// Besides drawing the row, each status branch brings pendingSelections and removedIds
			// in line with the ticket's selection. Binding a row can therefore add it to or drop
			// it from the next getSelections result without any tap.
			if (match.getBetType() == 0) {// 自选
				holder.leftLayout.setVisibility(View.VISIBLE);
				holder.rightLayout.setVisibility(View.GONE);
				holder.leftLabel.setVisibility(View.VISIBLE);
				holder.leftLabel.setBackgroundResource(R.drawable.icon_red_label);
				holder.leftLabel.setText("自选");

				holder.rightLabel.setVisibility(View.INVISIBLE);
				// For status 0 only selections 0 and 1 are handled. With 0 the id is marked
				// removed, so this ticket, included by default, drops out of getSelections.
				if (match.getSelection() == 0) {// 未选
					holder.leftCheck.setImageDrawable(grayCheck);
					holder.leftCheck.setVisibility(View.VISIBLE);
					holder.rightCheck.setVisibility(View.GONE);
					holder.leftLayout.setBackgroundColor(grayColor);
					if (pendingSelections.containsKey(match.getMatchId())) {
						pendingSelections.remove(match.getMatchId());
					}
					if (!removedIds.contains(match.getMatchId())) {
						removedIds.add(match.getMatchId());
					}
				} else if (match.getSelection() == 1) {// 选中左边
					// Selection 1 rebuilds the left config exactly as a left tap does, replacing
					// any pending entry for this id.
					holder.leftCheck.setImageDrawable(redCheck);
					holder.leftCheck.setVisibility(View.VISIBLE);
					holder.rightCheck.setVisibility(View.GONE);
					holder.leftLayout.setBackgroundColor(greenColor);
					if (removedIds.contains(match.getMatchId())) {
						removedIds.remove(match.getMatchId());
					}
					BetConfigBean config = new BetConfigBean();
					config.setFixed(match.getBuyBuilder().getFixed());
					config.setAwayName(match.getVisitTeam());
					config.setHomeName(match.getMainTeam());
					if (rqChoices != null) {
						config.setChoicesByType(rqChoices);
					}
					config.setLeagueName(match.getMatchId());
					config.setBetType(match.getBetType());
					config.setChoice(match.getChoice());
					config.setTimes(match.getTimes());
					if (match.getOddsMap() == null) {
						config.setOddsByType(new HashMap<Integer, List<Double>>());
					} else {
						config.setOddsByType(match.getOddsMap());
					}
					pendingSelections.put(match.getMatchId(), config);
				}
			} else if (match.getBetType() == 1) {// 自选和优化
				// Status 1 shows both columns and handles each of selections 0, 1 and 2.
				holder.leftLayout.setVisibility(View.VISIBLE);
				holder.rightLayout.setVisibility(View.VISIBLE);
				holder.leftLabel.setVisibility(View.VISIBLE);
				holder.leftLabel.setText("自选");
				holder.rightLabel.setVisibility(View.VISIBLE);
				holder.rightLabel.setText("优化");
				// With nothing chosen, both checks go gray, the id is marked removed and the
				// pending entry is dropped, so the ticket stays out of getSelections although its
				// status is included by default.
				if (match.getSelection() == 0) {// 未选
					holder.leftCheck.setImageDrawable(grayCheck);
					holder.leftCheck.setVisibility(View.VISIBLE);
					holder.rightCheck.setImageDrawable(grayCheck);
					holder.rightCheck.setVisibility(View.VISIBLE);
					holder.leftLayout.setBackgroundColor(grayColor);
					holder.rightLayout.setBackgroundColor(grayColor);
					if (!removedIds.contains(match.getMatchId())) {
						removedIds.add(match.getMatchId());
					}
					if (pendingSelections.containsKey(match.getMatchId())) {
						pendingSelections.remove(match.getMatchId());
					}
				} else if (match.getSelection() == 1) {// 选中左边
					holder.leftCheck.setImageDrawable(redCheck);
					holder.leftCheck.setVisibility(View.VISIBLE);
					holder.rightCheck.setImageDrawable(grayCheck);
					holder.rightCheck.setVisibility(View.VISIBLE);
					holder.leftLayout.setBackgroundColor(greenColor);
					holder.rightLayout.setBackgroundColor(grayColor);
					if (removedIds.contains(match.getMatchId())) {
						removedIds.remove(match.getMatchId());
					}
					BetConfigBean config = new BetConfigBean();
					config.setFixed(match.getBuyBuilder().getFixed());
					config.setAwayName(match.getVisitTeam());
					config.setHomeName(match.getMainTeam());
					if (match.getRqChoicesByType() != null) {
						config.setChoicesByType(match.getRqChoicesByType());
					}
					config.setLeagueName(match.getMatchId());
					config.setBetType(match.getBetType());
					config.setChoice(match.getChoice());
					config.setTimes(match.getTimes());
					if (match.getOddsMap() == null) {
						config.setOddsByType(new HashMap<Integer, List<Double>>());
					} else {
						config.setOddsByType(match.getOddsMap());
					}

					pendingSelections.put(match.getMatchId(), config);
				} else if (match.getSelection() == 2) {// 选中右边
					// Selection 2 stores the optimized config with isOptimizedFixed, the same
					// content buildSelections gives this status.
					holder.leftCheck.setImageDrawable(grayCheck);
					holder.leftCheck.setVisibility(View.VISIBLE);
					holder.rightCheck.setImageDrawable(redCheck);
					holder.rightCheck.setVisibility(View.VISIBLE);
					holder.leftLayout.setBackgroundColor(grayColor);
					holder.rightLayout.setBackgroundColor(greenColor);
					if (removedIds.contains(match.getMatchId())) {
						removedIds.remove(match.getMatchId());
					}
					BetConfigBean config = new BetConfigBean();
					config.setFixed(match.isOptimizedFixed());
					config.setAwayName(match.getVisitTeam());
					config.setHomeName(match.getMainTeam());
					if (match.getOptimizedChoices() != null) {
						config.setChoicesByType(match.getOptimizedChoices());
					}
					config.setLeagueName(match.getMatchId());
					config.setBetType(match.getBetType());
					config.setChoice(match.getChoice());
					config.setTimes(match.getTimes());
					if (match.getOddsMap() == null) {
						config.setOddsByType(new HashMap<Integer, List<Double>>());
					} else {
						config.setOddsByType(match.getOddsMap());
					}
					pendingSelections.put(match.getMatchId(), config);
				}

				// The labels are styled after the branch, left gray and right red, whatever the
				// selection.
				holder.leftLabel.setBackgroundResource(R.drawable.icon_gray_label);
				holder.rightLabel.setBackgroundResource(R.drawable.icon_red_label);

			} else if (match.getBetType() == 2) {// 放弃
				// Status 2 shows only the left column, labelled 放弃. buildSelections leaves this
				// status out, so it reaches getSelections only through a pending entry from
				// selection 1 here or from a left tap.
				holder.leftLayout.setVisibility(View.VISIBLE);
				holder.rightLayout.setVisibility(View.GONE);
				holder.leftLabel.setVisibility(View.VISIBLE);
				holder.leftLabel.setBackgroundResource(R.drawable.icon_gray_label);
				holder.leftLabel.setText("放弃");
				holder.rightLabel.setVisibility(View.INVISIBLE);
				// Selection 0 drops any pending entry and marks the id removed, so an earlier
				// choice of this ticket no longer reaches getSelections.
				if (match.getSelection() == 0) {// 未选
					holder.leftCheck.setVisibility(View.VISIBLE);
					holder.leftCheck.setImageDrawable(grayCheck);

					holder.rightCheck.setVisibility(View.GONE);
					holder.leftLayout.setBackgroundColor(grayColor);
					if (pendingSelections.containsKey(match.getMatchId())) {
						pendingSelections.remove(match.getMatchId());
					}
					if (!removedIds.contains(match.getMatchId())) {
						removedIds.add(match.getMatchId());
					}
				} else if (match.getSelection() == 1) {// 选中左边
					holder.leftCheck.setImageDrawable(redCheck);
					holder.leftCheck.setVisibility(View.VISIBLE);
					holder.rightCheck.setVisibility(View.GONE);
					holder.leftLayout.setBackgroundColor(greenColor);
					if (removedIds.contains(match.getMatchId())) {
						removedIds.remove(match.getMatchId());
					}
					BetConfigBean config = new BetConfigBean();
					config.setFixed(match.getBuyBuilder().getFixed());
					config.setAwayName(match.getVisitTeam());
					config.setHomeName(match.getMainTeam());
					if (match.getRqChoicesByType() != null) {
						config.setChoicesByType(match.getRqChoicesByType());
					}
					config.setLeagueName(match.getMatchId());
					config.setChoice(match.getChoice());
					config.setBetType(match.getBetType());
					config.setTimes(match.getTimes());
					if (match.getOddsMap() == null) {
						config.setOddsByType(new HashMap<Integer, List<Double>>());
					} else {
						config.setOddsByType(match.getOddsMap());
					}
					pendingSelections.put(match.getMatchId(), config);
				}
			} else if (match.getBetType() == 3) {// 新增
				// Status 3 shows only the right column, labelled 新增; only selections 0 and 2 are
				// handled.
				holder.leftLayout.setVisibility(View.GONE);
				holder.rightLayout.setVisibility(View.VISIBLE);
				holder.leftLabel.setVisibility(View.INVISIBLE);
				holder.rightLabel.setVisibility(View.VISIBLE);
				if (match.getSelection() == 0) {// 未选
					holder.leftCheck.setVisibility(View.GONE);
					holder.rightCheck.setVisibility(View.VISIBLE);
					holder.rightCheck.setImageDrawable(grayCheck);
					holder.rightLayout.setBackgroundColor(grayColor);
					if (pendingSelections.containsKey(match.getMatchId())) {
						pendingSelections.remove(match.getMatchId());
					}
					if (!removedIds.contains(match.getMatchId())) {
						removedIds.add(match.getMatchId());
					}
				} else if (match.getSelection() == 2) {// 选中右边
					holder.leftCheck.setVisibility(View.GONE);
					holder.rightCheck.setVisibility(View.VISIBLE);
					holder.rightCheck.setImageDrawable(redCheck);
					holder.rightLayout.setBackgroundColor(greenColor);
					if (removedIds.contains(match.getMatchId())) {
						removedIds.remove(match.getMatchId());
					}
					if (removedIds.contains(match.getMatchId())) {// 是否在取消列表中删除
						removedIds.remove(match.getMatchId());
					}
					BetConfigBean config = new BetConfigBean();
					// The status 3 config pairs the regular choices with isOptimizedFixed.
					// buildSelections takes the buy builder's flag for this status instead, and
					// the pending entry made here replaces that default in getSelections.
					config.setFixed(match.isOptimizedFixed());
					config.setAwayName(match.getVisitTeam());
					config.setHomeName(match.getMainTeam());
					if (match.getRqChoicesByType() != null) {
						config.setChoicesByType(match.getRqChoicesByType());
					}
					config.setLeagueName(match.getMatchId());
					config.setBetType(match.getBetType());
					config.setChoice(match.getChoice());
					config.setTimes(match.getTimes());
					if (match.getOddsMap() == null) {
						config.setOddsByType(new HashMap<Integer, List<Double>>());
					} else {
						config.setOddsByType(match.getOddsMap());
					}
					pendingSelections.put(match.getMatchId(), config);

				}
				holder.rightLabel.setBackgroundResource(R.drawable.icon_red_label);
				holder.rightLabel.setText("新增");
			} else if (match.getBetType() == 4) {// 过期
				// Status 4 shows a gray 过期 label with no checks and drops any pending entry
				// without touching removedIds. buildSelections already leaves this status out, and
				// taps are ignored, so the ticket never reaches getSelections.
				holder.leftLayout.setVisibility(View.VISIBLE);
				holder.rightLayout.setVisibility(View.GONE);
				holder.leftLabel.setVisibility(View.VISIBLE);
				holder.leftLabel.setBackgroundResource(R.drawable.icon_gray_label);
				holder.leftLabel.setText("过期");
				holder.rightLabel.setVisibility(View.INVISIBLE);
				holder.leftCheck.setVisibility(View.GONE);
				holder.rightCheck.setVisibility(View.GONE);
				holder.leftLayout.setBackgroundColor(grayColor);
				if (pendingSelections.containsKey(match.getMatchId())) {
					pendingSelections.remove(match.getMatchId());
				}
			}

			// An empty team name or period number clears the text, so a recycled row never keeps
			// the value of the match it showed before.
			if (match.getBetType() == 3) {
				if (!TextUtils.isEmpty(match.getMainTeam())) {
					holder.mainTeam.setText(match.getMainTeam());// 主队
				} else {
					holder.mainTeam.setText("");
				}
				if (!TextUtils.isEmpty(match.getVisitTeam())) {
					holder.visitTeam.setText(match.getVisitTeam());// 客队
				} else {
					holder.visitTeam.setText("");
				}

			} else {
				if (!TextUtils.isEmpty(match.getMainTeam())) {
					holder.mainTeam.setText(match.getMainTeam());// 主队
				} else {
					holder.mainTeam.setText("");
				}
				if (!TextUtils.isEmpty(match.getVisitTeam())) {
					holder.visitTeam.setText(match.getVisitTeam());// 客队
				} else {
					holder.visitTeam.setText("");
				}
			}
			if (!TextUtils.isEmpty(match.getPeriodNo())) {
				holder.periodNo.setText(match.getPeriodNo());// 编号
			} else {
				holder.periodNo.setText("");
			}

		}

		// For position 0 this is the freshly inflated header; otherwise it is the recycled or new
		// row view carrying its holder tag.
		return convertView;
	}

	/**
	 * Caches a row's views so recycled rows skip the lookups. Fields ending in 2 show the extras
	 * whose keys end in 2, the values that decide the right column's visibility; the others serve
	 * the left.
	 */
	private static class ViewHolder {
		LinearLayout leftFrame;
		LinearLayout rightFrame;
		ImageView rightCheck;// 右边一项的选择
		ImageView leftCheck;// 左边一项的选择
		LinearLayout leftLayout;// 左边布局
		LinearLayout rightLayout;// 右边布局
		LinearLayout outcomeLayout;
		LinearLayout outcomeLayout2;
		LinearLayout letballLayout;
		LinearLayout letballLayout2;
		LinearLayout totalGoalLayout;
		LinearLayout totalGoalLayout2;
		LinearLayout doubleResultLayout;
		LinearLayout doubleResultLayout2;
		LinearLayout scoreLayout;
		LinearLayout scoreLayout2;
		LinearLayout addLayout;
		LinearLayout addLayout2;
		TextView mainTeam; // 主队
		TextView visitTeam; // 客队
		TextView outcome;
		TextView outcome2;
		TextView letball;
		TextView letball2;
		TextView totalGoal;
		TextView totalGoal2;
		TextView doubleResult;
		TextView doubleResult2;
		TextView score;
		TextView score2;
		TextView add;
		TextView add2;
		TextView explain;
		TextView periodNo; // 编号
		TextView leftLabel;
		TextView rightLabel;
	}
}
