package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.bean.BetTicket;
import com.garvevio.stub.StandInBackend;
import com.garvevio.util.PreferenceHelper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ticket basket: picks from a match page, the basket screen, its passes, multiple and diagnosis. */
@RunWith(RobolectricTestRunner.class)
public class TicketCartTest {

    private StandInBackend backend;
    private MainActivity main;
    private final ZuCaiApp app = ZuCaiApp.getInstance();

    @Before
    public void start() throws Exception {
        backend = AppHarness.startBackend();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    /** The main screen with a lottery chosen from its toolbar (tab: R.id.id_layout_jing 竞彩, id_layout_win 胜负彩). */
    private MainActivity mainWith(int tab) {
        MainActivity main = AppHarness.startMain();
        main.findViewById(R.id.lottery_type_layout).performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(tab).performClick();
        return main;
    }

    /** A match page opened as the match list opens it, once its analysis has shown the pick button. */
    private SingleMatchActivity openMatch(int matchId, String home, String away) {
        Bundle bundle = new Bundle();
        bundle.putString("match_type", "JingCai");
        bundle.putString("match_id", String.valueOf(matchId));
        bundle.putString("game_name", "英超");
        bundle.putString("home_club", home);
        bundle.putString("away_club", away);
        bundle.putString("status", "未");
        bundle.putString("top_button_view", "no");
        Intent intent = new Intent(app.getPackageName() + ".SingleMatch").putExtras(bundle);
        SingleMatchActivity single = Robolectric.buildActivity(SingleMatchActivity.class, intent).setup().get();
        View choice = single.findViewById(R.id.id_view_choice);
        AppHarness.waitFor(() -> choice.getVisibility() == View.VISIBLE);
        return single;
    }

    /** 下注 on the match page: the pick popup it shows. */
    private View betPopup(SingleMatchActivity single) {
        single.findViewById(R.id.id_view_choice).performClick();
        PopupWindow popup = shadowOf(single.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void aPickFromTheMatchPageGoesIntoTheBasketAndItsStore() {
        main = mainWith(R.id.id_layout_jing);
        assertEquals(0, app.now_check);
        SingleMatchActivity single = openMatch(1001, "曼城", "利物浦");
        View popup = betPopup(single);
        TextView add = popup.findViewById(R.id.id_txt_add_list);
        assertEquals("加入到实单", add.getText().toString());

        // The prediction (主胜) is preselected; add 平 too, then 加入.
        popup.findViewById(R.id.id_layout_let_ball2).performClick();
        add.performClick();

        assertEquals("更新到实单", add.getText().toString());
        assertEquals(1, app.getDataNum());
        BetTicket ticket = app.choiceBeans.get("1001");
        assertEquals(List.of(1, 2), ticket.getRqChoicesByType().get(0));
        assertEquals(1001, ticket.getBuyBuilder().getMatchId());
        List<BetTicket> stored = PreferenceHelper.getChoices(single);
        assertEquals(1, stored.size());
        assertEquals("1001", stored.get(0).getMatchId());
        TextView badge = single.findViewById(R.id.id_img_order_num);
        AppHarness.waitFor(() -> "1".equals(badge.getText().toString()));
    }
}
