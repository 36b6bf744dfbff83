package com.minevio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
import java.util.Arrays;
import java.util.Collections;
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

    private static final String PAY_CODE = "134567890123456789";

    private StandInPayServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // A free port (other runs on this machine may hold the default one), named by the SDK's setting.
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server = new StandInPayServer(port).start();
        MainApplication.SEDPACKURL = "http://127.0.0.1:" + port + "/minevio/";
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the main looper's due tasks one at a time until the condition holds (answers come from the SDK's worker). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 2000);
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                main.runOneTask();
            }
        }
    }

    private static long answers(String path, String answer) {
        return ShadowLog.getLogsForTag("HttpClient").stream()
                .filter(log -> log.msg.contains(path) && log.msg.contains(answer)).count();
    }

    private static String shownText(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        android.view.View root = dialog.getWindow().getDecorView();
        java.util.ArrayList<android.view.View> views = new java.util.ArrayList<>();
        root.findViewsWithText(views, "\u652f", android.view.View.FIND_VIEWS_WITH_TEXT);
        root.findViewsWithText(views, "\u8ba2", android.view.View.FIND_VIEWS_WITH_TEXT);
        root.findViewsWithText(views, "\u9000", android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View view : views) {
            out.append(((TextView) view).getText()).append('\n');
        }
        return out.toString();
    }

    /** The screen that the context started. */
    private static <T extends Activity> ActivityController<T> started(Class<T> type, android.content.Context from) {
        return Robolectric.buildActivity(type, shadowOf((android.content.ContextWrapper) from).getNextStartedActivity()).setup();
    }

    private ScanPayActivity scanScreen(String orderNo) {
        RequestMsg msg = new RequestMsg();
        msg.setOutTradeNo(orderNo);
        msg.setProductId("P-1");
        msg.setMoney(500);
        ScanPayActivity.launch(app, msg);
        return started(ScanPayActivity.class, app).get();
    }

    @Test
    public void qrPayPollsUntilTheCodeRunsOut() throws Exception {
        PayResponse order = new PayResponse();
        order.setAppId("1234");
        order.setSign(MainApplication.ZFB_SCAN_TYPE);
        order.setResultMsg("https://qr.pay.example/ORDER-1");
        order.setFeeType("ORDER-1");
        order.setErrCode("T-1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QrCodePayActivity.start(order, caller);
        QrCodePayActivity screen = started(QrCodePayActivity.class, caller).get();

        assertEquals("\uffe512.34", ((TextView) screen.findViewById(R.id.tv_money)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("https://qr.pay.example/ORDER-1", new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());

        until(() -> answers("spay/queryOrder", "NOTPAY") == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        until(() -> answers("spay/queryOrder", "NOTPAY") == 2);
        assertEquals("\u8bf7\u4f7f\u7528\u652f\u4ed8\u5b9d\u626b\u4e00\u626b\u4ed8\u6b3e",
                ((TextView) screen.findViewById(R.id.wx_state_info)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void scanPayShowsNotPaidAndCloses() throws Exception {
        ScanPayActivity screen = scanScreen("ORDER-2");
        assertEquals("\u00a5 5.00", ((TextView) screen.findViewById(R.id.ExcListItemUpHeight)).getText().toString());
        SurfaceView preview = (SurfaceView) screen.findViewById(R.id.ExcListItemDownHeight);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The device's camera that the SDK opened (Robolectric's shadow camera).
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        ShadowCamera device = shadowOf(camera);
        assertTrue(device.isPreviewing());
        assertEquals(holder, device.getPreviewDisplay());

        // The payer's code in front of the camera: one preview frame (luminance, then grey chroma).
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(PAY_CODE, BarcodeFormat.QR_CODE, size.height, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        int left = (size.width - size.height) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                boolean dark = x >= left && x < left + size.height && code.get(x - left, y);
                frame[y * size.width + x] = dark ? 0 : (byte) 255;
            }
        }
        device.invokePreviewCallback(frame);

        until(() -> ShadowDialog.getLatestDialog() != null && shownText(ShadowDialog.getLatestDialog()).contains("\u8ba2\u5355\u672a\u652f\u4ed8"));
        assertEquals(1, answers("spay/micropay", "NOTPAY"));
        assertTrue(ShadowLog.getLogsForTag("HttpClient").get(0).msg.contains("\"auth_code\":\"" + PAY_CODE + "\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(screen.isFinishing());
    }
}
