/*
 * Builds and keeps current the personal profile screen from state held on MainActivity's
 * userCenter and dataCenter, switching between a logged-out view, a plain-member view and an
 * expert view. onCreateView inflates the layout, binds the widgets to fields, attaches click
 * handlers and ends by calling refreshLoginState. onResume repeats that refresh only when the
 * app-wide refresh flag 5 or isExit is set. refreshLoginState shows either the logged-out layout
 * or the logged-in one; the logged-in path goes through updateUserView, which picks the expert or
 * member branch from the expert level, and the member branch finishes in updateVipInfo. Clicks are
 * dispatched in onClick by view id, and several handlers check the login state before opening an
 * activity or a dialog, reading back the expertInfo and expertLevel fields that updateUserView
 * wrote.
 */
package com.garvevio.qiulaile.fragment;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvevio.qiulaile.CircleTransform;
import com.garvevio.qiulaile.R;
import com.garvevio.qiulaile.R.drawable;
import com.garvevio.qiulaile.R.id;
import com.garvevio.qiulaile.R.layout;
import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.ApplyAuthActivity;
import com.garvevio.qiulaile.activity.ExpertFansActivity;
import com.garvevio.qiulaile.activity.FeedbackActivity;
import com.garvevio.qiulaile.activity.InforEditActivity;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.qiulaile.activity.RecomHomeActivity;
import com.garvevio.qiulaile.activity.SelectPicActivity;
import com.garvevio.qiulaile.activity.SettingActivity;
import com.garvevio.qiulaile.activity.VipBuyRecordActivity;
import com.garvevio.server.Interface;
import com.garvevio.util.ShareHelper;
import com.garvevio.util.UIUtil;

