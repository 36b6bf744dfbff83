/*
 * Presents a ListView built from a list of GroupedList sections. The sections are flattened so the
 * first position of each section renders as a non-clickable header row and the remaining positions
 * render as match rows. getCount, getItem and getItemViewType all walk the sections with the same
 * running offset. getView uses the resulting type to pick a layout and a MatchViewHolder cached in
 * the row's tag. Item rows are filled only when the category set through setCategory is 21 or 23;
 * both show opening and current odds with movement arrows, and 23 also shows remarks and makes the
 * row open a single-match screen.
 */
package com.garvevio.qiulaile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.bean.GroupedList;
import com.garvevio.qiulaile.bean.MatchInfoBean;
import com.garvevio.qiulaile.fragment.BaseFragment;
import com.garvevio.server.InterfaceBase;

import java.util.List;

public class MatchListAdapter6 extends BaseAdapter {


    /**
     * View-type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount() -
     * 1, which is why they are 0 and 1.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;

    private PagerAdapter pagerAdapter;
    private BaseFragment fragment;
    private LayoutInflater inflater;
    private List<GroupedList> sections;
    private Context context;
    private int mode;
    /**
     * The default -1 matches neither 21 nor 23, so item rows stay unfilled until setCategory gives
     * one of those values.
     */
    private int category = -1;

    /**
     * Tab positions 0 to 4; applyDefaults changes a field only when its value is 0.
     */
    private int firstTab = 0;
    private int secondTab = 1;
    private int thirdTab = 2;
    private int fourthTab = 3;
    private int fifthTab = 4;

    public MatchListAdapter6(Context context, List<GroupedList> list) {
        this.context = context;
        this.sections = list;
        inflater = LayoutInflater.from(context);
        applyDefaults();
    }

