/*
 * Runs the minevio pay SDK's QrCodePayActivity and ScanPayActivity under Robolectric against a
 * StandInPayServer on a free loopback port, reached through MainApplication.SEDPACKURL. Tests step
 * the main looper with until() or move its clock with idleFor. They read outcomes from dialog
 * text, toasts, and the HttpClient log lines counted by answers(). Each screen built by started()
 * is recorded so stop() can destroy it before the server closes. The QR tests decode the shown
 * bitmap with ZXing, and the scan test feeds the camera a hand-built preview frame holding a QR
 * code.
 */
package com.minevio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevio.qiulaile.R;
import com.garvevio.stub.pay.StandInPayServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.minevio.pay.activity.QrCodePayActivity;
import com.minevio.pay.activity.ScanPayActivity;
import com.minevio.pay.activity.zxing.camera.CameraManager;
import com.minevio.pay.model.PayResponse;
import com.minevio.pay.model.RequestMsg;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The minevio pay SDK from its two starts, against the stand-in pay server: QR pay, scan pay,
 * refund and cancel, the red packet and an order without its number.
 */
@RunWith(RobolectricTestRunner.class)
public class MinevioPayTest {

    /**
     * The payer's code, which is put into the camera frame or passed to onScanResult. The scan
     * test checks that it reaches micropay as auth_code.
     */
    private static final String PAY_CODE = "134567890123456789";

