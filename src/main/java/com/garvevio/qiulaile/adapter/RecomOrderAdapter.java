/*
 * Binds each match choice of a recommendation to a row. The row shows the choice's number, teams,
 * game name, time and result text. For each of five choice groups (spf, rqspf, jqs, bqc, bf) it
 * shows the chosen options as text built by ZuCaiApp.changeToStr. Two lists are kept in parallel:
 * matchBuyChoices drives the rows, and matches supplies the full match at the same index when a
 * row's top area is tapped. A tap copies match and choice fields into a Bundle and mirrors them
 * into MainActivity's gSingleMatchActivityBundle. It then starts an implicit intent named after
 * the package. For finished matches each group string goes through ZuCaiApp.getSptoRed with
 * winColor instead of being set as plain text.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.business.MatchUtils;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecomOrderAdapter extends BaseAdapter {

    private Context context;
    /**
     * Resolved once in the constructor. winColor marks finished results and drawColor marks
     * unfinished ones.
     */
    private int textNoColor;
    private int drawColor;
    private int winColor;
    /**
     * Paired by index with matches: tapping row n reads matches.get(n), after checking that
     * matches holds at least n+1 entries.
     */
    private List<Interface.MatchBuyChoice> matchBuyChoices;
    private List<Interface.Match> matches;

    public RecomOrderAdapter(Context context, List<Interface.MatchBuyChoice> matchBuyChoices, List<Interface.Match> matches){
        this.context = context;
        this.matchBuyChoices = matchBuyChoices;
        this.matches = matches;
        textNoColor = context.getResources().getColor(R.color.ColorListTextNo);
        drawColor = context.getResources().getColor(R.color.ColorPieDraw);
        winColor = context.getResources().getColor(R.color.ColorPieWin);
    }

    /**
     * List.get throws IndexOutOfBoundsException outside 0..size-1; getView passes only the
     * positions the list view supplies.
     */
    public Interface.MatchBuyChoice getMatchBuyChoice(int index){
        return matchBuyChoices.get(index);
    }

    @Override
    public int getCount() {
        return matchBuyChoices.size();
    }

    @Override
    public Object getItem(int position) {
        return getMatchBuyChoice(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)  {
        RecomOrderViewHolder holder = null;
        // Inflates the row and finds its child views only when no recycled view is given. Later
        // binds get them back from the tag.
        if (convertView==null) {
            holder = new RecomOrderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_recom_order_item, null);
            holder.topLayout = convertView.findViewById(R.id.id_layout_top);
            holder.dayText = convertView.findViewById(R.id.id_txt_day);
            holder.mainText = convertView.findViewById(R.id.id_txt_main);
            holder.visitText = convertView.findViewById(R.id.id_txt_visit);
            holder.timeText = convertView.findViewById(R.id.id_txt_time);
            holder.gameText = convertView.findViewById(R.id.id_txt_game);
            holder.spfLabel = convertView.findViewById(R.id.id_txt_spf);
            holder.rqspfLabel = convertView.findViewById(R.id.id_txt_rqspf);
            holder.zjqLabel = convertView.findViewById(R.id.id_txt_zjq);
            holder.bqcLabel = convertView.findViewById(R.id.id_txt_bqc);
            holder.bfLabel = convertView.findViewById(R.id.id_txt_bf);
            holder.spfText = convertView.findViewById(R.id.id_txt_spf2);
            holder.rqspfText = convertView.findViewById(R.id.id_txt_rqspf2);
            holder.zjqText = convertView.findViewById(R.id.id_txt_zjq2);
            holder.bqcText = convertView.findViewById(R.id.id_txt_bqc2);
            holder.bfText = convertView.findViewById(R.id.id_txt_bf2);
            holder.vsText = convertView.findViewById(R.id.id_txt_vs);
            holder.addText = convertView.findViewById(R.id.id_txt_add);
            convertView.setTag(holder);
        } else {
            holder = (RecomOrderViewHolder)convertView.getTag();
        }

        final Interface.MatchBuyChoice choice = getMatchBuyChoice(position);
        // The click listener and all binding depend on a non-null choice.
        if (choice != null) {
            holder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does nothing when matches is shorter than position + 1, when there
                    // is no MainActivity instance, or when the match at that position is null. For
                    // example, position 3 needs at least 4 matches.
                    if (matches.size() >= (position + 1) && MainActivity.getInstance() != null && matches.get(position) != null) {

                        MainActivity mainActivity = MainActivity.getInstance();

                        final Interface.Match match = matches.get(position);
                        // Every map entry except realtime_score is copied as its toString text, so
                        // each value in the map has to be non-null for the copy to finish.
                        final Map<String, Object> data = MatchUtils.matchToMap(match);

                        final Bundle bundle = new Bundle();

                        Iterator<Map.Entry<String, Object>> it = data.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, Object> entry = it.next();

                            if (!entry.getKey().equals("realtime_score")) {
                                bundle.putString(entry.getKey(), entry.getValue().toString());
                            }
                        }

                        // minute and cur_minute both carry the realtime score's current minute.
                        // Later puts such as match_id and home_club replace any same-named keys
                        // copied from the map.
                        bundle.putString("minute", match.getRealtimeScore().getCurMinute());

                        bundle.putString("match_id", choice.getMatchId() + "");
                        bundle.putString("home_club", choice.getHomeClubName());
                        bundle.putString("away_club", choice.getAwayClubName());

                        // A null match type, or one whose number isn't JingCai, BeiDan or RenJiu,
                        // leaves match_type as an empty string.
                        String matchTypeStr = "";

                        if (choice.getMatchType() != null) {
                            if (choice.getMatchType().getNumber() == InterfaceBase.MatchType.JingCai.getNumber()) {
                                matchTypeStr = "JingCai";
                            } else if (choice.getMatchType().getNumber() == InterfaceBase.MatchType.BeiDan.getNumber()) {
                                matchTypeStr = "BeiDan";
                            } else if (choice.getMatchType().getNumber() == InterfaceBase.MatchType.RenJiu.getNumber()) {
                                matchTypeStr = "RenJiu";
                            }
                        }

                        bundle.putString("match_type", matchTypeStr);
                        bundle.putString("game_name", choice.getGameName());
                        bundle.putString("status", match.getMatchStatus() + "");
                        bundle.putString("no", choice.getNoStr());
                        bundle.putString("time", choice.getMatchTime());
                        bundle.putString("home_club_rank", match.getHomeRank() + "");
                        bundle.putString("away_club_rank", match.getAwayRank() + "");
                        // ScheduleId is put as an int, while every other value in the bundle is a
                        // string.
                        bundle.putInt("ScheduleId", match.getScheduleId());
                        bundle.putString("cur_minute", match.getRealtimeScore().getCurMinute());

                        // The shared bundle is cleared first so keys from an earlier match don't
                        // remain. Each key is then copied with getString.
                        mainActivity.gSingleMatchActivityBundle.clear();
                        for (String key : bundle.keySet()) {
                            mainActivity.gSingleMatchActivityBundle.putString(key, bundle.getString(key));
                        }

                        // The action is the package name followed by ".SingleMatch", so the target
                        // activity has to declare that action in its intent filter.
                        Intent intent = new Intent(context.getPackageName() + ".SingleMatch");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });

            // Set both ways so a recycled row doesn't keep the marker from another choice.
            if (choice.getFixed()) {
                holder.addText.setVisibility(View.VISIBLE);
            } else {
                holder.addText.setVisibility(View.GONE);
            }

            // A finished match with a status string uses winColor. An unfinished match with a
            // status string uses drawColor. A match without one shows "VS" in the
            // plain text color.
            if (choice.getIsFinished()) {
                if (!TextUtils.isEmpty(choice.getBifenStatus())) {
                    holder.vsText.setText(choice.getBifenStatus());
                    holder.vsText.setTextColor(winColor);
                } else {
                    holder.vsText.setText("VS");
                    holder.vsText.setTextColor(textNoColor);
                }
            } else {
                if (!TextUtils.isEmpty(choice.getBifenStatus())) {
                    holder.vsText.setText(choice.getBifenStatus());
                    holder.vsText.setTextColor(drawColor);
                } else {
                    holder.vsText.setText("VS");
                    holder.vsText.setTextColor(textNoColor);
                }
            }

            // These five texts are set only when non-empty; an empty value leaves the text the
            // view already had.
            if (!TextUtils.isEmpty(choice.getHomeClubName())) {
                holder.mainText.setText(choice.getHomeClubName());
            }

            if (!TextUtils.isEmpty(choice.getAwayClubName())) {
                holder.visitText.setText(choice.getAwayClubName());
            }

            if (!TextUtils.isEmpty(choice.getNoStr())) {
                holder.dayText.setText(choice.getNoStr());
            }

            if (!TextUtils.isEmpty(choice.getGameName())) {
                holder.gameText.setText(choice.getGameName());
            }

            if (!TextUtils.isEmpty(choice.getMatchTime())) {
                holder.timeText.setText(choice.getMatchTime());
            }

            //设置sp
            Interface.MatchSP sp = choice.getSp();
            // Each group passes its chosen indices, its matching odds list, a group index from 0
            // to 4 and the rqs string to changeToStr. An empty result hides both the label and the
            // text. When sp is null, the labels and texts of all five groups keep their earlier
            // state.
            List<Integer> tmpIntegerList = choice.getSpfChoiceList();
            if (sp != null) {
                List<Double> tmpDoubleList = choice.getSp().getSpfSpList();
                String tmpStr = ZuCaiApp.getInstance().changeToStr(tmpIntegerList, tmpDoubleList, 0, sp.getRqs());
                if (!TextUtils.isEmpty(tmpStr)) {
                    if (choice.getIsFinished()) {
                        ZuCaiApp.getInstance().getSptoRed(tmpStr, winColor, holder.spfText);
                    } else {
                        holder.spfText.setText(tmpStr);
                    }
                    holder.spfLabel.setVisibility(View.VISIBLE);
                    holder.spfText.setVisibility(View.VISIBLE);
                } else {
                    holder.spfLabel.setVisibility(View.GONE);
                    holder.spfText.setVisibility(View.GONE);
                }
            }

            tmpIntegerList = choice.getRqspfChoiceList();
            if (sp != null) {
                List<Double> tmpDoubleList = choice.getSp().getRqSpfSpList();
                // A null or empty rqs becomes an empty string before it reaches changeToStr. The
                // other four groups pass sp.getRqs() unchanged.
                String tmpRqsStr = "";
                if (!TextUtils.isEmpty(sp.getRqs())) {
                    tmpRqsStr = sp.getRqs();
                }
                String tmpStr = ZuCaiApp.getInstance().changeToStr(tmpIntegerList, tmpDoubleList, 1, tmpRqsStr);
                if (!TextUtils.isEmpty(sp.getRqs())) {
                    holder.rqspfLabel.setText(sp.getRqs());
                }

                if (!TextUtils.isEmpty(tmpStr)) {
                    if (choice.getIsFinished()) {
                        ZuCaiApp.getInstance().getSptoRed(tmpStr, winColor, holder.rqspfText);
                    } else {
                        holder.rqspfText.setText(tmpStr);
                    }
                    holder.rqspfLabel.setVisibility(View.VISIBLE);
                    holder.rqspfText.setVisibility(View.VISIBLE);
                    // With rqs set, the label is the fixed prefix followed by rqs; for example,
                    // rqs "-1" gives the prefix then -1. Without rqs the full fixed label is used.
                    if (!TextUtils.isEmpty(sp.getRqs())) {
                        holder.rqspfLabel.setText("让球" + sp.getRqs());
                    } else {
                        holder.rqspfLabel.setText("让球胜平负");
                    }
                } else {
                    holder.rqspfLabel.setVisibility(View.GONE);
                    holder.rqspfText.setVisibility(View.GONE);
                }
            }

            tmpIntegerList = choice.getJqsChoiceList();
            if (sp != null) {
                List<Double> tmpDoubleList = choice.getSp().getJqsSpList();
                String tmpStr = ZuCaiApp.getInstance().changeToStr(tmpIntegerList, tmpDoubleList, 2, sp.getRqs());
                if (!TextUtils.isEmpty(tmpStr)) {
                    if (choice.getIsFinished()) {
                        ZuCaiApp.getInstance().getSptoRed(tmpStr, winColor, holder.zjqText);
                    } else {
                        holder.zjqText.setText(tmpStr);
                    }
                    holder.zjqLabel.setVisibility(View.VISIBLE);
                    holder.zjqText.setVisibility(View.VISIBLE);
                } else {
                    holder.zjqLabel.setVisibility(View.GONE);
                    holder.zjqText.setVisibility(View.GONE);
                }
            }

            tmpIntegerList = choice.getBqcChoiceList();
            if (sp != null) {
                List<Double> tmpDoubleList = choice.getSp().getBqcSpList();
                // Group index 3 selects this group's formatting inside changeToStr, paired with
                // the bqc choices and odds.
                String tmpStr = ZuCaiApp.getInstance().changeToStr(tmpIntegerList, tmpDoubleList, 3, sp.getRqs());

                if (!TextUtils.isEmpty(tmpStr)) {
                    if (choice.getIsFinished()) {
                        ZuCaiApp.getInstance().getSptoRed(tmpStr, winColor, holder.bqcText);
                    } else {
                        holder.bqcText.setText(tmpStr);
                    }
                    holder.bqcLabel.setVisibility(View.VISIBLE);
                    holder.bqcText.setVisibility(View.VISIBLE);
                } else {
                    holder.bqcLabel.setVisibility(View.GONE);
                    holder.bqcText.setVisibility(View.GONE);
                }
            }

            tmpIntegerList = choice.getBfChoiceList();
            if (sp != null) {
                List<Double> tmpDoubleList = choice.getSp().getBfSpList();
                // Group index 4 is the last group. The same empty-result rule hides the bf label
                // and text together.
                String tmpStr = ZuCaiApp.getInstance().changeToStr(tmpIntegerList, tmpDoubleList, 4, sp.getRqs());

                if (!TextUtils.isEmpty(tmpStr)) {
                    if (choice.getIsFinished()) {
                        ZuCaiApp.getInstance().getSptoRed(tmpStr, winColor, holder.bfText);
                    } else {
                        holder.bfText.setText(tmpStr);
                    }
                    holder.bfLabel.setVisibility(View.VISIBLE);
                    holder.bfText.setVisibility(View.VISIBLE);
                } else {
                    holder.bfLabel.setVisibility(View.GONE);
                    holder.bfText.setVisibility(View.GONE);
                }
            }
        }


        return convertView;
    }


    /**
     * Stored as each row's tag to keep the child views found at inflation between binds.
     */
    private static class RecomOrderViewHolder {
        LinearLayout topLayout;
        TextView dayText;
        TextView mainText;
        TextView visitText;
        TextView timeText;
        TextView spfLabel;
        TextView rqspfLabel;
        TextView zjqLabel;
        TextView bqcLabel;
        TextView bfLabel;
        TextView spfText;
        TextView rqspfText;
        TextView zjqText;
        TextView bqcText;
        TextView bfText;
        TextView vsText;
        TextView gameText;
        TextView addText;
    }

}
