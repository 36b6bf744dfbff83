package com.garvevio.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.interfaces.callback.ErrorListener;
import com.fentenix.sdk.main.FenteNix;
import com.garvevio.qiulaile.DataLoadListener;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.Refreshable;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RecomHomeActivity;
import com.garvevio.qiulaile.activity.RecomMatchActivity;
import com.garvevio.qiulaile.activity.RecomOrderActivity;
import com.garvevio.qiulaile.activity.UserCenterActivity;
import com.garvevio.server.Interface;

/**
 * The app's shared dialogs, toasts, list sizing, resource lookups and link handling. Resources
 * are read through MainActivity, so these helpers need it started.
 */
public class UIUtil {

    /**
     * Result code a DataLoadListener gets once a purchase went through: the caller reloads its
     * data, which the server now sends at the new VIP level.
     */
    public static final int RESULT_RELOAD = 100;

    private static final String[] VIP_NAMES = {"", "VIP", "SVIP", "TVIP"};

    public static String getStringByResourceId(int resId) {
        return MainActivity.getInstance().getResources().getString(resId);
    }

    public static int getIntegerByResourceId(int resId) {
        return MainActivity.getInstance().getResources().getInteger(resId);
    }

    /**
     * Makes a list that sits inside a scroll view as tall as all its rows, so it shows them all.
     * countDividers adds the dividers between the rows to the height.
     */
    public static void setListViewHeight(ListView listView, boolean countDividers) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        if (countDividers && adapter.getCount() > 1) {
            height += listView.getDividerHeight() * (adapter.getCount() - 1);
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        listView.setLayoutParams(params);
    }

    /**
     * Colour of one side's name for a final score such as "2:1" or "2-1": the win colour for the
     * side that won, the lose colour for the side that lost, the draw colour for a draw. A score
     * that does not read as two numbers gets the plain club-name colour.
     */
    public static int ScoreStrColor(String score, boolean home) {
        int colorId = R.color.ColorListTextClubName;
        String[] goals = score == null ? new String[0] : score.trim().split("\\D+");
        if (goals.length >= 2 && goals[0].length() > 0) {
            int diff = Integer.parseInt(goals[0]) - Integer.parseInt(goals[1]);
            if (!home) {
                diff = -diff;
            }
            colorId = diff > 0 ? R.color.ColorPieWin : diff < 0 ? R.color.ColorPieLose : R.color.ColorPieDraw;
        }
        return MainActivity.getInstance().getResources().getColor(colorId);
    }

    public static int ScoreStrColor2(String score, boolean home) {
        return ScoreStrColor(score, home);
    }

    /** A toast in the app's own toast layout. */
    public static void showToast(Context context, String text, int duration) {
        View toastView = LayoutInflater.from(context).inflate(R.layout.zcj_toast, null);
        ((TextView) toastView.findViewById(R.id.TextToast)).setText(text);
        Toast toast = new Toast(context);
        toast.setView(toastView);
        toast.setDuration(duration);
        toast.setGravity(Gravity.BOTTOM, 0, 250);
        toast.show();
    }

