/*
 * Keeps the in-memory login state (login flag, account, VIP info, share info, a minimum VIP level)
 * and persists a phone, password-hash and salt record through the content provider at
 * ZuCaiApp.UserInfoProvider_Url. saveAccount writes or wipes that record, and loadUserInfo reads
 * it back. login passes the record to the data center's login call; on success it stores the
 * account via saveUserInfo along with the returned VIP info, and on failure it posts an error
 * dialog to the main thread. Most methods reach Android services through
 * MainActivity.getInstance().
 */
package com.garvevio.qiulaile.business;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.garvevio.qiulaile.ZuCaiApp;
import com.garvevio.qiulaile.activity.MainActivity;
import com.garvevio.server.Interface;
import com.garvevio.server.Interface.RUErrorCode;
import com.garvevio.server.Interface.Salt;
import com.garvevio.server.Interface.ShareInfo;
import com.garvevio.server.Interface.UserInfo;
import com.garvevio.server.Interface.VIPInfo;
import com.garvevio.util.Log;
import com.garvevio.util.UIUtil;

public class UserInfoManager {

    /**
     * Set true by saveUserInfo and by a successful login; set false by a failed login, by
     * saveAccount with empty credentials and by clear. getVipLevel reads vipInfo only while this
     * is true.
     */
    private boolean loggedIn = false;
    private UserInfo userInfo;      // 当前保存的账号密码
    private VIPInfo vipInfo;
    private String tag = "";
    private ShareInfo shareInfo;   //  分享用
    /**
     * Floor applied by getVipLevel: with minVipLevel 1 and a logged-out user, the level reported
     * is 1.
     */
    private int minVipLevel = 0;

