/*
 * Shows a list of matches as RecyclerView rows in which the user toggles picks in two rows of
 * three odds cells, and can open a separate screen for more play types. Each MatchDataBean owns a
 * filledChoices map keyed 0 to 4: key 0 backs cells 1–3, key 1 backs cells 4–6, and keys 2 to 4
 * are only counted here. Cell clicks edit those lists in place and restyle only the touched cell
 * and the summary button. setSelections swaps in whole lists and rebinds every row. The summary
 * button starts ChoiceResultActivity with the odds and the same map, and inImage opens a
 * single-match screen with the match fields in a Bundle.
 */
package com.garvevio.qiulaile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.ChoiceResultActivity;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.bean.MatchDataBean;
import com.garvevio.qiulaile.bean.StatisticsBean;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every row uses one view type and one layout; the Activity is held both for resources and for
 * launching screens from click listeners.
 */
public class ExpertReleaseAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to resolve the colors once in the constructor and as the context that starts the
     * single-match and choice screens.
     */
    private Activity activity;
    /**
     * Kept by reference, not copied, so picks made through row clicks are visible to any caller
     * holding the same list.
     */
    private List<MatchDataBean> matches;
    /**
     * Only the values 2 and 3 are tested. They hide the play-method, rq and left spf layouts in
     * every row, and any other value shows them.
     */
    private int mode;
    /**
     * Not used for binding; it is only forwarded as the AdapterPosition extra when
     * ChoiceResultActivity is started.
     */
    private int adapterPosition;
    /**
     * The colors are resolved once here so binding does not look up resources per row. White is
     * the background of unchecked cells and of the summary button when nothing is picked.
     */
    private int whiteColor;
    private int checkedTextColor;
    private int checkedBgColor;
    /**
     * Unchecked cells use color 1 for the label and color 2 for the odds text, and the summary
     * button's unpicked text also uses color 2.
     */
    private int uncheckedTextColor1, uncheckedTextColor2;

    public ExpertReleaseAdapter2(Activity activity, List<MatchDataBean> matches, int mode,int adapterPosition) {
        this.activity = activity;
        this.matches = matches;
        this.mode = mode;
        this.adapterPosition=adapterPosition;
        checkedBgColor = activity.getResources().getColor(R.color.rect_chioce_check);
        whiteColor = activity.getResources().getColor(R.color.ColorWhite);
        checkedTextColor = activity.getResources().getColor(R.color.rect_chioce_txt_check);
        uncheckedTextColor1 = activity.getResources().getColor(R.color.rect_chioce_txt1_uncheck);
        uncheckedTextColor2 = activity.getResources().getColor(R.color.rect_chioce_txt2_uncheck);
    }

    /**
     * Caches every child view once per inflated row. Cells bg1–bg3 show the picks in filledChoices
     * key 0 and bg4–bg6 key 1. Each cell pairs a label text (letBallNText) with an odds text
     * (letBallNOddsText).
     */
    public static class ExpertReleaseViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout dateLayout;
        private LinearLayout addPlayMethodLayout;
        private TextView addPlayMethodText;
        private View grayView;
        private LinearLayout rqLayout;
        private LinearLayout leftSpfLayout;
        private RelativeLayout noMethod1Layout, noMethod2Layout;
        private RelativeLayout playMethodLayout;
        private TextView noText, gameNameText, dateTimeText, mainClubText, visitClubText;
        private LinearLayout bgLayout1, bgLayout2, bgLayout3;
        private LinearLayout bgLayout4, bgLayout5, bgLayout6;
        private TextView letBall1OddsText, letBall2OddsText, letBall3OddsText;
        private TextView letBall4OddsText, letBall5OddsText, letBall6OddsText;
        private TextView letBall1Text, letBall2Text, letBall3Text;
        private TextView letBall4Text, letBall5Text, letBall6Text;
        private TextView rqText;
        private ImageView inImage;

        public ExpertReleaseViewHolder(View itemView) {
            super(itemView);
            dateLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_date);
            addPlayMethodLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_add_play_method);
            addPlayMethodText = (TextView) itemView.findViewById(R.id.id_txt_add_play_method);
            grayView = itemView.findViewById(R.id.id_view_gray);
            rqLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_rq);
            leftSpfLayout = (LinearLayout) itemView.findViewById(R.id.id_layout_left_spf);
            noMethod1Layout = (RelativeLayout) itemView.findViewById(R.id.id_layout_no_method1);
            noMethod2Layout = (RelativeLayout) itemView.findViewById(R.id.id_layout_no_method2);
            playMethodLayout = (RelativeLayout) itemView.findViewById(R.id.id_layout_play_method);
            noText = (TextView) itemView.findViewById(R.id.id_txt_no);
            gameNameText = (TextView) itemView.findViewById(R.id.id_txt_game_name);
            dateTimeText = (TextView) itemView.findViewById(R.id.id_txt_date_time);
            mainClubText = (TextView) itemView.findViewById(R.id.id_txt_main);
            visitClubText = (TextView) itemView.findViewById(R.id.id_txt_visit);
            bgLayout1 = (LinearLayout) itemView.findViewById(R.id.id_layout_bg1);
            bgLayout2 = (LinearLayout) itemView.findViewById(R.id.id_layout_bg2);
            bgLayout3 = (LinearLayout) itemView.findViewById(R.id.id_layout_bg3);
            bgLayout4 = (LinearLayout) itemView.findViewById(R.id.id_layout_bg4);
            bgLayout5 = (LinearLayout) itemView.findViewById(R.id.id_layout_bg5);
            bgLayout6 = (LinearLayout) itemView.findViewById(R.id.id_layout_bg6);
            letBall1OddsText = (TextView) itemView.findViewById(R.id.id_txt_let_ball1_1);
            letBall2OddsText = (TextView) itemView.findViewById(R.id.id_txt_let_ball2_1);
            letBall3OddsText = (TextView) itemView.findViewById(R.id.id_txt_let_ball3_1);
            letBall4OddsText = (TextView) itemView.findViewById(R.id.id_txt_let_ball4_1);
            letBall5OddsText = (TextView) itemView.findViewById(R.id.id_txt_let_ball5_1);
            letBall6OddsText = (TextView) itemView.findViewById(R.id.id_txt_let_ball6_1);
            letBall1Text = (TextView) itemView.findViewById(R.id.id_txt_let_ball1);
            letBall2Text = (TextView) itemView.findViewById(R.id.id_txt_let_ball2);
            letBall3Text = (TextView) itemView.findViewById(R.id.id_txt_let_ball3);
            letBall4Text = (TextView) itemView.findViewById(R.id.id_txt_let_ball4);
            letBall5Text = (TextView) itemView.findViewById(R.id.id_txt_let_ball5);
            letBall6Text = (TextView) itemView.findViewById(R.id.id_txt_let_ball6);
            rqText = (TextView) itemView.findViewById(R.id.id_txt_rq);
            inImage = (ImageView) itemView.findViewById(R.id.id_img_in);
        }
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Inflates with attachToRoot false so that RecyclerView attaches the row itself, while passing
     * parent keeps the layout params of the XML root.
     */
    public ExpertReleaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_expert_release_list_item, parent, false);
        ExpertReleaseViewHolder vh = new ExpertReleaseViewHolder(v);
        return vh;
    }

    /**
     * There is only one view type, so viewType is passed through and ignored.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ExpertReleaseViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMatch((ExpertReleaseViewHolder) holder, position);
    }

    /**
     * Returns the live list, including the filledChoices edits made by cell clicks.
     */
    public List<MatchDataBean> getMatches() {
        return matches;
    }

    /**
     * A match counts as checked when any of the five lists under keys 0 to 4 is non-empty, and
     * each key is expected to be present. Example: key 0 = [], key 3 = [2] and the rest empty
     * means the match is included.
     */
    public List<MatchDataBean> getCheckedMatches() {
        List<MatchDataBean> mds = new ArrayList<>();
        for (MatchDataBean item : matches) {
            HashMap<Integer, List<Integer>> hm = item.getFilledChoices();
            if (hm.get(0).size() > 0 || hm.get(1).size() > 0 || hm.get(2).size() > 0 || hm.get(3).size() > 0 || hm.get(4).size() > 0) {
                mds.add(item);
            }
        }
        return mds;
    }

    /**
     * Replaces the five lists of the match at position with the ones in selections, storing the
     * same list objects rather than copies. It then rebinds all rows so that every cell style and
     * summary count is recomputed. A null selections map changes nothing and skips the refresh. A
     * key missing from selections stores null under that key.
     */
    public void setSelections(int position, HashMap<Integer, List<Integer>> selections) {
        if (selections != null) {
            List<Integer> spfs = selections.get(0);
            List<Integer> rq_spfs = selections.get(1);
            List<Integer> bf_spfs = selections.get(2);
            List<Integer> jqs = selections.get(3);
            List<Integer> bqcs = selections.get(4);
            if (matches != null) {
                HashMap<Integer, List<Integer>> tmp = matches.get(position).getFilledChoices();
                tmp.put(0, spfs);
                tmp.put(1, rq_spfs);
                tmp.put(2, bf_spfs);
                tmp.put(3, jqs);
                tmp.put(4, bqcs);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Binds row position from matches and rewires all of its listeners. Every listener captures
     * this position and this match's lists. That is why the cell listeners are first cleared and
     * are only set again when odds are shown.
     */
    public void bindMatch(ExpertReleaseViewHolder holder, final int position) {
        final MatchDataBean matchData = matches.get(position);
        // Does nothing unless the match carries an Interface.Match and MainActivity.getInstance()
        // returns an instance.
        holder.inImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = MainActivity.getInstance();
                if(matchData.getMatch() != null && mainActivity != null){
                    Interface.Match match = matchData.getMatch();
                    Map<String, Object> match_map = MatchUtils.matchToMap(match);

                    Bundle bundle = new Bundle();
                    // Every entry from matchToMap except realtime_score is copied as a string via
                    // toString. The explicit putString calls below then overwrite or add keys with
                    // the match's own fields.
                    for (Map.Entry<String, Object> e : match_map.entrySet()) {
                        if(e.getKey().equals("realtime_score"))
                            continue;
                        bundle.putString(e.getKey(), e.getValue().toString());
                    }

                    // minute and cur_minute both take the realtime score's current minute.
                    bundle.putString("minute", match.getRealtimeScore().getCurMinute());
                    bundle.putString("match_id", ""+match.getMatchId());
                    bundle.putString("home_club", match.getHomeClub());
                    bundle.putString("away_club", match.getAwayClub());
                    // Maps the match type by its enum number. A number equal to that of JingCai,
                    // BeiDan or RenJiu gives that name, any other number gives "All", and a null
                    // type gives an empty string.
                    bundle.putString("match_type", match.getMatchType() != null?
                            (match.getMatchType().getNumber() == InterfaceBase.MatchType.JingCai.getNumber()? "JingCai" :
                                    (match.getMatchType().getNumber() == InterfaceBase.MatchType.BeiDan.getNumber() ? "BeiDan" :
                                            (match.getMatchType().getNumber() == InterfaceBase.MatchType.RenJiu.getNumber() ? "RenJiu" : "All"))):
                            "");
                    bundle.putString("game_name", match.getGameName());
                    bundle.putString("status", ""+match.getMatchStatus());
                    bundle.putString("no", match.getNo());
                    bundle.putString("time", match.getMatchDaytime());
                    bundle.putString("home_club_rank", ""+match.getHomeRank());
                    bundle.putString("away_club_rank", ""+match.getAwayRank());
                    bundle.putString("cur_minute", match.getRealtimeScore().getCurMinute());

                    // The shared bundle is cleared before copying so that keys from a previously
                    // opened match do not linger. After the loop it holds the same string pairs as
                    // the intent extras.
                    mainActivity.gSingleMatchActivityBundle.clear();
                    for(String key: bundle.keySet()){
                        mainActivity.gSingleMatchActivityBundle.putString(key, bundle.getString(key));
                    }

                    // An implicit intent whose action is the app's package name plus
                    // ".SingleMatch"; the target is found by intent filter, not by class.
                    Intent intent = new Intent(activity.getPackageName() + ".SingleMatch");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }

            }
        });
        if (mode == 2 || mode == 3) {
            holder.playMethodLayout.setVisibility(View.GONE);
            holder.rqLayout.setVisibility(View.GONE);
            holder.leftSpfLayout.setVisibility(View.GONE);
        } else {
            holder.playMethodLayout.setVisibility(View.VISIBLE);
            holder.rqLayout.setVisibility(View.VISIBLE);
            holder.leftSpfLayout.setVisibility(View.VISIBLE);
        }
        // The summary button is refreshed first, from the stored choices only, so its count is
        // right even when no odds exist and no cell listener gets attached.
        updatePlayMethodView(position, holder.addPlayMethodLayout, holder.addPlayMethodText);
        // publish supplies the displayed names and odds, while filledChoices is the live map whose
        // lists the cell listeners change.
        final Interface.MatchForRcmPublish publish = matchData.getRcmPublish();
        final HashMap<Integer, List<Integer>> filledChoices = matchData.getFilledChoices();
        // spfChoices and rqspfChoices are the same list objects held in the map, so add and remove
        // in the listeners change the match's stored state directly.
        final List<Integer> spfChoices = filledChoices.get(0);
        final List<Integer> rqspfChoices = filledChoices.get(1);

        holder.noText.setText(publish.getNo());
        holder.gameNameText.setText(publish.getGameName());
        holder.dateTimeText.setText(publish.getMatchDaytime());
        holder.mainClubText.setText(publish.getHomeClub());
        holder.visitClubText.setText(publish.getAwayClub());
        // Cell styles come only from the stored choices, before any odds are read. Cell N is
        // checked when list 0 holds N (cells 1–3) or list 1 holds N−3 (cells 4–6). Example:
        // rqspfChoices [3] checks cell 6 and unchecks cells 4 and 5.
        if (spfChoices != null && spfChoices.contains(1)) {
            setCheckedStyle(holder.bgLayout1, holder.letBall1Text, holder.letBall1OddsText);
        } else {
            setUncheckedStyle(holder.bgLayout1, holder.letBall1Text, holder.letBall1OddsText);
        }
        if (spfChoices != null && spfChoices.contains(2)) {
            setCheckedStyle(holder.bgLayout2, holder.letBall2Text, holder.letBall2OddsText);
        } else {
            setUncheckedStyle(holder.bgLayout2, holder.letBall2Text, holder.letBall2OddsText);
        }
        if (spfChoices != null && spfChoices.contains(3)) {
            setCheckedStyle(holder.bgLayout3, holder.letBall3Text, holder.letBall3OddsText);
        } else {
            setUncheckedStyle(holder.bgLayout3, holder.letBall3Text, holder.letBall3OddsText);
        }
        if (rqspfChoices != null && rqspfChoices.contains(1)) {
            setCheckedStyle(holder.bgLayout4, holder.letBall4Text, holder.letBall4OddsText);
        } else {
            setUncheckedStyle(holder.bgLayout4, holder.letBall4Text, holder.letBall4OddsText);
        }
        if (rqspfChoices != null && rqspfChoices.contains(2)) {
            setCheckedStyle(holder.bgLayout5, holder.letBall5Text, holder.letBall5OddsText);
        } else {
            setUncheckedStyle(holder.bgLayout5, holder.letBall5Text, holder.letBall5OddsText);
        }
        if (rqspfChoices != null && rqspfChoices.contains(3)) {
            setCheckedStyle(holder.bgLayout6, holder.letBall6Text, holder.letBall6OddsText);
        } else {
            setUncheckedStyle(holder.bgLayout6, holder.letBall6Text, holder.letBall6OddsText);
        }
        //set spf  rqspf
        Interface.MatchSP sp = publish.getSp();
        // Listeners are cleared first because holders are recycled. Without this, a cell whose
        // odds are now hidden or missing would still toggle the lists of whichever match was bound
        // to the holder before.
        holder.bgLayout1.setOnClickListener(null);
        holder.bgLayout2.setOnClickListener(null);
        holder.bgLayout3.setOnClickListener(null);
        holder.bgLayout4.setOnClickListener(null);
        holder.bgLayout5.setOnClickListener(null);
        holder.bgLayout6.setOnClickListener(null);
        if (sp != null) {
            // An empty rqs clears rqText.
            if (!TextUtils.isEmpty(sp.getRqs())) {
                holder.rqText.setText(sp.getRqs());
            } else {
                holder.rqText.setText("");
            }
            List<Double> spf_sps = sp.getSpfSpList();
            List<Double> rqspf_Sps = sp.getRqSpfSpList();
            // At least three odds are required and only the first three are used; otherwise cells
            // 4–6 keep the null listeners set above.
            if (rqspf_Sps != null && rqspf_Sps.size() >= 3) {
                final double rqspf_sp1 = rqspf_Sps.get(0);
                final double rqspf_sp2 = rqspf_Sps.get(1);
                final double rqspf_sp3 = rqspf_Sps.get(2);
                // The placeholder is shown only when all three odds equal exactly 1.00, e.g. [1.0,
                // 1.0, 1.0]. [1.0, 1.0, 2.1] or [2.0, 2.0, 2.0] show the odds instead. In the
                // placeholder case cells 4–6 keep null listeners, so they cannot be toggled.
                if (rqspf_sp1 == rqspf_sp2 && rqspf_sp1 == rqspf_sp3 && (rqspf_sp1 == 1.00 || rqspf_sp1 == 1.00 || rqspf_sp1 == 1.00)) {
                    //不展示任何盘面
                    holder.noMethod2Layout.setVisibility(View.VISIBLE);
                    holder.letBall4OddsText.setVisibility(View.GONE);
                    holder.letBall5OddsText.setVisibility(View.GONE);
                    holder.letBall6OddsText.setVisibility(View.GONE);
                } else {
                    //展示盘面 赔率
                    holder.noMethod2Layout.setVisibility(View.GONE);
                    // Odds are shown with Java's double-to-string conversion, with no fixed number
                    // of decimals: 1.5 gives "1.5" and 2.0 gives "2.0".
                    holder.letBall4OddsText.setText(rqspf_sp1 + "");
                    holder.letBall5OddsText.setText(rqspf_sp2 + "");
                    holder.letBall6OddsText.setText(rqspf_sp3 + "");
                    holder.letBall4OddsText.setVisibility(View.VISIBLE);
                    holder.letBall5OddsText.setVisibility(View.VISIBLE);
                    holder.letBall6OddsText.setVisibility(View.VISIBLE);
                    // Each click toggles one value. If the value is present it is removed and the
                    // cell is restyled unchecked; if absent it is added and the cell is restyled
                    // checked. The put stores back the same list already held under key 1, and the
                    // summary count is refreshed without a full rebind.
                    holder.bgLayout4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (rqspfChoices != null && rqspfChoices.contains(1)) {
                                // Integer.valueOf selects List.remove(Object); a plain remove(1)
                                // would remove the element at index 1 instead of the value 1.
                                rqspfChoices.remove(Integer.valueOf(1));
                                setUncheckedStyle(holder.bgLayout4, holder.letBall4Text, holder.letBall4OddsText);
                            } else {
                                rqspfChoices.add(1);
                                setCheckedStyle(holder.bgLayout4, holder.letBall4Text, holder.letBall4OddsText);
                            }
                            filledChoices.put(1, rqspfChoices);
                            updatePlayMethodView(position, holder.addPlayMethodLayout, holder.addPlayMethodText);
                        }
                    });
                    // Same toggle as cell 4, for value 2 in list 1.
                    holder.bgLayout5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (rqspfChoices != null && rqspfChoices.contains(2)) {
                                rqspfChoices.remove(Integer.valueOf(2));
                                setUncheckedStyle(holder.bgLayout5, holder.letBall5Text, holder.letBall5OddsText);
                            } else {
                                rqspfChoices.add(2);
                                setCheckedStyle(holder.bgLayout5, holder.letBall5Text, holder.letBall5OddsText);
                            }
                            filledChoices.put(1, rqspfChoices);
                            updatePlayMethodView(position, holder.addPlayMethodLayout, holder.addPlayMethodText);
                        }
                    });
                    // Same toggle as cell 4, for value 3 in list 1.
                    holder.bgLayout6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (rqspfChoices != null && rqspfChoices.contains(3)) {
                                rqspfChoices.remove(Integer.valueOf(3));
                                setUncheckedStyle(holder.bgLayout6, holder.letBall6Text, holder.letBall6OddsText);
                            } else {
                                rqspfChoices.add(3);
                                setCheckedStyle(holder.bgLayout6, holder.letBall6Text, holder.letBall6OddsText);
                            }
                            filledChoices.put(1, rqspfChoices);
                            updatePlayMethodView(position, holder.addPlayMethodLayout, holder.addPlayMethodText);
                        }
                    });
                }
            }
            if (spf_sps != null && spf_sps.size() >= 3) {
                final double spf_sp1 = spf_sps.get(0);
                final double spf_sp2 = spf_sps.get(1);
                final double spf_sp3 = spf_sps.get(2);
                // Same rule as the rqspf block: three equal odds of 1.00 show the no-method
                // placeholder and leave cells 1–3 with no click listeners.
                if (spf_sp1 == spf_sp2 && spf_sp1 == spf_sp3 && (spf_sp1 == 1.00 || spf_sp1 == 1.00 || spf_sp1 == 1.00)) {
                    //不展示盘面
                    holder.noMethod1Layout.setVisibility(View.VISIBLE);
                    holder.letBall1OddsText.setVisibility(View.GONE);
                    holder.letBall2OddsText.setVisibility(View.GONE);
                    holder.letBall3OddsText.setVisibility(View.GONE);
                } else {
                    //展示盘面 赔率
                    holder.noMethod1Layout.setVisibility(View.GONE);
                    // Same formatting as the rqspf odds, e.g. 3.25 shows as "3.25".
                    holder.letBall1OddsText.setText(spf_sp1 + "");
                    holder.letBall2OddsText.setText(spf_sp2 + "");
                    holder.letBall3OddsText.setText(spf_sp3 + "");
                    holder.letBall1OddsText.setVisibility(View.VISIBLE);
                    holder.letBall2OddsText.setVisibility(View.VISIBLE);
                    holder.letBall3OddsText.setVisibility(View.VISIBLE);
                    // Same toggle as cells 4–6, but against list 0 and key 0, for values 1, 2 and
                    // 3 in cells 1, 2 and 3.
                    holder.bgLayout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (spfChoices != null && spfChoices.contains(1)) {
                                spfChoices.remove(Integer.valueOf(1));
                                setUncheckedStyle(holder.bgLayout1, holder.letBall1Text, holder.letBall1OddsText);
                            } else {
                                spfChoices.add(1);
                                setCheckedStyle(holder.bgLayout1, holder.letBall1Text, holder.letBall1OddsText);
                            }
                            filledChoices.put(0, spfChoices);
                            updatePlayMethodView(position, holder.addPlayMethodLayout, holder.addPlayMethodText);
                        }
                    });
                    holder.bgLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (spfChoices != null && spfChoices.contains(2)) {
                                spfChoices.remove(Integer.valueOf(2));
                                setUncheckedStyle(holder.bgLayout2, holder.letBall2Text, holder.letBall2OddsText);
                            } else {
                                spfChoices.add(2);
                                setCheckedStyle(holder.bgLayout2, holder.letBall2Text, holder.letBall2OddsText);
                            }
                            filledChoices.put(0, spfChoices);
                            updatePlayMethodView(position, holder.addPlayMethodLayout, holder.addPlayMethodText);
                        }
                    });
                    holder.bgLayout3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (spfChoices != null && spfChoices.contains(3)) {
                                spfChoices.remove(Integer.valueOf(3));
                                setUncheckedStyle(holder.bgLayout3, holder.letBall3Text, holder.letBall3OddsText);
                            } else {
                                spfChoices.add(3);
                                setCheckedStyle(holder.bgLayout3, holder.letBall3Text, holder.letBall3OddsText);
                            }
                            filledChoices.put(0, spfChoices);
                            updatePlayMethodView(position, holder.addPlayMethodLayout, holder.addPlayMethodText);
                        }
                    });
                }

            }
        }
        // Reads sp again at click time and does nothing when it is null, so the button has no
        // effect for a match without odds.
        holder.addPlayMethodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsBean choiceBean = new StatisticsBean();
                Interface.MatchSP sp = publish.getSp();
                if (sp != null) {
                    // Each odds list falls back to an empty list when the getter gives null, so
                    // the bean always receives a list. rqs falls back to an empty title.
                    List<Double> bfSpList = new ArrayList<>();
                    if (sp.getBfSpList() != null) {
                        bfSpList = sp.getBfSpList();
                    }
                    List<Double> bqcSpList = new ArrayList<>();
                    if (sp.getBqcSpList() != null) {
                        bqcSpList = sp.getBqcSpList();
                    }
                    List<Double> jqsSpList = new ArrayList<>();
                    if (sp.getJqsSpList() != null) {
                        jqsSpList = sp.getJqsSpList();
                    }
                    String rqs = "";
                    if (!TextUtils.isEmpty(sp.getRqs())) {
                        rqs = sp.getRqs();
                    }
                    List<Double> rqSpfSpList = new ArrayList<>();
                    if (sp.getRqSpfSpList() != null) {
                        rqSpfSpList = sp.getRqSpfSpList();
                    }
                    List<Double> spfSpList = new ArrayList<>();
                    if (sp.getSpfSpList() != null) {
                        spfSpList = sp.getSpfSpList();
                    }

                    if (bfSpList != null) choiceBean.setBfOdds(bfSpList);
                    if (bqcSpList != null) choiceBean.setBqcOdds(bqcSpList);
                    if (jqsSpList != null) choiceBean.setJqsOdds(jqsSpList);
                    if (rqSpfSpList != null) choiceBean.setRqspfOdds(rqSpfSpList);
                    if (spfSpList != null) choiceBean.setSpfOdds(spfSpList);
                    choiceBean.setTitle(rqs);
                    // Besides the odds bean, the intent carries the filledChoices map as a
                    // Serializable extra, the home and away names (empty when blank), the row
                    // position, the adapterPosition from the constructor and the match id as a
                    // string.
                    Intent intent = new Intent();
                    intent.putExtra("TYPE", 10000);
                    intent.putExtra("ChoiceData", choiceBean);
                    intent.putExtra("HashMaps", filledChoices);
                    if (!TextUtils.isEmpty(publish.getHomeClub())) {
                        intent.putExtra("homeClubName", publish.getHomeClub());
                    } else {
                        intent.putExtra("homeClubName", "");
                    }
                    if (!TextUtils.isEmpty(publish.getAwayClub())) {
                        intent.putExtra("awayClubName", publish.getAwayClub());
                    } else {
                        intent.putExtra("awayClubName", "");
                    }
                    intent.putExtra("Positon", position);
                    intent.putExtra("AdapterPosition", adapterPosition);
                    intent.putExtra("matchID", publish.getMatchId() + "");
                    intent.setClass(activity, ChoiceResultActivity.class);
                    // Started for a result with request code 100. The result is delivered to the
                    // activity's onActivityResult, not to this adapter.
                    activity.startActivityForResult(intent, 100);
                }
            }
        });
    }

    /**
     * Sums the sizes of the five choice lists and styles the summary button. A positive total
     * shows "已选" plus the count in the checked colors, and zero shows "+玩法" on white. Example: key
     * 0 [1, 3], key 1 [2] and keys 2–4 empty give 3, so the text is "已选3". The match is read by
     * position on each call, so lists replaced by setSelections are seen.
     */
    private void updatePlayMethodView(int position, LinearLayout addPlayMethodLayout, TextView addPlayMethodText) {
        final HashMap<Integer, List<Integer>> filledChoices = matches.get(position).getFilledChoices();
        int spf_check = 0, rqspf_check = 0, bfChoice_check = 0, jqsChoice_check = 0, bqcChoice_check = 0;
        // A null map counts as zero picks. A map that is present must hold a list under every key
        // from 0 to 4.
        if (filledChoices != null) {
            spf_check = filledChoices.get(0).size();
            rqspf_check = filledChoices.get(1).size();
            bfChoice_check = filledChoices.get(2).size();
            jqsChoice_check = filledChoices.get(3).size();
            bqcChoice_check = filledChoices.get(4).size();
        }
        int totalChecked = spf_check + rqspf_check + bfChoice_check + jqsChoice_check + bqcChoice_check;
        if (totalChecked > 0) {
            addPlayMethodLayout.setBackgroundColor(checkedBgColor);
            addPlayMethodText.setTextColor(checkedTextColor);
            addPlayMethodText.setText("已选" + totalChecked);
        } else {
            addPlayMethodLayout.setBackgroundColor(whiteColor);
            addPlayMethodText.setTextColor(uncheckedTextColor2);
            addPlayMethodText.setText("+玩法");
        }
    }

    /**
     * Checked cells use the same text color for label and odds, on the checked background.
     */
    private void setCheckedStyle(LinearLayout layout, TextView text1, TextView text2) {
        layout.setBackgroundColor(checkedBgColor);
        text1.setTextColor(checkedTextColor);
        text2.setTextColor(checkedTextColor);
    }

    /**
     * Unchecked cells use different colors for label and odds, on a white background.
     */
    private void setUncheckedStyle(LinearLayout layout, TextView text1, TextView text2) {
        layout.setBackgroundColor(whiteColor);
        text1.setTextColor(uncheckedTextColor1);
        text2.setTextColor(uncheckedTextColor2);
    }

}