    /** A plain system toast. */
    public static void showToast2(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * A message with one button. The button closes the dialog, then calls listener when there is
     * one.
     */
    public static void showAlertDialog(Context context, String title, String message, String buttonText,
                                       View.OnClickListener listener) {
        showDialog(context, title, message, buttonText, "", listener);
    }

    /**
     * A message with an OK button and, when cancelText is not empty, a cancel button. OK closes
     * the dialog, then calls okListener when there is one; an empty okText shows "确定".
     */
    public static void showDialog(Context context, String title, String message, String okText,
                                  String cancelText, View.OnClickListener okListener) {
        openDialog(context, title, message, okText, cancelText, okListener);
    }

    /** Tells a user that already holds what a page sells; iconResId 0 shows no icon. */
    public static void showHasBuyDialog(Context context, String title, String message, String buttonText,
                                        int iconResId, View.OnClickListener listener) {
        AlertDialog dialog = openDialog(context, title, message, buttonText, "", listener);
        if (iconResId != 0) {
            dialog.setIcon(iconResId);
        }
    }

    private static AlertDialog openDialog(Context context, String title, String message, String okText,
                                          String cancelText, final View.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(okText) ? "确定" : okText, null);
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, null);
        }
        final AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
        return dialog;
    }

    public static void showNeedAccountDialog(Context context, String message, String loginText) {
        showNeedAccountDialog(context, message, loginText, null);
    }

    /**
     * Asks a logged-out user to log in or register, on the user centre screen. An empty message
     * or button text gets the default one. refreshable is told when the user leaves for the user
     * centre, so the caller can reload when it shows again.
     */
    public static void showNeedAccountDialog(final Context context, String message, String loginText,
                                             final Refreshable refreshable) {
        if (TextUtils.isEmpty(message)) {
            message = "您可以注册成为“" + context.getResources().getString(
                    ZuCaiApp.getInstance().isSimple ? R.string.app_name2 : R.string.app_name)
                    + "”的会员，以便获得更多的数据和推荐";
        }
        new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(loginText) ? "去登录" : loginText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openUserCenter(context, false, refreshable);
                    }
                })
                .setNeutralButton("注册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openUserCenter(context, true, refreshable);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void openUserCenter(Context context, boolean register, Refreshable refreshable) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        if (register) {
            intent.putExtra("is_register", "1");
        }
        context.startActivity(intent);
        if (refreshable != null) {
            refreshable.refresh();
        }
    }

    public static void showBuyVIPDialog(Activity activity, int vipLevel, String entrance, boolean renewal,
                                        int payType, DataLoadListener listener, boolean audit, int buyType) {
        showBuyVIPDialog(activity, vipLevel, entrance, renewal, payType, listener, audit, buyType, null);
    }

    /**
     * Offers VIP level vipLevel (1 VIP, 2 SVIP, 3 TVIP) to a logged-in user; a logged-out one is
     * asked to log in first. entrance names the page that offers it and payEntrInfo the item it
     * unlocks; both go to the server with the page and pay requests. The order the server makes
     * is paid through the FenteNix pay SDK, whose result MainActivity.payCallback checks. Nothing
     * is granted here: after a payment the user's level is read again from the server and
     * listener gets RESULT_RELOAD.
     */
    public static void showBuyVIPDialog(final Activity activity, final int vipLevel, final String entrance,
                                        final boolean renewal, final int payType, final DataLoadListener listener,
                                        final boolean audit, final int buyType, Interface.PayEntranceInfo payEntrInfo) {
        final MainActivity main = MainActivity.getInstance();
        if (main == null || main.dataCenter == null || main.userCenter == null) {
            showAlertDialog(activity, "出错了", "无法连上服务器，请稍后再试", "确定", null);
            return;
        }
        if (!main.userCenter.isLoggedIn()) {
            showNeedAccountDialog(activity, "", "");
            return;
        }
        final Interface.PayEntranceInfo entrInfo = payEntrInfo != null ? payEntrInfo
                : Interface.PayEntranceInfo.newBuilder().build();
        if (main.dataCenter.getVipPageInfo(vipLevel, buyType, entrance, entrInfo) == null) {
            showAlertDialog(activity, "出错了", "无法连上服务器，请稍后再试", "确定", null);
            return;
        }
        String vipName = vipLevel > 0 && vipLevel < VIP_NAMES.length ? VIP_NAMES[vipLevel] : VIP_NAMES[1];
        String action = renewal ? "续费" : "开通";
        new AlertDialog.Builder(activity)
                .setTitle(action + vipName)
                .setMessage(action + vipName + "会员，即可查看全部专家推荐和数据分析")
                .setPositiveButton("立即" + action, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Interface.VIPPayInfoResponse payInfo = main.dataCenter.getVipPayInfo(buyType,
                                audit ? 1 : 0, payType, vipLevel, entrance, entrInfo);
                        if (payInfo == null) {
                            showAlertDialog(activity, "出错了", "无法连上服务器，请稍后再试", "确定", null);
                            return;
                        }
                        FenteNix.startPay(activity, payInfo.getTransData(), new ErrorListener() {
                            @Override
                            public void onError(int result, String signValue, String resultInfo) {
                                main.payCallback.onError(result, signValue, resultInfo);
                                if (result == FenteNix.PAY_SUCCESS) {
                                    main.userCenter.login(true, activity, false);
                                    if (listener != null) {
                                        listener.onDataLoaded(null, RESULT_RELOAD);
                                    }
                                }
                            }
                        });
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Lets a logged-in user turn a VIP code into VIP time. The server checks the code (a refused
     * code and a failed call both come back as null); after an accepted one the user's level is
     * read again from it, and whether the code was accepted is told.
     */
    public static void createCodeDialog(final Activity activity) {
        final EditText codeEdit = new EditText(activity);
        codeEdit.setHint("请输入兑换码");
        codeEdit.setSingleLine(true);
        new AlertDialog.Builder(activity)
                .setTitle("VIP兑换")
                .setView(codeEdit)
                .setPositiveButton("兑换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String code = codeEdit.getText().toString().trim();
                        MainActivity main = MainActivity.getInstance();
                        if (TextUtils.isEmpty(code)) {
                            showToast2(activity, "请输入兑换码", Toast.LENGTH_SHORT);
                            return;
                        }
                        boolean accepted = main.dataCenter.getFreeVip("我的界面-VIP兑换", code) != null;
                        if (accepted) {
                            main.userCenter.login(true, activity, false);
                        }
                        if (accepted) {
                            showAlertDialog(activity, "温馨提示", "兑换成功！", "确定", null);
                        } else {
                            showAlertDialog(activity, "温馨提示", "兑换失败：兑换码无效，或暂时无法连上服务器", "确定", null);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Makes an ad picture show and open its link when tapped. tag names the place of the ad.
     */
    public static void ZcjSingleAD(Interface.SingleAD ad, Activity activity, ImageView adView, String tag) {
        adView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(ad.getPicUrl())) {
            ImageLoader.getInstance().loadImage(activity, ad.getPicUrl(), adView);
        }
        ZcjExpertSingleAD(ad, activity, adView, tag);
    }

    /** Makes a view that shows an ad open the ad's link when tapped. */
    public static void ZcjExpertSingleAD(final Interface.SingleAD ad, final Activity activity, View adView,
                                         final String tag) {
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ad.getActionUrl();
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else if (url.startsWith("zcj://")) {
                    DealZCJProtocol(activity, url, tag, 0, null, null);
                }
            }
        });
    }

    /**
     * Follows an in-app link the server sends (buttons of locked content, notices, ads):
     * <ul>
     * <li>zcj://buyvip?level=N: the buy-VIP dialog for level N (default SVIP, TVIP in the ball
     * version); listener gets RESULT_RELOAD after a payment;</li>
     * <li>zcj://expert?id=U: the home page of expert U;</li>
     * <li>zcj://recommend?id=R&amp;uid=U&amp;type=T: recommendation R of expert U;</li>
     * <li>zcj://realorder?id=R&amp;uid=U&amp;type=T: the real order R of expert U.</li>
     * </ul>
     * entrance names the calling page and from its kind (as the callers number them); other
     * links do nothing.
     */
    public static void DealZCJProtocol(Activity activity, String url, String entrance, int from,
                                       DataLoadListener listener, Interface.PayEntranceInfo payEntrInfo) {
        Uri uri = Uri.parse(url);
        String route = uri.getHost();
        if ("buyvip".equals(route)) {
            int level = intParameter(uri, "level", ZuCaiApp.getInstance().isBall ? 3 : 2);
            showBuyVIPDialog(activity, level, entrance, false, 0, listener, false, 0, payEntrInfo);
        } else if ("expert".equals(route)) {
            Intent intent = new Intent(activity, RecomHomeActivity.class);
            intent.putExtra("expertID", intParameter(uri, "id", -1));
            intent.putExtra("IsAD", true);
            activity.startActivity(intent);
        } else if ("recommend".equals(route) || "realorder".equals(route)) {
            Intent intent = new Intent(activity,
                    "recommend".equals(route) ? RecomMatchActivity.class : RecomOrderActivity.class);
            intent.putExtra("RcmId", intParameter(uri, "id", -1));
            intent.putExtra("UId", intParameter(uri, "uid", -1));
            intent.putExtra("Type", intParameter(uri, "type", -1));
            intent.putExtra("isAd", true);
            activity.startActivity(intent);
        }
    }

    private static int intParameter(Uri uri, String name, int defaultValue) {
        try {
            return Integer.parseInt(uri.getQueryParameter(name));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
