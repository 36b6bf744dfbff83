/*
 * Shows a list of matches as rows with a left and a right option, and records the option picked
 * for each match as BetConfigBean entries keyed by the match's code. Each BuyChoiceBean's rank, 0
 * to 4, decides which options its row offers, and its count holds the pick: 0 none, 1 left, 2
 * right. Taps and row binding in getView both write into pendingSelections and removedIds.
 * getSelections builds a default entry per match, lays the pending entries over those defaults and
 * then drops the removed codes. setMatches has to run before the list asks for rows, since
 * getCount and getMatch read that list.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.bean.BetConfigBean;
import com.garvevio.qiulaile.bean.BuyChoiceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The three selection collections are cleared only in the constructor, so picks persist for the
 * life of this adapter instance, across setMatches calls.
 */
public class RjChoiceAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * Null until setMatches supplies a list; the adapter keeps that list itself, and taps change
     * its beans' counts in place.
     */
    private List<BuyChoiceBean> matches;
    private int mode = 0;

    /**
     * Filled by getSelections and returned as this same map, so a caller's reference sees the
     * changes made by later calls.
     */
    private HashMap<String, BetConfigBean> resultSelections = new HashMap<>();    // 选择的所有场次
    /**
     * Holds entries from taps and from binding rows; for the same code, each one replaces the
     * default that buildSelections adds.
     */
    private HashMap<String, BetConfigBean> pendingSelections = new HashMap<>();    // 列表中点选的场次
    /**
     * Each add is guarded by a contains check, so a code appears at most once; getSelections
     * applies this list last, so it overrides both defaults and pending entries.
     */
    private List<String> removedIds = new ArrayList<>();    // 取消选择的场次

    /**
     * Green marks the picked option's frame and gray an unpicked one.
     */
    private int greenFrameColor;
    private int grayFrameColor;
    private int redTextColor;
    private int grayTextColor;

    public RjChoiceAdapter2(Context context) {
        this.context = context;

        resultSelections.clear();
        pendingSelections.clear();
        removedIds.clear();

        greenFrameColor = context.getResources().getColor(R.color.green_frame);
        grayFrameColor = context.getResources().getColor(R.color.gray_frame);
        redTextColor = context.getResources().getColor(R.color.red_txt_color);
        grayTextColor = context.getResources().getColor(R.color.gray_txt_color);
    }

    /**
     * Reads the list given to setMatches directly, so it throws if no list was set yet or the
     * position is out of range.
     */
    public BuyChoiceBean getMatch(int position) {

        return matches.get(position);
    }

    /**
     * 构建已选场次
     */
    public void buildSelections() {

        // Each match gets a default entry from its rank alone; count is never read here, so a
        // cleared pick is kept out of the result only by its code being on removedIds.
        for (BuyChoiceBean match : matches) {

            BetConfigBean bet = new BetConfigBean();
            boolean isAddItem = true;
            // Ranks 0 and 3 take their choices from getIds and rank 1 from getChoices, each under
            // type key 0; ranks 2 and 4 get no entry. A rank outside 0 to 4 keeps isAddItem true
            // and adds an entry with no choices.
            if (match.getRank() == 0) {

                if (match.getIds() != null) {
                    HashMap<Integer, List<Integer>> choicesType = new HashMap<>();
                    choicesType.put(0, match.getIds());
                    bet.setChoicesByType(choicesType);
                }

            } else if (match.getRank() == 1) {

                if (match.getChoices() != null) {
                    HashMap<Integer, List<Integer>> choicesType = new HashMap<>();
                    choicesType.put(0, match.getChoices());
                    bet.setChoicesByType(choicesType);

                }

            } else if (match.getRank() == 2) {

                isAddItem = false;

            } else if (match.getRank() == 3) {

                if (match.getIds() != null) {
                    HashMap<Integer, List<Integer>> choicesType = new HashMap<>();
                    choicesType.put(0, match.getIds());
                    bet.setChoicesByType(choicesType);
                }

            } else if (match.getRank() == 4) {

                isAddItem = false;
            }

            if (isAddItem) {
                // The fixed flag comes from getPrimaryBuilder with no null check, so each match
                // that gets an entry needs a primary builder.
                bet.setFixed(match.getPrimaryBuilder().getFixed());
                // token字段用于客队名字
                bet.setAwayName(match.getToken());
                bet.setHomeName(match.getPhone());
                // code字段用于联赛名称
                bet.setLeagueName(match.getCode());
                bet.setChoice(match.getMatch());

                // Null odds still yield an empty odds map; otherwise the odds list sits under type
                // key 0, the same key the choices use.
                if (match.getOdds() == null) {
                    HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                    bet.setOddsByType(oddsType);

                } else {
                    if (match.getOdds() != null) {
                        HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                        oddsType.put(0, match.getOdds());
                        bet.setOddsByType(oddsType);
                    }
                }

                // Keyed by code, so when two matches share a code only the later match's entry
                // remains.
                resultSelections.put(match.getCode(), bet);
            }
        }
    }

    /**
     * 为adapter设置具体的数据源
     */
    public void setMatches(List<BuyChoiceBean> matches) {

        // A null list keeps the previous one, but the redraw below still runs.
        if (matches != null) {
            this.matches = matches;
        }

        // notifyDataSetChanged makes getView rebind the visible rows, which also syncs the
        // selection maps again for those rows.
        notifyDataSetChanged();
    }

    /**
     * 得到选择场次
     */
    public HashMap<String, BetConfigBean> getSelections() {

        // Skipped while no list is set, so pending entries and removals then apply only to what
        // resultSelections already holds.
        if (matches != null) {
            buildSelections();
        }

        // Order matters: defaults first, then pending entries overwrite them by code, then removed
        // codes are deleted. Example: a rank 1 match with code A and count 0 gets its right option
        // tapped, so count becomes 2 and A's pending entry holds getChoices; getSelections builds
        // A's default, replaces it with that entry and returns it. A second right tap sets count 0
        // and puts A on removedIds, so the next call rebuilds A and then deletes it.
        for (String key : pendingSelections.keySet()) {
            resultSelections.put(key, pendingSelections.get(key));
        }

        // removedIds itself is not emptied here, so a code stays removed until a later pick takes
        // it off.
        for (String key : removedIds) {
            if (resultSelections.containsKey(key)) {
                resultSelections.remove(key);
            }
        }

        // resultSelections is not cleared here, so an entry from an earlier call stays unless its
        // code is rebuilt, overwritten or removed.
        return resultSelections;
    }

    /**
     * Like getMatch, this needs setMatches to have supplied a list.
     */
    @Override
    public int getCount() {
        return matches.size();
    }

    @Override
    public Object getItem(int position) {
        return getMatch(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ChoiceViewHolder holder;

        // A recycled view without a tag is also inflated anew, so the cast below only runs on
        // views that carry a holder.
        if (convertView == null || convertView.getTag() == null) {

            holder = new ChoiceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_rjchoice_design_item, null);

            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_choice_left);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_choice_right);
            holder.mainTeamText = (TextView) convertView.findViewById(R.id.id_txt_main_team);
            holder.visitTeamText = (TextView) convertView.findViewById(R.id.id_txt_visit_team);

            holder.outcomeText = (TextView) convertView.findViewById(R.id.id_txt_outcome);
            holder.outcome2Text = (TextView) convertView.findViewById(R.id.id_txt_outcome2);
            holder.addText = (TextView) convertView.findViewById(R.id.id_txt_add);
            holder.addText2 = (TextView) convertView.findViewById(R.id.id_txt_add);

            holder.outcomeLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_outcome);
            holder.outcome2Layout = (LinearLayout) convertView.findViewById(R.id.id_layout_outcome2);
            holder.addLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_add);
            holder.add2Layout = (LinearLayout) convertView.findViewById(R.id.id_layout_add2);

            holder.leftLabel = (TextView) convertView.findViewById(R.id.id_txt_left_label);
            holder.rightLabel = (TextView) convertView.findViewById(R.id.id_txt_right_label);
            holder.periodNoText = (TextView) convertView.findViewById(R.id.id_txt_periodno);
            holder.explainText = (TextView) convertView.findViewById(R.id.id_txt_explain);

            convertView.setTag(holder);

        } else {
            holder = (ChoiceViewHolder) convertView.getTag();
        }

        final BuyChoiceBean match = getMatch(position);

        HashMap<String, String> extras = match.getExtras();

        String outcome1 = "";    // 操作1
        String outcome2 = "";    // 操作2

        // Both outcome strings default to empty, so a missing extras map or key hides that outcome
        // block and, further down, the option it belongs to.
        if (extras != null) {

            // Each outcome string is read from extras under its own key; a null value leaves the
            // empty default.
            if (extras.get("胜平负") != null) {
                outcome1 = extras.get("胜平负");
            }
            if (extras.get("胜平负2") != null) {
                outcome2 = extras.get("胜平负2");
            }
        }

        // 操作1
        if (!TextUtils.isEmpty(outcome1)) {
            // The outcome blocks collapse with GONE when empty, while the option layouts below use
            // INVISIBLE.
            holder.outcomeLayout.setVisibility(View.VISIBLE);
            holder.outcomeText.setText(outcome1);

        } else {
            holder.outcomeLayout.setVisibility(View.GONE);
        }

        // 操作2
        if (!TextUtils.isEmpty(outcome2)) {

            holder.outcome2Layout.setVisibility(View.VISIBLE);
            holder.outcome2Text.setText(outcome2);

        } else {
            holder.outcome2Layout.setVisibility(View.GONE);
        }

        // addLayout follows the primary builder's fixed flag, and a missing builder counts as not
        // fixed; add2Layout follows the match's selected flag.
        if (match.getPrimaryBuilder() != null && match.getPrimaryBuilder().getFixed()) {
            holder.addLayout.setVisibility(View.VISIBLE);
        } else {
            holder.addLayout.setVisibility(View.GONE);
        }

        if (match.isSelected()) {
            holder.add2Layout.setVisibility(View.VISIBLE);
        } else {
            holder.add2Layout.setVisibility(View.GONE);
        }

        // The label text fills explainText, which is hidden when the label is empty.
        if (!TextUtils.isEmpty(match.getLabel())) {
            holder.explainText.setVisibility(View.VISIBLE);
            holder.explainText.setText(match.getLabel());
        } else {
            holder.explainText.setVisibility(View.GONE);
        }

        // Built fresh on each bind and captured by the click listeners: choicesType holds
        // getChoices and idsType holds getIds under type key 0, and each stays empty when its list
        // is null.
        final HashMap<Integer, List<Integer>> choicesType = new HashMap<>();
        if (match.getChoices() != null) {
            choicesType.put(0, match.getChoices());
        }

        final HashMap<Integer, List<Integer>> idsType = new HashMap<>();
        if (match.getIds() != null) {
            idsType.put(0, match.getIds());
        }

        final ChoiceViewHolder finalHolder1 = holder;

        // Left-option taps cycle the count: 0 or 2 becomes 1 and stores an entry built from
        // idsType, while 1 becomes 0, puts the code on removedIds and drops its pending entry.
        // Frame colors are set on the holder directly, with no notifyDataSetChanged.
        holder.leftLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (match.getRank() != 4) { // 过期不可点击

                    if (match.getCount() == 0) {

                        finalHolder1.leftLayout.setBackgroundColor(greenFrameColor);
                        finalHolder1.rightLayout.setBackgroundColor(grayFrameColor);

                        // Taking the code off removedIds keeps getSelections from deleting the new
                        // pick.
                        if (removedIds.contains(match.getCode())) {
                            removedIds.remove(match.getCode());
                        }

                        // Count is written on the bean itself, so the next bind of this row
                        // redraws the pick from it.
                        match.setCount(1);

                        BetConfigBean config = new BetConfigBean();
                        config.setAwayName(match.getToken());
                        config.setHomeName(match.getPhone());
                        // Left picks store idsType, which is an empty map when getIds was null.
                        config.setChoicesByType(idsType);
                        // code字段用于联赛名称
                        config.setLeagueName(match.getCode());

                        config.setChoice(match.getMatch());

                        if (match.getOdds() == null) {
                            HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                            config.setOddsByType(oddsType);

                        } else {
                            HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                            oddsType.put(0, match.getOdds());
                            config.setOddsByType(oddsType);
                        }
                        // Replaces any entry for this code, including one made by the right
                        // option.
                        pendingSelections.put(match.getCode(), config);

                    } else if (match.getCount() == 1) {

                        finalHolder1.leftLayout.setBackgroundColor(grayFrameColor);
                        finalHolder1.rightLayout.setBackgroundColor(grayFrameColor);

                        // Putting the code on removedIds, and not just dropping the pending entry,
                        // is what removes the default that buildSelections adds for it.
                        if (!removedIds.contains(match.getCode())) {
                            removedIds.add(match.getCode());
                        }
                        match.setCount(0);

                        if (pendingSelections.containsKey(match.getCode())) {
                            pendingSelections.remove(match.getCode());
                        }

                    } else if (match.getCount() == 2) {

                        // Moving from the right option straight to the left one replaces the right
                        // entry for this code instead of removing it.
                        finalHolder1.leftLayout.setBackgroundColor(greenFrameColor);
                        finalHolder1.rightLayout.setBackgroundColor(grayFrameColor);

                        if (removedIds.contains(match.getCode())) {
                            removedIds.remove(match.getCode());
                        }

                        match.setCount(1);

                        BetConfigBean config = new BetConfigBean();
                        config.setAwayName(match.getToken());
                        config.setHomeName(match.getPhone());
                        config.setChoicesByType(idsType);
                        // code字段用于联赛名称
                        config.setLeagueName(match.getCode());

                        config.setChoice(match.getMatch());

                        if (match.getOdds() == null) {
                            HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                            config.setOddsByType(oddsType);

                        } else {
                            HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                            oddsType.put(0, match.getOdds());
                            config.setOddsByType(oddsType);
                        }
                        pendingSelections.put(match.getCode(), config);
                    }
                }
            }
        });

        // Right-option taps: 0 or 1 becomes 2, and 2 becomes 0. The new entry takes choicesType
        // for rank 1 and idsType for rank 3; for any other rank its choices stay unset.
        holder.rightLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (match.getRank() != 4) { // 过期不可点击

                    if (match.getCount() == 0) {

                        finalHolder1.leftLayout.setBackgroundColor(grayFrameColor);
                        finalHolder1.rightLayout.setBackgroundColor(greenFrameColor);

                        match.setCount(2);

                        if (removedIds.contains(match.getCode())) {
                            removedIds.remove(match.getCode());
                        }

                        BetConfigBean config = new BetConfigBean();
                        config.setAwayName(match.getToken());
                        config.setHomeName(match.getPhone());
                        if (match.getRank() == 1) {

                            if (choicesType != null) {
                                config.setChoicesByType(choicesType);
                            }
                        } else if (match.getRank() == 3) {

                            config.setChoicesByType(idsType);
                        }

                        // code字段用于联赛名称
                        config.setLeagueName(match.getCode());

                        config.setChoice(match.getMatch());

                        if (match.getOdds() == null) {
                            HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                            config.setOddsByType(oddsType);

                        } else {
                            HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                            oddsType.put(0, match.getOdds());
                            config.setOddsByType(oddsType);
                        }
                        pendingSelections.put(match.getCode(), config);

                    } else if (match.getCount() == 1) {

                        finalHolder1.leftLayout.setBackgroundColor(grayFrameColor);
                        finalHolder1.rightLayout.setBackgroundColor(greenFrameColor);

                        if (removedIds.contains(match.getCode())) {
                            removedIds.remove(match.getCode());
                        }

                        match.setCount(2);

                        BetConfigBean config = new BetConfigBean();
                        config.setAwayName(match.getToken());
                        config.setHomeName(match.getPhone());
                        if (match.getRank() == 1) {

                            if (choicesType != null) {
                                config.setChoicesByType(choicesType);
                            }
                        } else if (match.getRank() == 3) {

                            config.setChoicesByType(idsType);
                        }

                        // code字段用于联赛名称
                        config.setLeagueName(match.getCode());

                        config.setChoice(match.getMatch());

                        if (match.getOdds() == null) {
                            HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                            config.setOddsByType(oddsType);

                        } else {
                            HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                            oddsType.put(0, match.getOdds());
                            config.setOddsByType(oddsType);
                        }
                        pendingSelections.put(match.getCode(), config);

                    } else if (match.getCount() == 2) {

                        // Clearing the right option works like clearing the left one: the code
                        // goes on removedIds, so getSelections deletes the default entry too.
                        finalHolder1.leftLayout.setBackgroundColor(grayFrameColor);
                        finalHolder1.rightLayout.setBackgroundColor(grayFrameColor);

                        if (!removedIds.contains(match.getCode())) {
                            removedIds.add(match.getCode());
                        }
                        match.setCount(0);

                        if (pendingSelections.containsKey(match.getCode())) {
                            pendingSelections.remove(match.getCode());
                        }

                    }
                }
            }
        });

        // Visibility first follows the outcome texts, with INVISIBLE keeping each option's space
        // in the row; each branch below for ranks 0 to 4 then sets both layouts and both labels
        // again, so only other ranks keep this state.
        if (TextUtils.isEmpty(outcome1)) {
            holder.leftLayout.setVisibility(View.INVISIBLE);
            holder.leftLabel.setVisibility(View.GONE);
        } else {
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.leftLabel.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(outcome2)) {
            holder.rightLayout.setVisibility(View.INVISIBLE);
            holder.rightLabel.setVisibility(View.GONE);
        } else {
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.rightLabel.setVisibility(View.VISIBLE);
        }

        // For ranks 0 to 3, binding also syncs the selection maps from count, so a row restores
        // its pick when scrolled into view: count 0 puts the code on removedIds and drops its
        // pending entry, and each count a rank treats as picked stores a fresh entry. Since this
        // runs per bind, the maps cover only rows that were bound or tapped.
        if (match.getRank() == 0) {    // 自选

            holder.leftLayout.setVisibility(View.VISIBLE);
            // Rank 0 takes the right option out of the layout with GONE, while the right label
            // keeps its space with INVISIBLE.
            holder.rightLayout.setVisibility(View.GONE);

            holder.leftLabel.setVisibility(View.VISIBLE);
            holder.leftLabel.setBackgroundResource(R.drawable.icon_red_label);
            holder.leftLabel.setText("自选");

            holder.rightLabel.setVisibility(View.INVISIBLE);

            // Rank 0 offers only the left option, so counts 0 and 1 are the cases handled.
            if (match.getCount() == 0) {

                holder.leftLayout.setBackgroundColor(grayFrameColor);

                if (pendingSelections.containsKey(match.getCode())) {

                    pendingSelections.remove(match.getCode());
                }

                if (!removedIds.contains(match.getCode())) {
                    removedIds.add(match.getCode());
                }

            } else if (match.getCount() == 1) {

                holder.leftLayout.setBackgroundColor(greenFrameColor);

                if (removedIds.contains(match.getCode())) {

                    removedIds.remove(match.getCode());
                }

                // Unlike the rank 1 and rank 2 bind entries, this one does not copy the fixed
                // flag.
                BetConfigBean config = new BetConfigBean();
                // token字段用于客队名字
                config.setAwayName(match.getToken());
                config.setHomeName(match.getPhone());

                config.setChoicesByType(idsType);

                // code字段用于联赛名称
                config.setLeagueName(match.getCode());

                config.setChoice(match.getMatch());

                if (match.getOdds() == null) {
                    HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                    config.setOddsByType(oddsType);

                } else {
                    HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                    oddsType.put(0, match.getOdds());
                    config.setOddsByType(oddsType);
                }
                // Put again on every bind with a new config, so the pending entry is rebuilt from
                // the bean each time the row is shown.
                pendingSelections.put(match.getCode(), config);
            }

        } else if (match.getRank() == 1) {    // 优化

            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.VISIBLE);

            holder.leftLabel.setVisibility(View.VISIBLE);
            holder.leftLabel.setText("自选");
            holder.rightLabel.setVisibility(View.VISIBLE);
            holder.rightLabel.setText("优化");
            holder.leftLabel.setBackgroundResource(R.drawable.icon_gray_label);
            holder.rightLabel.setBackgroundResource(R.drawable.icon_red_label);

            // Rank 1 shows both options: count 1 stores getIds with the fixed flag, and count 2
            // stores choicesType without it.
            if (match.getCount() == 0) {

                holder.leftLayout.setBackgroundColor(grayFrameColor);
                holder.rightLayout.setBackgroundColor(grayFrameColor);

                if (!removedIds.contains(match.getCode())) {
                    removedIds.add(match.getCode());
                }

                if (pendingSelections.containsKey(match.getCode())) {

                    pendingSelections.remove(match.getCode());
                }

            } else if (match.getCount() == 1) {

                holder.leftLayout.setBackgroundColor(greenFrameColor);
                holder.rightLayout.setBackgroundColor(grayFrameColor);

                if (removedIds.contains(match.getCode())) {

                    removedIds.remove(match.getCode());
                }

                BetConfigBean config = new BetConfigBean();
                // The primary builder is read without a null check, so a rank 1 or rank 2 match
                // bound at count 1 needs one.
                config.setFixed(match.getPrimaryBuilder().getFixed());
                // token字段用于客队名字
                config.setAwayName(match.getToken());
                config.setHomeName(match.getPhone());
                // With null ids the choices stay unset here, while the left-tap path stores the
                // empty idsType map.
                if (match.getIds() != null) {
                    HashMap<Integer, List<Integer>> idsMap = new HashMap<>();
                    idsMap.put(0, match.getIds());
                    config.setChoicesByType(idsMap);
                }

                // code字段用于联赛名称
                config.setLeagueName(match.getCode());

                config.setChoice(match.getMatch());

                if (match.getOdds() == null) {
                    HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                    config.setOddsByType(oddsType);

                } else {
                    HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                    oddsType.put(0, match.getOdds());
                    config.setOddsByType(oddsType);
                }
                pendingSelections.put(match.getCode(), config);

            } else if (match.getCount() == 2) {

                holder.leftLayout.setBackgroundColor(grayFrameColor);
                holder.rightLayout.setBackgroundColor(greenFrameColor);

                if (removedIds.contains(match.getCode())) {

                    removedIds.remove(match.getCode());
                }

                BetConfigBean config = new BetConfigBean();
                // token字段用于客队名字
                config.setAwayName(match.getToken());
                config.setHomeName(match.getPhone());

                // choicesType here matches what buildSelections uses for rank 1, so the right pick
                // and the default carry the same choices.
                config.setChoicesByType(choicesType);

                // code字段用于联赛名称
                config.setLeagueName(match.getCode());

                config.setChoice(match.getMatch());

                if (match.getOdds() == null) {
                    HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                    config.setOddsByType(oddsType);

                } else {
                    HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                    oddsType.put(0, match.getOdds());
                    config.setOddsByType(oddsType);
                }
                pendingSelections.put(match.getCode(), config);
            }

        } else if (match.getRank() == 2) {    // 放弃

            // Rank 2 shows only the left option, with a gray label.
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);

            holder.leftLabel.setVisibility(View.VISIBLE);
            holder.leftLabel.setBackgroundResource(R.drawable.icon_gray_label);
            holder.leftLabel.setText("放弃");

            holder.rightLabel.setVisibility(View.INVISIBLE);

            // buildSelections skips rank 2, so a rank 2 match reaches the result only through a
            // pending entry, such as one from a left tap or from this count 1 bind.
            if (match.getCount() == 0) {

                holder.leftLayout.setBackgroundColor(grayFrameColor);

                if (pendingSelections.containsKey(match.getCode())) {

                    pendingSelections.remove(match.getCode());
                }

                if (!removedIds.contains(match.getCode())) {
                    removedIds.add(match.getCode());
                }

            } else if (match.getCount() == 1) {

                holder.leftLayout.setBackgroundColor(greenFrameColor);

                if (removedIds.contains(match.getCode())) {

                    removedIds.remove(match.getCode());
                }

                BetConfigBean config = new BetConfigBean();
                config.setFixed(match.getPrimaryBuilder().getFixed());
                // token字段用于客队名字
                config.setAwayName(match.getToken());
                config.setHomeName(match.getPhone());
                if (match.getIds() != null) {
                    HashMap<Integer, List<Integer>> idsMap = new HashMap<>();
                    idsMap.put(0, match.getIds());
                    config.setChoicesByType(idsMap);
                }

                // code字段用于联赛名称
                config.setLeagueName(match.getCode());

                config.setChoice(match.getMatch());

                if (match.getOdds() == null) {
                    HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                    config.setOddsByType(oddsType);

                } else {
                    HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                    oddsType.put(0, match.getOdds());
                    config.setOddsByType(oddsType);
                }
                pendingSelections.put(match.getCode(), config);
            }

        } else if (match.getRank() == 3) {    // 新增

            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);

            holder.leftLabel.setVisibility(View.INVISIBLE);

            holder.rightLabel.setVisibility(View.VISIBLE);
            holder.rightLabel.setBackgroundResource(R.drawable.icon_red_label);
            holder.rightLabel.setText("新增");

            // Rank 3 offers only the right option, so its pick is stored at count 2; the entry
            // carries idsType, as the right-tap path and buildSelections do for rank 3.
            if (match.getCount() == 0) {

                holder.rightLayout.setBackgroundColor(grayFrameColor);

                if (pendingSelections.containsKey(match.getCode())) {

                    pendingSelections.remove(match.getCode());
                }

                if (!removedIds.contains(match.getCode())) {
                    removedIds.add(match.getCode());
                }

            } else if (match.getCount() == 2) {

                holder.rightLayout.setBackgroundColor(greenFrameColor);

                if (removedIds.contains(match.getCode())) {

                    removedIds.remove(match.getCode());
                }

                if (removedIds.contains(match.getCode())) {

                    removedIds.remove(match.getCode());
                }

                BetConfigBean config = new BetConfigBean();
                // token字段用于客队名字
                config.setAwayName(match.getToken());
                config.setHomeName(match.getPhone());

                config.setChoicesByType(idsType);

                // code字段用于联赛名称
                config.setLeagueName(match.getCode());

                config.setChoice(match.getMatch());

                if (match.getOdds() == null) {
                    HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                    config.setOddsByType(oddsType);

                } else {
                    HashMap<Integer, List<Double>> oddsType = new HashMap<>();
                    oddsType.put(0, match.getOdds());
                    config.setOddsByType(oddsType);
                }
                pendingSelections.put(match.getCode(), config);
            }

        } else if (match.getRank() == 4) {    // 过期

            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);

            holder.leftLabel.setVisibility(View.VISIBLE);
            holder.leftLabel.setBackgroundResource(R.drawable.icon_gray_label);
            holder.leftLabel.setText("过期");

            holder.rightLabel.setVisibility(View.INVISIBLE);

            // Rank 4 rows stay gray and only drop their pending entry; the code is not put on
            // removedIds, and buildSelections adds no default for rank 4.
            holder.leftLayout.setBackgroundColor(grayFrameColor);

            if (pendingSelections.containsKey(match.getCode())) {
                pendingSelections.remove(match.getCode());
            }
        }

        // An empty phone or token clears the text, so a recycled row never keeps another match's
        // names.
        if (match.getRank() == 3) { // 新增
            // Both branches bind the phone field to the main-team view and the token field to the
            // visiting-team view.
            if (!TextUtils.isEmpty(match.getPhone())) {
                holder.mainTeamText.setText(match.getPhone());
            } else {
                holder.mainTeamText.setText("");
            }
            if (!TextUtils.isEmpty(match.getToken())) {
                holder.visitTeamText.setText(match.getToken());
            } else {
                holder.visitTeamText.setText("");
            }
        } else {
            if (!TextUtils.isEmpty(match.getPhone())) {
                holder.mainTeamText.setText(match.getPhone());
            } else {
                holder.mainTeamText.setText("");
            }
            if (!TextUtils.isEmpty(match.getToken())) {
                holder.visitTeamText.setText(match.getToken());
            } else {
                holder.visitTeamText.setText("");
            }
        }

        // The note fills the period-number view, and an empty note clears it.
        if (!TextUtils.isEmpty(match.getNote())) {
            holder.periodNoText.setText(match.getNote());
        } else {
            holder.periodNoText.setText("");
        }

        // The returned view carries its holder tag, which the next bind of a recycled row relies
        // on.
        return convertView;
    }

    /**
     * Holds the row's child views, found once at inflation, so rebinding a recycled row needs no
     * findViewById.
     */
    private static class ChoiceViewHolder {

        private LinearLayout leftLayout;
        private LinearLayout rightLayout;
        private TextView mainTeamText;
        private TextView visitTeamText;

        private TextView outcomeText;
        private TextView outcome2Text;
        private TextView addText;
        private TextView addText2;

        private LinearLayout outcomeLayout;
        private LinearLayout outcome2Layout;
        private LinearLayout addLayout;
        private LinearLayout add2Layout;

        private TextView leftLabel;
        private TextView rightLabel;

        private TextView periodNoText;
        private TextView explainText;

    }
}
