/*
 * Lists the matches the user picked and submits them as a recommendation. onCreate reads orderType
 * from the Type extra. It then turns each entry of ZuCaiApp.matchForBeans that has publish data
 * and odds into a BetTicket carrying names, per-type odds and chosen options. refreshSummary sets
 * the chuan text and money totals, and it runs again each time the adapter reports a removal. The
 * shared recom_chuan_nums list holds the chosen chuan counts and is read or written by
 * refreshSummary, the chuan popup and the submit step. Both it and matchForBeans are cleared on
 * destroy and on back.
 */
package com.garvevio.qiulaile.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevio.qiulaile.ChuanChangeListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.adapter.ChoiceListAdapter;
import com.garvevio.qiulaile.bean.BetTicket;
import com.garvevio.qiulaile.bean.MatchDataBean;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.CalMoneyUtils;
import com.garvevio.view.ChuanPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderSureActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Tickets shown in the list; this same list object is passed to ChoiceListAdapter and
     * ChuanPopupWindow, and refreshSummary reads its size.
     */
    private List<BetTicket> buyItems = new ArrayList<BetTicket>();
    private TextView payMoneyText;// 应付多少钱
    private TextView totalMoneyText;// 总共多少钱
    private LinearLayout popNumLayout;
    private ListView choiceListView;
    private ImageView backImage;
    private RelativeLayout clearLayout;
    private TextView chuanText;
    private LinearLayout noDataLayout;
    private ChoiceListAdapter choiceAdapter;
    private LinearLayout repairLayout;// 推荐
    private LinearLayout chuanLayout;// 设置串
    /**
     * Read from the Type extra and defaulting to 0 when absent. Value 2 hides the calculation
     * area, skips the chuan listener and uses the callRjMoneyByOthers money path.
     */
    private int orderType;
    private LinearLayout calLayout;
    private ImageView chuanImage;
    private ChuanPopupWindow chuanPopup;

    /**
     * Copies the per-type option lists into a new builder: key 0 goes to spf, 1 to rqspf, 2 to
     * jqs, 3 to bqc and 4 to bf. A key is looked up only when the map's size is greater than that
     * key, and a key that maps to null is skipped. Returns null for a null or empty map, so
     * callers must check before using the builder.
     */
    private Interface.MatchBuyChoice.Builder buildBuyChoice(HashMap<Integer, List<Integer>> choices,
            int matchId)
    {
        Interface.MatchBuyChoice.Builder choice = null;
        if (choices != null && choices.size() != 0)
        {

            choice = Interface.MatchBuyChoice.newBuilder();
            if (choices != null && choices.size() > 0)
            {
                if (choices.get(0) != null)
                {
                    // 胜平负
                    choice.addAllSpfChoice(choices.get(0));
                }
            }
            if (choices != null && choices.size() > 1)
            {
                if (choices.get(1) != null)
                {
                    // 让球胜平负
                    choice.addAllRqspfChoice(choices.get(1));
                }
            }
            if (choices != null && choices.size() > 2)
            {
                if (choices.get(2) != null)
                {
                    // 进球数
                    choice.addAllJqsChoice(choices.get(2));
                }
            }
            if (choices != null && choices.size() > 3)
            {
                if (choices.get(3) != null)
                {
                    // 半全场
                    choice.addAllBqcChoice(choices.get(3));
                }
            }
            if (choices != null && choices.size() > 4)
            {
                if (choices.get(4) != null)
                {
                    // 比分
                    choice.addAllBfChoice(choices.get(4));
                }
            }
            // 比赛的ID
            int mid = 0;
            try
            {
                mid = Integer.valueOf(matchId);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // The match id is set last and only on a builder that exists, so a null result carries
            // no id.
            choice.setMatchId(mid);
        }
        return choice;
    }

    private void bindViews()
    {
        choiceListView = (ListView) findViewById(R.id.id_chioce_list);// 要推荐的比赛列表
        backImage = (ImageView) findViewById(R.id.id_img_chioce_list_back);// 返回
        backImage.setOnClickListener(this);
        clearLayout = (RelativeLayout) findViewById(R.id.id_layout_clear);// 清空已选的比赛
        clearLayout.setOnClickListener(this);
        chuanLayout = (LinearLayout) findViewById(R.id.id_layout_chuan);// 点击设置串还是单关
        calLayout = (LinearLayout) findViewById(R.id.id_layout_cal);
        // The chuan row gets a click listener and the calculation area is shown only when
        // orderType is not 2. For 2 the area is hidden and the chuan row has no listener.
        if (orderType != 2)
        {
            chuanLayout.setOnClickListener(this);
            calLayout.setVisibility(View.VISIBLE);
        } else
        {
            calLayout.setVisibility(View.GONE);
        }
        repairLayout = (LinearLayout) findViewById(R.id.id_layout_repair);// 下注比赛推荐
        repairLayout.setOnClickListener(this);
        chuanText = (TextView) findViewById(R.id.id_txt_chuan);// 选择了几场比赛 推荐的串
        payMoneyText = (TextView) findViewById(R.id.id_txt_pay_money);// 应付多少钱
        totalMoneyText = (TextView) findViewById(R.id.id_txt_total_money);// 总共需要多少钱
        chuanImage = (ImageView) findViewById(R.id.id_img_chuan);
        popNumLayout = (LinearLayout) findViewById(R.id.id_layout_pop_num);
        noDataLayout = (LinearLayout) findViewById(R.id.id_layout_nodata);
    }

    /**
     * Recomputes the bottom summary from buyItems. With no tickets, the list is swapped for the
     * empty view. With orderType 2, callRjMoneyByOthers fills the pay and chuan text. Otherwise
     * the chuan label is chosen, then calMoneyByOthers2 fills the total and pay text.
     */
    public void refreshSummary()
    {

        int matchNum = buyItems.size();
        if (matchNum > 0)
        {
            choiceListView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            if (orderType == 2)
            {
                chuanImage.setVisibility(View.GONE);
                CalMoneyUtils.callRjMoneyByOthers(null, payMoneyText, chuanText, buyItems);
            } else
            {
                chuanImage.setVisibility(View.VISIBLE);
                // 设置推荐串
                if (matchNum == 1)
                {
                    // A single match is labeled as single, and recom_chuan_nums is left untouched
                    // in this case.
                    chuanText.setText("单关");
                } else
                {
                    // With no saved chuan yet, one is picked and saved: the match count, capped at
                    // getRecomMaxChuan. For example, 5 matches with a max of 3 save 3 and show
                    // 3串1, while 2 matches with a max of 8 save 2 and show 2串1. Once a count is
                    // saved, later refreshes reuse it from the list.
                    if (ZuCaiApp.getInstance().recom_chuan_nums.size() == 0)
                    {
                        int maxChuang = ZuCaiApp.getInstance().getRecomMaxChuan(buyItems);
                        if (matchNum <= maxChuang)
                        {
                            ZuCaiApp.getInstance().addRecomChuan(matchNum);
                            chuanText.setText(matchNum + "串1");
                        } else
                        {   //串不能大于规则可串的数
                            ZuCaiApp.getInstance().addRecomChuan(maxChuang);
                            chuanText.setText(maxChuang + "串1");
                        }
                    } else if (ZuCaiApp.getInstance().recom_chuan_nums.size() == 1)
                    {
                        chuanText
                                .setText(ZuCaiApp.getInstance().recom_chuan_nums.get(0) + "串1");
                    } else
                    {
                        // More than one saved count shows only the first, followed by an ellipsis.
                        chuanText.setText(ZuCaiApp.getInstance().recom_chuan_nums.get(0) + "串1...");
                    }
                }
                // 显示应付多少钱
                CalMoneyUtils
                        .calMoneyByOthers2(buyItems, null, totalMoneyText, payMoneyText);
            }
        } else
        {
            choiceListView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onClick(View v)
    {
        Interface.UserOPResponse response = null;
        switch (v.getId())
        {
            case R.id.id_layout_chuan: // 点击串 弹出来串view 供选择
            {
                // Choosing a chuan needs at least two tickets; with fewer, a toast is shown and no
                // popup opens.
                if (buyItems.size() < 2)
                {
                    Toast.makeText(OrderSureActivity.this, "请至少选择两场比赛", Toast.LENGTH_LONG)
                            .show();
                } else
                {
                    // The popup gets buyItems and the money views. After each change, its listener
                    // relabels chuanText from the shared recom_chuan_nums with the same rules as
                    // refreshSummary, but an empty list is not filled in here. It then refreshes
                    // the list rows.
                    chuanPopup = new ChuanPopupWindow(this, popNumLayout, new ChuanChangeListener()
                    {
                        @Override
                        public void onChuanChanged(int num, boolean isMinus)
                        {

                            List<Integer> recom_chuan_nums =
                                    ZuCaiApp.getInstance().recom_chuan_nums;
                            // 最多能串几串
                            int maxChuang = ZuCaiApp.getInstance().getRecomMaxChuan(buyItems);
                            if (recom_chuan_nums.size() > 1)
                            {
                                chuanText.setText(recom_chuan_nums.get(0) + "串1...");
                            } else if (recom_chuan_nums.size() == 1)
                            {
                                chuanText.setText(recom_chuan_nums.get(0) + "串1");
                            } else if (recom_chuan_nums.size() == 0)
                            {
                                // 如果玩家选了7场比赛，但他只推荐三场的时候
                                if (buyItems.size() <= maxChuang)
                                {
                                    chuanText.setText(buyItems.size() + "串1");
                                } else
                                {
                                    chuanText.setText(maxChuang + "串1");
                                }
                            }
                            if (choiceAdapter != null)
                            {
                                choiceAdapter.notifyDataSetChanged();
                            }
                        }
                    }, null, totalMoneyText, payMoneyText, true, buyItems);
                }
                break;
            }
            case R.id.id_img_chioce_list_back:
            {
                finish();
                break;
            }
            case R.id.id_layout_clear:// 清空推荐比分的列表
            {

                // Clearing empties buyItems, refreshes the rows, asks the user to pick again and
                // closes the screen; onDestroy then clears the shared match and chuan lists as
                // well.
                if (buyItems != null)
                {
                    buyItems.clear();
                    choiceAdapter.notifyDataSetChanged();
                    Toast.makeText(OrderSureActivity.this, "请重新选择要推荐的比赛", Toast.LENGTH_SHORT)
                            .show();
                    finish();
                }

                break;
            }
            case R.id.id_layout_repair: // 选完比赛后需要下注一下 这里竞彩 还是北单 还是任九
            {
                // Tickets come from the adapter when it returns a list. Otherwise the list stays
                // empty and recommendMatches is still called with no match choices.
                List<BetTicket> tickets = new ArrayList<BetTicket>();
                if (choiceAdapter != null)
                {
                    if (choiceAdapter.getMatches() != null)
                    {
                        tickets = choiceAdapter.getMatches();
                    }

                }
                // 难免要选的比赛一场不选
                List<Interface.MatchBuyChoice.Builder> b = new ArrayList<Interface.MatchBuyChoice.Builder>();
                for (BetTicket ticket : tickets)
                {
                    HashMap<Integer, List<Integer>> choiceMap = ticket.getRqChoicesByType();

                    int matchId = 0;
                    // If the conversion throws, the error is printed, the id stays 0 and the
                    // ticket is still submitted with that id.
                    try
                    {
                        matchId = Integer.valueOf(ticket.getMatchId());
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    Interface.MatchBuyChoice.Builder buyChoice = buildBuyChoice(choiceMap, matchId);

                    // Tickets whose option map is null or empty give no builder and are left out
                    // of the request.
                    if (buyChoice != null)
                    {
                        buyChoice.setFixed(ticket.isSelected());// 设置是否胆
                        // 彩种下注 已选比赛
                        b.add(buyChoice);
                    }
                }
                // 用户选择的串的集合 串可以多选
                ArrayList<Integer> recom_chuan_nums = ZuCaiApp.getInstance().recom_chuan_nums;

                // orderType 0为竞彩，1为北单，2为任九
                if (orderType == 0)
                {
                    // Each orderType picks its own match type for the same call. A value other
                    // than 0, 1 or 2 leaves response null, so the tap has no visible effect.
                    response =
                            MainActivity.getInstance().dataCenter.recommendMatches(InterfaceBase.MatchType.JingCai, b,
                                    recom_chuan_nums);
                } else if (orderType == 1)
                {
                    response =
                            MainActivity.getInstance().dataCenter.recommendMatches(InterfaceBase.MatchType.BeiDan, b,
                                    recom_chuan_nums);
                }
                if (orderType == 2)
                {
                    response =
                            MainActivity.getInstance().dataCenter.recommendMatches(InterfaceBase.MatchType.RenJiu, b,
                                    recom_chuan_nums);
                }
                // A null response does nothing. An error code other than RU_OK shows the
                // description, if any, and keeps the screen open. RU_OK shows any description,
                // then finishes with result code 200.
                if (response != null)
                {
                    if (response.getErrCode() != Interface.RUErrorCode.RU_OK)
                    {
                        if (!TextUtils.isEmpty(response.getErrDesc()))
                        {
                            Toast.makeText(OrderSureActivity.this, response.getErrDesc(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (response.getErrCode() == Interface.RUErrorCode.RU_OK)
                    {
                        if (!TextUtils.isEmpty(response.getErrDesc()))
                        {
                            Toast.makeText(OrderSureActivity.this, response.getErrDesc(),
                                    Toast.LENGTH_SHORT).show();
                        }
                        setResult(200);
                        finish();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_sure_list);
        // 0为 竞彩 1为北单  2为任九
        orderType = getIntent().getIntExtra("Type", 0);
        // Must run after orderType is read, because bindViews uses it to decide whether the chuan
        // row is clickable and the calculation area shows.
        bindViews();
        // 已选比赛集合

        for (MatchDataBean bean : ZuCaiApp.getInstance().matchForBeans)
        {
            // Entries without publish data are skipped. Empty number, club names or rqs are simply
            // left unset on the ticket.
            Interface.MatchForRcmPublish matchForRcmPublish = bean.getRcmPublish();
            if (matchForRcmPublish != null)
            {
                BetTicket item = new BetTicket();
                if (!TextUtils.isEmpty(matchForRcmPublish.getNo()))
                {
                    item.setNoStr(matchForRcmPublish.getNo());
                }
                if (!TextUtils.isEmpty(matchForRcmPublish.getHomeClub()))
                {
                    item.setHomeName(matchForRcmPublish.getHomeClub());
                }
                if (!TextUtils.isEmpty(matchForRcmPublish.getAwayClub()))
                {
                    item.setAwayName(matchForRcmPublish.getAwayClub());
                }
                // 获取这场比赛的所有赔率信息
                HashMap<String, String> expandMap = new HashMap<String, String>();
                // 向app传递的赔率 用于计算总奖金时
                if (matchForRcmPublish.getSp() != null)
                {
                    Interface.MatchSP sp = matchForRcmPublish.getSp();
                    if (!TextUtils.isEmpty(sp.getRqs()))
                    {
                        item.setPeriodNo(sp.getRqs());
                    }
                    // 构造赔率
                    HashMap<Integer, List<Double>> oddsByType = new HashMap<Integer, List<Double>>();

                    // Odds use the same 0 to 4 type keys as the choice map read in buildBuyChoice,
                    // so option lists and odds line up by key.
                    oddsByType.put(0, sp.getSpfSpList());
                    oddsByType.put(1, sp.getRqSpfSpList());
                    oddsByType.put(2, sp.getJqsSpList());
                    oddsByType.put(3, sp.getBqcSpList());
                    oddsByType.put(4, sp.getBfSpList());

                    item.setRqChoicesByType(bean.getFilledChoices());
                    item.setOddsByType(oddsByType);
                    // 把比赛的赔率信息连接成字符串集合
                    ZuCaiApp.getInstance().connectString(bean.getFilledChoices(),
                            oddsByType,
                            expandMap, sp.getRqs());
                    // expandMap, after being passed to connectString with the chosen options, odds
                    // and rqs, becomes the ticket's extras.
                    item.setExtras(expandMap);
                    // 用于 存放比赛 leagueName 便于获取字符串集合
                    item.setLeagueName(matchForRcmPublish.getMatchId() + "");
                    // Only entries with odds reach this add, so buyItems can hold fewer tickets
                    // than matchForBeans has entries.
                    buyItems.add(item);
                }
            }
        }
        // 已选比赛列表
        choiceAdapter =
                new ChoiceListAdapter(OrderSureActivity.this, buyItems,
                        new ChoiceListAdapter.OnMatchRemovedListener()
                        {
                            @Override
                            public void onMatchRemoved()
                            {
                                // Each removal reported by the adapter reruns refreshSummary, so
                                // the empty view, chuan text and totals follow the new ticket
                                // count.
                                refreshSummary();
                            }
                        }, chuanText, orderType, totalMoneyText, payMoneyText);

        choiceListView.setAdapter(choiceAdapter);
        //  刷新费用信息
        refreshSummary();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clearing both shared lists here means a later visit starts with no old matches and no
        // old chuan choice.
        ZuCaiApp.getInstance().matchForBeans.clear();
        ZuCaiApp.getInstance().recom_chuan_nums.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back clears the same shared lists before the key goes to the superclass; onDestroy
            // clears them again later.
            ZuCaiApp.getInstance().matchForBeans.clear();
            ZuCaiApp.getInstance().recom_chuan_nums.clear();
        }
        return super.onKeyDown(keyCode, event);
    }

}