    public void setMinVipLevel(int minVipLevel) {
        this.minVipLevel = minVipLevel;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Copies phone, username and uid from loginUserInfo. An empty password or salt keeps the value
     * already held, so userInfo must be non-null in that case. Always marks the user logged in.
     */
    public void saveUserInfo(UserInfo loginUserInfo, String password, String salt){
        UserInfo.Builder builder = UserInfo.newBuilder();
        builder.setPhoneNumber(loginUserInfo.getPhoneNumber());
        builder.setUsername(loginUserInfo.getUsername());
        builder.setUid(loginUserInfo.getUid());
        if(password.length() > 0){
            builder.setPassword(password);
        }
        else{
            builder.setPassword(userInfo.getPassword());
        }

        if(salt.length() > 0){
            Salt.Builder saltBuilder = Salt.newBuilder();
            saltBuilder.setValue(salt);
            builder.setSalt(saltBuilder.build());
        }
        else {
            builder.setSalt(userInfo.getSalt());
        }
        userInfo = builder.build();
        MainActivity.getInstance().dataCenter.setPassword(password);
        loggedIn = true;
    }

    /**
     * 用来存储保存下来的对应的vip信息.
     */
    public void setVipInfo(VIPInfo vipInfo) {
        this.vipInfo = vipInfo;
        // A null argument clears the field without touching the tab logo.
        if (vipInfo != null) {
            MainActivity.getInstance().setTabLogo(vipInfo.getVipLevel());
        }
    }

    /**
     * The argument is kept in tag and returned by getTag.
     */
    public void setPhoneNumber(String tag) {
        this.tag = tag;
    }


    /**
     * 将当前手机号-密码保存下来, 手机号或密码为空时清除登录状态
     *
     * @param passwordMD5 需要时加密之后的
     */
    public void saveAccount(String phoneNumber, String passwordMD5, String salt, String nick) {
        // The delete is issued before the empty check. With an empty phone number or hash, nothing
        // is inserted and the in-memory account and VIP info become empty placeholders.
        ContentResolver cr = MainActivity.getInstance().getContentResolver();
        cr.delete(ZuCaiApp.UserInfoProvider_Url, "", null);
        if (!(phoneNumber.equals("") || passwordMD5.equals(""))) {
            ContentValues values = new ContentValues();
            values.put("phone_number", phoneNumber);
            values.put("password_md5", passwordMD5);
            values.put("salt", salt);
            // An empty nick is left out of the row rather than stored as an empty string.
            if (!nick.equals("")) {
                values.put("nick", nick);
            }

            Uri uri = cr.insert(ZuCaiApp.UserInfoProvider_Url, values);
            Log.e("SaveUserInfo", uri.toString() +
                    "phone:" + phoneNumber + ", nick:" + nick);
        } else {
            loggedIn = false;
            clearUserInfo();
            clearVipInfo();
        }
    }

    /**
     * 用保存的账号信息重新登录.
     *
     * @param createNewKey true,代表无论当前登录状态如何,都重新登录
     */
    public void login(boolean createNewKey, final Activity activity, boolean restart) {
        // Skips the round trip when already logged in at VIP level 2, unless createNewKey forces
        // it.
        if (loggedIn && vipInfo != null && vipInfo.getVipLevel() == 2 && !createNewKey) {
            return;
        }

        if (MainActivity.getInstance() == null)
            return;

        // Re-reads the persisted account; with no saved record there is nothing to log in with.
        userInfo = MainActivity.getInstance().userCenter.loadUserInfo();
        if (userInfo == null) {
            Log.d("提示", "用户信息为空,不需要重新登录");
            return;
        }
        if (MainActivity.getInstance() == null)
            return;

        if (MainActivity.getInstance().dataCenter == null)
            return;

        // A null response leaves every field, loggedIn included, unchanged, apart from the
        // userInfo just reloaded.
        final Interface.LoginResponse relogin = MainActivity.getInstance().dataCenter.login(
                userInfo.getPhoneNumber(), userInfo.getPassword(), userInfo.getSalt());
        if (relogin != null) {
            // The restart and the copying of phone number and share info happen before the error
            // code is checked, so they also run for failed responses.
            if (restart) {
                ZuCaiApp.getInstance().reLogin();
            }
            if (MainActivity.getInstance().userCenter != null) {
                if (relogin.getUserInfo().getPhoneNumber() != null) {
                    MainActivity.getInstance().userCenter.setPhoneNumber(relogin.getUserInfo().getPhoneNumber());
                }

                if (relogin.getShareInfo() != null) {
                    MainActivity.getInstance().userCenter.setShareInfo(relogin.getShareInfo());
                }
            }

            if (relogin != null) {
                //relogin成功
                if (relogin.getReponse().getErrCode() == RUErrorCode.RU_OK) {
                    UserInfo loginInfo = MainActivity.getInstance().dataCenter.getUserInfo();
                    // Passes the stored hash and salt so saveUserInfo keeps them, while uid and
                    // username come from the data center's current user info.
                    saveUserInfo(loginInfo, userInfo.getPassword(), userInfo.getSalt().getValue());

                    vipInfo = relogin.getVipInfo();
                    loggedIn = true;
                    MainActivity.getInstance().setTabLogo(vipInfo.getVipLevel());

                } else {
                    loggedIn = false;
                    if (activity != null) {

                        // Too-many-devices and timeout errors alert only once per manager
                        // instance, because alertShown is only ever set to true. Other errors
                        // alert every time.
                        if (relogin.getReponse().getErrCode() == RUErrorCode.RU_LOGIN_TOOMANYIMEIS || relogin.getReponse().getErrCode() == RUErrorCode.RU_LOGIN_OVERTIME) {
                            if (alertShown == false) {
                                alertShown = true;
                                // Posting to a Handler on the main looper shows the dialog on the
                                // UI thread even when login runs elsewhere. relogin and activity
                                // are final so the Runnable can capture them.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        UIUtil.showAlertDialog(activity, "出错了", relogin.getReponse().getErrDesc(), "确定", null);
                                    }
                                });
                            }
                        }
                        else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    UIUtil.showAlertDialog(activity, "出错了", relogin.getReponse().getErrDesc(), "确定", null);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    // 设备数过多或登录超时的提示只弹一次
    private boolean alertShown = false;


    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void clear() {
        loggedIn = false;
        userInfo = null;
        vipInfo = null;
    }

    public ShareInfo getShareInfo(){
        return shareInfo;
    }

    public String getTag() {
        return tag;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public VIPInfo getVipInfo() {
        return vipInfo;
    }

    /**
     * Logged in at VIP 2 with minVipLevel 1 gives 2; logged out gives 1, whatever vipInfo holds.
     */
    public int getVipLevel() {
        int level = 0;
        if (loggedIn) {
            level = vipInfo.getVipLevel();
        }

        return minVipLevel > level ? minVipLevel : level;
    }

    /**
     * 加载当前保存的手机号和密码
     */
    public Interface.UserInfo loadUserInfo() {

        // Reads every row but keeps the values of the last one. Returns null when there are no
        // rows or when phone, hash or salt is null. The uid is left unset.
        Interface.UserInfo userInfo = null;
        String[] projection = new String[]
                {
                        "phone_number", "password_md5", "salt", "nick"
                };
        ContentResolver cr = MainActivity.getInstance().getContentResolver();
        Cursor cursor = cr.query(ZuCaiApp.UserInfoProvider_Url, projection, "", null, null);
        String phoneNumber = null, passwordMD5 = null, salt = null, nick = null;
        if (cursor.moveToFirst()) {
            while (true) {
                phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
                passwordMD5 = cursor.getString(cursor.getColumnIndex("password_md5"));
                salt = cursor.getString(cursor.getColumnIndex("salt"));
                nick = cursor.getString(cursor.getColumnIndex("nick"));
                Log.e("LoadUserInfo ", "phoneNumber:" + phoneNumber + ", nick:" + nick);
                if (!cursor.moveToNext())
                    break;
            }
            // saveAccount leaves nick unset for an empty nickname; that account loads with "".
            if (!(phoneNumber == null || passwordMD5 == null || salt == null)) {
                UserInfo.Builder builde = UserInfo.newBuilder();
                builde.setPhoneNumber(phoneNumber);
                builde.setPassword(passwordMD5);
                Salt.Builder saltBuilder = Salt.newBuilder();
                saltBuilder.setValue(salt);
                builde.setSalt(saltBuilder.build());
                builde.setUsername(nick == null ? "" : nick);
                userInfo = builde.build();
            }
        }
        cursor.close();
        return userInfo;
    }

    /**
     * Replaces the account with an empty-field instance rather than null, unlike clear(), so later
     * reads of userInfo's fields still get values.
     */
    void clearUserInfo() {
        UserInfo.Builder builde = UserInfo.newBuilder();
        builde.setUid(0);
        builde.setPhoneNumber("");
        builde.setPassword("");
        Interface.Salt.Builder saltBuilder = Interface.Salt.newBuilder();
        saltBuilder.setValue("");
        builde.setSalt(saltBuilder.build());
        builde.setUsername("");
        userInfo = builde.build();
    }

    /**
     * Resets VIP info to level 0 with an empty expiry day, again as a non-null placeholder.
     */
    void clearVipInfo() {
        Interface.VIPInfo.Builder vipInfoBuilder = Interface.VIPInfo.newBuilder();
        vipInfoBuilder.setVipLevel(0);
        vipInfoBuilder.setExpirationDay("");
        vipInfo = vipInfoBuilder.build();

    }
}
