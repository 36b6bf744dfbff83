package com.garvevio.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.bean.MatchChoice;
import com.garvevio.server.Interface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cart's stake and best payout, from the basket as ZuCaiApp keeps it. */
@RunWith(RobolectricTestRunner.class)
public class CalMoneyUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ZuCaiApp app = ZuCaiApp.getInstance();
    private final TextView multiple = new TextView(context);
    private final TextView best = new TextView(context);
    private final TextView total = new TextView(context);

    /** One match in the basket as the pick screen adds it: picks and odds by play type 0..4. */
    private void pick(int matchId, int play, double[] playOdds, Integer... options) {
        HashMap<Integer, List<Integer>> picks = new HashMap<>();
        HashMap<Integer, List<Double>> odds = new HashMap<>();
        int[] sizes = {3, 3, 8, 9, 31};
        for (int type = 0; type < 5; type++) {
            picks.put(type, new ArrayList<>(type == play ? Arrays.asList(options) : List.of()));
            List<Double> list = new ArrayList<>();
            for (int i = 0; i < sizes[type]; i++) {
                list.add(type == play && i < playOdds.length ? playOdds[i] : 1.0);
            }
            odds.put(type, list);
        }
        MatchChoice choice = new MatchChoice(Interface.MatchBuyChoice.newBuilder().setMatchId(matchId)
                .setPeriodNo("20261216").setNo(matchId).build());
        app.addChoiceData(context, true, picks, odds, "主队", "客队", "" + matchId, choice, "0", false, false);
    }

    private void calculate(String times) {
        multiple.setText(times);
        CalMoneyUtils.calMoneyByOthers(multiple, best, total);
    }

    @Test
    public void stakeCountsEveryNoteOfTheChosenPassesAndBankersNarrowThem() {
        // A: 主胜 2.0 or 客胜 3.5; B: 主胜 1.5; C: 平 3.0.
        pick(1, 0, new double[]{2.0, 3.1, 3.5}, 1, 3);
        pick(2, 0, new double[]{1.5, 3.6, 5.0}, 1);
        pick(3, 0, new double[]{2.2, 3.0, 3.3}, 2);

        // No pass chosen: all three in one 3串1, 2 notes at 2 元.
        calculate("1倍");
        assertEquals("共4元", total.getText().toString());
        assertEquals(8, app.getMaxChuan());

        // 2串1 and 3串1 at 3倍: (AB 2 + AC 2 + BC 1 + ABC 2) notes x 2 元 x 3; best odds
        // 3.5 x 1.5 + 3.5 x 3.0 + 1.5 x 3.0 + 3.5 x 1.5 x 3.0 = 36.0, x 2 元 x 3.
        app.addChuan(2);
        app.addChuan(3);
        calculate("3倍");
        assertEquals("共42元", total.getText().toString());
        assertEquals("最高216.00元", best.getText().toString());

        // B as banker (胆): only the passes that hold B, AB 2 + BC 1 + ABC 2 notes.
        app.addCourage(context, "2", true);
        calculate("3倍");
        assertEquals("共30元", total.getText().toString());
        assertEquals("最高153.00元", best.getText().toString());
    }

    @Test
    public void oneMatchPaysEveryPickThatCanComeTrueTogether() {
        // One match with 总进球 0球 at 9.0 and 半全场 平平 at 4.0: a 0:0 draw wins both, (9.0 + 4.0) x 2 元.
        HashMap<Integer, List<Integer>> picks = new HashMap<>();
        HashMap<Integer, List<Double>> odds = new HashMap<>();
        int[] sizes = {3, 3, 8, 9, 31};
        for (int type = 0; type < 5; type++) {
            picks.put(type, new ArrayList<>());
            odds.put(type, new ArrayList<>(Collections.nCopies(sizes[type], 1.0)));
        }
        picks.get(2).add(1);
        odds.get(2).set(0, 9.0);
        picks.get(3).add(5);
        odds.get(3).set(4, 4.0);
        MatchChoice choice = new MatchChoice(Interface.MatchBuyChoice.newBuilder().setMatchId(1)
                .setPeriodNo("20261216").setNo(1).build());
        app.addChoiceData(context, true, picks, odds, "主队", "客队", "1", choice, "0", false, false);

        calculate("1倍");
        assertEquals("最高26.00元", best.getText().toString());
    }

    @Test
    public void passesAreCappedByThePlayTypesPicked() {
        pick(1, 0, new double[]{2.0, 3.1, 3.5}, 1);
        assertEquals(8, app.getMaxChuan());
        pick(2, 2, new double[]{9.0, 4.5, 3.2}, 2);
        assertEquals(6, app.getMaxChuan());
        pick(3, 4, new double[]{8.0, 7.5}, 2);
        assertEquals(4, app.getMaxChuan());
        app.removeItem("3");
        assertEquals(6, app.getMaxChuan());
    }
}