import java.util.List;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private TextView loginText;
    private ImageView headImage;
    private TextView nameText;
    private ImageView editImage;
    private ImageView expertVipImage;
    private TextView vipExpirationText;
    private TextView rcmGainCountText;
    private TextView rcmCountText;
    private TextView rcmRoiText;
    private TextView rcmRoiNameText;
    private TextView rcmReadCountText;
    private TextView rcmReadCountNameText;
    private TextView fansCountText;
    private TextView statText8;
    private ImageView vLevelImage;
    private ImageView expertLevelImage;
    private TextView descText;
    private TextView authText;
    private LinearLayout rcmLayout;
    private LinearLayout authLayout;
    /**
     * Cached by updateUserView from dataCenter; onClick reads it for the head image, so while it
     * is null a logged-in tap on the head does nothing.
     */
    private Interface.ExpertBaseInfo expertInfo;
    private LinearLayout recordLayout;
    private LinearLayout fansLayout;
    private LinearLayout vipChangeLayout;
    private LinearLayout buyVipLayout;
    private LinearLayout shareLayout;
    // -100 until expert info has been loaded
    private int expertLevel = -100;
    private View bottomView;
    private TextView usernameText;
    private LinearLayout loginSuccessLayout;
    private LinearLayout usernameLayout;
    private LinearLayout expertInfoLayout;
    private LinearLayout vipAdLayout;
    private TextView vipAdButton;
    private ImageView vipImage;
    private TextView vipExpirationDesc;
    /**
     * Both colours are resolved once in onCreateView and used as the text colour of the expert
     * badge in updateUserView, chosen by expert level.
     */
    private int pieLoseColor;
    private int orangeColor;
    private LinearLayout feedbackLayout;
    private LinearLayout scrollLayout;
    private LinearLayout settingLayout;
    private LinearLayout serviceLayout;
    private LinearLayout layoutManager;

    @Override
    public void init() {

    }

    public static ActivityInfo getDefaultBrowserInfo(Context context) {
        ActivityInfo acInfo = null;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse("http://");
        // Passing a null type clears any MIME type, so matching rests on the action, the
        // categories and the URI scheme.
        intent.setDataAndType(uri, null);

        List<ResolveInfo> resolveInfoList = context.getPackageManager()
            .queryIntentActivities(intent,
                32);

        // Only the first entry is used, in the order the PackageManager returns them; an empty
        // list leaves acInfo null.
        if (resolveInfoList.size() > 0)
        {
            acInfo = resolveInfoList.get(0).activityInfo;
            String pkgName = acInfo.packageName;
            String clsName = acInfo.name;
        }

        return acInfo;
    }



    /**
     * Returns true when at least one activity resolves for the given intent with no query flags,
     * so a caller can test an intent before starting it.
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        List<ResolveInfo> resolveInfoList = context.getPackageManager()
            .queryIntentActivities(intent, 0);
        return !resolveInfoList.isEmpty();
    }


    /**
     * Walks every installed package and returns true on the first whose name matches either of two
     * hard-coded package names, ignoring case; a null list or no match gives false.
     */
    public static boolean isQqInstalled(Context context) {
        final List<PackageInfo> packages = context.getPackageManager()
            .getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (packageName.equalsIgnoreCase("com.tencent.qqlite")
                    || packageName.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets the VIP expiration line and the VIP advert row from userCenter's VIPInfo. Level 0 hides
     * the expiration line, while any other level shows it with the expiration day; in both cases
     * the advert row shows only when the advert words are non-empty. A null VIPInfo hides the
     * advert row and leaves the expiration line as it was. updateUserView's member branch calls
     * this last, so it can hide the advert row that branch just made visible.
     */
    private void updateVipInfo() {
        com.garvevio.server.Interface.VIPInfo vipInfo =
            MainActivity.getInstance().userCenter
                .getVipInfo();


        if (vipInfo != null) {
            if (vipInfo.getVipLevel() == 0) {

                vipExpirationDesc.setVisibility(GONE);
                if (!vipInfo.getVipAdWords().equals("")) {
                    vipAdLayout.setVisibility(View.VISIBLE);
                    vipAdButton.setText(vipInfo.getVipAdWords());
                } else {
                    vipAdLayout.setVisibility(View.GONE);

                }
            } else {
                vipExpirationDesc.setVisibility(VISIBLE);
                vipExpirationDesc.setText(vipInfo.getExpirationDay());
                if (!vipInfo.getVipAdWords().equals("")) {
                    vipAdLayout.setVisibility(View.VISIBLE);
                    vipAdButton.setText(vipInfo.getVipAdWords());
                } else {
                    vipAdLayout.setVisibility(View.GONE);

                }

            }
        } else {
            vipAdLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Single entry point for redrawing the screen from the login flag, used at view creation and
     * from onResume.
     */
    private void refreshLoginState() {
        if (MainActivity.getInstance().userCenter
            .isLoggedIn()) {
            showLoggedInView();
        } else {
            showLoggedOutView();
        }
    }

    @Override
    public void onDataLoaded(Object result, int requestType) {

    }

    /**
     * Hides every logged-in widget and resets the head picture to the default drawable. The two
     * level badges are made INVISIBLE rather than GONE, so they keep their space in the layout.
     */
    private void showLoggedOutView() {
        bottomView.setVisibility(View.GONE);
        vLevelImage.setVisibility(INVISIBLE);
        expertLevelImage.setVisibility(INVISIBLE);

        loginText.setVisibility(View.VISIBLE);
        loginSuccessLayout.setVisibility(GONE);
        usernameLayout.setVisibility(GONE);
        authLayout.setVisibility(GONE);
        rcmLayout.setVisibility(GONE);
        vipExpirationText.setVisibility(GONE);
        headImage.setImageResource(drawable.bg_mine_head);
        expertInfoLayout.setVisibility(View.GONE);
        vipAdLayout.setVisibility(GONE);
    }

    /**
     * Shows the parts common to both logged-in views and leaves the expert or member choice to
     * updateUserView.
     */
    private void showLoggedInView() {

        bottomView.setVisibility(View.VISIBLE);

        loginText.setVisibility(View.GONE);
        expertInfoLayout.setVisibility(View.VISIBLE);

        updateUserView();
    }

    /**
     * Returns early when MainActivity or either of its data centres is missing. It calls
     * userCenter.login with fixed arguments before reading the user, VIP and expert records. When
     * expertInfo is null, nothing past the assignment changes, so the widgets keep whatever
     * showLoggedInView set.
     */
    private void updateUserView() {
        if (MainActivity.getInstance() == null) return;

        if (MainActivity.getInstance().userCenter == null || MainActivity.getInstance().dataCenter == null) {
            return;
        }


        MainActivity.getInstance().userCenter.login(true, getActivity(), true);
        final Interface.UserInfo userInfo = MainActivity.getInstance().dataCenter.getUserInfo();
        final Interface.VIPInfo vipInfo = MainActivity.getInstance().userCenter.getVipInfo();
        expertInfo = MainActivity.getInstance().dataCenter.getExpertBaseInfo();

        if (expertInfo != null) {
            String expertIconUrl = expertInfo.getHeadPicUrlTn();
            if (!TextUtils.isEmpty(expertIconUrl)) {
                // Disk and memory caching are both turned off, so every refresh fetches the head
                // picture again instead of reusing a cached copy; CircleTransform is applied
                // before the image reaches headImage.
                Glide.with(getActivity())
                    .load(expertIconUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .transform(new CircleTransform(getActivity()))
                    .into(headImage);
            } else {
                headImage.setImageResource(drawable.icon_head);
            }

            // vLevel 1 shows the red badge and 2 the blue one; any other value, such as 0, hides
            // it with GONE.
            int vLevel = expertInfo.getVLevel();
            if (vLevel == 1) {
                vLevelImage.setVisibility(View.VISIBLE);
                vLevelImage.setImageResource(drawable.icon_mine_v_red);
            } else if (vLevel == 2) {
                vLevelImage.setVisibility(View.VISIBLE);
                vLevelImage.setImageResource(drawable.icon_mine_v_blue);
            } else {
                vLevelImage.setVisibility(View.GONE);
            }

            // This reads getExpertLevel2, a different value from the getExpertLevel stored below.
            // Level 1 makes the badge INVISIBLE and levels 2 and 3 pick the two icons. Any other
            // value leaves the badge exactly as the previous refresh or showLoggedOutView left it.
            int expertLevel = expertInfo.getExpertLevel2();
            if (expertLevel == 1) {
                expertLevelImage.setVisibility(View.INVISIBLE);
            } else if (expertLevel == 2) {
                expertLevelImage.setVisibility(View.VISIBLE);
                expertLevelImage.setImageResource(drawable.icon_expert1_new);
            } else if (expertLevel == 3) {
                expertLevelImage.setVisibility(View.VISIBLE);
                expertLevelImage.setImageResource(drawable.icon_expert2_new);
            }

            // The field is written here and read by onClick for the edit icon. A positive value
            // selects the expert layout; 0 or a negative value falls to the member layout in the
            // else branch.
            this.expertLevel = expertInfo.getExpertLevel();
            if (this.expertLevel > 0) {
                authLayout.setVisibility(View.GONE);
                rcmLayout.setVisibility(View.VISIBLE);
                fansLayout.setVisibility(VISIBLE);

                loginSuccessLayout.setVisibility(VISIBLE);
                usernameLayout.setVisibility(GONE);

                expertInfoLayout.setVisibility(View.VISIBLE);
                vipAdLayout.setVisibility(GONE);

                // The name is written only when non-empty, so an empty username keeps the previous
                // text in nameText.
                if (userInfo != null) {
                    String username = userInfo.getUsername();
                    if (!TextUtils.isEmpty(username)) {
                        nameText.setText(username);
                    }
                }


                // VIP levels 1, 2 and 3 map to three badge icons and any other level hides the
                // badge. A null VIPInfo leaves the badge untouched.
                if (vipInfo != null) {

                    int vipLevel = vipInfo.getVipLevel();
                    if (vipLevel == 1) {
                        expertVipImage.setVisibility(VISIBLE);
                        expertVipImage.setImageResource(drawable.icon_mine_vip);
                    } else if (vipLevel == 2) {
                        expertVipImage.setVisibility(VISIBLE);
                        expertVipImage.setImageResource(drawable.icon_mine_svip);
                    } else if (vipLevel == 3) {
                        expertVipImage.setVisibility(VISIBLE);
                        expertVipImage.setImageResource(drawable.icon_mine_tvip);

                    }else {
                        expertVipImage.setVisibility(GONE);
                    }
                }



                // Only the first statistics entry is shown, and only when the count is at least 1.
                // Each text is replaced only when the new value is non-empty, so blank fields keep
                // the earlier text.
                if (expertInfo.getRcmStatList() != null && expertInfo.getRcmStatCount() >= 1) {
                    Interface.RcmStat rcmStat = expertInfo.getRcmStatList().get(0);
                    if (rcmStat != null) {
                        if (!TextUtils.isEmpty(rcmStat.getRcmGainCnt())) {
                            rcmGainCountText.setText(rcmStat.getRcmGainCnt());
                        }

                        if (!TextUtils.isEmpty(rcmStat.getRcmCnt())) {
                            rcmCountText.setText(rcmStat.getRcmCnt());
                        }

                        if (!TextUtils.isEmpty(rcmStat.getRcmRoi())) {
                            rcmRoiText.setText(rcmStat.getRcmRoi());
                        }

                        if (!TextUtils.isEmpty(rcmStat.getRcmRoiName())) {
                            rcmRoiNameText.setText(rcmStat.getRcmRoiName());
                        }


                        if (!TextUtils.isEmpty(rcmStat.getRcmReadCnt())) {
                            rcmReadCountText.setText(rcmStat.getRcmReadCnt());
                        }

                        if (!TextUtils.isEmpty(rcmStat.getRcmReadCntName())) {
                            rcmReadCountNameText.setText(rcmStat.getRcmReadCntName());
                        }

                    }
                }

                // Concatenating with an empty string turns the numeric fan count into text; for
                // example, 12 becomes "12".
                fansCountText.setText("" + expertInfo.getFansCnt());



                if (!TextUtils.isEmpty(expertInfo.getDesc())) {
                    descText.setText(expertInfo.getDesc());
                }

                // The badge text comes from the server string. When it is empty the badge is
                // hidden entirely. Otherwise expert level 1 gets the blue background with
                // pieLoseColor and every other level gets the orange background with orangeColor.
                if (!TextUtils.isEmpty(expertInfo.getExpertLevelStr())) {
                    authText.setText(expertInfo.getExpertLevelStr());
                    authText.setVisibility(View.VISIBLE);
                    if (expertInfo.getExpertLevel() == 1) {
                        authText.setBackgroundResource(drawable.icon_fans_blue_expert);
                        authText.setTextColor(pieLoseColor);
                    } else {
                        authText.setBackgroundResource(drawable.icon_fans_expert);
                        authText.setTextColor(orangeColor);
                    }
                } else {
                    authText.setVisibility(View.GONE);
                }


                // The expiration date is shown only for a positive VIP level; a null VIPInfo or
                // level 0 hides it.
                if (vipInfo != null && vipInfo.getVipLevel() > 0) {
                    vipExpirationText.setVisibility(VISIBLE);
                    vipExpirationText.setText(vipInfo.getExpirationDay());
                } else {
                    vipExpirationText.setVisibility(GONE);
                }
            } else {
                // Member branch: it swaps the expert rows for the apply-for-authentication row and
                // the username row, and shows the VIP advert row before updateVipInfo decides its
                // final visibility.
                vipExpirationText.setVisibility(GONE);

                authLayout.setVisibility(View.VISIBLE);
                rcmLayout.setVisibility(View.GONE);
                fansLayout.setVisibility(View.GONE);

                loginSuccessLayout.setVisibility(GONE);
                usernameLayout.setVisibility(VISIBLE);

                expertInfoLayout.setVisibility(View.GONE);
                vipAdLayout.setVisibility(VISIBLE);

                if (userInfo != null) {
                    String username = userInfo.getUsername();
                    if (!TextUtils.isEmpty(username)) {
                        usernameText.setText(username);
                    }
                }

                // The same 1, 2 and 3 mapping as the expert branch, applied to the member's own
                // badge view vipImage.
                if (vipInfo != null) {
                    int vipLevel = vipInfo.getVipLevel();
                    if (vipLevel == 1) {
                        vipImage.setVisibility(VISIBLE);
                        vipImage.setImageResource(drawable.icon_mine_vip);
                    } else if (vipLevel == 2) {
                        vipImage.setVisibility(VISIBLE);
                        vipImage.setImageResource(drawable.icon_mine_svip);
                    } else if (vipLevel == 3) {
                        vipImage.setVisibility(VISIBLE);
                        vipImage.setImageResource(drawable.icon_mine_tvip);

                    }else {
                        vipImage.setVisibility(GONE);
                    }

                }
                // This must run after the lines above, because it overrides vipAdLayout's
                // visibility from the advert words and also sets the expiration description.
                updateVipInfo();
            }
        }
    }

    /**
     * Shows the recommendation row instead of the authentication row when the stored auth level is
     * positive, and the reverse otherwise. A missing MainActivity, dataCenter or auth result
     * leaves both rows unchanged.
     */
    private void updateAuthView() {
        if (MainActivity.getInstance() == null || MainActivity.getInstance().dataCenter == null) {
            return;
        }


        final Interface.AuthResult authResult = MainActivity.getInstance().dataCenter.getAuthResult();

        if (authResult == null) {
            return;
        }

        if (authResult.getLevel() > 0) {
            authLayout.setVisibility(View.GONE);
            rcmLayout.setVisibility(View.VISIBLE);
        } else {
            authLayout.setVisibility(View.VISIBLE);
            rcmLayout.setVisibility(View.GONE);
        }
    }



    @Override
    public void onResume() {
        super.onResume();

        // Flag 5 is cleared with setRefreshOver once it has been used, so a later resume refreshes
        // again only after something sets it. isExit is reset in the same way after its refresh.
        if (ZuCaiApp.getInstance().isRefresh(5)) {
            refreshLoginState();
            ZuCaiApp.getInstance().setRefreshOver(5);
        } else if (ZuCaiApp.getInstance().isExit) {
            refreshLoginState();
            ZuCaiApp.getInstance().isExit = false;
        }
    }

    @Override
    public void refresh() {

    }

    /**
     * Shows an alert with a single confirm button and no click listener, so confirming only
     * dismisses it.
     */
    public void showPasswordResetDialog() {
        UIUtil.showAlertDialog(getActivity(), "温馨提示", "密码重置成功！", "确定", null);
    }

    /**
     * Dispatches clicks for every view registered with this fragment as listener; ids without a
     * case, such as the expert-info layout, reach default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When logged in, this opens the picture picker and passes the current head picture
            // URL when there is one. When logged out, it starts an implicit intent whose action is
            // the app package name plus ".UserCenter" (for example "x.y" gives "x.y.UserCenter"),
            // with reset set to false.
            case id.id_img_head:
                if (MainActivity.getInstance() != null && MainActivity.getInstance().userCenter != null) {
                    if (MainActivity.getInstance().userCenter.isLoggedIn())
                    {
                        if (expertInfo != null) {
                            Intent intent = new Intent(getActivity(), SelectPicActivity.class);
                            if (!TextUtils.isEmpty(expertInfo.getHeadPicUrl())) {
                                intent.putExtra("HeadPicUrl", expertInfo.getHeadPicUrl());
                            }

                            startActivity(intent);
                        }
                    } else {
                        // The bundle is empty, so putExtras adds nothing beyond the reset extra.
                        Bundle bd1 = new Bundle();
                        Intent it1 =
                                new Intent(getActivity().getPackageName()
                                        + ".UserCenter");
                        it1.putExtra("reset", false);
                        it1.putExtras(bd1);
                        MainActivity.getInstance().startActivity(it1);


                    }
                }
                break;

            // Same launch as the logged-out head tap, but with no null checks on MainActivity.
            case id.id_txt_login:
                Bundle bd1 = new Bundle();
                Intent it1 =
                    new Intent(getActivity().getPackageName()
                        + ".UserCenter");
                it1.putExtra("reset", false);
                it1.putExtras(bd1);
                MainActivity.getInstance().startActivity(it1);

                break;

            case id.id_img_edit:
                // -100 means expert info has not loaded yet and 0 means the user is not an expert;
                // both ignore the tap. Any other value opens the editor, for example 2 opens it
                // and 0 does not.
                if (expertLevel == -100 || expertLevel == 0) {
                    //do nothing
                } else {
                    Intent editIntent = new Intent(getActivity(), InforEditActivity.class);
                    startActivity(editIntent);
                }
                break;

            case id.id_layout_fans: {
                Intent intent = new Intent(getActivity(), ExpertFansActivity.class);
                startActivity(intent);

                break;
            }

            // Opens the user's own recommendation home, passing their uid as expertID with
            // isPersonal true. Nothing opens while userInfo is null.
            case id.id_layout_rcm:
                if (MainActivity.getInstance() == null || MainActivity.getInstance().dataCenter == null) {
                    return;
                }

                Interface.UserInfo userInfo = MainActivity.getInstance().dataCenter.getUserInfo();
                if (userInfo != null) {
                    Intent intent = new Intent(getActivity(), RecomHomeActivity.class);
                    intent.putExtra("expertID", userInfo.getUid());
                    intent.putExtra("isPersonal", true);
                    startActivity(intent);
                }

                break;

            // Reads the stored auth result and acts on its level: a positive level swaps in the
            // recommendation row, 0 or -2 opens the application screen, and any other level such
            // as -1 shows the server's description as a toast when it is non-empty.
            case id.id_layout_auth: {
                if (MainActivity.getInstance() == null || MainActivity.getInstance().dataCenter == null) {
                    return;
                }
                Interface.AuthResult authResult = MainActivity.getInstance().dataCenter.getAuthResult();

                if (authResult == null) {
                    return;
                }

                int authLevel = authResult.getLevel();
                if (authLevel > 0) {
                    authLayout.setVisibility(View.GONE);
                    rcmLayout.setVisibility(View.VISIBLE);
                } else if (authLevel == 0 || authLevel == -2) {
                    startActivity(new Intent(getActivity(), ApplyAuthActivity.class));
                }  else {
                    if (!TextUtils.isEmpty(authResult.getDesc())) {
                        Toast.makeText(getActivity(), authResult.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

            // Requires userCenter to be non-null. A logged-out user gets the need-account dialog,
            // whose tip names the app with app_name2 when isSimple is set and app_name otherwise,
            // and the break skips the launch.
            case id.id_layout_record:

                if (MainActivity.getInstance().userCenter != null) {
                    if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
                        String tip = "您可以注册成为“" + (ZuCaiApp.getInstance().isSimple
                                ? getResources().getString(R.string.app_name2): getResources().getString(R.string.app_name))
                                + "”的会员，以便获得更多的数据和推荐";
                        UIUtil.showNeedAccountDialog(
                                getActivity(),
                                tip,
                                ""
                        );
                        break;
                    }


                    startActivity(new Intent(getActivity(), VipBuyRecordActivity.class));
                }
                break;

            // vipType is 3 when isBall is set and 2 otherwise; the string argument is a fixed
            // label identifying this entry point to the purchase dialog.
            case id.id_layout_buy_vip: {
                if (MainActivity.getInstance() == null || MainActivity.getInstance().userCenter == null) {
                    return;
                }

                if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
                    UIUtil.showNeedAccountDialog(getActivity(), "", "");
                    break;
                }

                MainActivity.getInstance().userCenter.getVipLevel();
                int vipType =ZuCaiApp.getInstance().isBall?3:2;
                UIUtil.showBuyVIPDialog(getActivity(), vipType, "我的界面-购买VIP", false, 0, null, false, 0);

                break;
            }


            // The same login gate as the purchase-record row; logged-in users get the code dialog.
            case id.id_layout_vip_change:
                if (MainActivity.getInstance().userCenter != null) {
                    if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
                        String tip = "您可以注册成为“" + (ZuCaiApp.getInstance().isSimple
                                ? getResources().getString(R.string.app_name2): getResources().getString(R.string.app_name))
                        + "”的会员，以便获得更多的数据和推荐";
                        UIUtil.showNeedAccountDialog(
                                getActivity(),
                                tip,
                                ""
                            );
                        break;
                    }
                    UIUtil.createCodeDialog(getActivity());
                }
                break;

            // A ShareHelper is constructed with type 2 from the server share fields only when
            // share info exists; otherwise the tap does nothing.
            case id.id_layout_share: {
                if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
                    String tip = "您可以注册成为“" + (ZuCaiApp.getInstance().isSimple
                            ? getResources().getString(R.string.app_name2): getResources().getString(R.string.app_name))
                            + "”的会员，以便获得更多的数据和推荐";
                    UIUtil.showNeedAccountDialog(
                            getActivity(),
                            tip,
                            ""
                    );
                    break;
                }
                Interface.ShareInfo shareInfo = MainActivity.getInstance().userCenter.getShareInfo();
                if (shareInfo != null) {
                    new ShareHelper(getActivity(), 2, shareInfo.getShareTitle(), shareInfo.getShareContent(), shareInfo.getShareUrl(), shareInfo.getShareLogoUrl(), "", null);
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not applied at
        // this point.
        View layoutMine = inflater.inflate(layout.layout_fragment_mine, null);

        scrollLayout = (LinearLayout) layoutMine.findViewById(id.id_scroll_layout);
        layoutManager = (LinearLayout) layoutMine.findViewById(id.id_layout_manager);

        rcmLayout = (LinearLayout) layoutMine.findViewById(id.id_layout_rcm);
        feedbackLayout = (LinearLayout) layoutMine.findViewById(id.id_layout_feedback);
        // Feedback opens only for a logged-in user; otherwise the same need-account tip is shown.
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MainActivity.getInstance().userCenter.isLoggedIn()) {
                    String tip = "您可以注册成为“" + (ZuCaiApp.getInstance().isSimple
                            ? getResources().getString(R.string.app_name2): getResources().getString(R.string.app_name))
                            + "”的会员，以便获得更多的数据和推荐";
                    UIUtil.showNeedAccountDialog(
                            getActivity(),
                            tip,
                            ""
                        );
                } else {
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                }
            }
        });
        serviceLayout = (LinearLayout) layoutMine.findViewById(id.id_layout_service);
        // The common config is read once when the view is created. The service row is shown and
        // made clickable only when its link is non-empty, so a config that arrives later takes
        // effect only when the view is recreated.
        Interface.CommonConfigResponse configResponse = MainActivity.getInstance().dataCenter.getCommonConfig();
        if (configResponse != null) {
            if (!TextUtils.isEmpty(configResponse.getKfQqLink())) {
                serviceLayout.setVisibility(View.VISIBLE);
                serviceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Chooses an explicit browser activity when the default browser is one of
                        // two known packages and otherwise sends a plain VIEW intent. Any
                        // exception, such as a missing activity for an explicit class name, falls
                        // through to the catch, which retries with the plain VIEW intent.
                        try {
                            ActivityInfo defaultBrowserInfo = getDefaultBrowserInfo(getActivity());
                            // From API 26 the explicit target is the WebView shell's browser
                            // activity; on older releases the explicit target is the platform
                            // browser package instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (defaultBrowserInfo != null && "org.chromium.webview_shell".equals(defaultBrowserInfo.packageName)) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(configResponse.getKfQqLink()));
                                    intent.setClassName("org.chromium.webview_shell", "org.chromium.webview_shell.WebViewBrowserActivity");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(configResponse.getKfQqLink()));
                                    startActivity(intent);
                                }
                            } else if (defaultBrowserInfo != null && "com.android.browser".equals(defaultBrowserInfo.packageName)) {
                                Intent intent1 = new Intent();
                                intent1.setAction(Intent.ACTION_VIEW);
                                intent1.setData(Uri.parse(configResponse.getKfQqLink()));
                                intent1.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                                startActivity(intent1);
                            } else {
                                Intent intent1 = new Intent();
                                intent1.setAction(Intent.ACTION_VIEW);
                                intent1.setData(Uri.parse(configResponse.getKfQqLink()));
                                startActivity(intent1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent intent1 = new Intent();
                            intent1.setAction(Intent.ACTION_VIEW);
                            intent1.setData(Uri.parse(configResponse.getKfQqLink()));
                            startActivity(intent1);
                        }
                    }
                });
            } else {
                serviceLayout.setVisibility(View.GONE);
            }
        } else {
            serviceLayout.setVisibility(View.GONE);
        }
        settingLayout = (LinearLayout) layoutMine.findViewById(id.id_layout_settting);
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });
        bottomView = layoutMine.findViewById(id.id_bottom_view);
        headImage = (ImageView) layoutMine.findViewById(id.id_img_head);
        // The head image, login text, edit icon and several rows share this fragment's onClick,
        // which tells them apart by view id.
        headImage.setOnClickListener(this);
        authLayout = (LinearLayout) layoutMine.findViewById(id.id_layout_auth);
        recordLayout = (LinearLayout) layoutMine.findViewById(id.id_layout_record);
        vipExpirationDesc = (TextView) layoutMine.findViewById(id.vip_expiration_desc);

        loginSuccessLayout = (LinearLayout) layoutMine.findViewById(id.id_layout_success_login);
        expertInfoLayout = (LinearLayout) layoutMine.findViewById(id.id_layout_expert_info);
        expertInfoLayout.setOnClickListener(this);

        recordLayout.setOnClickListener(this);

        vipChangeLayout = (LinearLayout) layoutMine.findViewById(id.id_layout_vip_change);
        vipChangeLayout.setOnClickListener(this);

        buyVipLayout = (LinearLayout) layoutMine.findViewById(id.id_layout_buy_vip);
        buyVipLayout.setOnClickListener(this);

        shareLayout = (LinearLayout) layoutMine.findViewById(id.id_layout_share);
        shareLayout.setOnClickListener(this);

        fansLayout = (LinearLayout) layoutMine.findViewById(id.id_layout_fans);
        fansLayout.setOnClickListener(this);

        this.rcmLayout.setOnClickListener(this);
        this.authLayout.setOnClickListener(this);

        nameText = (TextView) layoutMine.findViewById(id.id_txt_name);
        descText = (TextView) layoutMine.findViewById(id.id_txt_decs);
        expertVipImage = (ImageView) layoutMine.findViewById(id.id_img_flag);
        vLevelImage = (ImageView) layoutMine.findViewById(id.id_img_flag2);
        expertLevelImage = (ImageView) layoutMine.findViewById(id.id_img_flag3);
        authText = (TextView) layoutMine.findViewById(id.id_txt_auth);
        editImage = (ImageView) layoutMine.findViewById(id.id_img_edit);
        editImage.setOnClickListener(this);

        loginText = (TextView) layoutMine.findViewById(id.id_txt_login);
        loginText.setOnClickListener(this);

        vipExpirationText = (TextView) layoutMine.findViewById(id.id_txt_vip);

        rcmGainCountText = (TextView) layoutMine.findViewById(id.id_txt_show1);
        rcmCountText = (TextView) layoutMine.findViewById(id.id_txt_show2);
        rcmRoiText = (TextView) layoutMine.findViewById(id.id_txt_show3);
        rcmRoiNameText = (TextView) layoutMine.findViewById(id.id_txt_show4);

        rcmReadCountText = (TextView) layoutMine.findViewById(id.id_txt_show5);
        rcmReadCountNameText = (TextView) layoutMine.findViewById(id.id_txt_show6);
        fansCountText = (TextView) layoutMine.findViewById(id.id_txt_show7);

        statText8 = (TextView) layoutMine.findViewById(id.id_txt_show8);


        usernameText = (TextView) layoutMine.findViewById(id.id_txt_username);
        vipAdLayout = (LinearLayout) layoutMine.findViewById(id.vip_ad_layout);
        vipAdButton = (TextView) layoutMine.findViewById(id.vip_ad_btn);

        vipImage = (ImageView) layoutMine.findViewById(id.id_img_flag_vip);
        usernameLayout = (LinearLayout) layoutMine.findViewById(id.id_layout_username);

        // The simple edition hides the purchase-record, VIP-change, buy-VIP and manager rows;
        // other editions show them.
        if (ZuCaiApp.getInstance().isSimple) {
            recordLayout.setVisibility(View.GONE);
            vipChangeLayout.setVisibility(View.GONE);
            buyVipLayout.setVisibility(View.GONE);
            layoutManager.setVisibility(GONE);
        } else {
            recordLayout.setVisibility(View.VISIBLE);
            vipChangeLayout.setVisibility(View.VISIBLE);
            buyVipLayout.setVisibility(View.VISIBLE);
            layoutManager.setVisibility(VISIBLE);
        }

        pieLoseColor = getResources().getColor(R.color.ColorPieLose);
        orangeColor = getResources().getColor(R.color.ColorOrange);
        // setFlags replaces every paint flag with underline alone, which also clears
        // anti-aliasing, so the next line turns it back on.
        vipAdButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        vipAdButton.getPaint().setAntiAlias(true);


        (vipAdButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // maxVipLevel above 1 without a renewal offer only shows an alert. A renewal
                // offer, flagged by getIsRenewalFee() == 1, opens the purchase dialog with the
                // renewal argument true; otherwise it opens with false. For example, level 2 with
                // renewal 0 gives the alert, level 2 with renewal 1 gives the renewal dialog, and
                // level 1 gives the normal dialog.
                int maxVipLevel = MainActivity
                    .getInstance()
                    .userCenter.getVipLevel();
                final com.garvevio.server.Interface.VIPInfo info =
                    MainActivity.getInstance()
                        .userCenter
                        .getVipInfo();

                if (maxVipLevel > 1 && (info == null || info.getIsRenewalFee() != 1)) {
                    UIUtil.showAlertDialog(getActivity(), "温馨提示", "您已经是高级VIP用户了，重新进此界面即可刷新", "确定", null);
                } else {
                    if (info != null && info.getIsRenewalFee() == 1) {
                        int vipType =ZuCaiApp.getInstance().isBall?3:2;
                        UIUtil.showBuyVIPDialog(getActivity(),
                                vipType,
                                "我的页面-VIP广告",
                                true, 0, null, false, 0);
                    } else {
                        int vipType =ZuCaiApp.getInstance().isBall?3:2;
                        UIUtil.showBuyVIPDialog(getActivity(),
                                vipType,
                                "我的页面-VIP广告",
                                false, 0, null, false, 0);
                    }
                }
            }
        });


        // Runs only after every widget above is bound, because the show and update methods write
        // to those fields; this makes the first display match the current login state.
        refreshLoginState();
        return layoutMine;
    }
}