    private StandInPayServer server;
    /**
     * Scan screens are launched from this application, so started() reads the next started
     * activity from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every screen a test opened, closed in stop().
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // A free port (other runs on this machine may hold the default one), named by the SDK's setting.
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server = new StandInPayServer(port).start();
        // A static setting, so it is set again for each test before any screen starts and always
        // points at that test's port.
        MainApplication.SEDPACKURL = "http://127.0.0.1:" + port + "/minevio/";
        // Gives every data source an empty MediaInfo, so any MediaPlayer the SDK sets up under
        // Robolectric has media info to load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Closes the screens (camera, decode thread, timers), then the stand-in. */
    @After
    public void stop() {
        for (ActivityController<?> screen : screens) {
            // Lifecycle calls in reverse order of setup(), which left each screen resumed.
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    /** Runs the main looper's due tasks one at a time until the condition holds (answers come from the SDK's worker). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; !condition.getAsBoolean(); i++) {
            // At most 6000 rounds. If the looper stays idle throughout, that is 6000 × 5 ms = 30 s
            // of sleeping before "timed out".
            assertTrue("timed out", i < 6000);
            if (main.isIdle()) {
                // An idle looper means the answer has not been posted yet. A short sleep gives the
                // other thread time to post it.
                Thread.sleep(5);
            } else {
                main.runOneTask();
            }
        }
    }

    /** The SDK's logged requests and answers that hold every part (where no screen shows them). */
    private static long answers(String... parts) {
        // A log line counts once when it contains every part. Checks for == 1 therefore rely on
        // each request or answer being logged as one message.
        return ShadowLog.getLogsForTag("HttpClient").stream()
                .filter(log -> Arrays.stream(parts).allMatch(log.msg::contains)).count();
    }

    /** Whether the latest dialog shows the text. */
    private static boolean shown(String text) {
        // Only the latest dialog is searched, and no dialog means false. FIND_VIEWS_WITH_TEXT
        // matches text views whose text contains the string, ignoring case.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> views = new ArrayList<>();
        if (dialog != null) {
            dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return !views.isEmpty();
    }

    /** The screen that the context started. */
    private <T extends Activity> T started(Class<T> type, ContextWrapper from) {
        // Takes the next activity recorded on the context's shadow, so it must follow the
        // launching call directly. setup() then creates, starts and resumes it.
        ActivityController<T> screen = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
        screens.add(screen);
        return screen.get();
    }

    private ScanPayActivity scanScreen(String orderNo) {
        RequestMsg msg = new RequestMsg();
        msg.setOutTradeNo(orderNo);
        msg.setProductId("P-1");
        // Money is in hundredths: 500 is shown on the scan screen as 5.00.
        msg.setMoney(500);
        ScanPayActivity.launch(app, msg);
        return started(ScanPayActivity.class, app);
    }

    /** An Alipay QR order of 12.34 yuan. */
    private static PayResponse qrOrder() {
        PayResponse order = new PayResponse();
        order.setAppId("1234");
        order.setSign(MainApplication.ZFB_SCAN_TYPE);
        // This is the content the QR test decodes back from the screen's bitmap.
        order.setResultMsg("https://qr.pay.example/ORDER-1");
        order.setFeeType("ORDER-1");
        order.setErrCode("T-1");
        return order;
    }

    @Test
    public void qrPayPollsUntilTheCodeRunsOut() throws Exception {
        // A plain Activity as caller, so the start call is recorded on its shadow for started() to
        // read.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QrCodePayActivity.start(qrOrder(), caller);
        QrCodePayActivity screen = started(QrCodePayActivity.class, caller);

        assertEquals("\uffe512.34", ((TextView) screen.findViewById(R.id.tv_money)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img)).getDrawable()).getBitmap();
        // Copies the shown bitmap's pixels for ZXing. PURE_BARCODE tells the reader the image
        // holds only the code, so decoding it proves the screen encoded the order's URL.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("https://qr.pay.example/ORDER-1", new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());

        until(() -> answers("spay/queryOrder", "ORDER-1", "NOTPAY") == 1);
        // Moving the fake clock forward 2 s makes the next poll due. A second NOTPAY answer shows
        // the screen keeps querying while the order is unpaid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        until(() -> answers("spay/queryOrder", "ORDER-1", "NOTPAY") == 2);
        assertEquals("\u8bf7\u4f7f\u7528\u652f\u4ed8\u5b9d\u626b\u4e00\u626b\u4ed8\u6b3e",
                ((TextView) screen.findViewById(R.id.wx_state_info)).getText().toString());

        // After 120 s on the fake clock a dialog is up but the screen is still open. Five seconds
        // later it finishes on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void qrPayPollsAgainWhenTheUserComesBack() throws Exception {
        // The user leaves the QR screen (to pay in the wallet app) and comes back: the order is queried again.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QrCodePayActivity.start(qrOrder(), caller);
        started(QrCodePayActivity.class, caller);
        // started() added this test's only controller, so index 0 is the QR screen's controller,
        // which is needed to drive its lifecycle.
        ActivityController<?> screen = screens.get(0);
        until(() -> answers("spay/queryOrder", "ORDER-1", "NOTPAY") == 1);

        // Stops the screen and lets 10 s pass before bringing it back through restart and resume.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        until(() -> answers("spay/queryOrder", "ORDER-1", "NOTPAY") > 1);
    }

    @Test
    public void scanPayShowsNotPaidAndCloses() throws Exception {
        ScanPayActivity screen = scanScreen("ORDER-2");
        // The request's 500 is shown as 5.00 in this text view.
        assertEquals("\u00a5 5.00", ((TextView) screen.findViewById(R.id.ExcListItemUpHeight)).getText().toString());
        SurfaceView preview = (SurfaceView) screen.findViewById(R.id.ExcListItemDownHeight);
        SurfaceHolder holder = preview.getHolder();
        // Robolectric's fake holder does not call its callbacks by itself. Calling surfaceCreated
        // on each one lets the screen start the camera preview on that holder.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The device's camera that the SDK opened (Robolectric's shadow camera).
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        ShadowCamera device = shadowOf(camera);
        assertTrue(device.isPreviewing());
        assertTrue(screen.getViewfinder().isShown());
        assertEquals(holder, device.getPreviewDisplay());

        // The payer's code in front of the camera: one preview frame (luminance, then grey chroma).
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A square code whose side equals the preview height, so it fits the frame's height
        // exactly.
        BitMatrix code = new QRCodeWriter().encode(PAY_CODE, BarcodeFormat.QR_CODE, size.height, size.height);
        // Luma plane of width × height bytes plus half as much chroma. A 640x480 preview would
        // give 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling with 128 makes the chroma neutral grey. The loop below overwrites only the luma
        // rows.
        Arrays.fill(frame, (byte) 128);
        // Centres the code horizontally. At 640x480 left is 80, so the code fills columns 80 to
        // 559 and everything else stays white (255).
        int left = (size.width - size.height) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                boolean dark = x >= left && x < left + size.height && code.get(x - left, y);
                frame[y * size.width + x] = dark ? 0 : (byte) 255;
            }
        }
        // Delivers the frame to the preview callback the SDK registered, as one camera frame
        // would.
        device.invokePreviewCallback(frame);

        until(() -> shown("\u652f\u4ed8\u672a\u5b8c\u6210\uff1a\u8ba2\u5355 ORDER-2 \u672a\u652f\u4ed8"));
        // The decoded code went with the order (the screen shows only the pay result's answer).
        assertEquals(1, answers("spay/micropay", "ORDER-2", "\"auth_code\":\"" + PAY_CODE + "\"", "NOTPAY"));
        // Five seconds after the not-paid dialog, the scan screen finishes on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refundAndCancelFromTheScanScreen() throws Exception {
        // Cancel: the pay request's wait given up with the back key.
        ScanPayActivity screen = scanScreen("ORDER-3");
        // Feeds the code straight to the screen without the camera. The latest dialog afterwards
        // is the pay request's wait, which is then cancelled.
        screen.onScanResult(PAY_CODE, false);
        ShadowDialog.getLatestDialog().cancel();
        until(() -> shown("\u8ba2\u5355 ORDER-3 \u5df2\u64a4\u9500"));

        // Refund (冲正): the pay result's wait given up.
        screen = scanScreen("ORDER-4");
        screen.onScanResult(PAY_CODE, false);
        // Keeps the pay-request wait so the test can wait for a newer dialog, the pay result's
        // wait, before cancelling that one instead.
        Dialog payWait = ShadowDialog.getLatestDialog();
        until(() -> ShadowDialog.getLatestDialog() != payWait);
        ShadowDialog.getLatestDialog().cancel();
        until(() -> shown("\u8ba2\u5355 ORDER-4 \u9000\u6b3e\u7533\u8bf7\u5df2\u53d7\u7406"));
    }

