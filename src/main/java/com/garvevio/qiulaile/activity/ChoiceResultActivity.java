/*
 * Shows one match's options in five groups with their odds, preselects earlier picks, lets the
 * user toggle boxes, and on confirm hands the picks on. onCreate reads the intent extras, then
 * findViews binds views and listeners, fillOdds writes the odds text, and check() preselects
 * boxes; each step needs what the one before set up. Every box has a string id from "0" to "53",
 * and checkedIDs holds the selected ids as the single record of the selection. On confirm, onClick
 * turns those ids back into value lists keyed 0 to 4. The TYPE extra (openType) decides where
 * preselected values come from, and whether the result goes into ZuCaiApp state, back to the
 * caller as an activity result, or on to ReleaseSureActivity.
 */
package com.garvevio.qiulaile.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.bean.BetTicket;
import com.garvevio.qiulaile.bean.MatchChoice;
import com.garvevio.qiulaile.bean.StatisticsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投注的详情界面
 *
 */
public class ChoiceResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Back arrow; a click finishes the activity without setting any result.
     */
    private ImageView backImage;


    /**
     * Overlays that fillOdds makes visible when a group's three odds are all 1: noMethod1Layout
     * for the letBall1-3 group, noMethod2Layout for letBall4-6.
     */
    private RelativeLayout noMethod1Layout;
    private RelativeLayout noMethod2Layout;
    /**
     * Boxes for group 0 (letBall1-3, values 1-3, ids "0"-"2") and group 1 (letBall4-6, values 1-3,
     * ids "3"-"5"); the background color shows whether a box is selected.
     */
    private LinearLayout letBall1Layout;
    private LinearLayout letBall2Layout;
    private LinearLayout letBall3Layout;
    private LinearLayout letBall4Layout;
    private LinearLayout letBall5Layout;
    private LinearLayout letBall6Layout;
    /**
     * Boxes for group 2, values 1-8, ids "6"-"13"; goalN is value N.
     */
    private LinearLayout goal1Layout;
    private LinearLayout goal2Layout;
    private LinearLayout goal3Layout;
    private LinearLayout goal4Layout;
    private LinearLayout goal5Layout;
    private LinearLayout goal6Layout;
    private LinearLayout goal7Layout;
    private LinearLayout goal8Layout;
    /**
     * Boxes for group 3, values 1-9, ids "14"-"22"; doubleResultN is value N.
     */
    private LinearLayout doubleResult1Layout;
    private LinearLayout doubleResult2Layout;
    private LinearLayout doubleResult3Layout;
    private LinearLayout doubleResult4Layout;
    private LinearLayout doubleResult5Layout;
    private LinearLayout doubleResult6Layout;
    private LinearLayout doubleResult7Layout;
    private LinearLayout doubleResult8Layout;
    private LinearLayout doubleResult9Layout;
    /**
     * Boxes for group 4, values 1-31, ids "23"-"53". Box numbers do not follow value order: value
     * 1 is score13, value 14 is score18 and value 19 is score31. Every other value v uses
     * score(v-1).
     */
    private LinearLayout score1Layout;
    private LinearLayout score2Layout;
    private LinearLayout score3Layout;
    private LinearLayout score4Layout;
    private LinearLayout score5Layout;
    private LinearLayout score6Layout;
    private LinearLayout score7Layout;
    private LinearLayout score8Layout;
    private LinearLayout score9Layout;
    private LinearLayout score10Layout;
    private LinearLayout score11Layout;
    private LinearLayout score12Layout;
    private LinearLayout score13Layout;
    private LinearLayout score14Layout;
    private LinearLayout score15Layout;
    private LinearLayout score16Layout;
    private LinearLayout score17Layout;
    private LinearLayout score18Layout;
    private LinearLayout score19Layout;
    private LinearLayout score20Layout;
    private LinearLayout score21Layout;
    private LinearLayout score22Layout;
    private LinearLayout score23Layout;
    private LinearLayout score24Layout;
    private LinearLayout score25Layout;
    private LinearLayout score26Layout;
    private LinearLayout score27Layout;
    private LinearLayout score28Layout;
    private LinearLayout score29Layout;
    private LinearLayout score30Layout;
    private LinearLayout score31Layout;
    /**
     * Each box has two texts. The plain one, such as letBall1Text, gets its odds from fillOdds.
     * The _1 one only changes color. check and unCheck recolor both.
     */
    private TextView letBall1Text;
    private TextView letBall2Text;
    private TextView letBall3Text;
    private TextView letBall1_1Text;
    private TextView letBall2_1Text;
    private TextView letBall3_1Text;
    /**
     * Shows rqNum for type 9999, or the title of choiceData for other types when it is not empty.
     */
    private TextView rqText;
    private TextView letBall4Text;
    private TextView letBall5Text;
    private TextView letBall6Text;
    private TextView letBall4_1Text;
    private TextView letBall5_1Text;
    private TextView letBall6_1Text;
    private TextView goal1Text;
    private TextView goal2Text;
    private TextView goal3Text;
    private TextView goal4Text;
    private TextView goal5Text;
    private TextView goal6Text;
    private TextView goal7Text;
    private TextView goal8Text;
    private TextView goal1_1Text;
    private TextView goal2_1Text;
    private TextView goal3_1Text;
    private TextView goal4_1Text;
    private TextView goal5_1Text;
    private TextView goal6_1Text;
    private TextView goal7_1Text;
    private TextView goal8_1Text;
    private TextView doubleResult1Text;
    private TextView doubleResult2Text;
    private TextView doubleResult3Text;
    private TextView doubleResult4Text;
    private TextView doubleResult5Text;
    private TextView doubleResult6Text;
    private TextView doubleResult7Text;
    private TextView doubleResult8Text;
    private TextView doubleResult9Text;
    private TextView doubleResult1_1Text;
    private TextView doubleResult2_1Text;
    private TextView doubleResult3_1Text;
    private TextView doubleResult4_1Text;
    private TextView doubleResult5_1Text;
    private TextView doubleResult6_1Text;
    private TextView doubleResult7_1Text;
    private TextView doubleResult8_1Text;
    private TextView doubleResult9_1Text;
    private TextView score1Text;
    private TextView score2Text;
    private TextView score3Text;
    private TextView score4Text;
    private TextView score5Text;
    private TextView score6Text;
    private TextView score7Text;
    private TextView score8Text;
    private TextView score9Text;
    private TextView score10Text;
    private TextView score11Text;
    private TextView score12Text;
    private TextView score13Text;
    private TextView score14Text;
    private TextView score15Text;
    private TextView score16Text;
    private TextView score17Text;
    private TextView score18Text;
    private TextView score19Text;
    private TextView score20Text;
    private TextView score21Text;
    private TextView score22Text;
    private TextView score23Text;
    private TextView score24Text;
    private TextView score25Text;
    private TextView score26Text;
    private TextView score27Text;
    private TextView score28Text;
    private TextView score29Text;
    private TextView score30Text;
    private TextView score31Text;
    private TextView score1_1Text;
    private TextView score2_1Text;
    private TextView score3_1Text;
    private TextView score4_1Text;
    private TextView score5_1Text;
    private TextView score6_1Text;
    private TextView score7_1Text;
    private TextView score8_1Text;
    private TextView score9_1Text;
    private TextView score10_1Text;
    private TextView score11_1Text;
    private TextView score12_1Text;
    private TextView score13_1Text;
    private TextView score14_1Text;
    private TextView score15_1Text;
    private TextView score16_1Text;
    private TextView score17_1Text;
    private TextView score18_1Text;
    private TextView score19_1Text;
    private TextView score20_1Text;
    private TextView score21_1Text;
    private TextView score22_1Text;
    private TextView score23_1Text;
    private TextView score24_1Text;
    private TextView score25_1Text;
    private TextView score26_1Text;
    private TextView score27_1Text;
    private TextView score28_1Text;
    private TextView score29_1Text;
    private TextView score30_1Text;
    private TextView score31_1Text;
    /**
     * Title text. findViews fills it from the two team names.
     */
    private TextView titleText;

    /**
     * Confirm and cancel buttons. Cancel just finishes. Confirm assembles and delivers the
     * selection in onClick.
     */
    private Button sureButton;
    private Button cancelButton;
    private int openType;//Intent 中的 TYPE：9999、10000、10001 或其他

    /**
     * Only set in check() for type 10000, from the "HashMaps" extra. Its lists, keyed 0-4,
     * preselect the boxes.
     */
    private HashMap<Integer, List<Integer>> intentChoiceMap;
    /**
     * Read from the "Positon" extra in check() for type 10000. The confirm path reads that extra
     * again instead of using this field.
     */
    private int intentPosition;

    /**
     * From the "homeClubName" and "awayClubName" extras. Used in the title and passed on by the
     * confirm paths for types 9999 and 10001.
     */
    private String homeTeam;
    private String awayTeam;

    /**
     * Odds lists keyed 0-4 for type 9999. fillOdds loads them from the stored BetTicket, and
     * onClick reads them again on confirm. The field stays null for other types, where onClick
     * does not read it.
     */
    private Map<Integer, List<Double>> listHashMap;
    /**
     * From the "ChoiceData" extra. Outside type 9999 it supplies the odds, the title, the
     * preselected values and the isBuy flag. It can be null when the extra is absent, which
     * several branches check.
     */
    private StatisticsBean choiceData;
    /**
     * From the "matchID" extra. It is the key into ZuCaiApp.choiceBeans, and for type 10001 it is
     * parsed to an int and sent as "MatchID".
     */
    private String matchId;
    /**
     * From the "matchBuyChoice" extra. It is only passed through to addChoiceData for type 9999.
     */
    private MatchChoice matchBuy;
    /**
     * These three are filled from the intent only when a type 10001 selection is confirmed, and
     * are then forwarded to ReleaseSureActivity.
     */
    private String day;
    private String time;
    private String game;

    /**
     * Ids of the selected boxes in the order they were selected. check adds an id only when it is
     * absent and unCheck removes it, so each id appears at most once.
     */
    private List<String> checkedIDs = new ArrayList<>();
    /**
     * From the "MatchType" extra, default -1. It is only forwarded as "matchType" for type 10001.
     */
    private int matchType = -1;

    /**
     * Colors loaded in onCreate. check applies the selected background and checked text color.
     * unCheck restores the unselected background, with color 1 for the odds text and color 2 for
     * the label.
     */
    private int selectedBackgroundColor;
    private int unselectedBackgroundColor;
    private int checkedTextColor;
    private int uncheckedTextColor1;
    private int uncheckedTextColor2;

    /**
     * Raised by check and lowered by unCheck. For the default type it is returned to the caller as
     * "check_num".
     */
    private int checkCount = 0;

    /**
     * Stays empty unless type 9999 finds a stored ticket, in which case it takes the ticket's
     * period number. Passed to addChoiceData.
     */
    private String rqNum = "";

    /**
     * Set in check() from the stored ticket's lock flag (type 9999) or from choiceData.isChecked()
     * (default type). It stays false for types 10000 and 10001. Passed to addChoiceData.
     */
    private boolean isBuy = false;

    /**
     * Marks a box selected: raises checkCount, paints the background and both texts, and records
     * the id once. Preselection in check() and clicks through toggle both go through here, so the
     * colors and checkedIDs change together.
     */
    private void check(LinearLayout layout, TextView txt1, TextView txt2, String id) {
        checkCount++;
        layout.setBackgroundColor(selectedBackgroundColor);
        txt1.setTextColor(checkedTextColor);
        txt2.setTextColor(checkedTextColor);
        if (!checkedIDs.contains(id))
            checkedIDs.add(id);
    }

    /**
     * Reverses check for one box. Because id is a String, List.remove(Object) is chosen and
     * removes that element; an int argument would select remove(int) and remove by index instead.
     */
    private void unCheck(LinearLayout layout, TextView txt1, TextView txt2, String id) {
        checkCount--;
        layout.setBackgroundColor(unselectedBackgroundColor);
        txt1.setTextColor(uncheckedTextColor1);
        txt2.setTextColor(uncheckedTextColor2);
        checkedIDs.remove(id);
    }

    /**
     * Binds the title, the buttons, every option box (with this activity as its click listener)
     * and then the text views, and finally empties the selection. onCreate must read homeTeam and
     * awayTeam before calling this; a null name would appear as "null" in the concatenated title.
     */
    @SuppressLint("CutPasteId")
    private void findViews() {
        titleText = (TextView) findViewById(R.id.id_txt_team);
        titleText.setText("发布推荐" + " - " + homeTeam + " VS " + awayTeam);

        backImage = (ImageView) findViewById(R.id.id_img_chioce_result_back);
        backImage.setOnClickListener(this);

        sureButton = (Button) findViewById(R.id.id_btn_sure);
        sureButton.setOnClickListener(this);

        cancelButton = (Button) findViewById(R.id.id_btn_cancel);
        cancelButton.setOnClickListener(this);

        // The overlays are only looked up here. fillOdds decides whether to make them visible.
        noMethod1Layout = (RelativeLayout) findViewById(R.id.id_layout_no_method1);
        noMethod2Layout = (RelativeLayout) findViewById(R.id.id_layout_no_method2);

        letBall1Layout = (LinearLayout) findViewById(R.id.id_layout_letball1);
        letBall2Layout = (LinearLayout) findViewById(R.id.id_layout_letball2);
        letBall3Layout = (LinearLayout) findViewById(R.id.id_layout_letball3);
        letBall1Layout.setOnClickListener(this);
        letBall2Layout.setOnClickListener(this);
        letBall3Layout.setOnClickListener(this);

        letBall4Layout = (LinearLayout) findViewById(R.id.id_layout_letball4);
        letBall5Layout = (LinearLayout) findViewById(R.id.id_layout_letball5);
        letBall6Layout = (LinearLayout) findViewById(R.id.id_layout_letball6);
        letBall4Layout.setOnClickListener(this);
        letBall5Layout.setOnClickListener(this);
        letBall6Layout.setOnClickListener(this);

        goal1Layout = (LinearLayout) findViewById(R.id.id_layout_goal1);
        goal1Layout.setOnClickListener(this);
        goal2Layout = (LinearLayout) findViewById(R.id.id_layout_goal2);
        goal2Layout.setOnClickListener(this);
        goal3Layout = (LinearLayout) findViewById(R.id.id_layout_goal3);
        goal3Layout.setOnClickListener(this);
        goal4Layout = (LinearLayout) findViewById(R.id.id_layout_goal4);
        goal4Layout.setOnClickListener(this);
        goal5Layout = (LinearLayout) findViewById(R.id.id_layout_goal5);
        goal5Layout.setOnClickListener(this);
        goal6Layout = (LinearLayout) findViewById(R.id.id_layout_goal6);
        goal6Layout.setOnClickListener(this);
        goal7Layout = (LinearLayout) findViewById(R.id.id_layout_goal7);
        goal7Layout.setOnClickListener(this);
        goal8Layout = (LinearLayout) findViewById(R.id.id_layout_goal8);
        goal8Layout.setOnClickListener(this);

        doubleResult1Layout = (LinearLayout) findViewById(R.id.id_layout_double_result1);
        doubleResult1Layout.setOnClickListener(this);
        doubleResult2Layout = (LinearLayout) findViewById(R.id.id_layout_double_result2);
        doubleResult2Layout.setOnClickListener(this);
        doubleResult3Layout = (LinearLayout) findViewById(R.id.id_layout_double_result3);
        doubleResult3Layout.setOnClickListener(this);
        doubleResult4Layout = (LinearLayout) findViewById(R.id.id_layout_double_result4);
        doubleResult4Layout.setOnClickListener(this);
        doubleResult5Layout = (LinearLayout) findViewById(R.id.id_layout_double_result5);
        doubleResult5Layout.setOnClickListener(this);
        doubleResult6Layout = (LinearLayout) findViewById(R.id.id_layout_double_result6);
        doubleResult6Layout.setOnClickListener(this);
        doubleResult7Layout = (LinearLayout) findViewById(R.id.id_layout_double_result7);
        doubleResult7Layout.setOnClickListener(this);
        doubleResult8Layout = (LinearLayout) findViewById(R.id.id_layout_double_result8);
        doubleResult8Layout.setOnClickListener(this);
        doubleResult9Layout = (LinearLayout) findViewById(R.id.id_layout_double_result9);
        doubleResult9Layout.setOnClickListener(this);

        score1Layout = (LinearLayout) findViewById(R.id.id_layout_score1);
        score1Layout.setOnClickListener(this);
        score2Layout = (LinearLayout) findViewById(R.id.id_layout_score2);
        score2Layout.setOnClickListener(this);
        score3Layout = (LinearLayout) findViewById(R.id.id_layout_score3);
        score3Layout.setOnClickListener(this);
        score4Layout = (LinearLayout) findViewById(R.id.id_layout_score4);
        score4Layout.setOnClickListener(this);
        score5Layout = (LinearLayout) findViewById(R.id.id_layout_score5);
        score5Layout.setOnClickListener(this);
        score6Layout = (LinearLayout) findViewById(R.id.id_layout_score6);
        score6Layout.setOnClickListener(this);
        score7Layout = (LinearLayout) findViewById(R.id.id_layout_score7);
        score7Layout.setOnClickListener(this);
        score8Layout = (LinearLayout) findViewById(R.id.id_layout_score8);
        score8Layout.setOnClickListener(this);
        score9Layout = (LinearLayout) findViewById(R.id.id_layout_score9);
        score9Layout.setOnClickListener(this);
        score10Layout = (LinearLayout) findViewById(R.id.id_layout_score10);
        score10Layout.setOnClickListener(this);
        score11Layout = (LinearLayout) findViewById(R.id.id_layout_score11);
        score11Layout.setOnClickListener(this);
        score12Layout = (LinearLayout) findViewById(R.id.id_layout_score12);
        score12Layout.setOnClickListener(this);
        score13Layout = (LinearLayout) findViewById(R.id.id_layout_score13);
        score13Layout.setOnClickListener(this);
        score14Layout = (LinearLayout) findViewById(R.id.id_layout_score14);
        score14Layout.setOnClickListener(this);
        score15Layout = (LinearLayout) findViewById(R.id.id_layout_score15);
        score15Layout.setOnClickListener(this);
        score16Layout = (LinearLayout) findViewById(R.id.id_layout_score16);
        score16Layout.setOnClickListener(this);
        score17Layout = (LinearLayout) findViewById(R.id.id_layout_score17);
        score17Layout.setOnClickListener(this);
        score18Layout = (LinearLayout) findViewById(R.id.id_layout_score18);
        score18Layout.setOnClickListener(this);
        score19Layout = (LinearLayout) findViewById(R.id.id_layout_score19);
        score19Layout.setOnClickListener(this);
        score20Layout = (LinearLayout) findViewById(R.id.id_layout_score20);
        score20Layout.setOnClickListener(this);
        score21Layout = (LinearLayout) findViewById(R.id.id_layout_score21);
        score21Layout.setOnClickListener(this);
        score22Layout = (LinearLayout) findViewById(R.id.id_layout_score22);
        score22Layout.setOnClickListener(this);
        score23Layout = (LinearLayout) findViewById(R.id.id_layout_score23);
        score23Layout.setOnClickListener(this);
        score24Layout = (LinearLayout) findViewById(R.id.id_layout_score24);
        score24Layout.setOnClickListener(this);
        score25Layout = (LinearLayout) findViewById(R.id.id_layout_score25);
        score25Layout.setOnClickListener(this);
        score26Layout = (LinearLayout) findViewById(R.id.id_layout_score26);
        score26Layout.setOnClickListener(this);
        score27Layout = (LinearLayout) findViewById(R.id.id_layout_score27);
        score27Layout.setOnClickListener(this);
        score28Layout = (LinearLayout) findViewById(R.id.id_layout_score28);
        score28Layout.setOnClickListener(this);
        score29Layout = (LinearLayout) findViewById(R.id.id_layout_score29);
        score29Layout.setOnClickListener(this);
        score30Layout = (LinearLayout) findViewById(R.id.id_layout_score30);
        score30Layout.setOnClickListener(this);
        score31Layout = (LinearLayout) findViewById(R.id.id_layout_score31);
        score31Layout.setOnClickListener(this);

        // The text views must be bound before fillOdds writes odds into them and before check()
        // recolors them.
        findTextViews();

        // Starts with no selected ids, so check() rebuilds the selection only from the preselected
        // values chosen for this opening.
        checkedIDs.clear();
    }

    /**
     * Binds both texts of every box, plus rqText. fillOdds and check() rely on all of them being
     * non-null.
     */
    private void findTextViews() {
        letBall1Text = (TextView) findViewById(R.id.id_txt_letball1);
        letBall2Text = (TextView) findViewById(R.id.id_txt_letball2);
        letBall3Text = (TextView) findViewById(R.id.id_txt_letball3);
        letBall1_1Text = (TextView) findViewById(R.id.id_txt_letball1_1);
        letBall2_1Text = (TextView) findViewById(R.id.id_txt_letball2_1);
        letBall3_1Text = (TextView) findViewById(R.id.id_txt_letball3_1);
        rqText = (TextView) findViewById(R.id.id_txt_rq);
        letBall4Text = (TextView) findViewById(R.id.id_txt_letball4);
        letBall5Text = (TextView) findViewById(R.id.id_txt_letball5);
        letBall6Text = (TextView) findViewById(R.id.id_txt_letball6);
        letBall4_1Text = (TextView) findViewById(R.id.id_txt_letball4_1);
        letBall5_1Text = (TextView) findViewById(R.id.id_txt_letball5_1);
        letBall6_1Text = (TextView) findViewById(R.id.id_txt_letball6_1);

        goal1Text = (TextView) findViewById(R.id.id_txt_goal1);
        goal2Text = (TextView) findViewById(R.id.id_txt_goal2);
        goal3Text = (TextView) findViewById(R.id.id_txt_goal3);
        goal4Text = (TextView) findViewById(R.id.id_txt_goal4);
        goal5Text = (TextView) findViewById(R.id.id_txt_goal5);
        goal6Text = (TextView) findViewById(R.id.id_txt_goal6);
        goal7Text = (TextView) findViewById(R.id.id_txt_goal7);
        goal8Text = (TextView) findViewById(R.id.id_txt_goal8);

        goal1_1Text = (TextView) findViewById(R.id.id_txt_goal1_1);
        goal2_1Text = (TextView) findViewById(R.id.id_txt_goal2_1);
        goal3_1Text = (TextView) findViewById(R.id.id_txt_goal3_1);
        goal4_1Text = (TextView) findViewById(R.id.id_txt_goal4_1);
        goal5_1Text = (TextView) findViewById(R.id.id_txt_goal5_1);
        goal6_1Text = (TextView) findViewById(R.id.id_txt_goal6_1);
        goal7_1Text = (TextView) findViewById(R.id.id_txt_goal7_1);
        goal8_1Text = (TextView) findViewById(R.id.id_txt_goal8_1);

        doubleResult1Text = (TextView) findViewById(R.id.id_txt_double_result1);
        doubleResult2Text = (TextView) findViewById(R.id.id_txt_double_result2);
        doubleResult3Text = (TextView) findViewById(R.id.id_txt_double_result3);
        doubleResult4Text = (TextView) findViewById(R.id.id_txt_double_result4);
        doubleResult5Text = (TextView) findViewById(R.id.id_txt_double_result5);
        doubleResult6Text = (TextView) findViewById(R.id.id_txt_double_result6);
        doubleResult7Text = (TextView) findViewById(R.id.id_txt_double_result7);
        doubleResult8Text = (TextView) findViewById(R.id.id_txt_double_result8);
        doubleResult9Text = (TextView) findViewById(R.id.id_txt_double_result9);

        doubleResult1_1Text = (TextView) findViewById(R.id.id_txt_double_result1_1);
        doubleResult2_1Text = (TextView) findViewById(R.id.id_txt_double_result2_1);
        doubleResult3_1Text = (TextView) findViewById(R.id.id_txt_double_result3_1);
        doubleResult4_1Text = (TextView) findViewById(R.id.id_txt_double_result4_1);
        doubleResult5_1Text = (TextView) findViewById(R.id.id_txt_double_result5_1);
        doubleResult6_1Text = (TextView) findViewById(R.id.id_txt_double_result6_1);
        doubleResult7_1Text = (TextView) findViewById(R.id.id_txt_double_result7_1);
        doubleResult8_1Text = (TextView) findViewById(R.id.id_txt_double_result8_1);
        doubleResult9_1Text = (TextView) findViewById(R.id.id_txt_double_result9_1);

        score1Text = (TextView) findViewById(R.id.id_txt_score1);
        score2Text = (TextView) findViewById(R.id.id_txt_score2);
        score3Text = (TextView) findViewById(R.id.id_txt_score3);
        score4Text = (TextView) findViewById(R.id.id_txt_score4);
        score5Text = (TextView) findViewById(R.id.id_txt_score5);
        score6Text = (TextView) findViewById(R.id.id_txt_score6);
        score7Text = (TextView) findViewById(R.id.id_txt_score7);
        score8Text = (TextView) findViewById(R.id.id_txt_score8);
        score9Text = (TextView) findViewById(R.id.id_txt_score9);
        score10Text = (TextView) findViewById(R.id.id_txt_score10);
        score11Text = (TextView) findViewById(R.id.id_txt_score11);
        score12Text = (TextView) findViewById(R.id.id_txt_score12);
        score13Text = (TextView) findViewById(R.id.id_txt_score13);
        score14Text = (TextView) findViewById(R.id.id_txt_score14);
        score15Text = (TextView) findViewById(R.id.id_txt_score15);
        score16Text = (TextView) findViewById(R.id.id_txt_score16);
        score17Text = (TextView) findViewById(R.id.id_txt_score17);
        score18Text = (TextView) findViewById(R.id.id_txt_score18);
        score19Text = (TextView) findViewById(R.id.id_txt_score19);
        score20Text = (TextView) findViewById(R.id.id_txt_score20);
        score21Text = (TextView) findViewById(R.id.id_txt_score21);
        score22Text = (TextView) findViewById(R.id.id_txt_score22);
        score23Text = (TextView) findViewById(R.id.id_txt_score23);
        score24Text = (TextView) findViewById(R.id.id_txt_score24);
        score25Text = (TextView) findViewById(R.id.id_txt_score25);
        score26Text = (TextView) findViewById(R.id.id_txt_score26);
        score27Text = (TextView) findViewById(R.id.id_txt_score27);
        score28Text = (TextView) findViewById(R.id.id_txt_score28);
        score29Text = (TextView) findViewById(R.id.id_txt_score29);
        score30Text = (TextView) findViewById(R.id.id_txt_score30);
        score31Text = (TextView) findViewById(R.id.id_txt_score31);
        score1_1Text = (TextView) findViewById(R.id.id_txt_score1_1);
        score2_1Text = (TextView) findViewById(R.id.id_txt_score2_1);
        score3_1Text = (TextView) findViewById(R.id.id_txt_score3_1);
        score4_1Text = (TextView) findViewById(R.id.id_txt_score4_1);
        score5_1Text = (TextView) findViewById(R.id.id_txt_score5_1);
        score6_1Text = (TextView) findViewById(R.id.id_txt_score6_1);
        score7_1Text = (TextView) findViewById(R.id.id_txt_score7_1);
        score8_1Text = (TextView) findViewById(R.id.id_txt_score8_1);
        score9_1Text = (TextView) findViewById(R.id.id_txt_score9_1);
        score10_1Text = (TextView) findViewById(R.id.id_txt_score10_1);
        score11_1Text = (TextView) findViewById(R.id.id_txt_score11_1);
        score12_1Text = (TextView) findViewById(R.id.id_txt_score12_1);
        score13_1Text = (TextView) findViewById(R.id.id_txt_score13_1);
        score14_1Text = (TextView) findViewById(R.id.id_txt_score14_1);
        score15_1Text = (TextView) findViewById(R.id.id_txt_score15_1);
        score16_1Text = (TextView) findViewById(R.id.id_txt_score16_1);
        score17_1Text = (TextView) findViewById(R.id.id_txt_score17_1);
        score18_1Text = (TextView) findViewById(R.id.id_txt_score18_1);
        score19_1Text = (TextView) findViewById(R.id.id_txt_score19_1);
        score20_1Text = (TextView) findViewById(R.id.id_txt_score20_1);
        score21_1Text = (TextView) findViewById(R.id.id_txt_score21_1);
        score22_1Text = (TextView) findViewById(R.id.id_txt_score22_1);
        score23_1Text = (TextView) findViewById(R.id.id_txt_score23_1);
        score24_1Text = (TextView) findViewById(R.id.id_txt_score24_1);
        score25_1Text = (TextView) findViewById(R.id.id_txt_score25_1);
        score26_1Text = (TextView) findViewById(R.id.id_txt_score26_1);
        score27_1Text = (TextView) findViewById(R.id.id_txt_score27_1);
        score28_1Text = (TextView) findViewById(R.id.id_txt_score28_1);
        score29_1Text = (TextView) findViewById(R.id.id_txt_score29_1);
        score30_1Text = (TextView) findViewById(R.id.id_txt_score30_1);
        score31_1Text = (TextView) findViewById(R.id.id_txt_score31_1);

    }

    /**
     * 默认选中排序之前的选项
     */
    private void check() {
        // isBuy comes from the stored ticket's lock flag for type 9999 when the match is stored,
        // is left false for types 10000 and 10001, and comes from choiceData for any other type.
        // That last case needs choiceData to be present.
        if (openType == 9999) {
            if (matchId != null && ZuCaiApp.getInstance().isContain(matchId))
                isBuy = ZuCaiApp.getInstance().choiceBeans.get(matchId).isLocked();
        } else if (openType == 10000 || openType == 10001) {
            //左右
        } else {
            isBuy = choiceData.isChecked();
        }
        // A null list means nothing is preselected in that group; each loop below skips null lists
        // and null elements.
        List<Integer> listHeShengFu = null;
        List<Integer> listRangQiuHeShengFu = null;
        List<Integer> namberQiuList = null;
        List<Integer> halfFullResultList = null;
        List<Integer> scoreList = null;
        // When the app-wide sure flag is set, the change bean's lists take priority over per-match
        // data and over openType. Each key 0-4 is copied only if its list is non-null.
        if (ZuCaiApp.getInstance().isSure()) {
            if (ZuCaiApp.getInstance().getChangeBean().getRqChoicesByType() != null) {
                if (ZuCaiApp.getInstance().getChangeBean().getRqChoicesByType().get(0) != null)
                    listHeShengFu = ZuCaiApp.getInstance().getChangeBean().getRqChoicesByType().get(0);
                if (ZuCaiApp.getInstance().getChangeBean().getRqChoicesByType().get(1) != null)
                    listRangQiuHeShengFu = ZuCaiApp.getInstance().getChangeBean().getRqChoicesByType().get(1);
                if (ZuCaiApp.getInstance().getChangeBean().getRqChoicesByType().get(2) != null)
                    namberQiuList = ZuCaiApp.getInstance().getChangeBean().getRqChoicesByType().get(2);
                if (ZuCaiApp.getInstance().getChangeBean().getRqChoicesByType().get(3) != null)
                    halfFullResultList = ZuCaiApp.getInstance().getChangeBean().getRqChoicesByType().get(3);
                if (ZuCaiApp.getInstance().getChangeBean().getRqChoicesByType().get(4) != null)
                    scoreList = ZuCaiApp.getInstance().getChangeBean().getRqChoicesByType().get(4);
            }
        } else if (ZuCaiApp.getInstance().isContain(matchId)) {
            //先从里面 Hashmap取出数据来
            HashMap<Integer, List<Integer>> temps = ZuCaiApp.getInstance().choiceBeans.get(matchId).getRqChoicesByType();
            // The match already has a stored ticket, so where its values come from depends on
            // openType.
            if (openType == 9999) {
                listHeShengFu = temps.get(0);
                listRangQiuHeShengFu = temps.get(1);
                namberQiuList = temps.get(2);
                halfFullResultList = temps.get(3);
                scoreList = temps.get(4);
            } else if (openType == 10000) {
                // Type 10000 takes its values from the caller's "HashMaps" extra, so callers must
                // supply that map; the cast assumes Integer keys 0-4 with Integer lists.
                intentChoiceMap = (HashMap<Integer, List<Integer>>) getIntent().getSerializableExtra("HashMaps");
                intentPosition = getIntent().getIntExtra("Positon", -1);
                listHeShengFu = intentChoiceMap.get(0);
                listRangQiuHeShengFu = intentChoiceMap.get(1);
                namberQiuList = intentChoiceMap.get(2);
                halfFullResultList = intentChoiceMap.get(3);
                scoreList = intentChoiceMap.get(4);
            } else if (openType == 10001) {
                // These nulls are replaced by empty lists below anyway, because type 10001 never
                // preselects.
                listHeShengFu = null;
                listRangQiuHeShengFu = null;
                namberQiuList = null;
                halfFullResultList = null;
                scoreList = null;
            } else {
                // Groups 0 and 1 come from choiceData, while groups 2-4 come from the stored
                // ticket's lists.
                listHeShengFu = choiceData.getSpfChoices();
                listRangQiuHeShengFu = choiceData.getRqspfChoices();
                namberQiuList = temps.get(2);
                halfFullResultList = temps.get(3);
                scoreList = temps.get(4);
            }
        } else {
            // With no stored ticket and no choiceData, every list stays null and no box starts
            // selected.
            if (choiceData != null) {
                if (openType == 10000) {
                    intentChoiceMap = (HashMap<Integer, List<Integer>>) getIntent().getSerializableExtra("HashMaps");
                    intentPosition = getIntent().getIntExtra("Positon", -1);
                    listHeShengFu = intentChoiceMap.get(0);
                    listRangQiuHeShengFu = intentChoiceMap.get(1);
                    namberQiuList = intentChoiceMap.get(2);
                    halfFullResultList = intentChoiceMap.get(3);
                    scoreList = intentChoiceMap.get(4);
                } else {
                    // Default path for a new match: all five groups come from the choiceData
                    // getters, and any of them may be null.
                    listHeShengFu = choiceData.getSpfChoices();
                    listRangQiuHeShengFu = choiceData.getRqspfChoices();
                    namberQiuList = choiceData.getJqsChoices();
                    halfFullResultList = choiceData.getBqcChoices();
                    scoreList = choiceData.getBfChoices();
                }
            }
        }
        // This runs after every branch above, so for type 10001 nothing is preselected, even when
        // the sure flag or a stored ticket supplied values.
        if (openType == 10001) {//不预先选中任何选项
            listHeShengFu = new ArrayList<>();
            listRangQiuHeShengFu = new ArrayList<>();
            namberQiuList = new ArrayList<>();
            halfFullResultList = new ArrayList<>();
            scoreList = new ArrayList<>();
        }
        // Group 0 value v (1-3) selects letBall v with id v-1, and other values are ignored. For
        // example, [1, 3] selects letBall1 and letBall3 and adds "0" and "2".
        if (listHeShengFu != null) {
            for (int i = 0; i < listHeShengFu.size(); i++) {
                if (listHeShengFu.get(i) != null) {
                    if (listHeShengFu.get(i) == 1)
                        check(letBall1Layout, letBall1Text, letBall1_1Text, "0");
                    else if (listHeShengFu.get(i) == 2)
                        check(letBall2Layout, letBall2Text, letBall2_1Text, "1");
                    else if (listHeShengFu.get(i) == 3)
                        check(letBall3Layout, letBall3Text, letBall3_1Text, "2");
                }
            }
        }

        // Group 1 value v (1-3) selects letBall(v+3) with id v+2. For example, value 2 selects
        // letBall5 with id "4".
        if (listRangQiuHeShengFu != null) {
            for (int i = 0; i < listRangQiuHeShengFu.size(); i++) {
                if (listRangQiuHeShengFu.get(i) != null) {
                    if (listRangQiuHeShengFu.get(i) == 1)
                        check(letBall4Layout, letBall4Text, letBall4_1Text, "3");
                    else if (listRangQiuHeShengFu.get(i) == 2)
                        check(letBall5Layout, letBall5Text, letBall5_1Text, "4");
                    else if (listRangQiuHeShengFu.get(i) == 3)
                        check(letBall6Layout, letBall6Text, letBall6_1Text, "5");
                }
            }
        }

        // Group 2 value v (1-8) selects goal v with id v+5. For example, value 8 selects goal8
        // with id "13".
        if (namberQiuList != null) {//进球数的框
            for (int i = 0; i < namberQiuList.size(); i++) {
                if (namberQiuList.get(i) != null) {
                    if (namberQiuList.get(i) == 1)
                        check(goal1Layout, goal1Text, goal1_1Text, "6");
                    else if (namberQiuList.get(i) == 2)
                        check(goal2Layout, goal2Text, goal2_1Text, "7");
                    else if (namberQiuList.get(i) == 3)
                        check(goal3Layout, goal3Text, goal3_1Text, "8");
                    else if (namberQiuList.get(i) == 4)
                        check(goal4Layout, goal4Text, goal4_1Text, "9");
                    else if (namberQiuList.get(i) == 5)
                        check(goal5Layout, goal5Text, goal5_1Text, "10");
                    else if (namberQiuList.get(i) == 6)
                        check(goal6Layout, goal6Text, goal6_1Text, "11");
                    else if (namberQiuList.get(i) == 7)
                        check(goal7Layout, goal7Text, goal7_1Text, "12");
                    else if (namberQiuList.get(i) == 8)
                        check(goal8Layout, goal8Text, goal8_1Text, "13");
                }
            }
        }

        // Group 3 value v (1-9) selects doubleResult v with id v+13. For example, value 9 selects
        // doubleResult9 with id "22".
        if (halfFullResultList != null) {//半全场的框
            for (int i = 0; i < halfFullResultList.size(); i++) {
                if (halfFullResultList.get(i) != null) {
                    if (halfFullResultList.get(i) == 1)
                        check(doubleResult1Layout, doubleResult1Text, doubleResult1_1Text, "14");
                    else if (halfFullResultList.get(i) == 2)
                        check(doubleResult2Layout, doubleResult2Text, doubleResult2_1Text, "15");
                    else if (halfFullResultList.get(i) == 3)
                        check(doubleResult3Layout, doubleResult3Text, doubleResult3_1Text, "16");
                    else if (halfFullResultList.get(i) == 4)
                        check(doubleResult4Layout, doubleResult4Text, doubleResult4_1Text, "17");
                    else if (halfFullResultList.get(i) == 5)
                        check(doubleResult5Layout, doubleResult5Text, doubleResult5_1Text, "18");
                    else if (halfFullResultList.get(i) == 6)
                        check(doubleResult6Layout, doubleResult6Text, doubleResult6_1Text, "19");
                    else if (halfFullResultList.get(i) == 7)
                        check(doubleResult7Layout, doubleResult7Text, doubleResult7_1Text, "20");
                    else if (halfFullResultList.get(i) == 8)
                        check(doubleResult8Layout, doubleResult8Text, doubleResult8_1Text, "21");
                    else if (halfFullResultList.get(i) == 9)
                        check(doubleResult9Layout, doubleResult9Text, doubleResult9_1Text, "22");
                }
            }
        }

        // Group 4 value v (1-31) always maps to id 22+v, but the box is not score v. Value 1 goes
        // to score13, 14 to score18 and 19 to score31; every other value v goes to score(v-1). For
        // example, value 5 selects score4 with id "27".
        if (scoreList != null) {//比分的框
            for (int i = 0; i < scoreList.size(); i++) {
                if (scoreList.get(i) != null) {

                    // These are separate ifs rather than else-ifs. Each compares the same value
                    // with a different constant, so at most one of them matches.
                    if (scoreList.get(i) == 1) {
                        check(score13Layout, score13Text, score13_1Text, "23");
                    }
                    if (scoreList.get(i) == 2) {
                        check(score1Layout, score1Text, score1_1Text, "24");
                    }
                    if (scoreList.get(i) == 3) {
                        check(score2Layout, score2Text, score2_1Text, "25");
                    }
                    if (scoreList.get(i) == 4) {
                        check(score3Layout, score3Text, score3_1Text, "26");
                    }
                    if (scoreList.get(i) == 5) {
                        check(score4Layout, score4Text, score4_1Text, "27");
                    }
                    if (scoreList.get(i) == 6) {
                        check(score5Layout, score5Text, score5_1Text, "28");
                    }
                    if (scoreList.get(i) == 7) {
                        check(score6Layout, score6Text, score6_1Text, "29");
                    }
                    if (scoreList.get(i) == 8) {
                        check(score7Layout, score7Text, score7_1Text, "30");
                    }
                    if (scoreList.get(i) == 9) {
                        check(score8Layout, score8Text, score8_1Text, "31");
                    }
                    if (scoreList.get(i) == 10) {
                        check(score9Layout, score9Text, score9_1Text, "32");
                    }
                    if (scoreList.get(i) == 11) {
                        check(score10Layout, score10Text, score10_1Text, "33");
                    }
                    if (scoreList.get(i) == 12) {
                        check(score11Layout, score11Text, score11_1Text, "34");
                    }
                    if (scoreList.get(i) == 13) {
                        check(score12Layout, score12Text, score12_1Text, "35");
                    }
                    // Value 14 skips ahead to score18. Values 15-18 then fill score14-17, which
                    // keeps the odds index at v-1, matching fillOdds.
                    if (scoreList.get(i) == 14) {
                        check(score18Layout, score18Text, score18_1Text, "36");
                    }
                    if (scoreList.get(i) == 15) {
                        check(score14Layout, score14Text, score14_1Text, "37");
                    }
                    if (scoreList.get(i) == 16) {
                        check(score15Layout, score15Text, score15_1Text, "38");
                    }
                    if (scoreList.get(i) == 17) {
                        check(score16Layout, score16Text, score16_1Text, "39");
                    }
                    if (scoreList.get(i) == 18) {
                        check(score17Layout, score17Text, score17_1Text, "40");
                    }
                    // Value 19 uses score31. Values 20-31 then fill score19-30.
                    if (scoreList.get(i) == 19) {
                        check(score31Layout, score31Text, score31_1Text, "41");
                    }
                    if (scoreList.get(i) == 20) {
                        check(score19Layout, score19Text, score19_1Text, "42");
                    }
                    if (scoreList.get(i) == 21) {
                        check(score20Layout, score20Text, score20_1Text, "43");
                    }
                    if (scoreList.get(i) == 22) {
                        check(score21Layout, score21Text, score21_1Text, "44");
                    }
                    if (scoreList.get(i) == 23) {
                        check(score22Layout, score22Text, score22_1Text, "45");
                    }
                    if (scoreList.get(i) == 24) {
                        check(score23Layout, score23Text, score23_1Text, "46");
                    }
                    if (scoreList.get(i) == 25) {
                        check(score24Layout, score24Text, score24_1Text, "47");
                    }
                    if (scoreList.get(i) == 26) {
                        check(score25Layout, score25Text, score25_1Text, "48");
                    }
                    if (scoreList.get(i) == 27) {
                        check(score26Layout, score26Text, score26_1Text, "49");
                    }
                    if (scoreList.get(i) == 28) {
                        check(score27Layout, score27Text, score27_1Text, "50");
                    }
                    if (scoreList.get(i) == 29) {
                        check(score28Layout, score28Text, score28_1Text, "51");
                    }
                    if (scoreList.get(i) == 30) {
                        check(score29Layout, score29Text, score29_1Text, "52");
                    }
                    if (scoreList.get(i) == 31) {
                        check(score30Layout, score30Text, score30_1Text, "53");
                    }
                }
            }
        }
    }

    /**
     * Whether the id is in checkedIDs decides which way the box flips, so a preselected box is
     * deselected on its first tap.
     */
    private void toggle(LinearLayout layout, TextView txt1, TextView txt2, String id) {
        if (!checkedIDs.contains(id))
            check(layout, txt1, txt2, id);
        else unCheck(layout, txt1, txt2, id);
    }

    /**
     * Dispatches by view id. Back and cancel finish, each option box toggles with the same id
     * check() uses for it, and the confirm button turns checkedIDs into value lists and delivers
     * them according to openType.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_chioce_result_back://返回的按钮
                finish();
                break;
            case R.id.id_layout_letball1:
                toggle(letBall1Layout, letBall1Text, letBall1_1Text, "0");
                break;
            case R.id.id_layout_letball2:
                toggle(letBall2Layout, letBall2Text, letBall2_1Text, "1");
                break;
            case R.id.id_layout_letball3:
                toggle(letBall3Layout, letBall3Text, letBall3_1Text, "2");
                break;
            case R.id.id_layout_letball4:
                toggle(letBall4Layout, letBall4Text, letBall4_1Text, "3");
                break;
            case R.id.id_layout_letball5:
                toggle(letBall5Layout, letBall5Text, letBall5_1Text, "4");
                break;
            case R.id.id_layout_letball6:
                toggle(letBall6Layout, letBall6Text, letBall6_1Text, "5");
                break;
            case R.id.id_layout_goal1:
                toggle(goal1Layout, goal1Text, goal1_1Text, "6");
                break;
            case R.id.id_layout_goal2:
                toggle(goal2Layout, goal2Text, goal2_1Text, "7");
                break;
            case R.id.id_layout_goal3:
                toggle(goal3Layout, goal3Text, goal3_1Text, "8");
                break;
            case R.id.id_layout_goal4:
                toggle(goal4Layout, goal4Text, goal4_1Text, "9");
                break;
            case R.id.id_layout_goal5:
                toggle(goal5Layout, goal5Text, goal5_1Text, "10");
                break;
            case R.id.id_layout_goal6:
                toggle(goal6Layout, goal6Text, goal6_1Text, "11");
                break;
            case R.id.id_layout_goal7:
                toggle(goal7Layout, goal7Text, goal7_1Text, "12");
                break;
            case R.id.id_layout_goal8:
                toggle(goal8Layout, goal8Text, goal8_1Text, "13");
                break;
            case R.id.id_layout_double_result1:
                toggle(doubleResult1Layout, doubleResult1Text, doubleResult1_1Text, "14");
                break;
            case R.id.id_layout_double_result2:
                toggle(doubleResult2Layout, doubleResult2Text, doubleResult2_1Text, "15");
                break;
            case R.id.id_layout_double_result3:
                toggle(doubleResult3Layout, doubleResult3Text, doubleResult3_1Text, "16");
                break;
            case R.id.id_layout_double_result4:
                toggle(doubleResult4Layout, doubleResult4Text, doubleResult4_1Text, "17");
                break;
            case R.id.id_layout_double_result5:
                toggle(doubleResult5Layout, doubleResult5Text, doubleResult5_1Text, "18");
                break;
            case R.id.id_layout_double_result6:
                toggle(doubleResult6Layout, doubleResult6Text, doubleResult6_1Text, "19");
                break;
            case R.id.id_layout_double_result7:
                toggle(doubleResult7Layout, doubleResult7Text, doubleResult7_1Text, "20");
                break;
            case R.id.id_layout_double_result8:
                toggle(doubleResult8Layout, doubleResult8Text, doubleResult8_1Text, "21");
                break;
            case R.id.id_layout_double_result9:
                toggle(doubleResult9Layout, doubleResult9Text, doubleResult9_1Text, "22");
                break;
            // Score boxes do not use id 22+N for box N; each case passes the id that check() gives
            // the same box, so toggling and preselection agree.
            case R.id.id_layout_score1:
                toggle(score1Layout, score1Text, score1_1Text, "24");
                break;
            case R.id.id_layout_score2:
                toggle(score2Layout, score2Text, score2_1Text, "25");
                break;
            case R.id.id_layout_score3:
                toggle(score3Layout, score3Text, score3_1Text, "26");
                break;
            case R.id.id_layout_score4:
                toggle(score4Layout, score4Text, score4_1Text, "27");
                break;
            case R.id.id_layout_score5:
                toggle(score5Layout, score5Text, score5_1Text, "28");
                break;
            case R.id.id_layout_score6:
                toggle(score6Layout, score6Text, score6_1Text, "29");
                break;
            case R.id.id_layout_score7:
                toggle(score7Layout, score7Text, score7_1Text, "30");
                break;
            case R.id.id_layout_score8:
                toggle(score8Layout, score8Text, score8_1Text, "31");
                break;
            case R.id.id_layout_score9:
                toggle(score9Layout, score9Text, score9_1Text, "32");
                break;
            case R.id.id_layout_score10:
                toggle(score10Layout, score10Text, score10_1Text, "33");
                break;
            case R.id.id_layout_score11:
                toggle(score11Layout, score11Text, score11_1Text, "34");
                break;
            case R.id.id_layout_score12:
                toggle(score12Layout, score12Text, score12_1Text, "35");
                break;
            // score13 carries id "23", which is group 4 value 1.
            case R.id.id_layout_score13:
                toggle(score13Layout, score13Text, score13_1Text, "23");
                break;
            case R.id.id_layout_score14:
                toggle(score14Layout, score14Text, score14_1Text, "37");
                break;
            case R.id.id_layout_score15:
                toggle(score15Layout, score15Text, score15_1Text, "38");
                break;
            case R.id.id_layout_score16:
                toggle(score16Layout, score16Text, score16_1Text, "39");
                break;
            case R.id.id_layout_score17:
                toggle(score17Layout, score17Text, score17_1Text, "40");
                break;
            // score18 carries id "36", which is group 4 value 14.
            case R.id.id_layout_score18:
                toggle(score18Layout, score18Text, score18_1Text, "36");
                break;
            case R.id.id_layout_score19:
                toggle(score19Layout, score19Text, score19_1Text, "42");
                break;
            case R.id.id_layout_score20:
                toggle(score20Layout, score20Text, score20_1Text, "43");
                break;
            case R.id.id_layout_score21:
                toggle(score21Layout, score21Text, score21_1Text, "44");
                break;
            case R.id.id_layout_score22:
                toggle(score22Layout, score22Text, score22_1Text, "45");
                break;
            case R.id.id_layout_score23:
                toggle(score23Layout, score23Text, score23_1Text, "46");
                break;
            case R.id.id_layout_score24:
                toggle(score24Layout, score24Text, score24_1Text, "47");
                break;
            case R.id.id_layout_score25:
                toggle(score25Layout, score25Text, score25_1Text, "48");
                break;
            case R.id.id_layout_score26:
                toggle(score26Layout, score26Text, score26_1Text, "49");
                break;
            case R.id.id_layout_score27:
                toggle(score27Layout, score27Text, score27_1Text, "50");
                break;
            case R.id.id_layout_score28:
                toggle(score28Layout, score28Text, score28_1Text, "51");
                break;
            case R.id.id_layout_score29:
                toggle(score29Layout, score29Text, score29_1Text, "52");
                break;
            case R.id.id_layout_score30:
                toggle(score30Layout, score30Text, score30_1Text, "53");
                break;
            // score31 carries id "41", which is group 4 value 19.
            case R.id.id_layout_score31:
                toggle(score31Layout, score31Text, score31_1Text, "41");
                break;
            case R.id.id_btn_cancel://取消按钮
                finish();
                break;
            // Rebuilds the five value lists from the ids by reversing the mapping used in check():
            // group 0 is id+1, group 1 is id-2, group 2 is id-5, group 3 is id-13 and group 4 is
            // id-22.
            case R.id.id_btn_sure:
                List<Integer> listHeShengFu = new ArrayList<>();
                List<Integer> listRangQiuHeShengFu = new ArrayList<>();
                List<Integer> namberQiuList = new ArrayList<>();
                List<Integer> halfFullResultList = new ArrayList<>();
                List<Integer> scoreList = new ArrayList<>();


                // Values are appended in selection order and are not sorted. For example, tapping
                // letBall3 and then letBall1 gives group 0 the list [3, 1].
                for (String id : checkedIDs) {
                    // Each inner if/else chain belongs to the outer if on the line above. The five
                    // group tests are not chained to each other, so every id is tested against
                    // each group and matches exactly one.
                    if (id.equals("0") || id.equals("1") || id.equals("2"))
                        if (id.equals("0"))
                            listHeShengFu.add(1);
                        else if (id.equals("1"))
                            listHeShengFu.add(2);
                        else if (id.equals("2"))
                            listHeShengFu.add(3);
                    if (id.equals("3") || id.equals("4") || id.equals("5"))
                        if (id.equals("3"))
                            listRangQiuHeShengFu.add(1);
                        else if (id.equals("4"))
                            listRangQiuHeShengFu.add(2);
                        else if (id.equals("5"))
                            listRangQiuHeShengFu.add(3);
                    // Goal ids "6"-"13" become values 1-8.
                    if (id.equals("6") || id.equals("7") || id.equals("8") || id.equals("9") ||
                            id.equals("10") || id.equals("11") || id.equals("12") || id.equals("13"))
                        if (id.equals("6"))
                            namberQiuList.add(1);
                        else if (id.equals("7"))
                            namberQiuList.add(2);
                        else if (id.equals("8"))
                            namberQiuList.add(3);
                        else if (id.equals("9"))
                            namberQiuList.add(4);
                        else if (id.equals("10"))
                            namberQiuList.add(5);
                        else if (id.equals("11"))
                            namberQiuList.add(6);
                        else if (id.equals("12"))
                            namberQiuList.add(7);
                        else if (id.equals("13"))
                            namberQiuList.add(8);
                    // Ids "14"-"22" become half/full values 1-9.
                    if (id.equals("14") || id.equals("15") || id.equals("16") || id.equals("17") ||
                            id.equals("18") || id.equals("19") || id.equals("20") || id.equals("21") || id.equals("22"))
                        if (id.equals("14"))
                            halfFullResultList.add(1);
                        else if (id.equals("15"))
                            halfFullResultList.add(2);
                        else if (id.equals("16"))
                            halfFullResultList.add(3);
                        else if (id.equals("17"))
                            halfFullResultList.add(4);
                        else if (id.equals("18"))
                            halfFullResultList.add(5);
                        else if (id.equals("19"))
                            halfFullResultList.add(6);
                        else if (id.equals("20"))
                            halfFullResultList.add(7);
                        else if (id.equals("21"))
                            halfFullResultList.add(8);
                        else if (id.equals("22"))
                            halfFullResultList.add(9);
                    // Score ids "23"-"53" become values 1-31. For example, "41" becomes 19 and
                    // "36" becomes 14.
                    if (id.equals("41") || id.equals("23") || id.equals("24") || id.equals("25") ||
                            id.equals("26") || id.equals("27") || id.equals("28") || id.equals("29") ||
                            id.equals("30") || id.equals("31") || id.equals("32") || id.equals("33") ||
                            id.equals("34") || id.equals("35") || id.equals("36") || id.equals("37") ||
                            id.equals("38") || id.equals("39") || id.equals("40") || id.equals("41") ||
                            id.equals("42") || id.equals("43") || id.equals("44") || id.equals("45") ||
                            id.equals("46") || id.equals("47") || id.equals("48") || id.equals("49") ||
                            id.equals("50") || id.equals("51") || id.equals("52") || id.equals("53"))
                        if (id.equals("23"))
                            scoreList.add(1);
                        else if (id.equals("24"))
                            scoreList.add(2);
                        else if (id.equals("25"))
                            scoreList.add(3);
                        else if (id.equals("26"))
                            scoreList.add(4);
                        else if (id.equals("27"))
                            scoreList.add(5);
                        else if (id.equals("28"))
                            scoreList.add(6);
                        else if (id.equals("29"))
                            scoreList.add(7);
                        else if (id.equals("30"))
                            scoreList.add(8);
                        else if (id.equals("31"))
                            scoreList.add(9);
                        else if (id.equals("32"))
                            scoreList.add(10);
                        else if (id.equals("33"))
                            scoreList.add(11);
                        else if (id.equals("34"))
                            scoreList.add(12);
                        else if (id.equals("35"))
                            scoreList.add(13);
                        else if (id.equals("36"))
                            scoreList.add(14);
                        else if (id.equals("37"))
                            scoreList.add(15);
                        else if (id.equals("38"))
                            scoreList.add(16);
                        else if (id.equals("39"))
                            scoreList.add(17);
                        else if (id.equals("40"))
                            scoreList.add(18);
                        else if (id.equals("41"))
                            scoreList.add(19);
                        else if (id.equals("42"))
                            scoreList.add(20);
                        else if (id.equals("43"))
                            scoreList.add(21);
                        else if (id.equals("44"))
                            scoreList.add(22);
                        else if (id.equals("45"))
                            scoreList.add(23);
                        else if (id.equals("46"))
                            scoreList.add(24);
                        else if (id.equals("47"))
                            scoreList.add(25);
                        else if (id.equals("48"))
                            scoreList.add(26);
                        else if (id.equals("49"))
                            scoreList.add(27);
                        else if (id.equals("50"))
                            scoreList.add(28);
                        else if (id.equals("51"))
                            scoreList.add(29);
                        else if (id.equals("52"))
                            scoreList.add(30);
                        else if (id.equals("53"))
                            scoreList.add(31);
                }

                // The map always holds all five keys, even when a list is empty. The 10001 check
                // below relies on this.
                HashMap<Integer, List<Integer>> hm = new HashMap<>();

                hm.put(0, listHeShengFu);
                hm.put(1, listRangQiuHeShengFu);
                hm.put(2, namberQiuList);
                hm.put(3, halfFullResultList);
                hm.put(4, scoreList);

                // Empty fallbacks used for type 9999 when the stored odds map has fewer entries
                // than the group number needs.
                List<Double> defHeSheng = new ArrayList<>();
                List<Double> defRangheSheng = new ArrayList<>();

                List<Double> defNumber = new ArrayList<>();
                List<Double> defHalfAllResult = new ArrayList<>();
                List<Double> listHeShengFuOdds;
                List<Double> listRangQiuHeShengFuOdds;
                List<Double> namberQiuListOdds;
                List<Double> halfFullResultListOdds;
                List<Double> scoreListOdds;
                List<Double> defScore = new ArrayList<>();
                if (openType == 9999) {
                    // Lookups by size assume the odds map's keys run from 0 to size-1. For
                    // example, a map of size 2 supplies groups 0 and 1, while groups 2-4 get empty
                    // lists. A lookup can still return null, and that case is filtered below.
                    if (listHashMap.size() > 0)
                        listHeShengFuOdds = listHashMap.get(0);
                    else
                        listHeShengFuOdds = defHeSheng;
                    if (listHashMap.size() > 1)
                        listRangQiuHeShengFuOdds = listHashMap.get(1);
                    else
                        listRangQiuHeShengFuOdds = defRangheSheng;
                    if (listHashMap.size() > 2)
                        namberQiuListOdds = listHashMap.get(2);
                    else
                        namberQiuListOdds = defNumber;
                    if (listHashMap.size() > 3)
                        halfFullResultListOdds = listHashMap.get(3);
                    else
                        halfFullResultListOdds = defHalfAllResult;
                    if (listHashMap.size() > 4)
                        scoreListOdds = listHashMap.get(4);
                    else
                        scoreListOdds = defScore;
                } else {
                    // Other types read the odds straight from choiceData. This does not reuse the
                    // empty-list fallbacks of fillOdds, so a getter may return null here.
                    listHeShengFuOdds = choiceData.getSpfOdds();
                    listRangQiuHeShengFuOdds = choiceData.getRqspfOdds();
                    namberQiuListOdds = choiceData.getGoalNumOdds();
                    halfFullResultListOdds = choiceData.getHalfFullResultOdds();
                    scoreListOdds = choiceData.getScoreOdds();
                }


                // Only non-null odds lists are stored, so a receiver can find some keys missing.
                // The selection map hm, by contrast, has all five.
                HashMap<Integer, List<Double>> hmOdds = new HashMap<>();

                if (listHeShengFuOdds != null)
                    hmOdds.put(0, listHeShengFuOdds);
                if (listRangQiuHeShengFuOdds != null)
                    hmOdds.put(1, listRangQiuHeShengFuOdds);
                if (namberQiuListOdds != null)
                    hmOdds.put(2, namberQiuListOdds);
                if (halfFullResultListOdds != null)
                    hmOdds.put(3, halfFullResultListOdds);
                if (scoreListOdds != null)
                    hmOdds.put(4, scoreListOdds);

                // Type 9999 records the selection and odds in ZuCaiApp for this match, together
                // with the team names, matchBuy, rqNum and isBuy.
                if (openType == 9999) {
                    ZuCaiApp.getInstance().addChoiceData(this, true, hm, hmOdds, homeTeam, awayTeam, matchId, matchBuy, rqNum, isBuy, false);
                    // Result code 2001 tells the caller the match was saved. finish() only asks
                    // for the activity to close, so the clear on the following lines still runs.
                    setResult(2001);
                    finish();
                    ZuCaiApp.getInstance().chuan_nums.clear();
                } else if (openType == 10000) {
                    // Type 10000 returns only the selection, not the odds. The two positions from
                    // the opening intent are echoed back so the caller can find the row.
                    int Adapterpositoin = getIntent().getIntExtra("AdapterPosition", -1);
                    Intent intent = new Intent();
                    intent.putExtra("HashMap", hm);
                    // The result uses the same "Positon" key as the opening intent, so the caller
                    // must read exactly this key.
                    intent.putExtra("Positon", getIntent().getIntExtra("Positon", -1));
                    intent.putExtra("AdapterPosition", Adapterpositoin);
                    setResult(100, intent);
                    finish();
                } else if (openType == 10001) {
                    // All five lists exist in hm, so none of these gets returns null. When nothing
                    // at all is selected, a toast asks for at least one choice and the activity
                    // stays open.
                    if (hm.get(0).size() == 0 && hm.get(1).size() == 0 && hm.get(2).size() == 0 && hm.get(3).size() == 0 && hm.get(4).size() == 0) {
                        Toast.makeText(ChoiceResultActivity.this, "请至少选择一种玩法", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Type 10001 forwards the selection, the odds and the match details. Any null
                    // or empty team, day, time or game is replaced by an empty string.
                    Intent intent = new Intent(this, ReleaseSureActivity.class);
                    intent.putExtra("datas", hm);
                    intent.putExtra("mainTeam", !TextUtils.isEmpty(homeTeam) ? homeTeam : "");
                    intent.putExtra("visitTeam", !TextUtils.isEmpty(awayTeam) ? awayTeam : "");
                    // day, time and game are read from the opening intent only now, just before
                    // they are forwarded.
                    day = getIntent().getStringExtra("day");
                    intent.putExtra("day", !TextUtils.isEmpty(day) ? day : "");
                    time = getIntent().getStringExtra("time");
                    intent.putExtra("time", !TextUtils.isEmpty(time) ? time : "");
                    game = getIntent().getStringExtra("game");
                    intent.putExtra("game", !TextUtils.isEmpty(game) ? game : "");
                    intent.putExtra("listHashMap", hmOdds);
                    // "rq_num" is added only when choiceData and its title are both non-null.
                    if (choiceData != null && choiceData.getTitle() != null)
                        intent.putExtra("rq_num", choiceData.getTitle());

                    // "MatchID" is sent only when matchId is non-empty. A value that does not
                    // parse, such as "abc", logs the exception and is sent as -1, while "123" is
                    // sent as 123.
                    if (!TextUtils.isEmpty(matchId)) {
                        int id = -1;
                        try {
                            id = Integer.valueOf(matchId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("MatchID", id);
                    }
                    // Sent even when the extra was absent, in which case the value is -1.
                    intent.putExtra("matchType", matchType);

                    ChoiceResultActivity.this.startActivity(intent);
                    finish();
                } else {
                    // Any other type, including -1 when TYPE is missing, replaces the app-wide
                    // data and sets the sure flag. check() tests that flag first, so later
                    // openings preselect from getChangeBean().
                    ZuCaiApp.getInstance().updateData(hm);
                    ZuCaiApp.getInstance().setSure(true);
                    Intent intent = new Intent();
                    // The caller receives the count of selected boxes along with result code 1000.
                    intent.putExtra("check_num", checkCount);
                    setResult(1000, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上一页传递进来的数据
     */
    @SuppressWarnings({"unchecked"})
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the colors and the extras first, then calls findViews, fillOdds and check() in
        // that order. The title needs the team names, the odds need bound views, and preselection
        // recolors views after their odds are set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_choice_result);

        // These colors must be loaded before check() runs, because check paints the preselected
        // boxes with them.
        selectedBackgroundColor = getResources().getColor(R.color.rect_chioce_check);
        unselectedBackgroundColor = getResources().getColor(R.color.ColorWhite);
        checkedTextColor = getResources().getColor(R.color.rect_chioce_txt_check);
        uncheckedTextColor1 = getResources().getColor(R.color.rect_chioce_txt1_uncheck);
        uncheckedTextColor2 = getResources().getColor(R.color.rect_chioce_txt2_uncheck);

        // These extras decide every later branch. A missing extra gives null for the strings and
        // serializables, and -1 for the ints.
        matchId = getIntent().getStringExtra("matchID");

        choiceData = (StatisticsBean) getIntent().getSerializableExtra("ChoiceData");
        matchBuy = (MatchChoice) getIntent().getSerializableExtra("matchBuyChoice");
        homeTeam = getIntent().getStringExtra("homeClubName");
        awayTeam = getIntent().getStringExtra("awayClubName");
        // A missing TYPE gives -1, which matches none of 9999, 10000 or 10001, so every method
        // takes its default branch.
        openType = getIntent().getIntExtra("TYPE", -1);
        matchType = getIntent().getIntExtra("MatchType", -1);

        findViews();
        fillOdds();
        check();
    }

    /**
     * Chooses the five odds lists (from the stored ticket for type 9999, otherwise from
     * choiceData) and writes each value into the box's plain text view. When every odd in group 0
     * or group 1 is 1, it shows that group's overlay. A missing value leaves the layout's own
     * text.
     */
    @SuppressLint("SetTextI18n")
    private void fillOdds() {
        List<Double> listHeShengFuOdds = new ArrayList<>();
        List<Double> listRangQiuHeShengFuOdds = new ArrayList<>();

        List<Double> namberQiuListOdds = new ArrayList<>();
        List<Double> halfFullResultListOdds = new ArrayList<>();
        List<Double> scoreListOdds = new ArrayList<>();
        // Type 9999 takes the odds and the period number from the match's stored BetTicket.
        if (openType == 9999) {
            Map<String, BetTicket> hm = ZuCaiApp.getInstance().choiceBeans;
            // listHashMap starts as an empty map, so onClick's size checks still work when no
            // ticket or odds map is stored.
            listHashMap = new HashMap<>();
            if (hm.get(matchId) != null) {
                // The period number becomes rqNum, which is shown in rqText and later passed to
                // addChoiceData.
                rqNum = hm.get(matchId).getPeriodNo();
                rqText.setText(rqNum);
                if (hm.get(matchId).getOddsMap() != null)
                    listHashMap = hm.get(matchId).getOddsMap();
            }
            // get(k) can return null and replace an empty default. Each display block below skips
            // null lists.
            if (listHashMap != null) {
                if (listHashMap.size() > 0)
                    listHeShengFuOdds = listHashMap.get(0);
                if (listHashMap.size() > 1)
                    listRangQiuHeShengFuOdds = listHashMap.get(1);
                if (listHashMap.size() > 2)
                    namberQiuListOdds = listHashMap.get(2);
                if (listHashMap.size() > 3)
                    halfFullResultListOdds = listHashMap.get(3);
                if (listHashMap.size() > 4)
                    scoreListOdds = listHashMap.get(4);
            }
        } else {
            // Other types keep the empty defaults for any getter that returns null, and set rqText
            // only for a non-empty title.
            if (choiceData != null) {
                if (choiceData.getSpfOdds() != null)
                    listHeShengFuOdds = choiceData.getSpfOdds();
                if (choiceData.getRqspfOdds() != null)
                    listRangQiuHeShengFuOdds = choiceData.getRqspfOdds();
                if (choiceData.getGoalNumOdds() != null)
                    namberQiuListOdds = choiceData.getGoalNumOdds();
                if (choiceData.getHalfFullResultOdds() != null)
                    halfFullResultListOdds = choiceData.getHalfFullResultOdds();
                if (choiceData.getScoreOdds() != null)
                    scoreListOdds = choiceData.getScoreOdds();
                if (!TextUtils.isEmpty(choiceData.getTitle()))
                    rqText.setText(choiceData.getTitle());
            }
        }
        // Index i fills letBall(i+1). Double plus "" prints Java's default form, so 2.35 shows as
        // "2.35" and 3.0 shows as "3.0".
        if (listHeShengFuOdds != null) {
            if (listHeShengFuOdds.size() > 0)
                if (listHeShengFuOdds.get(0) != null)
                    letBall1Text.setText(listHeShengFuOdds.get(0) + "");
            if (listHeShengFuOdds.size() > 1)
                if (listHeShengFuOdds.get(1) != null)
                    letBall2Text.setText(listHeShengFuOdds.get(1) + "");
            if (listHeShengFuOdds.size() > 2)
                if (listHeShengFuOdds.get(2) != null)
                    letBall3Text.setText(listHeShengFuOdds.get(2) + "");
            // The overlay shows only for exactly three equal odds equal to 1. For example, [1.0,
            // 1.0, 1.0] gives "1.0" for all three and shows noMethod1Layout, while [1.0, 1.0, 2.5]
            // does not.
            if (listHeShengFuOdds.size() == 3) {//三个赔率都是1时显示 no_method 布局
                String s1 = listHeShengFuOdds.get(0) + "";
                String s2 = listHeShengFuOdds.get(1) + "";
                String s3 = listHeShengFuOdds.get(2) + "";
                if (s1.equals(s2) && s1.equals(s3) && (s1.equals("1.0") || s1.equals("1") || s1.equals("1.00")))
                    noMethod1Layout.setVisibility(View.VISIBLE);
                else {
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
        // Group 1 odds at index i fill letBall(i+4); the same all-ones test controls
        // noMethod2Layout.
        if (listRangQiuHeShengFuOdds != null) {
            if (listRangQiuHeShengFuOdds.size() > 0)
                if (listRangQiuHeShengFuOdds.get(0) != null)
                    letBall4Text.setText(listRangQiuHeShengFuOdds.get(0) + "");
            if (listRangQiuHeShengFuOdds.size() > 1)
                if (listRangQiuHeShengFuOdds.get(1) != null)
                    letBall5Text.setText(listRangQiuHeShengFuOdds.get(1) + "");
            if (listRangQiuHeShengFuOdds.size() > 2)
                if (listRangQiuHeShengFuOdds.get(2) != null)
                    letBall6Text.setText(listRangQiuHeShengFuOdds.get(2) + "");
            if (listRangQiuHeShengFuOdds.size() == 3) {
                String s1 = listRangQiuHeShengFuOdds.get(0) + "";
                String s2 = listRangQiuHeShengFuOdds.get(1) + "";
                String s3 = listRangQiuHeShengFuOdds.get(2) + "";
                if (s1.equals(s2) && s1.equals(s3) && (s1.equals("1.0") || s1.equals("1") || s1.equals("1.00")))
                    noMethod2Layout.setVisibility(View.VISIBLE);
                else {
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
        // Goal odds at index i fill goal(i+1), up to eight values.
        if (namberQiuListOdds != null) {
            if (namberQiuListOdds.size() > 0)
                if (namberQiuListOdds.get(0) != null)
                    goal1Text.setText(namberQiuListOdds.get(0) + "");
            if (namberQiuListOdds.size() > 1)
                if (namberQiuListOdds.get(1) != null)
                    goal2Text.setText(namberQiuListOdds.get(1) + "");
            if (namberQiuListOdds.size() > 2)
                if (namberQiuListOdds.get(2) != null)
                    goal3Text.setText(namberQiuListOdds.get(2) + "");
            if (namberQiuListOdds.size() > 3)
                if (namberQiuListOdds.get(3) != null)
                    goal4Text.setText(namberQiuListOdds.get(3) + "");
            if (namberQiuListOdds.size() > 4)
                if (namberQiuListOdds.get(4) != null)
                    goal5Text.setText(namberQiuListOdds.get(4) + "");
            if (namberQiuListOdds.size() > 5)
                if (namberQiuListOdds.get(5) != null)
                    goal6Text.setText(namberQiuListOdds.get(5) + "");
            if (namberQiuListOdds.size() > 6)
                if (namberQiuListOdds.get(6) != null)
                    goal7Text.setText(namberQiuListOdds.get(6) + "");
            if (namberQiuListOdds.size() > 7)
                if (namberQiuListOdds.get(7) != null)
                    goal8Text.setText(namberQiuListOdds.get(7) + "");
        }
        // Half/full odds at index i fill doubleResult(i+1), up to nine values.
        if (halfFullResultListOdds != null) {
            if (halfFullResultListOdds.size() > 0)
                if (halfFullResultListOdds.get(0) != null)
                    doubleResult1Text.setText(halfFullResultListOdds.get(0) + "");
            if (halfFullResultListOdds.size() > 1)
                if (halfFullResultListOdds.get(1) != null)
                    doubleResult2Text.setText(halfFullResultListOdds.get(1) + "");
            if (halfFullResultListOdds.size() > 2)
                if (halfFullResultListOdds.get(2) != null)
                    doubleResult3Text.setText(halfFullResultListOdds.get(2) + "");
            if (halfFullResultListOdds.size() > 3)
                if (halfFullResultListOdds.get(3) != null)
                    doubleResult4Text.setText(halfFullResultListOdds.get(3) + "");
            if (halfFullResultListOdds.size() > 4)
                if (halfFullResultListOdds.get(4) != null)
                    doubleResult5Text.setText(halfFullResultListOdds.get(4) + "");
            if (halfFullResultListOdds.size() > 5)
                if (halfFullResultListOdds.get(5) != null)
                    doubleResult6Text.setText(halfFullResultListOdds.get(5) + "");
            if (halfFullResultListOdds.size() > 6)
                if (halfFullResultListOdds.get(6) != null)
                    doubleResult7Text.setText(halfFullResultListOdds.get(6) + "");
            if (halfFullResultListOdds.size() > 7)
                if (halfFullResultListOdds.get(7) != null)
                    doubleResult8Text.setText(halfFullResultListOdds.get(7) + "");
            if (halfFullResultListOdds.size() > 8)
                if (halfFullResultListOdds.get(8) != null)
                    doubleResult9Text.setText(halfFullResultListOdds.get(8) + "");
        }
        // Score odds index i belongs to value i+1, and each is written to the box check() uses for
        // that value. Indexes 1-12 go to score1-12, 0 to score13, 14-17 to score14-17, 13 to
        // score18, 19-30 to score19-30 and 18 to score31.
        if (scoreListOdds != null) {
            if (scoreListOdds.size() > 1)
                if (scoreListOdds.get(1) != null)
                    score1Text.setText(scoreListOdds.get(1) + "");
            if (scoreListOdds.size() > 2)
                if (scoreListOdds.get(2) != null)
                    score2Text.setText(scoreListOdds.get(2) + "");
            if (scoreListOdds.size() > 3)
                if (scoreListOdds.get(3) != null)
                    score3Text.setText(scoreListOdds.get(3) + "");
            if (scoreListOdds.size() > 4)
                if (scoreListOdds.get(4) != null)
                    score4Text.setText(scoreListOdds.get(4) + "");
            if (scoreListOdds.size() > 5)
                if (scoreListOdds.get(5) != null)
                    score5Text.setText(scoreListOdds.get(5) + "");
            if (scoreListOdds.size() > 6)
                if (scoreListOdds.get(6) != null)
                    score6Text.setText(scoreListOdds.get(6) + "");
            if (scoreListOdds.size() > 7)
                if (scoreListOdds.get(7) != null)
                    score7Text.setText(scoreListOdds.get(7) + "");
            if (scoreListOdds.size() > 8)
                if (scoreListOdds.get(8) != null)
                    score8Text.setText(scoreListOdds.get(8) + "");
            if (scoreListOdds.size() > 9)
                if (scoreListOdds.get(9) != null)
                    score9Text.setText(scoreListOdds.get(9) + "");
            if (scoreListOdds.size() > 10)
                if (scoreListOdds.get(10) != null)
                    score10Text.setText(scoreListOdds.get(10) + "");
            if (scoreListOdds.size() > 11)
                if (scoreListOdds.get(11) != null)
                    score11Text.setText(scoreListOdds.get(11) + "");
            if (scoreListOdds.size() > 12)
                if (scoreListOdds.get(12) != null)
                    score12Text.setText(scoreListOdds.get(12) + "");
            // Index 0 is value 1, shown in score13.
            if (scoreListOdds.size() > 0)
                if (scoreListOdds.get(0) != null)
                    score13Text.setText(scoreListOdds.get(0) + "");
            if (scoreListOdds.size() > 14)
                if (scoreListOdds.get(14) != null)
                    score14Text.setText(scoreListOdds.get(14) + "");
            if (scoreListOdds.size() > 15)
                if (scoreListOdds.get(15) != null)
                    score15Text.setText(scoreListOdds.get(15) + "");
            if (scoreListOdds.size() > 16)
                if (scoreListOdds.get(16) != null)
                    score16Text.setText(scoreListOdds.get(16) + "");
            if (scoreListOdds.size() > 17)
                if (scoreListOdds.get(17) != null)
                    score17Text.setText(scoreListOdds.get(17) + "");
            // Index 13 is value 14, shown in score18.
            if (scoreListOdds.size() > 13)
                if (scoreListOdds.get(13) != null)
                    score18Text.setText(scoreListOdds.get(13) + "");
            if (scoreListOdds.size() > 19)
                if (scoreListOdds.get(19) != null)
                    score19Text.setText(scoreListOdds.get(19) + "");
            if (scoreListOdds.size() > 20)
                if (scoreListOdds.get(20) != null)
                    score20Text.setText(scoreListOdds.get(20) + "");
            if (scoreListOdds.size() > 21)
                if (scoreListOdds.get(21) != null)
                    score21Text.setText(scoreListOdds.get(21) + "");
            if (scoreListOdds.size() > 22)
                if (scoreListOdds.get(22) != null)
                    score22Text.setText(scoreListOdds.get(22) + "");
            if (scoreListOdds.size() > 23)
                if (scoreListOdds.get(23) != null)
                    score23Text.setText(scoreListOdds.get(23) + "");
            if (scoreListOdds.size() > 24)
                if (scoreListOdds.get(24) != null)
                    score24Text.setText(scoreListOdds.get(24) + "");
            if (scoreListOdds.size() > 25)
                if (scoreListOdds.get(25) != null)
                    score25Text.setText(scoreListOdds.get(25) + "");
            if (scoreListOdds.size() > 26)
                if (scoreListOdds.get(26) != null)
                    score26Text.setText(scoreListOdds.get(26) + "");
            if (scoreListOdds.size() > 27)
                if (scoreListOdds.get(27) != null)
                    score27Text.setText(scoreListOdds.get(27) + "");
            if (scoreListOdds.size() > 28)
                if (scoreListOdds.get(28) != null)
                    score28Text.setText(scoreListOdds.get(28) + "");
            if (scoreListOdds.size() > 29)
                if (scoreListOdds.get(29) != null)
                    score29Text.setText(scoreListOdds.get(29) + "");
            if (scoreListOdds.size() > 30)
                if (scoreListOdds.get(30) != null)
                    score30Text.setText(scoreListOdds.get(30) + "");
            // Index 18 is value 19, shown in score31.
            if (scoreListOdds.size() > 18)
                if (scoreListOdds.get(18) != null)
                    score31Text.setText(scoreListOdds.get(18) + "");
        }
    }
}