    /**
     * Builds the click handler for an odds-company entry from captured final values. On click it
     * records an analytics event whose name ends with companyName, packs every value into a Bundle
     * as a string (ids through String.valueOf), and fires an implicit Intent whose action is the
     * app package name plus ".CompanyBets".
     */
    private View.OnClickListener createCompanyClickListener(
            final InterfaceBase.MatchType matchType, final int matchId,
            final int companyId, final String companyName,
            final String homeClub, final String awayClub) {


        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				String event = "click 赔率公司 " + companyName;
                MobclickAgent.onEvent(v.getContext(), event);

                Bundle data = new Bundle();

                data.putString("match_type", matchType.toString());
                data.putString("match_id", String.valueOf(matchId));
                data.putString("company_id", String.valueOf(companyId));
                data.putString("company_name", companyName);
                data.putString("home_club", homeClub);
                data.putString("away_club", awayClub);

                Intent dest = new Intent(context.getPackageName()
                        + ".CompanyBets");
                dest.putExtras(data);
                // The activity is started through the MainActivity instance rather than the
                // adapter's context; when that instance is null, the click only records the
                // analytics event.
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().startActivity(dest);
                }
            }
        };

    }

    /**
     * Builds the click handler that opens a single match, logging a fixed analytics event first.
     * It passes the match details as string extras in a Bundle and uses an implicit Intent whose
     * action is the package name plus ".SingleMatch".
     */
    private View.OnClickListener createHistoryClickListener(
            final InterfaceBase.MatchType matchType, final int matchId,
            final String gameName, final String homeClub,
            final String awayClub, final String status,
            final String time, final String homeClubLogoUrl,
            final String awayClubLogoUrl, final int scheduleId) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String event = "click 历史比赛 ";
                MobclickAgent.onEvent(v.getContext(), event);
                Bundle data = new Bundle();
                data.putString("match_type", matchType.toString());
                data.putString("match_id", String.valueOf(matchId));
                data.putString("game_name", gameName);
                data.putString("home_club", homeClub);
                data.putString("away_club", awayClub);
                data.putString("status", status);
                data.putString("time", time);
                data.putString("home_club_logo_url", homeClubLogoUrl);
                data.putString("away_club_logo_url", awayClubLogoUrl);
                // ScheduleId is the only int extra; all other values go in as strings, so the
                // receiving screen must read this one with getInt.
                data.putInt("ScheduleId", scheduleId);
                data.putString("top_button_view", "no");//顶部按钮的样式
                    Intent dest = new Intent(context.getPackageName()
                            + ".SingleMatch");
                dest.putExtras(data);
                // As in the company listener, nothing opens when MainActivity has no instance.
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().startActivity(dest);
                }

            }
        };
    }


    /**
     * 对于将要下注的一方标红
     */
    int highlightWinningSide(double homeWinOdds, double guestWinOdds, View contentView, int homeOddsViewId, int guestOddsViewId) {
        // Returns 0 for no side, 1 for home or 2 for guest, and recolours only the chosen side's
        // TextView with the win colour at size 12. A side is chosen when its odds are at least 6.0
        // and at least 1.8 times the other side's positive odds. For example, home 6.5 against
        // guest 3.0 gives a ratio of 2.17, so home is chosen. Branches are tried home first, so at
        // most one side is marked, and the other view keeps its previous colour.
        int SIDE_NONE = 0;
        int SIDE_HOME = 1;
        int SIDE_GUEST = 2;
        TextView textView;
        int result = SIDE_NONE;

        // The > 0 test keeps the ratio from dividing by zero; a zero on the other side falls
        // through to the 4.0 branches below.
        if (homeWinOdds >= 6.0 && guestWinOdds > 0 && (homeWinOdds / guestWinOdds) >= 1.8) {
            result = SIDE_HOME;
            textView = (TextView) contentView.findViewById(homeOddsViewId);
            // MainActivity.getInstance() is dereferenced whenever a side matches, so that instance
            // must exist before this runs.
            textView.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorPieWin));
            textView.setTextSize(12);


        } else if (guestWinOdds >= 6.0 && homeWinOdds > 0 && (guestWinOdds / homeWinOdds) >= 1.8) {
            result = SIDE_GUEST;
            textView = (TextView) contentView.findViewById(guestOddsViewId);
            textView.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorPieWin));
            textView.setTextSize(12);

        } else if (homeWinOdds >= 4.0 && guestWinOdds == 0) {//同上
            result = SIDE_HOME;
            textView = (TextView) contentView.findViewById(homeOddsViewId);
            textView.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorPieWin));
            textView.setTextSize(12);
        } else if (guestWinOdds >= 4.0 && homeWinOdds == 0) {
            result = SIDE_GUEST;
            textView = (TextView) contentView.findViewById(guestOddsViewId);
            textView.setTextColor(MainActivity.getInstance().getResources().getColor(R.color.ColorPieWin));
            textView.setTextSize(12);
        }

        return result;
    }


    /**
     * Resets any tab index that is 0 to its default slot. The fields start at 0 to 4, so at
     * construction only firstTab is 0, and it stays 0.
     */
    public void applyDefaults() {
        if (firstTab == 0) {
            firstTab = 0;

        }
        if (secondTab == 0) {
            secondTab = 1;

        }
        if (thirdTab == 0) {
            thirdTab = 2;

        }
        if (fourthTab == 0) {
            fourthTab = 3;

        }
        if (fifthTab == 0) {
            fifthTab = 4;

        }
    }
    public void setMode(int mode) {
        this.mode = mode;

    }

    void setPagerAdapter(PagerAdapter adapter) {
        this.pagerAdapter = adapter;
    }

    void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning false makes the ListView ask isEnabled for each position, which is how header rows
     * become unclickable.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Only 21 and 23 change how getView fills item rows; rows already on screen keep their old
     * content until the list binds them again.
     */
    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    public int getCount() {
        // The total includes headers, because a header takes the first slot of its section's
        // count; a null sections list yields 0.
        int size = 0;

        if (sections != null) {
            for (GroupedList pair : sections) {
                size += pair.getItemCount();
            }
        }

        return size;
    }

    /**
     * Walks the sections, subtracting each size from the position until it falls inside one. With
     * section sizes 3 and 4, position 5 skips the first section (5 is not below 3, so len becomes
     * 3), then gives diff 2 in the second section and returns its entry 2. A position past the end
     * returns null.
     */
    @Override
    public Object getItem(int position) {
        int len = 0;

        for (GroupedList pair : sections) {
            int size = pair.getItemCount();
            int diff = position - len;
            if (diff < size) {
                return pair.getItem(diff);
            }

            len += size;
        }

        return null;
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row only while the sections stay
        // unchanged.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same running offset as getItem, but only an exact match at a section's start
        // counts as a header. With sizes 3 and 4, positions 0 and 3 are headers and every other
        // position is an item.
        int len = 0;

        for (GroupedList pair : sections) {
            int size = pair.getItemCount();
            int diff = position - len;

            if (diff == 0) {
                return TYPE_HEADER;
            }

            len += size;
        }

        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows report disabled, so they ignore taps and are skipped as click targets.
        int type = getItemViewType(position);

        return (type != TYPE_HEADER);
    }

    /**
     * Caches the view lookups for one inflated row and is stored as the row's tag. Header rows set
     * only listTitle; item rows set the remaining fields.
     */
    private class MatchViewHolder {
        private LinearLayout topLayout;
        private TextView listTitle;
        private TextView matchScore;
        private TextView historyHomeClub;
        private TextView historyAwayClub;
        private TextView standingRank;
        private TextView standingType;
        private TextView winOddsChange;
        private TextView drawOddsChange;
        private TextView loseOddsChange;
        private TextView homeValue1;
        private TextView typeName1;
        private TextView awayValue1;

        private TextView homeValue2;
        private TextView typeName2;
        private TextView awayValue2;
        private ImageView homeTypeImage;
        private ImageView awayTypeImage;
        private TextView personName;
        private TextView position;
        private TextView status;
        private TextView playCount;
        private TextView goalCount;
        private TextView remark;
        private TextView winOdds;
        private TextView drawOdds;
        private TextView loseOdds;

        private TextView keyNoteValue;
        private TextView wholeResult;
        private LinearLayout descLayout;
        private TextView desc;

        private TextView winOdds2;
        private TextView drawOdds2;
        private TextView loseOdds2;
        private TextView possession1;
        private TextView possession2;
        private TextView summary;
        private TextView matchDay;
        private TextView gameName;
        private TextView homeClub;
        private TextView awayClub;
        private TextView winOdds1;
        private TextView drawOdds1;
        private TextView loseOdds1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row type decides both which layout is inflated for a new row and how a recycled
        // row's holder is used.
        int type = getItemViewType(position);
        MatchViewHolder holder = null;
        int resource = -1;

        switch (type) {
            case TYPE_HEADER: {
                if (convertView == null) {
                    holder = new MatchViewHolder();
                    resource = R.layout.fraud_header;
                    convertView = inflater.inflate(resource, parent, false);
                    holder.listTitle = (TextView) convertView.findViewById(R.id.list_title);
                    convertView.setTag(holder);
                } else {
                    holder = (MatchViewHolder) convertView.getTag();
                }
                // At a header position getItem returns entry 0 of its section, which must be a
                // CharSequence for this cast to succeed.
                holder.listTitle.setText((CharSequence) getItem(position));
                break;

            }
            case TYPE_ITEM: {
                if (convertView == null) {
                    holder = new MatchViewHolder();
                    resource = R.layout.pattern_match_list_item;
                    convertView = inflater.inflate(resource, parent, false);
                    holder.topLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_top_in);
                    holder.matchScore = (TextView) convertView.findViewById(R.id.history_match_score);
                    holder.historyHomeClub = (TextView) convertView.findViewById(R.id.history_match_home_club);
                    holder.historyAwayClub = (TextView) convertView.findViewById(R.id.history_match_away_club);
                    holder.standingRank = (TextView) convertView.findViewById(R.id.standing_rank);
                    holder.standingType = (TextView) convertView.findViewById(R.id.standing_type);
                    holder.winOddsChange = (TextView) convertView.findViewById(R.id.bet_win_odds_change);
                    holder.drawOddsChange = (TextView) convertView.findViewById(R.id.bet_draw_odds_change);
                    holder.loseOddsChange = (TextView) convertView.findViewById(R.id.bet_lose_odds_change);
                    holder.homeValue1 = (TextView) convertView.findViewById(R.id.home_value1);
                    holder.typeName1 = (TextView) convertView.findViewById(R.id.type_name1);
                    holder.awayValue1 = (TextView) convertView.findViewById(R.id.away_value1);

                    holder.homeValue2 = (TextView) convertView.findViewById(R.id.home_value2);
                    holder.typeName2 = (TextView) convertView.findViewById(R.id.type_name2);
                    holder.awayValue2 = (TextView) convertView.findViewById(R.id.away_value2);
                    holder.homeTypeImage = (ImageView) convertView.findViewById(R.id.home_type_image);
                    holder.awayTypeImage = (ImageView) convertView.findViewById(R.id.away_type_image);
                    holder.personName = (TextView) convertView.findViewById(R.id.name);
                    holder.position = (TextView) convertView.findViewById(R.id.position);
                    holder.status = (TextView) convertView.findViewById(R.id.status);
                    holder.playCount = (TextView) convertView.findViewById(R.id.playcnt);
                    holder.goalCount = (TextView) convertView.findViewById(R.id.goalcnt);
                    holder.remark = (TextView) convertView.findViewById(R.id.remark);
                    holder.winOdds = (TextView) convertView.findViewById(R.id.bet_win_odds);
                    holder.drawOdds = (TextView) convertView.findViewById(R.id.bet_draw_odds);
                    holder.loseOdds = (TextView) convertView.findViewById(R.id.bet_lose_odds);
                    holder.keyNoteValue = (TextView) convertView.findViewById(R.id.keynote_value);

                    holder.wholeResult = (TextView) convertView.findViewById(R.id.whole);
                    holder.descLayout = (LinearLayout) convertView.findViewById(R.id.desc_layout);
                    holder.desc = (TextView) convertView.findViewById(R.id.desc);

                    holder.winOdds2 = (TextView) convertView.findViewById(R.id.win_odds2);
                    holder.drawOdds2 = (TextView) convertView.findViewById(R.id.draw_odds2);
                    holder.loseOdds2 = (TextView) convertView.findViewById(R.id.lose_odds2);
                    holder.possession1 = (TextView) convertView.findViewById(R.id.possession1);
                    holder.possession2 = (TextView) convertView.findViewById(R.id.possession2);
                    holder.summary = (TextView) convertView.findViewById(R.id.summarize);

                    holder.matchDay = (TextView) convertView.findViewById(R.id.match_day);
                    holder.gameName = (TextView) convertView.findViewById(R.id.game_name);
                    holder.homeClub = (TextView) convertView.findViewById(R.id.home_club);
                    holder.awayClub = (TextView) convertView.findViewById(R.id.away_club);
                    holder.status = (TextView) convertView.findViewById(R.id.status);
                    holder.winOdds1 = (TextView) convertView.findViewById(R.id.win_odds1);
                    holder.drawOdds1 = (TextView) convertView.findViewById(R.id.draw_odds1);
                    holder.loseOdds1 = (TextView) convertView.findViewById(R.id.lose_odds1);

                    convertView.setTag(holder);
                } else {
                    holder = (MatchViewHolder) convertView.getTag();
                }
                // Every item position is cast to MatchInfoBean, even for categories that are not
                // filled below.
                MatchInfoBean matchInfo = (MatchInfoBean) getItem(position);
                // only categories 21 and 23 fill the item
                if (category != 21 && category != 23) {
                    // Leaving here returns the row without setting any text, so a recycled view
                    // still shows the previous row's values.
                    break;
                }
                String desc;
                // The score is parsed from a string, so a non-numeric value throws
                // NumberFormatException. A score of 3 becomes 胜 with the win colour, 1 becomes 平
                // with the draw colour, and anything else stays 负 with the lose colour.
                int score = Integer.valueOf(matchInfo.getScore());
                String str_score = "负";//默认是负
                int color = R.color.ColorPieLose;
                if (score == 3) {
                    str_score = "胜";
                    color = R.color.ColorPieWin;
                } else if (score == 1) {
                    str_score = "平";
                    color = R.color.ColorPieDraw;
                }
                // For category 21 the outcome word goes into wholeResult. For 23 only the status
                // text takes the outcome colour, and wholeResult is then filled from the remark
                // below.
                if (category == 21) {
                    holder.wholeResult.setText(str_score);
                    holder.wholeResult.setTextColor(context.getResources().getColor(color));

                } else if (category == 23) {
                    holder.status.setTextColor(context.getResources().getColor(color));

                }

                if (category == 23) {
                    desc = matchInfo.getRemark();
                    // remarkLevel is parsed before the remark is checked, so it must be numeric
                    // even when the remark is empty.
                    int level = Integer.valueOf(matchInfo.getRemarkLevel());
                    String description = matchInfo.getDescription();
                    if (!description.equals("")) {
                        // A non-empty description shows its block; GONE removes the block from the
                        // layout, so the row shrinks when there is none.
                        holder.descLayout.setVisibility(View.VISIBLE);
                        holder.desc.setText(description);
                    } else {
                        holder.descLayout.setVisibility(View.GONE);
                    }
                    // An empty remark clears wholeResult. Levels: 1 uses the lose color,
                    // 2 the title color, 3 the win color, and any other level the "no" color.
                    if (!desc.equals("")) {
                        int year_color = R.color.ColorListTextNo;
                        if (level == 1) {
                            year_color = R.color.ColorPieLose;
                        } else if (level == 2) {
                            year_color = R.color.ColorListTextTitle;
                        } else if (level == 3) {
                            year_color = R.color.ColorPieWin;
                        }
                        holder.wholeResult.setText(desc);
                        holder.wholeResult.setTextColor(context.getResources().getColor(year_color));
                    } else {
                        holder.wholeResult.setText("");
                    }

                    // Every category-23 row opens as a JingCai match. setting the listener
                    // replaces any listener left on this topLayout by an earlier row.
                    InterfaceBase.MatchType matchType = InterfaceBase.MatchType.JingCai;
                    View.OnClickListener clickListener;
                    // The match id is parsed to an int here and turned back into a string inside
                    // the listener, so it must be numeric.
                    int matchId = Integer.valueOf(matchInfo.getMatchId());
                    String gameName = matchInfo.getGameName();
                    String status = matchInfo.getStatus();
                    String time = matchInfo.getMatchDay();
                    String homeClubLogoUrl = matchInfo.getHomeClubLogoUrl();
                    String awayClubLogoUrl = matchInfo.getAwayClubLogoUrl();
                    String homeClub = matchInfo.getHomeClub();
                    String awayClub = matchInfo.getAwayClub();

                    clickListener = createHistoryClickListener(matchType, matchId, gameName, homeClub,
                            awayClub, status, time, homeClubLogoUrl, awayClubLogoUrl, matchInfo.getScheduleId());

                    holder.topLayout.setOnClickListener(clickListener);
                }

                // This fill is shared by both categories; the status text is set here after its
                // colour was chosen above.
                holder.matchDay.setText(matchInfo.getMatchDay());
                holder.gameName.setText(matchInfo.getGameName());

                holder.homeClub.setText(matchInfo.getHomeClub());
                holder.awayClub.setText(matchInfo.getAwayClub());
                holder.status.setText(matchInfo.getStatus());
                holder.winOdds1.setText(matchInfo.getWinOdds1());
                holder.drawOdds1.setText(matchInfo.getDrawOdds1());
                holder.loseOdds1.setText(matchInfo.getLoseOdds1());

                // The current odds are first written without arrows, so a recycled row drops an
                // old arrow when the odds have not moved.
                holder.winOdds2.setText(matchInfo.getWinOdds2());
                holder.drawOdds2.setText(matchInfo.getDrawOdds2());
                holder.loseOdds2.setText(matchInfo.getLoseOdds2());

                // Double.valueOf throws on a non-numeric string, so all six odds fields must
                // parse.
                double winOddsBefore = Double.valueOf(matchInfo.getWinOdds1());
                double drawOddsBefore = Double.valueOf(matchInfo.getDrawOdds1());
                double loseOddsBefore = Double.valueOf(matchInfo.getLoseOdds1());
                double winOddsAfter = Double.valueOf(matchInfo.getWinOdds2());
                double drawOddsAfter = Double.valueOf(matchInfo.getDrawOdds2());
                double loseOddsAfter = Double.valueOf(matchInfo.getLoseOdds2());

                int color1;
                // Falling odds get the draw colour and a ↓ suffix: for example, before 2.10 and
                // after 1.95 shows "1.95↓". Rising odds get the win colour and ↑, and equal odds
                // keep plain text in the "no" colour. The draw and lose columns below follow the
                // same rule.
                if(winOddsAfter < winOddsBefore){//变化为负/变低
                    color1 = R.color.ColorPieDraw;
                    holder.winOdds2.setTextColor(context.getResources().getColor(color1));
                    desc = matchInfo.getWinOdds2() + "↓";
                    holder.winOdds2.setText(desc);
                }else if(winOddsAfter > winOddsBefore){
                    color1 = R.color.ColorPieWin;
                    holder.winOdds2.setTextColor(context.getResources().getColor(color1));
                    desc = matchInfo.getWinOdds2() + "↑";
                    holder.winOdds2.setText(desc);
                }else{
                    color1 = R.color.ColorListTextNo;
                    holder.winOdds2.setTextColor(context.getResources().getColor(color1));
                }
                if(drawOddsAfter < drawOddsBefore){//变化为负/变低
                    color1 = R.color.ColorPieDraw;
                    holder.drawOdds2.setTextColor(context.getResources().getColor(color1));
                    desc = matchInfo.getDrawOdds2() + "↓";
                    holder.drawOdds2.setText(desc);
                }else if(drawOddsAfter > drawOddsBefore){
                    color1 = R.color.ColorPieWin;
                    holder.drawOdds2.setTextColor(context.getResources().getColor(color1));
                    desc = matchInfo.getDrawOdds2() + "↑";
                    holder.drawOdds2.setText(desc);
                }else{
                    color1 = R.color.ColorListTextNo;
                    holder.drawOdds2.setTextColor(context.getResources().getColor(color1));
                }
                if(loseOddsAfter < loseOddsBefore){//变化为负/变低
                    color1 = R.color.ColorPieDraw;
                    holder.loseOdds2.setTextColor(context.getResources().getColor(color1));
                    desc = matchInfo.getLoseOdds2() + "↓";
                    holder.loseOdds2.setText(desc);
                }else if(loseOddsAfter > loseOddsBefore){
                    color1 = R.color.ColorPieWin;
                    holder.loseOdds2.setTextColor(context.getResources().getColor(color1));
                    desc = matchInfo.getLoseOdds2() + "↑";
                    holder.loseOdds2.setText(desc);
                }else{
                    color1 = R.color.ColorListTextNo;
                    holder.loseOdds2.setTextColor(context.getResources().getColor(color1));
                }

                break;
            }
            default:
                break;
        }

        return convertView;
    }


}
