/*
 * Shows a bottom popup for one match in which the user toggles result options, then saves them to
 * ZuCaiApp's lists or passes them to a publish screen. The constructor picks one of two layouts by
 * menu_flag (0, or 2 and 3), fills in the odds, enables option taps and highlights choices already
 * stored in ZuCaiApp or carried by the cloned StatisticsBean. Each tap on an option row toggles a
 * string symbol in selectedKeys. The action handlers turn those symbols back into per-group lists
 * of 1, 2 and 3 before handing them to ZuCaiApp or an Intent. refreshSelection lets the host
 * resync the six rows from ZuCaiApp's change bean, and any dismissal clears that change bean.
 */
package com.garvevio.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.ChoiceListActivity;
import com.garvevio.qiulaile.activity.ChoiceResultActivity;
import com.garvevio.qiulaile.activity.ReleaseSureActivity;
import com.garvevio.qiulaile.activity.SingleMatchActivity;
import com.garvevio.qiulaile.bean.BuyChoiceBean;
import com.garvevio.qiulaile.bean.MatchChoice;
import com.garvevio.qiulaile.bean.StatisticsBean;
import com.garvevio.server.Interface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The popup is its own click listener, and onClick dispatches on view ID, so any view given this
 * listener needs an ID that onClick handles for the tap to do anything.
 */
public class MatchChoicePopup extends PopupWindow implements View.OnClickListener {
    private View rootView;//根view
    private TextView addListButton;//加入实单
    private TextView playMethodText;//玩法多选
    private RelativeLayout customLayout;//隐藏单场有效
    private LinearLayout bottomCustomLayout;//隐藏底部玩法
    private RelativeLayout playMethodLayout;//已选几项

    private LinearLayout realOrderLayout;//进入实单按钮
    /**
     * These colors are resolved once in the constructor; selectItem and deselectItem only apply
     * the cached values.
     */
    private int checkedBgColor, uncheckedBgColor, checkedTextColor, uncheckedTextColor1, uncheckedTextColor2;
    //选中，未选中的背景色，选中的文字颜色，未选中的文字颜色----背景加黑点和背景加黄色的颜色
    private int playMethodBgColor1, playMethodBgColor2, playMethodTextColor1, playMethodTextColor2;
    //"+玩法"的背景黄和“已选几种”的背景绿||白字，黑字
    private LinearLayout letBall1Layout, letBall2Layout, letBall3Layout, letBall4Layout, letBall5Layout, letBall6Layout;
    private TextView titleText, inButton, letBall1Text, letBall2Text, letBall3Text, letBall4Text, letBall5Text, letBall6Text, rqText, letBall1OddsText, letBall2OddsText, letBall3OddsText, letBall4OddsText, letBall5OddsText, letBall6OddsText;
    /**
     * menu_flag 0 builds the two-group layout with the play-method entry; 2 and 3 build the
     * three-option layout, where 2 stores choices through addRjChoiceData and 3 sends them to
     * ReleaseSureActivity. choiceData must not be null because clone() is called on it straight
     * away.
     */
    public MatchChoicePopup(Activity activity, StatisticsBean choiceData, String matchID, String mainTeam, String visitTeam, Interface.MatchBuyChoice matchBuyChoice, int menu_flag) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        // Every later read, and the writes in the play-method handler, go to the object returned
        // by clone(), not to the argument.
        this.choiceData = (StatisticsBean) choiceData.clone();
        // A null or empty team name becomes "", so the Intent extras and the addChoiceData call
        // never get a null name.
        if (!TextUtils.isEmpty(mainTeam)) {
            this.homeClubName = mainTeam;
        } else {
            this.homeClubName = "";
        }
        if (!TextUtils.isEmpty(visitTeam)) {
            this.awayClubName = visitTeam;
        } else {
            this.awayClubName = "";
        }
        this.matchID = matchID;
        this.matchBuyChoice = matchBuyChoice;
        this.menu_flag = menu_flag;

        // Colors come from the activity's resources here, so the popup needs a live activity at
        // construction time.
        checkedBgColor = activity.getResources().getColor(R.color.rect_chioce_check);
        uncheckedBgColor = activity.getResources().getColor(R.color.rect_chioce_uncheck);
        checkedTextColor = activity.getResources().getColor(R.color.rect_chioce_txt_check);
        uncheckedTextColor1 = activity.getResources().getColor(R.color.rect_chioce_txt1_uncheck);
        uncheckedTextColor2 = activity.getResources().getColor(R.color.rect_chioce_txt2_uncheck);