    @Test
    public void redPacketAnswerReachesItsCallback() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QrCodePayActivity.start(qrOrder(), caller);
        QrCodePayActivity screen = started(QrCodePayActivity.class, caller);
        // Calls the red-packet query directly with an openid string. Its outcome arrives as a
        // toast.
        screen.queryOrder("OPENID-1");
        until(() -> "\u7ea2\u5305\u672a\u53d1\u9001".equals(ShadowToast.getTextOfLatestToast()));
        // The callback hears the same when no answer comes: the stand-in's answer is in the log.
        assertEquals(1, answers("spay/sendRedPack", "\"status\":\"false\""));
    }

    @Test
    public void orderWithoutNumberEndsWithTheSdkMessage() throws Exception {
        // A request without an order number. The server's 400 reply has to surface as the SDK's
        // message.
        ScanPayActivity screen = scanScreen(null);
        screen.onScanResult(PAY_CODE, false);
        // ProgressDialog extends AlertDialog, so the loading dialog counts as the latest alert
        // dialog until the answer dialog replaces it.
        until(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("\u8bf7\u6c42\u5931\u8d25\uff1a400 \u7f3a\u5c11 out_trade_no",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Unlike the not-paid outcome, this failure leaves the scan screen open.
        assertFalse(screen.isFinishing());
    }
}
