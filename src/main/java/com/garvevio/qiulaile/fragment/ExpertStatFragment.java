/*
 * Fetches one expert's extended statistics through the main activity's data center and fills a
 * cached view with them. onCreate reads the expert id from the arguments, and onCreateView
 * inflates the layout once and keeps every widget in a field. onActivityCreated resolves the
 * colours and then sends the request, passing the fragment itself as the listener. onDataLoaded
 * stores the result in expertStat and fills the rank row, a two-per-row grid of good-at games, a
 * one-per-row list of good-at modes, the summary, the streak counts and two recommendation cells.
 * The question icon opens an explanation screen with the stored rank rule id, so it does nothing
 * before data has arrived.
 */
package com.garvevio.qiulaile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RollExplainActivity;
import com.garvevio.server.Interface;

import java.util.List;

public class ExpertStatFragment extends Fragment implements View.OnClickListener, DataLoadListener {
    /**
     * Kept across view recreation, so onCreateView returns the same inflated tree and the widget
     * fields below stay bound to it.
     */
    private View rootView = null;
    private TextView firstRoiNameText;
    private TextView firstRoiText;
    private TextView firstCountText;
    private TextView secondRoiNameText;
    private TextView secondRoiText;
    private TextView secondCountText;
    private LinearLayout gamesContainer;
    private LinearLayout modesContainer;
    private ImageView questionImage;
    private LinearLayout rankLayout;
    private TextView leftRankNameText;
    private TextView rightRankNameText;
    private TextView leftRankPosText;
    private TextView rightRankPosText;
    private TextView redStreakText;
    private TextView blackStreakText;
    private TextView summaryText;
    private LinearLayout contentLayout;
    private LinearLayout goodAtGamesLayout;
    private LinearLayout goodAtModesLayout;

    private int grayFrameColor = -1;
    /**
     * Stays -1 when the arguments carry no "expertID"; the value is sent to the request unchanged.
     */
    private int expertId = -1;
    /**
     * These four colours are resolved in onActivityCreated before the request is made, so they are
     * already set when onDataLoaded applies them.
     */
    private int winColor;
    private int loseColor;
    private int redColor;
    private int grayColor;

    /**
     * Makes onActivityCreated resolve colours and fetch only the first time, even if the
     * fragment's activity is created again.
     */
    private boolean bLoaded = false;
    /**
     * Null until the first response. onClick checks it before opening the explanation screen.
     */
    private Interface.ExpertMoreStat expertStat = null;

    /**
     * Adding 0.5 (or -0.5 for negative input) before the int cast, which truncates toward zero,
     * rounds to the nearest pixel. For example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px,
     * and -3dp gives -5 px.
     */
    private int dpToPx(float dp)
    {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + (dp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * If the main activity or its data center is missing, no request is sent and nothing retries.
     * onActivityCreated still sets bLoaded, so this fragment instance will not ask again.
     */
    private void loadExpertStat()
    {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().dataCenter != null)
        {
            // Passing this as the DataLoadListener is how the result reaches onDataLoaded.
            MainActivity.getInstance().dataCenter.requestExpertMoreStat(100, this, expertId);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if (!bLoaded)
        {
            winColor = getResources().getColor(R.color.ColorPieWin);
            redColor = getResources().getColor(R.color.ColorRed2);
            grayColor = getResources().getColor(R.color.ColorGray2);
            loseColor = getResources().getColor(R.color.ColorPieLose);

            // Runs after the colours are read, so a fast callback never applies unset colour
            // values.
            loadExpertStat();
            bLoaded = true;
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.id_img_question:
                if(expertStat!=null)
                {
                    // The explanation screen gets the rank rule id of the most recent stat under
                    // the "descID" key.
                    Intent intent=new Intent(getActivity(), RollExplainActivity.class);
                    intent.putExtra("descID",expertStat.getRankRuleId());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getInt falls back to -1 when the key is absent.
        expertId = this.getArguments().getInt("expertID", -1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.layout_total_rcm, null);

            gamesContainer = (LinearLayout) rootView.findViewById(R.id.id_layout_add);
            modesContainer = (LinearLayout) rootView.findViewById(R.id.id_layout_add2);

            grayFrameColor = getResources().getColor(R.color.gray_frame);

            firstRoiNameText = (TextView) rootView.findViewById(R.id.id_txt_left1);
            firstRoiText = (TextView) rootView.findViewById(R.id.id_txt_left2);
            firstCountText = (TextView) rootView.findViewById(R.id.id_txt_left3);

            secondRoiNameText = (TextView) rootView.findViewById(R.id.id_txt_right1);
            secondRoiText = (TextView) rootView.findViewById(R.id.id_txt_right2);
            secondCountText = (TextView) rootView.findViewById(R.id.id_txt_right3);

            questionImage = (ImageView) rootView.findViewById(R.id.id_img_question);
            // Clicks arrive in onClick, which dispatches on the view id.
            questionImage.setOnClickListener(this);

            rankLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_num);
            leftRankNameText = (TextView) rootView.findViewById(R.id.id_txt_left_name);
            rightRankNameText = (TextView) rootView.findViewById(R.id.id_txt_right_name);
            leftRankPosText = (TextView) rootView.findViewById(R.id.id_txt_left_num);
            rightRankPosText = (TextView) rootView.findViewById(R.id.id_txt_right_num);

            redStreakText = (TextView) rootView.findViewById(R.id.id_txt_red);
            blackStreakText = (TextView) rootView.findViewById(R.id.id_txt_black);
            summaryText = (TextView) rootView.findViewById(R.id.id_txt_content);
            contentLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_content);
            goodAtGamesLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_add_p);
            goodAtModesLayout = (LinearLayout) rootView.findViewById(R.id.id_layout_add_p2);
        }
        return rootView;
    }