        // 玩法部分的颜色
        playMethodBgColor1 = activity.getResources().getColor(R.color.play_method_color1);
        playMethodBgColor2 = activity.getResources().getColor(R.color.play_method_color2);
        playMethodTextColor1 = activity.getResources().getColor(R.color.play_method_txt_color1);
        playMethodTextColor2 = activity.getResources().getColor(R.color.play_method_txt_color2);

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // In the menu_flag 0 branch both groups are bound, along with the play-method entry that
        // refreshSelection later updates.
        if (menu_flag == 0) {
            rootView = layoutInflater.inflate(R.layout.single_pop_bottom, null);

            //单场
            playMethodText = (TextView) rootView.findViewById(R.id.id_txt_add_play_method);
            addListButton = (TextView) rootView.findViewById(R.id.id_txt_add_list);
            addListButton.setOnClickListener(this);
            // The label depends on whether ZuCaiApp already holds this matchID; the same test
            // decides whether the 8-match limit applies in onClick.
            if (!ZuCaiApp.getInstance().isContain(matchID)) {
                addListButton.setText("加入到实单");
            } else {
                addListButton.setText("更新到实单");
            }

            //点击隐藏单场有效
            bottomCustomLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_bottom_custom);
            inButton = (TextView) rootView.findViewById(R.id.id_txt_in);
            // onClick has no case for id_layout_bottom_custom, so taps on this bar fall to the
            // default branch and do not close the popup, unlike customLayout.
            bottomCustomLayout.setOnClickListener(this);
            customLayout = (RelativeLayout) rootView.findViewById(R.id.id_layout_custom);
            customLayout.setOnClickListener(this);

            //左侧布局点击事件
            playMethodLayout = (RelativeLayout) rootView.findViewById(R.id.id_layout_play_method);
            playMethodLayout.setOnClickListener(this);

            letBall1Layout = (LinearLayout) rootView.findViewById(R.id.id_layout_let_ball1);
            letBall2Layout = (LinearLayout) rootView.findViewById(R.id.id_layout_let_ball2);
            letBall3Layout = (LinearLayout) rootView.findViewById(R.id.id_layout_let_ball3);
            letBall4Layout = (LinearLayout) rootView.findViewById(R.id.id_layout_let_ball4);
            letBall5Layout = (LinearLayout) rootView.findViewById(R.id.id_layout_let_ball5);
            letBall6Layout = (LinearLayout) rootView.findViewById(R.id.id_layout_let_ball6);

            realOrderLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_real_order);
            realOrderLayout.setOnClickListener(this);


            letBall1Text = (TextView) rootView.findViewById(R.id.id_txt_let_ball1);
            letBall2Text = (TextView) rootView.findViewById(R.id.id_txt_let_ball2);
            letBall3Text = (TextView) rootView.findViewById(R.id.id_txt_let_ball3);
            letBall4Text = (TextView) rootView.findViewById(R.id.id_txt_let_ball4);
            letBall5Text = (TextView) rootView.findViewById(R.id.id_txt_let_ball5);
            letBall6Text = (TextView) rootView.findViewById(R.id.id_txt_let_ball6);

            rqText = (TextView) rootView.findViewById(R.id.id_txt_rq);

            letBall1OddsText = (TextView) rootView.findViewById(R.id.id_txt_let_ball1_1);
            letBall2OddsText = (TextView) rootView.findViewById(R.id.id_txt_let_ball2_1);
            letBall3OddsText = (TextView) rootView.findViewById(R.id.id_txt_let_ball3_1);
            letBall4OddsText = (TextView) rootView.findViewById(R.id.id_txt_let_ball4_1);
            letBall5OddsText = (TextView) rootView.findViewById(R.id.id_txt_let_ball5_1);
            letBall6OddsText = (TextView) rootView.findViewById(R.id.id_txt_let_ball6_1);

            // These overlays stay hidden unless a group's odds are all the placeholder value
            // checked below.
            noMethodLayout1 = (RelativeLayout) rootView.findViewById(R.id.id_layout_no_method1);
            noMethodLayout2 = (RelativeLayout) rootView.findViewById(R.id.id_layout_no_method2);
            // Stored state wins: if ZuCaiApp already holds this match, its choices under keys 0
            // and 1 are preselected; otherwise the bean's spf and rqspf choices are.
            List<Integer> first;
            List<Integer> second;
            if (ZuCaiApp.getInstance().isContain(matchID)) {
                HashMap<Integer, List<Integer>> choiceMap = ZuCaiApp.getInstance().choiceBeans.get(matchID).getRqChoicesByType();
                first = choiceMap.get(0);
                second = choiceMap.get(1);
            } else {
                first = this.choiceData.getSpfChoices();
                second = this.choiceData.getRqspfChoices();
            }

            // Odds are shown through string concatenation, so 2.15 prints as "2.15" and 1.0 as
            // "1.0"; a null entry leaves that text as inflated.
            List<Double> odds = this.choiceData.getSpfOdds();
            // If the spf odds list is null, rows 1 to 3 get no click listener and cannot be
            // toggled.
            if (odds != null) {
                if (odds.size() > 0 && odds.get(0) != null) {
                    letBall1OddsText.setText(odds.get(0) + "");
                }
                if (odds.size() > 1 && odds.get(1) != null) {
                    letBall2OddsText.setText(odds.get(1) + "");
                }
                if (odds.size() > 2 && odds.get(2) != null) {
                    letBall3OddsText.setText(odds.get(2) + "");
                }
                // Only a list of exactly three entries is tested for the unavailable case; any
                // other size, for example two entries, enables the rows directly.
                if (odds.size() == 3) {
                    String s1 = odds.get(0) + "";
                    String s2 = odds.get(1) + "";
                    String s3 = odds.get(2) + "";
                    // When all three odds print the same and equal "1.0", "1" or "1.00", the group
                    // counts as unavailable: the overlay shows, the rows get no listener and
                    // first1 is cleared. Example: [1.0, 1.0, 1.0] gives "1.0" and disables the
                    // group; [1.0, 1.0, 2.0] enables it.
                    if (s1.equals(s2) && s1.equals(s3)) {
                        if (s1.equals("1.0") || s1.equals("1") || s1.equals("1.00")) {
                            noMethodLayout1.setVisibility(View.VISIBLE);
                            first1 = false;
                        } else {
                            letBall1Layout.setOnClickListener(this);
                            letBall2Layout.setOnClickListener(this);
                            letBall3Layout.setOnClickListener(this);
                        }
                    } else {
                        letBall1Layout.setOnClickListener(this);
                        letBall2Layout.setOnClickListener(this);
                        letBall3Layout.setOnClickListener(this);
                    }
                } else {
                    letBall1Layout.setOnClickListener(this);
                    letBall2Layout.setOnClickListener(this);
                    letBall3Layout.setOnClickListener(this);
                }
            }
            // String concatenation turns a null title into the text "null".
            rqText.setText(this.choiceData.getTitle() + "");
            // The same rules now apply to the second group: rows 4 to 6, noMethodLayout2 and
            // second1.
            odds = this.choiceData.getRqspfOdds();
            if (odds != null) {
                if (odds.size() > 0 && odds.get(0) != null) {
                    letBall4OddsText.setText(odds.get(0) + "");
                }
                if (odds.size() > 1 && odds.get(1) != null) {
                    letBall5OddsText.setText(odds.get(1) + "");
                }
                if (odds.size() > 2 && odds.get(2) != null) {
                    letBall6OddsText.setText(odds.get(2) + "");
                }
                if (odds.size() == 3) {
                    String s1 = odds.get(0) + "";
                    String s2 = odds.get(1) + "";
                    String s3 = odds.get(2) + "";
                    if (s1.equals(s2) && s1.equals(s3)) {
                        if (s1.equals("1.0") || s1.equals("1") || s1.equals("1.00")) {
                            noMethodLayout2.setVisibility(View.VISIBLE);
                            second1 = false;
                        } else {
                            letBall4Layout.setOnClickListener(this);
                            letBall5Layout.setOnClickListener(this);
                            letBall6Layout.setOnClickListener(this);
                        }
                    } else {
                        letBall4Layout.setOnClickListener(this);
                        letBall5Layout.setOnClickListener(this);
                        letBall6Layout.setOnClickListener(this);
                    }
                } else {
                    letBall4Layout.setOnClickListener(this);
                    letBall5Layout.setOnClickListener(this);
                    letBall6Layout.setOnClickListener(this);
                }
            }


            // Stored values 1, 2 and 3 map to rows 1, 2 and 3 with symbols "0", "1" and "2"; other
            // values are ignored. Example: [1, 3] highlights rows 1 and 3 and leaves selectedKeys
            // as ["0", "2"].
            if (first != null) {
                if (first1) {
                    for (int i = 0; i < first.size(); i++) {
                        if (first.get(i) != null) {
                            if (first.get(i) == 1) {
                                selectItem(letBall1Layout, letBall1Text, letBall1OddsText, "0");
                            } else if (first.get(i) == 2) {
                                selectItem(letBall2Layout, letBall2Text, letBall2OddsText, "1");
                            } else if (first.get(i) == 3) {
                                selectItem(letBall3Layout, letBall3Text, letBall3OddsText, "2");
                            }
                        }
                    }
                }
            }

            // For the second group, values 1, 2 and 3 map to rows 4, 5 and 6 with symbols "3", "4"
            // and "5"; nothing is preselected when second1 was cleared above.
            if (second != null) {
                if (second1) {
                    for (int i = 0; i < second.size(); i++) {
                        if (second.get(i) != null) {
                            if (second.get(i) == 1) {
                                selectItem(letBall4Layout, letBall4Text, letBall4OddsText, "3");
                            } else if (second.get(i) == 2) {
                                selectItem(letBall5Layout, letBall5Text, letBall5OddsText, "4");
                            } else if (second.get(i) == 3) {
                                selectItem(letBall6Layout, letBall6Text, letBall6OddsText, "5");
                            }
                        }
                    }
                }
            }
        } else if (menu_flag == 2 || menu_flag == 3) {
            // This layout binds only rows 1 to 3, so every symbol used from here on is "0", "1" or
            // "2".
            rootView = layoutInflater.inflate(R.layout.single_pop_bottom_rj, null);
            //让球
            titleText = (TextView) rootView.findViewById(R.id.id_txt_title);
            inButton = (TextView) rootView.findViewById(R.id.id_txt_in);
            letBall1Layout = (LinearLayout) rootView.findViewById(R.id.id_layout_let_ball1);
            letBall2Layout = (LinearLayout) rootView.findViewById(R.id.id_layout_let_ball2);
            letBall3Layout = (LinearLayout) rootView.findViewById(R.id.id_layout_let_ball3);
            letBall1Text = (TextView) rootView.findViewById(R.id.id_txt_let_ball1);
            letBall2Text = (TextView) rootView.findViewById(R.id.id_txt_let_ball2);
            letBall3Text = (TextView) rootView.findViewById(R.id.id_txt_let_ball3);
            letBall1OddsText = (TextView) rootView.findViewById(R.id.id_txt_let_ball1_1);
            letBall2OddsText = (TextView) rootView.findViewById(R.id.id_txt_let_ball2_1);
            letBall3OddsText = (TextView) rootView.findViewById(R.id.id_txt_let_ball3_1);
            // Here all three rows are always clickable; there is no placeholder-odds check in this
            // layout.
            letBall1Layout.setOnClickListener(this);
            letBall2Layout.setOnClickListener(this);
            letBall3Layout.setOnClickListener(this);
            realOrderLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_real_order);
            realOrderLayout.setOnClickListener(this);
            addListButton = (TextView) rootView.findViewById(R.id.id_txt_add_list);
            addListButton.setOnClickListener(this);

            customLayout = (RelativeLayout) rootView.findViewById(R.id.id_layout_custom);
            customLayout.setOnClickListener(this);
            bottomCustomLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_bottom_custom);
            bottomCustomLayout.setOnClickListener(this);

            // menu_flag 2 preloads stored choices; menu_flag 3 starts with nothing selected.
            if (menu_flag == 2) {
                inButton.setText("进入实单诊断");
                titleText.setText("将本场比赛加入实单");

                List<Integer> first;
                // For menu_flag 2 the stored source is ZuCaiApp.rj_choiceBeans rather than
                // choiceBeans, and it holds a single id list instead of a per-group map.
                if (ZuCaiApp.getInstance().isRjContain(matchID)) {
                    BuyChoiceBean rj = ZuCaiApp.getInstance().rj_choiceBeans.get(matchID);
                    if (rj.getIds() != null)
                        first = rj.getIds();
                    else
                        first = null;
                } else {
                    first = this.choiceData.getSpfChoices();
                }

                List<Double> odds = this.choiceData.getSpfOdds();
                if (odds != null) {
                    if (odds.size() > 0 && odds.get(0) != null) {
                        letBall1OddsText.setText(odds.get(0) + "");
                    }
                    if (odds.size() > 1 && odds.get(1) != null) {
                        letBall2OddsText.setText(odds.get(1) + "");
                    }
                    if (odds.size() > 2 && odds.get(2) != null) {
                        letBall3OddsText.setText(odds.get(2) + "");
                    }
                }

                // Values 1, 2 and 3 highlight rows 1, 2 and 3; a null list leaves every row
                // unselected.
                if (first != null) {
                    for (int i = 0; i < first.size(); i++) {
                        if (first.get(i) != null) {
                            if (first.get(i) == 1) {
                                selectItem(letBall1Layout, letBall1Text, letBall1OddsText, "0");
                            } else if (first.get(i) == 2) {
                                selectItem(letBall2Layout, letBall2Text, letBall2OddsText, "1");
                            } else if (first.get(i) == 3) {
                                selectItem(letBall3Layout, letBall3Text, letBall3OddsText, "2");
                            }
                        }
                    }
                }

                // The label uses the same rj membership test as the preload above, so a match
                // already stored shows the update wording.
                if (!ZuCaiApp.getInstance().isRjContain(matchID)) {
                    addListButton.setText("添加到实单");
                } else {
                    addListButton.setText("更新到实单");
                }
            } else {
                if (this.choiceData != null) {
                    // Unlike the other branches, entries are not null-checked, so a null odd
                    // prints as "null".
                    List<Double> odds = this.choiceData.getSpfOdds();
                    if (odds != null) {
                        if (odds.size() > 0) {
                            letBall1OddsText.setText(odds.get(0) + "");
                        }
                        if (odds.size() > 1) {
                            letBall2OddsText.setText(odds.get(1) + "");
                        }
                        if (odds.size() > 2) {
                            letBall3OddsText.setText(odds.get(2) + "");
                        }
                    }
                }
                titleText.setText("发布单场推荐");
                inButton.setText("取消");
                addListButton.setText("确定");
            }
        }


        // The content must be set before the popup is shown; it is rootView from whichever branch
        // ran.
        this.setContentView(rootView);
        // Focus lets the popup receive key events such as back, and outside-touchable with a
        // background drawable lets a tap outside the content dismiss it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        // Every dismissal resets ZuCaiApp's change bean and sure flag, whether it comes from the
        // close area, the list row or an outside tap.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                ZuCaiApp.getInstance().clearChangeBean();
                ZuCaiApp.getInstance().setSure(false);
            }
        });
    }

    /**
     * Overlays that the constructor shows when a group's odds are all placeholders.
     */
    private RelativeLayout noMethodLayout1, noMethodLayout2;
    /**
     * Symbols "0" to "5" of the highlighted rows, without duplicates; the action handlers rebuild
     * choice lists from this list alone.
     */
    private List<String> selectedKeys = new ArrayList<String>();
    /**
     * Cleared when a group's odds are all placeholders, which stops that group's stored choices
     * from being preselected.
     */
    private boolean first1 = true, second1 = true;

    /**
     * Selection is decided only by membership in selectedKeys, not by the row's current color.
     */
    private void toggleItem(LinearLayout linearLayout, TextView textView, TextView oddsText, String symbol) {
        if (!selectedKeys.contains(symbol)) {
            selectItem(linearLayout, textView, oddsText, symbol);
        } else {
            deselectItem(linearLayout, textView, oddsText, symbol);
        }
    }

    /**
     * Removing a symbol that is absent leaves the list unchanged, so deselecting twice is
     * harmless.
     */
    private void deselectItem(LinearLayout linearLayout, TextView textView, TextView oddsText, String symbol) {
        linearLayout.setBackgroundColor(uncheckedBgColor);
        textView.setTextColor(uncheckedTextColor1);
        oddsText.setTextColor(uncheckedTextColor2);
        selectedKeys.remove(symbol);
    }

    /**
     * The contains check keeps symbols unique when the constructor or refreshSelection reapplies a
     * choice that is already selected.
     */
    private void selectItem(LinearLayout linearLayout, TextView textView, TextView oddsText, String symbol) {
        linearLayout.setBackgroundColor(checkedBgColor);
        textView.setTextColor(checkedTextColor);
        oddsText.setTextColor(checkedTextColor);
        if (!selectedKeys.contains(symbol))
            selectedKeys.add(symbol);
    }


    /**
     * Kept for onClick, which branches on the values 0, 2 and 3.
     */
    private int menu_flag;

    /**
     * Returns the view inflated in the constructor for the chosen menu_flag.
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * A choiceNum of -1 leaves everything untouched; 0 restores the "+玩法" label and colors, and a
     * positive count shows it, e.g. 2 gives "已选2". It uses views bound only by the menu_flag 0
     * layout, and it expects the change bean's map to hold lists under keys 0 and 1.
     */
    public void refreshSelection(int choiceNum) {
        if (choiceNum != -1) {
            if (choiceNum > 0) {
                playMethodLayout.setBackgroundColor(playMethodBgColor2);
                playMethodText.setTextColor(playMethodTextColor2);
                playMethodText.setText("已选" + choiceNum);
            } else {
                playMethodText.setTextColor(playMethodTextColor1);
                playMethodLayout.setBackgroundColor(playMethodBgColor1);
                playMethodText.setText("+玩法");
            }

            // Unlike the constructor, this sets or clears all six rows, so selectedKeys ends up
            // matching the change bean. Example: l1 [2] and l2 [] leave only row 2 highlighted and
            // selectedKeys as ["1"].
            if (ZuCaiApp.getInstance().getChangeBean().getRqChoicesByType() != null) {
                // The field now holds the map returned from the change bean, which the handlers in
                // onClick later overwrite at keys 0 and 1.
                playChoices = ZuCaiApp.getInstance().getChangeBean().getRqChoicesByType();

                List<Integer> l1 = playChoices.get(0);
                List<Integer> l2 = playChoices.get(1);
                if (l1.contains(1)) {
                    selectItem(letBall1Layout, letBall1Text, letBall1OddsText, "0");
                } else {
                    deselectItem(letBall1Layout, letBall1Text, letBall1OddsText, "0");
                }
                if (l1.contains(2)) {
                    selectItem(letBall2Layout, letBall2Text, letBall2OddsText, "1");
                } else {
                    deselectItem(letBall2Layout, letBall2Text, letBall2OddsText, "1");
                }
                if (l1.contains(3)) {
                    selectItem(letBall3Layout, letBall3Text, letBall3OddsText, "2");
                } else {
                    deselectItem(letBall3Layout, letBall3Text, letBall3OddsText, "2");
                }

                if (l2.contains(1)) {
                    selectItem(letBall4Layout, letBall4Text, letBall4OddsText, "3");
                } else {
                    deselectItem(letBall4Layout, letBall4Text, letBall4OddsText, "3");
                }
                if (l2.contains(2)) {
                    selectItem(letBall5Layout, letBall5Text, letBall5OddsText, "4");
                } else {
                    deselectItem(letBall5Layout, letBall5Text, letBall5OddsText, "4");
                }
                if (l2.contains(3)) {
                    selectItem(letBall6Layout, letBall6Text, letBall6OddsText, "5");
                } else {
                    deselectItem(letBall6Layout, letBall6Text, letBall6OddsText, "5");
                }
            }
        }
    }

    /**
     * Choice lists keyed by group, 0 for rows 1 to 3 and 1 for rows 4 to 6, each holding values 1
     * to 3.
     */
    private HashMap<Integer, List<Integer>> playChoices = new HashMap<Integer, List<Integer>>();
    private Activity activity;
    private StatisticsBean choiceData;

    private String homeClubName = "", awayClubName = "";
    private Interface.MatchBuyChoice matchBuyChoice;
    private String matchID;

    /**
     * The option rows only toggle selection; the play-method entry, the add button and the list
     * row act on the current selectedKeys.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Closes the popup, which also triggers the dismiss listener's reset.
            case R.id.id_layout_custom:
                dismiss();
                break;
            case R.id.id_layout_let_ball1:
                toggleItem(letBall1Layout, letBall1Text, letBall1OddsText, "0");
                break;
            case R.id.id_layout_let_ball2:
                toggleItem(letBall2Layout, letBall2Text, letBall2OddsText, "1");
                break;
            case R.id.id_layout_let_ball3:
                toggleItem(letBall3Layout, letBall3Text, letBall3OddsText, "2");
                break;
            case R.id.id_layout_let_ball4:
                toggleItem(letBall4Layout, letBall4Text, letBall4OddsText, "3");
                break;
            case R.id.id_layout_let_ball5:
                toggleItem(letBall5Layout, letBall5Text, letBall5OddsText, "4");
                break;
            case R.id.id_layout_let_ball6:
                toggleItem(letBall6Layout, letBall6Text, letBall6OddsText, "5");
                break;
            // Converts symbols into value lists per group. Example: selectedKeys ["2", "0", "4"]
            // gives l1 [1, 3] and l2 [2]; the checks run in a fixed order, so the values come out
            // ascending whatever the tap order.
            case R.id.id_layout_play_method: {
                List<Integer> l1 = new ArrayList<Integer>();
                List<Integer> l2 = new ArrayList<Integer>();
                // The outer test only guards the inner ones; with no symbol in the group, an empty
                // list is still stored under key 0.
                if (selectedKeys.contains("0") || selectedKeys.contains("1") || selectedKeys.contains("2")) {
                    if (selectedKeys.contains("0")) {
                        l1.add(1);
                    }
                    if (selectedKeys.contains("1")) {
                        l1.add(2);
                    }
                    if (selectedKeys.contains("2")) {
                        l1.add(3);
                    }
                }
                playChoices.put(0, l1);

                if (selectedKeys.contains("3") || selectedKeys.contains("4") || selectedKeys.contains("5")) {
                    if (selectedKeys.contains("3")) {
                        l2.add(1);
                    }

                    if (selectedKeys.contains("4")) {
                        l2.add(2);
                    }

                    if (selectedKeys.contains("5")) {
                        l2.add(3);
                    }
                }
                playChoices.put(1, l2);

                // The current selection is written into the cloned bean so ChoiceResultActivity
                // receives it along with the odds.
                choiceData.setSpfChoices(l1);
                choiceData.setRqspfChoices(l2);

                Intent intent = new Intent(activity, ChoiceResultActivity.class);
                intent.putExtra("ChoiceData", choiceData);
                intent.putExtra("homeClubName", homeClubName);

                intent.putExtra("awayClubName", awayClubName);
                intent.putExtra("matchID", matchID);

                // matchBuyChoice is wrapped in a MatchChoice before it is put into the Intent.
                intent.putExtra("matchBuyChoice", new MatchChoice(matchBuyChoice));
                // The host activity receives the result of ChoiceResultActivity under request code
                // 999.
                activity.startActivityForResult(intent, 999);
                break;
            }
            // For menu_flag 3 this row, labeled as a cancel button, only closes the popup; the
            // other flags go on to open ChoiceListActivity.
            case R.id.id_layout_real_order:
                dismiss();
                if (menu_flag != 3) {
                    Intent intent = new Intent(activity, ChoiceListActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case R.id.id_txt_add_list:
                /**
                 * 实单诊断时的
                 */
                if (menu_flag == 0) {
                    // The 8-match limit applies only to adding a new match. Example: with 8
                    // matches stored, a new matchID is refused with a toast, while one already
                    // stored can still be updated.
                    if (!ZuCaiApp.getInstance().isContain(matchID) && ZuCaiApp.getInstance().getDataSize() >= 8) {
                        Toast.makeText(activity, "一次最多可诊断8场比赛", Toast.LENGTH_SHORT).show();
                    } else {
                        // This uses the same symbol-to-value conversion as the play-method
                        // handler, so both paths store identical group lists.
                        List<Integer> l1 = new ArrayList<Integer>();
                        List<Integer> l2 = new ArrayList<Integer>();
                        if (selectedKeys.contains("0") || selectedKeys.contains("1") || selectedKeys.contains("2")) {
                            if (selectedKeys.contains("0")) {
                                l1.add(1);
                            }
                            if (selectedKeys.contains("1")) {
                                l1.add(2);
                            }
                            if (selectedKeys.contains("2")) {
                                l1.add(3);
                            }
                        }
                        playChoices.put(0, l1);

                        if (selectedKeys.contains("3") || selectedKeys.contains("4") || selectedKeys.contains("5")) {
                            if (selectedKeys.contains("3")) {
                                l2.add(1);
                            }

                            if (selectedKeys.contains("4")) {
                                l2.add(2);
                            }

                            if (selectedKeys.contains("5")) {
                                l2.add(3);
                            }
                        }
                        playChoices.put(1, l2);
                        // This local map shadows the field; it is read only to see whether other
                        // play types chosen in the change bean count as a selection.
                        HashMap<Integer, List<Integer>> playChoices = ZuCaiApp.getInstance().getChangeBean().getRqChoicesByType();
                        if (playChoices == null) {
                            playChoices = new HashMap<Integer, List<Integer>>();
                        }
                        //0是胜平负   1是让球胜平负   2是进球数   3是半全场    4是比分
                        boolean isAll_no = true;
                        // isAll_no stays true only when both groups here are empty and entries 2
                        // to 4 of the change bean map are empty or not reached by its size.
                        // Example: a five-entry map with entry 3 as [1] sets it to false.
                        if (l1.size() > 0) {
                            isAll_no = false;
                        } else if (l2.size() > 0) {
                            isAll_no = false;
                        } else if (playChoices.size() >= 3 && playChoices.get(2).size() > 0) {
                            isAll_no = false;

                        } else if (playChoices.size() >= 4 && playChoices.get(3).size() > 0) {
                            isAll_no = false;

                        } else if (playChoices.size() >= 5 && playChoices.get(4).size() > 0) {
                            isAll_no = false;

                        }
                        // An empty selectedKeys already means l1 and l2 are empty, so the toast
                        // appears only when nothing is chosen in any play type.
                        if (selectedKeys.size() == 0 && isAll_no) {
                            Toast.makeText(activity, "请至少选择一种玩法", Toast.LENGTH_LONG).show();
                        } else {
                            //添加动画
                            int loc[] = new int[2];
                            // getLocationInWindow writes the tapped button's x and y into loc; the
                            // cast requires the host activity to be a SingleMatchActivity on this
                            // path.
                            v.getLocationInWindow(loc);
                            ImageView imageView = new ImageView(activity);
                            imageView.setImageResource(R.drawable.icon_add_anim);
                            ((SingleMatchActivity) activity).setAnim(imageView, loc);

                            // Only non-null odds lists are put, so a missing play type has no key
                            // in oddsMap rather than a null value.
                            HashMap<Integer, List<Double>> oddsMap = new HashMap<Integer, List<Double>>();
                            List<Double> odds0 = choiceData.getSpfOdds();
                            List<Double> odds1 = choiceData.getRqspfOdds();
                            List<Double> odds2 = choiceData.getGoalNumOdds();
                            List<Double> odds3 = choiceData.getHalfFullResultOdds();
                            List<Double> odds4 = choiceData.getScoreOdds();
                            if (odds0 != null) {
                                oddsMap.put(0, odds0);
                            }
                            if (odds1 != null) {
                                oddsMap.put(1, odds1);
                            }
                            if (odds2 != null) {
                                oddsMap.put(2, odds2);
                            }
                            if (odds3 != null) {
                                oddsMap.put(3, odds3);
                            }
                            if (odds4 != null) {
                                oddsMap.put(4, odds4);
                            }
                            // this.playChoices is the field filled just above with keys 0 and 1,
                            // not the local map read from the change bean.
                            ZuCaiApp.getInstance().addChoiceData(activity, false, this.playChoices, oddsMap, homeClubName, awayClubName, matchID, new MatchChoice(matchBuyChoice), choiceData.getTitle(), choiceData.isChecked(), false);
                            // After a save the label switches to the update wording, matching what
                            // the constructor shows for a stored match.
                            addListButton.setText("更新到实单");
                        }
                    }
                } else if (menu_flag == 2 || menu_flag == 3) {
                    if (menu_flag == 2) {
                        // Only rows 1 to 3 exist here, so at least one of "0" to "2" must be
                        // selected.
                        if (!selectedKeys.contains("0") && !selectedKeys.contains("1") && !selectedKeys.contains("2")) {
                            Toast.makeText(activity, "请至少选择一种结果", Toast.LENGTH_SHORT).show();
                        } else {
                            int loc[] = new int[2];
                            v.getLocationInWindow(loc);
                            ImageView imageView = new ImageView(activity);
                            imageView.setImageResource(R.drawable.icon_add_anim);
                            ((SingleMatchActivity) activity).setAnim(imageView, loc);
                            // The ids come out ascending, e.g. symbols ["2", "0"] give [1, 3].
                            List<Integer> ids = new ArrayList<Integer>();
                            if (selectedKeys.contains("0")) {
                                ids.add(1);
                            }
                            if (selectedKeys.contains("1")) {
                                ids.add(2);
                            }
                            if (selectedKeys.contains("2")) {
                                ids.add(3);
                            }
                            ZuCaiApp.getInstance().addRjChoiceData(activity, ids, choiceData.getSpfOdds(), false, homeClubName, awayClubName, matchID, new MatchChoice(matchBuyChoice));
                            addListButton.setText("更新到实单");
                        }
                    } else if (menu_flag == 3) {
                        // Publishing also needs at least one of rows 1 to 3; otherwise a toast
                        // asks for a pick.
                        if (selectedKeys.contains("0") || selectedKeys.contains("1") || selectedKeys.contains("2")) {
                            Intent pushPlan = new Intent(activity, ReleaseSureActivity.class);
                            HashMap<Integer, List<Integer>> choiceBeans = new HashMap<Integer, List<Integer>>();
                            List<Integer> ids = new ArrayList<Integer>();
                            if (selectedKeys.contains("0")) {
                                ids.add(1);
                            }
                            if (selectedKeys.contains("1")) {
                                ids.add(2);
                            }
                            if (selectedKeys.contains("2")) {
                                ids.add(3);
                            }
                            // The publish screen receives only key 0, the single result group of
                            // this layout.
                            choiceBeans.put(0, ids);
                            pushPlan.putExtra("datas", choiceBeans);
                            pushPlan.putExtra("mainTeam", homeClubName);
                            pushPlan.putExtra("visitTeam", awayClubName);
                            // Empty strings replace null or empty match info, so the extras are
                            // never null.
                            String day = "";
                            if (!TextUtils.isEmpty(matchBuyChoice.getNoStr())) {
                                day = matchBuyChoice.getNoStr();
                            }
                            String time = "";
                            if (!TextUtils.isEmpty(matchBuyChoice.getMatchTime())) {
                                time = matchBuyChoice.getMatchTime();
                            }
                            String game = "";
                            if (!TextUtils.isEmpty(matchBuyChoice.getGameName())) {
                                game = matchBuyChoice.getGameName();
                            }
                            pushPlan.putExtra("day", day);
                            pushPlan.putExtra("time", time);
                            pushPlan.putExtra("game", game);
                            //listHashMap
                            //spfOdds,rqspfOdds,jqsOdds,bqcOdds,bfOdds
                            HashMap<Integer, List<Double>> listHashMap = new HashMap<Integer, List<Double>>();
                            // An empty list replaces null odds, so the receiver always finds a
                            // list under key 0.
                            if (choiceData.getSpfOdds() != null) {
                                listHashMap.put(0, choiceData.getSpfOdds());
                            } else {
                                listHashMap.put(0, new ArrayList<Double>());
                            }
                            pushPlan.putExtra("listHashMap", listHashMap);
                            if (!TextUtils.isEmpty(choiceData.getTitle())) {
                                pushPlan.putExtra("rq_num", choiceData.getTitle());
                            } else {
                                pushPlan.putExtra("rq_num", "");
                            }
                            // A numeric ID such as "12345" becomes 12345; a value that does not
                            // parse leaves 0 and prints the stack trace.
                            int matchNumber = 0;
                            try {
                                matchNumber = Integer.valueOf(matchID);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            pushPlan.putExtra("MatchID", matchNumber);
                            // The current now_check value of ZuCaiApp is passed along as
                            // matchType.
                            pushPlan.putExtra("matchType", ZuCaiApp.getInstance().now_check);
                            activity.startActivity(pushPlan);
                        } else {
                            Toast.makeText(activity, "请至少选择一个推荐", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }
}
