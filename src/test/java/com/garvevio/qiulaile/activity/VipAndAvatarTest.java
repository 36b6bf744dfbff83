/*
 * Drives MainActivity under Robolectric against a backend that AppHarness starts for each test.
 * Each test begins on the Mine tab of an account registered as "tester". The head-picture test
 * goes from SelectPicActivity to the gallery, then to CropActivity and back, and reads the
 * uploaded data URL from the account. The other tests read their outcome from toasts, dialog
 * titles and messages, view visibility and userCenter's VIP level after a fresh login.
 */
package com.garvevio.qiulaile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.adapter.VipOrderAdapter;
import com.garvevio.qiulaile.fragment.PicSelectFragment;
import com.garvevio.server.Interface;
import com.garvevio.stub.StandInBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A logged-in user's Mine tab: the head picture (picked, cropped square and sent), buying VIP
 * (the pay SDK gets the order and ends unpaid), redeeming a VIP code (refused) and the VIP purchase history with its
 * refund, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class VipAndAvatarTest {

    /**
     * The account's phone number. Setup registers it, and the VIP-code test uses it to raise that
     * account's level on the backend.
     */
    private static final String PHONE = "13800000051";

    private StandInBackend backend;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Each test gets its own backend from AppHarness, and stop() closes it afterwards.
        backend = AppHarness.startBackend();
        // The account has to be registered and stored before startMain. The name "tester" is what
        // the head-picture test and the purchase record's greeting look for.
        AppHarness.registerAndStore(backend, PHONE, "tester", "secret1");
        main = AppHarness.startMain();
        // Switches to the Mine tab. The wait then polls until the buy-VIP row can be found, which
        // every test clicks or depends on.
        main.findViewById(R.id.id_layout_mine).performClick();
        AppHarness.waitFor(() -> main.findViewById(R.id.id_layout_buy_vip) != null);
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    @Test
    public void theHeadPictureIsPickedCroppedSquareAndSent() throws Exception {
        // A plain user's Mine shows the name and the head picture to tap.
        AppHarness.waitFor(() -> AppHarness.find(main.findViewById(R.id.content), "tester") != null);
        // The head image has to be on screen for the click that follows to stand for a user's tap.
        assertTrue(main.findViewById(R.id.id_img_head).isShown());
        main.findViewById(R.id.id_img_head).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectPicActivity.class.getName(), intent.getComponent().getClassName());
        // SelectPicActivity is built from the exact intent MainActivity recorded, so whatever that
        // intent carries reaches it. Its change-head button sits in the PicSelectFragment held in
        // main_act_container.
        SelectPicActivity pick = Robolectric.buildActivity(SelectPicActivity.class, intent).setup().get();
        PicSelectFragment fragment = (PicSelectFragment) pick.getSupportFragmentManager()
                .findFragmentById(R.id.main_act_container);

        // 更换头像 opens the sheet; 从相册选择 asks the gallery, whose answer is fed back here.
        fragment.getView().findViewById(R.id.id_txt_change_head).performClick();
        // The latest dialog is the sheet that the change-head click just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "从相册选择");
        // The shadow only records the gallery request. The test supplies the answer itself a few
        // steps later.
        ShadowActivity.IntentForResult gallery = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = new File(pick.getCacheDir(), "picked.png");
        // A non-square 800x600 source, so a square file afterwards can only come from the crop
        // step.
        Bitmap source = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the recorded gallery request with RESULT_OK and the file's URI as data, the
        // shape of a gallery reply.
        shadowOf(pick).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The picker reacts to the gallery result by starting CropActivity for a result, which is
        // taken from the shadow here.
        ShadowActivity.IntentForResult crop = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        // setup() alone leaves CropActivity finishing, so its result code and intent are already
        // set without any user input. They are handed unchanged to the picker.
        assertTrue(cropActivity.isFinishing());
        shadowOf(pick).receiveResult(crop.intent, shadowOf(cropActivity).getResultCode(),
                shadowOf(cropActivity).getResultIntent());

        // First waits, with the longer limit, for any toast at all, and only then for the success
        // text.
        AppHarness.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        AppHarness.waitFor(() -> "头像已更新".equals(ShadowToast.getTextOfLatestToast()));
        // Logging in again before reading dataCenter makes the head URL under test whatever the
        // backend now returns for the account.
        main.userCenter.login(true, main, false);
        String url = main.dataCenter.getExpertBaseInfo().getHeadPicUrl();
        String prefix = "data:image/png;base64,";
        assertTrue(url, url.startsWith(prefix));
        byte[] sent = Base64.getDecoder().decode(url.substring(prefix.length()));
        // A PNG file begins with one byte 0x89 followed by ASCII "PNG", so bytes 1 to 3 of the
        // decoded payload must read PNG.
        assertEquals("PNG", new String(sent, 1, 3, StandardCharsets.US_ASCII));
        // The crop, square and at most 512 px: its PNG header's IHDR chunk holds width and height.
        ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(new File(pick.getCacheDir(), "cropImage.png").toPath()), 16, 8);
        // The buffer starts at offset 16: eight signature bytes, then the IHDR length and type
        // fields. getInt reads big-endian, ByteBuffer's default and PNG's byte order, so the two
        // ints are width and then height. The 800x600 source must come out as 512 on both sides.
        assertEquals(512, header.getInt());
        assertEquals(512, header.getInt());
    }

    @Test
    public void buyingVipEndsUnpaidAndTheLevelStays() {
        // The buy-VIP row opens the offer dialog titled "开通TVIP".
        main.findViewById(R.id.id_layout_buy_vip).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开通TVIP", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming only queues work on the main looper. idle() runs it so that the pay SDK's
        // loading dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The backend's signed order reaches the pay SDK, which asks its pay server for a session.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("示例收银台加载中...", AppHarness.texts(loading.getWindow().getDecorView()).get(0));
        // That server is not rebuilt: the SDK's Code -1 reply reaches MainActivity, which shows it.
        AppHarness.waitFor(() -> !loading.isShowing(), -60000);
        assertEquals("网络异常，请稍后再试（-1）", ShadowToast.getTextOfLatestToast());

        // A fresh login after the failed payment shows the account is still logged in and still at
        // level 0, so nothing was granted.
        main.userCenter.login(true, main, false);
        assertTrue(main.userCenter.isLoggedIn());
        assertEquals(0, main.userCenter.getVipLevel());
    }

    @Test
    public void aVipCodeIsRefusedAndTheLevelStays() {
        // Sets level 1 on the backend and logs in again so userCenter holds it. A refused code
        // must then leave it at 1 rather than reset it.
        backend.setVipLevel(PHONE, 1);
        main.userCenter.login(true, main, false);
        main.findViewById(R.id.id_layout_vip_change).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("VIP兑换", shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText("FREE-2024");
        // Sends the code typed into the dialog's EditText, which is the dialog's custom view.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The redeem reply is posted to the main looper. Idling lets its answer dialog appear
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("兑换失败：兑换码无效，或暂时无法连上服务器", shadowOf(answer).getMessage().toString());
        assertEquals(1, main.userCenter.getVipLevel());
    }

    @Test
    public void thePurchaseHistoryShowsNoOrdersAndTheBuyLinkAndARefundFindsNothingPaid() {
        // The record row starts VipBuyRecordActivity, which is then built from that same intent.
        main.findViewById(R.id.id_layout_record).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        VipBuyRecordActivity record = Robolectric.buildActivity(VipBuyRecordActivity.class, intent).setup().get();

        assertEquals("您好，tester", AppHarness.text(record, R.id.id_txt_username));
        assertEquals("开通VIP", AppHarness.text(record, R.id.id_txt_buy_vip));
        // With no orders, the refund-time row and the list are GONE and the no-data layout is
        // VISIBLE.
        assertEquals(View.GONE, record.findViewById(R.id.id_layout_refund_time).getVisibility());
        assertEquals(View.VISIBLE, record.findViewById(R.id.id_layout_nodata).getVisibility());
        assertEquals(View.GONE, record.findViewById(R.id.id_record_list).getVisibility());
        // The record screen's buy link opens the same "开通TVIP" offer dialog as the Mine tab's row.
        record.findViewById(R.id.id_txt_buy_vip).performClick();
        assertEquals("开通TVIP", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // An order the server marks refundable: confirming asks RefundVIP, which finds nothing paid.
        Interface.VIPOrder order = Interface.VIPOrder.newBuilder().setOrderNo("stand-in-1").setDesc("SVIP 30天")
                .setCanRefund(1).setRefundDlgText("确定退订？").setRefundDlgOkBtn("退订").setRefundDlgCancelBtn("取消").build();
        // The row comes straight from VipOrderAdapter with a one-order list, using the hidden
        // record list as parent. Its refund button can therefore be clicked even though the screen
        // itself shows no orders.
        View row = new VipOrderAdapter(record, List.of(order)).getView(0, null, record.findViewById(R.id.id_record_list));
        row.findViewById(R.id.id_btn_refund).performClick();
        // The latest dialog at this point is the refund confirmation built from the order's dialog
        // texts. Its positive button sends the refund.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退订失败，请联系客服！", shadowOf(answer).getMessage().toString());
        // After the failed refund, the row's refund button is still visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_btn_refund).getVisibility());
    }

    /**
     * Looks only at the touchable views under root, clicks the first TextView whose whole text
     * equals the given one, and returns. If none matches, the AssertionError lists every text
     * found, so a renamed option shows what the sheet actually offered.
     */
    private static void clickText(View root, String text) {
        for (View view : root.getTouchables()) {
            if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + AppHarness.texts(root));
    }
}