    @Override
    public void onDataLoaded(Object obj, int event)
    {
        // A null result leaves every view as it was; the icon click also stays inert, because
        // expertStat remains null.
        expertStat = (Interface.ExpertMoreStat) obj;

        if (expertStat != null)
        {
            // 排名
            if (expertStat.getRanksCount() > 1)
            {
                rankLayout.setVisibility(View.VISIBLE);
                Interface.Rank rankItem = expertStat.getRanks(0);
                // An empty name is written as "" explicitly so the left label shows no text.
                if(!TextUtils.isEmpty(rankItem.getRankName()))
                {
                    leftRankNameText.setText(rankItem.getRankName());
                }
                else
                {
                    leftRankNameText.setText("");
                }
                // Concatenating with "" turns the number into a String. setText(int) would instead
                // treat the value as a string resource id.
                leftRankPosText.setText(rankItem.getRankPos() + "");

                rankItem = expertStat.getRanks(1);
                if(!TextUtils.isEmpty(rankItem.getRankName()))
                {
                    rightRankNameText.setText(rankItem.getRankName());
                }
                else
                {
                    rightRankNameText.setText("");
                }
                rightRankPosText.setText(rankItem.getRankPos() + "");
            }
            else {
                rankLayout.setVisibility(View.GONE);
            }

            // 擅长比赛
            List<Interface.GoodAtItem> goodAtList = expertStat.getGoodAtGamesList();
            if (goodAtList != null && goodAtList.size() > 0) {
                goodAtGamesLayout.setVisibility(View.VISIBLE);

                // skipOdd marks that the next index was already used as the right half of the
                // previous row. With 3 items, i=0 builds a row from items 0 and 1, i=1 is skipped,
                // and i=2 builds a row with item 2 on the left and an empty right half.
                boolean skipOdd = false;
                for (int i = 0; i < goodAtList.size(); i++) {
                    if (skipOdd) {
                        skipOdd = false;
                        continue;
                    } else {
                        Interface.GoodAtItem item = goodAtList.get(i);
                        View view = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_home_match_label, null);
                        RelativeLayout leftLayout = (RelativeLayout) view.findViewById(R.id.id_layout_left);
                        RelativeLayout rightLayout = (RelativeLayout) view.findViewById(R.id.id_layout_right);
                        TextView leftNameText = (TextView) view.findViewById(R.id.id_txt_left1);
                        TextView leftValueText = (TextView) view.findViewById(R.id.id_txt_right1);
                        leftNameText.setText(item.getItemName());
                        leftValueText.setText(item.getDesc());
                        // A type of 1 colours the value red; any other type colours it gray. The
                        // same rule is used for the right cell and for modes.
                        if (item.getType() == 1) {
                            leftValueText.setTextColor(redColor);
                        } else {
                            leftValueText.setTextColor(grayColor);
                        }

                        // Equivalent to i + 1 < size, meaning a partner item exists for the right
                        // half.
                        if (i + 1 <= goodAtList.size() - 1) {
                            skipOdd = true;
                            item = goodAtList.get(i + 1);
                            rightLayout.setVisibility(View.VISIBLE);
                            TextView rightNameText = (TextView) view.findViewById(R.id.id_txt_left2);
                            TextView rightValueText = (TextView) view.findViewById(R.id.id_txt_right2);
                            rightNameText.setText(item.getItemName());
                            rightValueText.setText(item.getDesc());
                            if (item.getType() == 1) {
                                rightValueText.setTextColor(redColor);
                            } else {
                                rightValueText.setTextColor(grayColor);
                            }
                        } else {
                            // INVISIBLE rather than GONE keeps the right cell's space in the row.
                            rightLayout.setVisibility(View.INVISIBLE);
                        }
                        // Rows are appended to the container in list order.
                        gamesContainer.addView(view);
                    }
                }
            } else {
                goodAtGamesLayout.setVisibility(View.GONE);
            }

            // 擅长玩法
            goodAtList = expertStat.getGoodAtModesList();
            if (goodAtList != null && goodAtList.size() > 0) {
                goodAtModesLayout.setVisibility(View.VISIBLE);

                // Each mode gets its own row, with the name on the left and the coloured
                // description on the right.
                for (Interface.GoodAtItem item : goodAtList) {
                    View view = LayoutInflater.from(rootView.getContext()).inflate(R.layout.layout_home_match_type, null);
                    TextView leftNameText = (TextView) view.findViewById(R.id.id_txt_left);
                    TextView rightNameText = (TextView) view.findViewById(R.id.id_txt_right);
                    leftNameText.setText(item.getItemName());
                    rightNameText.setText(item.getDesc());
                    if (item.getType() == 1) {
                        rightNameText.setTextColor(redColor);
                    } else {
                        rightNameText.setTextColor(grayColor);
                    }

                    modesContainer.addView(view);
                }
            } else {
                goodAtModesLayout.setVisibility(View.GONE);
            }

            //擅长简介
            if (!TextUtils.isEmpty(expertStat.getSummarize())) {
                contentLayout.setVisibility(View.VISIBLE);
                summaryText.setText(expertStat.getSummarize());
            } else {
                summaryText.setText("");
                contentLayout.setVisibility(View.GONE);
            }

            // Each streak number is concatenated with "" so it is shown as text and not taken as a
            // resource id.
            redStreakText.setText(expertStat.getMaxContinuousWin() + "");
            blackStreakText.setText(expertStat.getMaxContinuousLoss() + "");

            List<Interface.RcmStat> rcmStats = expertStat.getRcmStatsList();
            // Only the first two stats are used, and both are required; with fewer than two, these
            // cells keep whatever they showed before.
            if (rcmStats != null && rcmStats.size() >= 2) {
                Interface.RcmStat rcmStat = rcmStats.get(0);
                // Each field is written only when non-empty, and the win/lose colour is set only
                // alongside a non-empty ROI.
                if (!TextUtils.isEmpty(rcmStat.getRcmRoi())) {
                    firstRoiText.setText(rcmStat.getRcmRoi());
                    if(rcmStat.getIsWin())
                    {
                        firstRoiText.setTextColor(winColor);
                    }
                    else
                    {
                        firstRoiText.setTextColor(loseColor);
                    }
                }
                if (!TextUtils.isEmpty(rcmStat.getRcmRoiName())) {
                    firstRoiNameText.setText(rcmStat.getRcmRoiName());
                }
                if (!TextUtils.isEmpty(rcmStat.getRcmCnt())) {
                    firstCountText.setText(rcmStat.getRcmCnt());
                }

                rcmStat = rcmStats.get(1);
                if (!TextUtils.isEmpty(rcmStat.getRcmRoi())) {
                    secondRoiText.setText(rcmStat.getRcmRoi());
                    if(rcmStat.getIsWin())
                    {
                        secondRoiText.setTextColor(winColor);
                    }
                    else
                    {
                        secondRoiText.setTextColor(loseColor);
                    }
                }
                if (!TextUtils.isEmpty(rcmStat.getRcmRoiName())) {
                    secondRoiNameText.setText(rcmStat.getRcmRoiName());
                }
                if (!TextUtils.isEmpty(rcmStat.getRcmCnt())) {
                    secondCountText.setText(rcmStat.getRcmCnt());
                }
            }
        }
    }
}
