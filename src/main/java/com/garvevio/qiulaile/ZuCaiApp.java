/*
 * Keeps app-wide betting state in the Android Application object. It holds the ordinary basket
 * keyed by match id (choiceBeans), the R9 basket keyed by match code (rj_choiceBeans), the chosen
 * parlay sizes, per-page refresh flags and the content provider URIs. addChoiceData and
 * addRjChoiceData take selections, build a label map through connectString, putResultLabels,
 * changeToStr and appendOutcomeLabel, attach a MatchBuyChoice builder, and save the whole basket
 * through PreferenceHelper. onCreate and loadingData rebuild one basket from preferences, chosen
 * by the saved match-type position. getMaxChuan, getRealChuan and the courage counters limit
 * parlay sizes and fixed matches, a single DataNumListener hears basket sizes after most changes,
 * and getSptoRed colors the first priced label in a TextView.
 */
package com.garvevio.qiulaile;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.TextView;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.garvevio.qiulaile.bean.BetTicket;
import com.garvevio.qiulaile.bean.BuyChoiceBean;
import com.garvevio.qiulaile.bean.GqConfigBean;
import com.garvevio.qiulaile.bean.MatchChoice;
import com.garvevio.qiulaile.bean.MatchDataBean;
import com.garvevio.server.Interface;
import com.garvevio.server.InterfaceBase;
import com.garvevio.util.Log;
import com.garvevio.util.PreferenceHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends MultiDexApplication so classes can load from more than one dex file; the system creates
 * this object once per process and calls onCreate before any activity starts.
 */
public class ZuCaiApp extends MultiDexApplication {

    private static ZuCaiApp instance = null;
    /**
     * All six provider URIs start with a fixed authority; onCreate rebuilds them from the running
     * package name, so code that reads them before onCreate sees the fixed form.
     */
    public static Uri FilterHandicapProvider_Url = Uri.parse("content://com.garvevio.qiulaile.FilterHandicapProvider");
    public static Uri FilterLeagueProvider_Url = Uri.parse("content://com.garvevio.qiulaile.FilterLeagueProvider");
    public static Uri FavorMatchProvider_Url = Uri.parse("content://com.garvevio.qiulaile.FavorMatchProvider");
    public static Uri SelectedMatchTypeProvider_Url = Uri.parse("content://com.garvevio.qiulaile.SelectedMatchTypeProvider");
    public static Uri ProgressSettingProvider_Url = Uri.parse("content://com.garvevio.qiulaile.ProgressSettingProvider");
    public static Uri UserInfoProvider_Url = Uri.parse("content://com.garvevio.qiulaile.UserInfoProvider");

    private DownloadManager.Request req;
    public boolean isLoginChange = false;////登录状态是否改变
    public boolean isSimple = false;
    public boolean isBall = false;

    public boolean  isRefreshList = false;


    /**
     * Public configuration list that this class only reads, in isreFreshRoll.
     */
    public List<GqConfigBean> datas  = new ArrayList<GqConfigBean>();
    /**
     * The single listener told a basket size after adds, removals and clears; setDataNumListener
     * replaces it, and with null no notices are sent.
     */
    private   DataNumListener dataNumListener;
    public int  cornerType = -100;

    private List<Interface.SeasonInfo> seasonInfos;
    public int  now_check = 0;//0为普通投注，2为任9投注
    /**
     * Ordinary basket, match id string to ticket; onCreate and loadingData refill it from
     * preferences using each ticket's getMatchId as the key.
     */
    public Map<String, BetTicket> choiceBeans = new HashMap<String, BetTicket>();
    /**
     * R9 basket, match code to choice; on restore each choice's getCode becomes its key.
     */
    public Map<String, BuyChoiceBean> rj_choiceBeans = new HashMap<String, BuyChoiceBean>();

    /**
     * While instance is still null, as before onCreate has run, this builds a plain new ZuCaiApp
     * that the system never started; once onCreate has assigned the field, every call returns that
     * object.
     */
    public static ZuCaiApp getInstance() {
        if (instance == null) {
            instance = new ZuCaiApp();
        }
        return instance;
    }

    public boolean isExit = false;
    public boolean isRefreshExpert = false;
    public boolean isRefreshMatch = false;
    public boolean isRefreshOrder = false;
    public boolean isRefreshSort = false;
    public boolean isRefreshNotice = false;
    public boolean isRefreshBall = false;
    public boolean isRefreshMine = false;

    /**
     * Parlay sizes chosen for the ordinary basket; addChuan keeps values unique, and adding a new
     * match or removing one clears the list.
     */
    public List<Integer> chuan_nums = new ArrayList<>();

    /**
     * Parlay sizes chosen for a recommended list passed in by callers; pruned against that list by
     * deleteRecomChuan.
     */
    public ArrayList<Integer> recom_chuan_nums = new ArrayList<>();


    /**
     * Selected match types, unique through addType; onCreate swaps in the list returned by
     * PreferenceHelper.getTypes.
     */
    private List<Integer> types = new ArrayList<Integer>();

    /**
     * Integer.valueOf makes remove drop the element equal to type; with a bare int, List.remove
     * would take type as a position, so removing 3 would drop the fourth element.
     */
    public void removeType(int type) {
        if (types.contains(type)) {
            this.types.remove(Integer.valueOf(type));
        }
    }

    public void removeAllType() {
        this.types.clear();
    }

    /**
     * A type already present is ignored, so each value occurs once; getTypes returns the live
     * list, and callers that change it directly skip this check.
     */
    public void addType(int type) {
        if (!types.contains(type)) {
            this.types.add(type);
        }
    }

    public List<Integer> getTypes() {
        return types;
    }


    /**
     * Adds a recommended parlay size once; a repeat is ignored.
     */
    public void addRecomChuan(int chuan) {
        if (!recom_chuan_nums.contains(chuan)) {
            recom_chuan_nums.add(chuan);
        }
    }


    /**
     * Boxed for the same reason as in removeType: it removes the value chuan, not the element at
     * that index.
     */
    public void deleteRecomChuan(int chuan) {
        if (recom_chuan_nums.contains(chuan)) {
            recom_chuan_nums.remove(Integer.valueOf(chuan));
        }
    }


    /**
     * Drops every recommended parlay size below the number of selected tickets in recomChoiceData,
     * removing through the iterator so the loop does not throw ConcurrentModificationException.
     * Example: sizes [2,3,4] with 3 selected tickets leave [3,4]. The count is recomputed on every
     * step but stays the same during the loop.
     */
    public void deleteRecomChuan(List<BetTicket> recomChoiceData) {
        Iterator<Integer> ite = recom_chuan_nums.iterator();
        while (ite.hasNext()) {
            int i = ite.next();
            if (i < getRecomTotalCourage(recomChoiceData)) {
                ite.remove();
            }
        }
    }


    /**
     * Adds an ordinary parlay size once; duplicates are ignored.
     */
    public void addChuan(int chuan) {
        if (!chuan_nums.contains(chuan)) {
            chuan_nums.add(chuan);
        }
    }

    /**
     * Removes the value chuan, boxed so it is not taken as an index.
     */
    public void deleteChuan(int chuan) {
        if (chuan_nums.contains(chuan)) {
            chuan_nums.remove(Integer.valueOf(chuan));
        }
    }

    /**
     * Same pruning for the ordinary basket against getTotalCourage, which copies and sorts the
     * basket again on every step. Example: sizes [2,3,5] with two fixed matches stay as they are,
     * since none is below 2; with three fixed, 2 is dropped.
     */
    public void deleteChuan() {
        Iterator<Integer> ite = chuan_nums.iterator();
        while (ite.hasNext()) {
            int i = ite.next();
            if (i < getTotalCourage()) {
                ite.remove();
            }
        }
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes through either reference show
     * in both.
     */
    public void saveChuanList(List<Integer> chuanList) {
        chuan_nums = chuanList;
    }

    public List<MatchDataBean> matchForBeans = new ArrayList<>();


    /**
     * Set by getBottomKeyboardHeight; it stays 0 until that runs.
     */
    public int VirtualKeyHeight = 0;

    public boolean isSure() {
        return sure;
    }

    public void setSure(boolean sure) {
        this.sure = sure;
    }

    private boolean sure = false;

    /**
     * Logout marks isExit and clears only the notice and ball refresh flags; the other five flags
     * and both baskets stay as they are.
     */
    public void  exitLogin(){
        isExit = true;
        isRefreshNotice = false;
        isRefreshBall = false;
    }


    /**
     * Stores in VirtualKeyHeight the full physical screen height minus the height the window
     * manager reports for app content, which is the space taken by navigation keys. Example: real
     * 2340 and usable 2208 give 132. When getAccurateScreenDpi fails it reports a height of 0, and
     * the result is then negative.
     */
    public void getBottomKeyboardHeight(Activity activity){

       int [] screenDpi = getAccurateScreenDpi(activity);

        int realHeight = screenDpi[1];

        DisplayMetrics metrics = new DisplayMetrics();
              activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mHeight = metrics.heightPixels;

          VirtualKeyHeight = realHeight - mHeight;
        Log.d("Asdasd","ASdasdad"+VirtualKeyHeight);


    }

    //精确获取屏幕分辨率
    public int[] getAccurateScreenDpi(Activity activity) {
        // Returns {width, height} in pixels for the whole display, system bars included, by
        // calling Display.getRealMetrics through reflection. Any failure is printed and leaves
        // both entries at 0, which callers have to allow for.
        int[] screenDpi = new int[2];

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();

        Class<?> c;

        try {
            c = Class.forName("android.view.Display");

            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);

            screenDpi[0] = dm.widthPixels;
            screenDpi[1] = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenDpi;
    }


    /**
     * Adds one entry to extras whose key names the bet type (0 胜平负, 1 让球, 2 总进球, 3 半全场, 4 比分) and
     * whose value is the joined label from changeToStr. A null list adds nothing. An empty list
     * still adds the key with an empty value. A type outside 0 to 4 builds the string but stores
     * nothing.
     */
    private void putResultLabels(List<Integer> statusData, List<Double> oddsDatas,
                                 HashMap<String, String> extras, int type, String name) {
        String result = "";
        if (statusData != null) {
            if (statusData.size() > 0) {
                result = changeToStr(statusData, oddsDatas, type, name);
            }
            if (type == 0)
                extras.put("胜平负", result);
            else if (type == 1)
                extras.put("让球", result);
            else if (type == 2)
                extras.put("总进球", result);
            else if (type == 3)
                extras.put("半全场", result);
            else if (type == 4)
                extras.put("比分", result);
        }
    }

    /**
     * Joins the labels of every non-null status in list order by passing the growing string back
     * into appendOutcomeLabel, which puts 、 in front only once the string is non-empty. Example:
     * type 0, statuses [1,3], odds [1.5,3.2,4.1] give 胜(1.5)、负(4.1). A status with no label adds
     * nothing, so it leaves no stray separator.
     */
    public String changeToStr(List<Integer> mDatas, List<Double> mOddsDatas, int type, String name) {

        String content = "";

        if (mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i) != null) {

                    content = appendOutcomeLabel(type, mDatas.get(i), mOddsDatas, content, name);
                }
            }
        }
        return content;
    }



    /**
     * Maps one status code to its label and appends it. Status n reads its odds at index n-1, and
     * the odds appear in brackets only when the list is long enough and the value is non-null and
     * above 0. Type 0 takes statuses 1 to 3, type 1 the same with name in front, type 2 takes 1 to
     * 8, type 3 takes 1 to 9 and type 4 takes 1 to 31; any other type or status returns content
     * unchanged.
     */
    private String appendOutcomeLabel(int type, int status, List<Double> mOddsDatas, String content, String name) {
        // This branch handles a string that already holds labels and puts 、 before the new one;
        // the else chain further down repeats the same labels without a separator for the first
        // label.
        if (!TextUtils.isEmpty(content)) {

            if (type == 0) {
                if (status == 1) {
                    if (mOddsDatas.size() >= 1 && mOddsDatas.get(0) != null
                            && mOddsDatas.get(0) > 0) {
                        content = content + "、胜(" + String.valueOf(mOddsDatas.get(0)) + ")";
                    } else {
                        content = content + "、胜";
                    }
                } else if (status == 2) {
                    if (mOddsDatas.size() >= 2 && mOddsDatas.get(1) != null
                            && mOddsDatas.get(1) > 0) {
                        content = content + "、平(" + String.valueOf(mOddsDatas.get(1)) + ")";
                    } else {
                        content = content + "、平";
                    }
                } else if (status == 3) {
                    if (mOddsDatas.size() >= 3 && mOddsDatas.get(2) != null
                            && mOddsDatas.get(2) > 0) {
                        content = content + "、负(" + String.valueOf(mOddsDatas.get(2)) + ")";
                    } else {
                        content = content + "、负";
                    }
                }

            } else if (type == 1) {
                if (status == 1) {
                    if (mOddsDatas.size() >= 1 && mOddsDatas.get(0) != null
                            && mOddsDatas.get(0) > 0) {
                        content = content + "、" + name + "胜" + "(" + String.valueOf(mOddsDatas.get(0)) + ")";
                    } else {
                        content = content + "、" + name + "胜";
                    }
                } else if (status == 2) {
                    if (mOddsDatas.size() >= 2 && mOddsDatas.get(1) != null
                            && mOddsDatas.get(1) > 0) {
                        content = content + "、" + name + "平" + "(" + String.valueOf(mOddsDatas.get(1)) + ")";
                    } else {
                        content = content + "、" + name + "平";
                    }
                } else if (status == 3) {
                    if (mOddsDatas.size() >= 3 && mOddsDatas.get(2) != null
                            && mOddsDatas.get(2) > 0) {
                        content = content + "、" + name + "负" + "(" + String.valueOf(mOddsDatas.get(2)) + ")";
                    } else {
                        content = content + "、" + name + "负";
                    }
                }

            } else if (type == 2) {
                if (status == 1) {
                    if (mOddsDatas.size() >= 1 && mOddsDatas.get(0) != null
                            && mOddsDatas.get(0) > 0) {
                        content = content + "、0球" + "(" + String.valueOf(mOddsDatas.get(0)) + ")";
                    } else {
                        content = content + "、0球";
                    }
                } else if (status == 2) {
                    if (mOddsDatas.size() >= 2 && mOddsDatas.get(1) != null
                            && mOddsDatas.get(1) > 0) {
                        content = content + "、1球" + "(" + String.valueOf(mOddsDatas.get(1)) + ")";
                    } else {
                        content = content + "、1球";
                    }
                } else if (status == 3) {
                    if (mOddsDatas.size() >= 3 && mOddsDatas.get(2) != null
                            && mOddsDatas.get(2) > 0) {
                        content = content + "、2球" + "(" + String.valueOf(mOddsDatas.get(2)) + ")";
                    } else {
                        content = content + "、2球";
                    }
                } else if (status == 4) {
                    if (mOddsDatas.size() >= 4 && mOddsDatas.get(3) != null
                            && mOddsDatas.get(3) > 0) {
                        content = content + "、3球" + "(" + String.valueOf(mOddsDatas.get(3)) + ")";
                    } else {
                        content = content + "、3球";
                    }
                } else if (status == 5) {
                    if (mOddsDatas.size() >= 5 && mOddsDatas.get(4) != null
                            && mOddsDatas.get(4) > 0) {
                        content = content + "、4球" + "(" + String.valueOf(mOddsDatas.get(4)) + ")";
                    } else {
                        content = content + "、4球";
                    }
                } else if (status == 6) {
                    if (mOddsDatas.size() >= 6 && mOddsDatas.get(5) != null
                            && mOddsDatas.get(5) > 0) {
                        content = content + "、5球" + "(" + String.valueOf(mOddsDatas.get(5)) + ")";
                    } else {
                        content = content + "、5球";
                    }
                } else if (status == 7) {
                    if (mOddsDatas.size() >= 7 && mOddsDatas.get(6) != null
                            && mOddsDatas.get(6) > 0) {
                        content = content + "、6球" + "(" + String.valueOf(mOddsDatas.get(6)) + ")";
                    } else {
                        content = content + "、6球";
                    }
                } else if (status == 8) {
                    if (mOddsDatas.size() >= 8 && mOddsDatas.get(7) != null
                            && mOddsDatas.get(7) > 0) {
                        content = content + "、7+球" + "(" + String.valueOf(mOddsDatas.get(7)) + ")";
                    } else {
                        content = content + "、7球";
                    }
                }

            } else if (type == 3) {
                if (status == 1) {
                    if (mOddsDatas.size() >= 1 && mOddsDatas.get(0) != null
                            && mOddsDatas.get(0) > 0) {
                        content = content + "、胜胜" + "(" + String.valueOf(mOddsDatas.get(0)) + ")";
                    } else {
                        content = content + "、胜胜";
                    }
                } else if (status == 2) {
                    if (mOddsDatas.size() >= 2 && mOddsDatas.get(1) != null
                            && mOddsDatas.get(1) > 0) {
                        content = content + "、胜平" + "(" + String.valueOf(mOddsDatas.get(1)) + ")";
                    } else {
                        content = content + "、胜平";
                    }
                } else if (status == 3) {
                    if (mOddsDatas.size() >= 3 && mOddsDatas.get(2) != null
                            && mOddsDatas.get(2) > 0) {
                        content = content + "、胜负" + "(" + String.valueOf(mOddsDatas.get(2)) + ")";
                    } else {
                        content = content + "、胜负";
                    }
                } else if (status == 4) {
                    if (mOddsDatas.size() >= 4 && mOddsDatas.get(3) != null
                            && mOddsDatas.get(3) > 0) {
                        content = content + "、平胜" + "(" + String.valueOf(mOddsDatas.get(3)) + ")";
                    } else {
                        content = content + "、平胜";
                    }
                } else if (status == 5) {
                    if (mOddsDatas.size() >= 5 && mOddsDatas.get(4) != null
                            && mOddsDatas.get(4) > 0) {
                        content = content + "、平平" + "(" + String.valueOf(mOddsDatas.get(4)) + ")";
                    } else {
                        content = content + "、平平";
                    }
                } else if (status == 6) {
                    if (mOddsDatas.size() >= 6 && mOddsDatas.get(5) != null
                            && mOddsDatas.get(5) > 0) {
                        content = content + "、平负" + "(" + String.valueOf(mOddsDatas.get(5)) + ")";
                    } else {
                        content = content + "、平负";
                    }
                } else if (status == 7) {
                    if (mOddsDatas.size() >= 7 && mOddsDatas.get(6) != null
                            && mOddsDatas.get(6) > 0) {
                        content = content + "、负胜" + "(" + String.valueOf(mOddsDatas.get(6)) + ")";
                    } else {
                        content = content + "、负胜";
                    }
                } else if (status == 8) {
                    if (mOddsDatas.size() >= 8 && mOddsDatas.get(7) != null
                            && mOddsDatas.get(7) > 0) {
                        content = content + "、负平" + "(" + String.valueOf(mOddsDatas.get(7)) + ")";
                    } else {
                        content = content + "、负平";
                    }
                } else if (status == 9) {
                    if (mOddsDatas.size() >= 9 && mOddsDatas.get(8) != null
                            && mOddsDatas.get(8) > 0) {
                        content = content + "、负负" + "(" + String.valueOf(mOddsDatas.get(8)) + ")";
                    } else {
                        content = content + "、负负";
                    }
                }

            } else if (type == 4) {
                if (status == 1) {
                    if (mOddsDatas.size() >= 1 && mOddsDatas.get(0) != null
                            && mOddsDatas.get(0) > 0) {
                        content = content + "、胜其他" + "(" + String.valueOf(mOddsDatas.get(0)) + ")";
                    } else {
                        content = content + "、胜其他";
                    }
                } else if (status == 2) {
                    if (mOddsDatas.size() >= 2 && mOddsDatas.get(1) != null
                            && mOddsDatas.get(1) > 0) {
                        content = content + "、1:0" + "(" + String.valueOf(mOddsDatas.get(1)) + ")";
                    } else {
                        content = content + "、1:0";
                    }
                } else if (status == 3) {
                    if (mOddsDatas.size() >= 3 && mOddsDatas.get(2) != null
                            && mOddsDatas.get(2) > 0) {
                        content = content + "、2:0" + "(" + String.valueOf(mOddsDatas.get(2)) + ")";
                    } else {
                        content = content + "、2:0";
                    }
                } else if (status == 4) {
                    if (mOddsDatas.size() >= 4 && mOddsDatas.get(3) != null
                            && mOddsDatas.get(3) > 0) {
                        content = content + "、2:1" + "(" + String.valueOf(mOddsDatas.get(3)) + ")";
                    } else {
                        content = content + "、2:1";
                    }
                } else if (status == 5) {
                    if (mOddsDatas.size() >= 5 && mOddsDatas.get(4) != null
                            && mOddsDatas.get(4) > 0) {
                        content = content + "、3:0" + "(" + String.valueOf(mOddsDatas.get(4)) + ")";
                    } else {
                        content = content + "、3:0";
                    }
                } else if (status == 6) {
                    if (mOddsDatas.size() >= 6 && mOddsDatas.get(5) != null
                            && mOddsDatas.get(5) > 0) {
                        content = content + "、3:1" + "(" + String.valueOf(mOddsDatas.get(5)) + ")";
                    } else {
                        content = content + "、3:1";
                    }
                } else if (status == 7) {
                    if (mOddsDatas.size() >= 7 && mOddsDatas.get(6) != null
                            && mOddsDatas.get(6) > 0) {
                        content = content + "、3:2" + "(" + String.valueOf(mOddsDatas.get(6)) + ")";
                    } else {
                        content = content + "、3:2";
                    }
                } else if (status == 8) {
                    if (mOddsDatas.size() >= 8 && mOddsDatas.get(7) != null
                            && mOddsDatas.get(7) > 0) {
                        content = content + "、4:0" + "(" + String.valueOf(mOddsDatas.get(7)) + ")";
                    } else {
                        content = content + "、4:0";
                    }
                } else if (status == 9) {
                    if (mOddsDatas.size() >= 9 && mOddsDatas.get(8) != null
                            && mOddsDatas.get(8) > 0) {
                        content = content + "、4:1" + "(" + String.valueOf(mOddsDatas.get(8)) + ")";
                    } else {
                        content = content + "、4:1";
                    }
                } else if (status == 10) {
                    if (mOddsDatas.size() >= 10 && mOddsDatas.get(9) != null
                            && mOddsDatas.get(9) > 0) {
                        content = content + "、4:2" + "(" + String.valueOf(mOddsDatas.get(9)) + ")";
                    } else {
                        content = content + "、4:2";
                    }
                } else if (status == 11) {
                    if (mOddsDatas.size() >= 11 && mOddsDatas.get(10) != null
                            && mOddsDatas.get(10) > 0) {
                        content = content + "、5:0" + "(" + String.valueOf(mOddsDatas.get(10)) + ")";
                    } else {
                        content = content + "、5:0";
                    }
                } else if (status == 12) {
                    if (mOddsDatas.size() >= 12 && mOddsDatas.get(11) != null
                            && mOddsDatas.get(11) > 0) {
                        content = content + "、5:1" + "(" + String.valueOf(mOddsDatas.get(11)) + ")";
                    } else {
                        content = content + "、5:1";
                    }
                } else if (status == 13) {
                    if (mOddsDatas.size() >= 13 && mOddsDatas.get(12) != null
                            && mOddsDatas.get(12) > 0) {
                        content = content + "、5:2" + "(" + String.valueOf(mOddsDatas.get(12)) + ")";
                    } else {
                        content = content + "、5:2";
                    }
                } else if (status == 14) {
                    if (mOddsDatas.size() >= 14 && mOddsDatas.get(13) != null
                            && mOddsDatas.get(13) > 0) {
                        content = content + "、平其他" + "(" + String.valueOf(mOddsDatas.get(13)) + ")";
                    } else {
                        content = content + "、平其他";
                    }
                } else if (status == 15) {
                    if (mOddsDatas.size() >= 15 && mOddsDatas.get(14) != null
                            && mOddsDatas.get(14) > 0) {
                        content = content + "、0:0" + "(" + String.valueOf(mOddsDatas.get(14)) + ")";
                    } else {
                        content = content + "、0:0";
                    }
                } else if (status == 16) {
                    if (mOddsDatas.size() >= 16 && mOddsDatas.get(15) != null
                            && mOddsDatas.get(15) > 0) {
                        content = content + "、1:1" + "(" + String.valueOf(mOddsDatas.get(15)) + ")";
                    } else {
                        content = content + "、1:1";
                    }
                } else if (status == 17) {
                    if (mOddsDatas.size() >= 17 && mOddsDatas.get(16) != null
                            && mOddsDatas.get(16) > 0) {
                        content = content + "、2:2" + "(" + String.valueOf(mOddsDatas.get(16)) + ")";
                    } else {
                        content = content + "、2:2";
                    }
                } else if (status == 18) {
                    if (mOddsDatas.size() >= 18 && mOddsDatas.get(17) != null
                            && mOddsDatas.get(17) > 0) {
                        content = content + "、3:3" + "(" + String.valueOf(mOddsDatas.get(17)) + ")";
                    } else {
                        content = content + "、3:3";
                    }
                } else if (status == 19) {
                    if (mOddsDatas.size() >= 19 && mOddsDatas.get(18) != null
                            && mOddsDatas.get(18) > 0) {
                        content = content + "、负其他" + "(" + String.valueOf(mOddsDatas.get(18)) + ")";
                    } else {
                        content = content + "、负其他";
                    }
                } else if (status == 20) {
                    if (mOddsDatas.size() >= 20 && mOddsDatas.get(19) != null
                            && mOddsDatas.get(19) > 0) {
                        content = content + "、0:1" + "(" + String.valueOf(mOddsDatas.get(19)) + ")";
                    } else {
                        content = content + "、0:1";
                    }
                } else if (status == 21) {
                    if (mOddsDatas.size() >= 21 && mOddsDatas.get(20) != null
                            && mOddsDatas.get(20) > 0) {
                        content = content + "、0:2" + "(" + String.valueOf(mOddsDatas.get(20)) + ")";
                    } else {
                        content = content + "、0:2";
                    }
                } else if (status == 22) {
                    if (mOddsDatas.size() >= 22 && mOddsDatas.get(21) != null
                            && mOddsDatas.get(21) > 0) {
                        content = content + "、1:2" + "(" + String.valueOf(mOddsDatas.get(21)) + ")";
                    } else {
                        content = content + "、1:2";
                    }
                } else if (status == 23) {
                    if (mOddsDatas.size() >= 23 && mOddsDatas.get(22) != null
                            && mOddsDatas.get(22) > 0) {
                        content = content + "、0:3" + "(" + String.valueOf(mOddsDatas.get(22)) + ")";
                    } else {
                        content = content + "、0:3";
                    }
                } else if (status == 24) {
                    if (mOddsDatas.size() >= 24 && mOddsDatas.get(23) != null
                            && mOddsDatas.get(23) > 0) {
                        content = content + "、1:3" + "(" + String.valueOf(mOddsDatas.get(23)) + ")";
                    } else {
                        content = content + "、1:3";
                    }
                } else if (status == 25) {
                    if (mOddsDatas.size() >= 25 && mOddsDatas.get(24) != null
                            && mOddsDatas.get(24) > 0) {
                        content = content + "、2:3" + "(" + String.valueOf(mOddsDatas.get(24)) + ")";
                    } else {
                        content = content + "、2:3";
                    }
                } else if (status == 26) {
                    if (mOddsDatas.size() >= 26 && mOddsDatas.get(25) != null
                            && mOddsDatas.get(25) > 0) {
                        content = content + "、0:4" + "(" + String.valueOf(mOddsDatas.get(25)) + ")";
                    } else {
                        content = content + "、0:4";
                    }
                } else if (status == 27) {
                    if (mOddsDatas.size() >= 27 && mOddsDatas.get(26) != null
                            && mOddsDatas.get(26) > 0) {
                        content = content + "、1:4" + "(" + String.valueOf(mOddsDatas.get(26)) + ")";
                    } else {
                        content = content + "、1:4";
                    }
                } else if (status == 28) {
                    if (mOddsDatas.size() >= 28 && mOddsDatas.get(27) != null
                            && mOddsDatas.get(27) > 0) {
                        content = content + "、2:4" + "(" + String.valueOf(mOddsDatas.get(27)) + ")";
                    } else {
                        content = content + "、2:4";
                    }
                } else if (status == 29) {
                    if (mOddsDatas.size() >= 29 && mOddsDatas.get(28) != null
                            && mOddsDatas.get(28) > 0) {
                        content = content + "、0:5" + "(" + String.valueOf(mOddsDatas.get(28)) + ")";
                    } else {
                        content = content + "、0:5";
                    }
                } else if (status == 30) {
                    if (mOddsDatas.size() >= 30 && mOddsDatas.get(29) != null
                            && mOddsDatas.get(29) > 0) {
                        content = content + "、1:5" + "(" + String.valueOf(mOddsDatas.get(29)) + ")";
                    } else {
                        content = content + "、1:5";
                    }
                } else if (status == 31) {
                    if (mOddsDatas.size() >= 31 && mOddsDatas.get(30) != null
                            && mOddsDatas.get(30) > 0) {
                        content = content + "、2:5" + "(" + String.valueOf(mOddsDatas.get(30)) + ")";
                    } else {
                        content = content + "、2:5";
                    }
                }

            }

        } else if (type == 0) {
            if (status == 1) {
                if (mOddsDatas.size() >= 1 && mOddsDatas.get(0) != null
                        && mOddsDatas.get(0) > 0) {
                    content = content + "胜" + "(" + String.valueOf(mOddsDatas.get(0)) + ")";
                } else {
                    content = content + "胜";
                }
            } else if (status == 2) {
                if (mOddsDatas.size() >= 2 && mOddsDatas.get(1) != null
                        && mOddsDatas.get(1) > 0) {
                    content = content + "平" + "(" + String.valueOf(mOddsDatas.get(1)) + ")";
                } else {
                    content = content + "平";
                }
            } else if (status == 3) {
                if (mOddsDatas.size() >= 3 && mOddsDatas.get(2) != null
                        && mOddsDatas.get(2) > 0) {
                    content = content + "负" + "(" + String.valueOf(mOddsDatas.get(2)) + ")";
                } else {
                    content = content + "负";
                }
            }

        } else if (type == 1) {
            if (status == 1) {
                if (mOddsDatas.size() >= 1 && mOddsDatas.get(0) != null
                        && mOddsDatas.get(0) > 0) {
                    content = content + name + "胜" + "(" + String.valueOf(mOddsDatas.get(0)) + ")";
                } else {
                    content = content + name + "胜";
                }
            } else if (status == 2) {
                if (mOddsDatas.size() >= 2 && mOddsDatas.get(1) != null
                        && mOddsDatas.get(1) > 0) {
                    content = content + name + "平" + "(" + String.valueOf(mOddsDatas.get(1)) + ")";
                } else {
                    content = content + name + "平";
                }
            } else if (status == 3) {
                if (mOddsDatas.size() >= 3 && mOddsDatas.get(2) != null
                        && mOddsDatas.get(2) > 0) {
                    content = content + name + "负" + "(" + String.valueOf(mOddsDatas.get(2)) + ")";
                } else {
                    content = content + name + "负";
                }
            }

        } else if (type == 2) {
            if (status == 1) {
                if (mOddsDatas.size() >= 1 && mOddsDatas.get(0) != null
                        && mOddsDatas.get(0) > 0) {
                    content = content + "0球" + "(" + String.valueOf(mOddsDatas.get(0)) + ")";
                } else {
                    content = content + "0球";
                }
            } else if (status == 2) {
                if (mOddsDatas.size() >= 2 && mOddsDatas.get(1) != null
                        && mOddsDatas.get(1) > 0) {
                    content = content + "1球" + "(" + String.valueOf(mOddsDatas.get(1)) + ")";
                } else {
                    content = content + "1球";
                }
            } else if (status == 3) {
                if (mOddsDatas.size() >= 3 && mOddsDatas.get(2) != null
                        && mOddsDatas.get(2) > 0) {
                    content = content + "2球" + "(" + String.valueOf(mOddsDatas.get(2)) + ")";
                } else {
                    content = content + "2球";
                }
            } else if (status == 4) {
                if (mOddsDatas.size() >= 4 && mOddsDatas.get(3) != null
                        && mOddsDatas.get(3) > 0) {
                    content = content + "3球" + "(" + String.valueOf(mOddsDatas.get(3)) + ")";
                } else {
                    content = content + "3球";
                }
            } else if (status == 5) {
                if (mOddsDatas.size() >= 5 && mOddsDatas.get(4) != null
                        && mOddsDatas.get(4) > 0) {
                    content = content + "4球" + "(" + String.valueOf(mOddsDatas.get(4)) + ")";
                } else {
                    content = content + "4球";
                }
            } else if (status == 6) {
                if (mOddsDatas.size() >= 6 && mOddsDatas.get(5) != null
                        && mOddsDatas.get(5) > 0) {
                    content = content + "5球" + "(" + String.valueOf(mOddsDatas.get(5)) + ")";
                } else {
                    content = content + "5球";
                }
            } else if (status == 7) {
                if (mOddsDatas.size() >= 7 && mOddsDatas.get(6) != null
                        && mOddsDatas.get(6) > 0) {
                    content = content + "6球" + "(" + String.valueOf(mOddsDatas.get(6)) + ")";
                } else {
                    content = content + "6球";
                }
            } else if (status == 8) {
                if (mOddsDatas.size() >= 8 && mOddsDatas.get(7) != null
                        && mOddsDatas.get(7) > 0) {
                    content = content + "7+球" + "(" + String.valueOf(mOddsDatas.get(7)) + ")";
                } else {
                    content = content + "7球";
                }
            }

        } else if (type == 3) {
            if (status == 1) {
                if (mOddsDatas.size() >= 1 && mOddsDatas.get(0) != null
                        && mOddsDatas.get(0) > 0) {
                    content = content + "胜胜" + "(" + String.valueOf(mOddsDatas.get(0)) + ")";
                } else {
                    content = content + "胜胜";
                }
            } else if (status == 2) {
                if (mOddsDatas.size() >= 2 && mOddsDatas.get(1) != null
                        && mOddsDatas.get(1) > 0) {
                    content = content + "胜平" + "(" + String.valueOf(mOddsDatas.get(1)) + ")";
                } else {
                    content = content + "胜平";
                }
            } else if (status == 3) {
                if (mOddsDatas.size() >= 3 && mOddsDatas.get(2) != null
                        && mOddsDatas.get(2) > 0) {
                    content = content + "胜负" + "(" + String.valueOf(mOddsDatas.get(2)) + ")";
                } else {
                    content = content + "胜负";
                }
            } else if (status == 4) {
                if (mOddsDatas.size() >= 4 && mOddsDatas.get(3) != null
                        && mOddsDatas.get(3) > 0) {
                    content = content + "平胜" + "(" + String.valueOf(mOddsDatas.get(3)) + ")";
                } else {
                    content = content + "平胜";
                }
            } else if (status == 5) {
                if (mOddsDatas.size() >= 5 && mOddsDatas.get(4) != null
                        && mOddsDatas.get(4) > 0) {
                    content = content + "平平" + "(" + String.valueOf(mOddsDatas.get(4)) + ")";
                } else {
                    content = content + "平平";
                }
            } else if (status == 6) {
                if (mOddsDatas.size() >= 6 && mOddsDatas.get(5) != null
                        && mOddsDatas.get(5) > 0) {
                    content = content + "平负" + "(" + String.valueOf(mOddsDatas.get(5)) + ")";
                } else {
                    content = content + "平负";
                }
            } else if (status == 7) {
                if (mOddsDatas.size() >= 7 && mOddsDatas.get(6) != null
                        && mOddsDatas.get(6) > 0) {
                    content = content + "负胜" + "(" + String.valueOf(mOddsDatas.get(6)) + ")";
                } else {
                    content = content + "负胜";
                }
            } else if (status == 8) {
                if (mOddsDatas.size() >= 8 && mOddsDatas.get(7) != null
                        && mOddsDatas.get(7) > 0) {
                    content = content + "负平" + "(" + String.valueOf(mOddsDatas.get(7)) + ")";
                } else {
                    content = content + "负平";
                }
            } else if (status == 9) {
                if (mOddsDatas.size() >= 9 && mOddsDatas.get(8) != null
                        && mOddsDatas.get(8) > 0) {
                    content = content + "负负" + "(" + String.valueOf(mOddsDatas.get(8)) + ")";
                } else {
                    content = content + "负负";
                }
            }

        } else if (type == 4) {
            if (status == 1) {
                if (mOddsDatas.size() >= 1 && mOddsDatas.get(0) != null
                        && mOddsDatas.get(0) > 0) {
                    content = content + "胜其他" + "(" + String.valueOf(mOddsDatas.get(0)) + ")";
                } else {
                    content = content + "胜其他";
                }
            } else if (status == 2) {
                if (mOddsDatas.size() >= 2 && mOddsDatas.get(1) != null
                        && mOddsDatas.get(1) > 0) {
                    content = content + "1:0" + "(" + String.valueOf(mOddsDatas.get(1)) + ")";
                } else {
                    content = content + "1:0";
                }
            } else if (status == 3) {
                if (mOddsDatas.size() >= 3 && mOddsDatas.get(2) != null
                        && mOddsDatas.get(2) > 0) {
                    content = content + "2:0" + "(" + String.valueOf(mOddsDatas.get(2)) + ")";
                } else {
                    content = content + "2:0";
                }
            } else if (status == 4) {
                if (mOddsDatas.size() >= 4 && mOddsDatas.get(3) != null
                        && mOddsDatas.get(3) > 0) {
                    content = content + "2:1" + "(" + String.valueOf(mOddsDatas.get(3)) + ")";
                } else {
                    content = content + "2:1";
                }
            } else if (status == 5) {
                if (mOddsDatas.size() >= 5 && mOddsDatas.get(4) != null
                        && mOddsDatas.get(4) > 0) {
                    content = content + "3:0" + "(" + String.valueOf(mOddsDatas.get(4)) + ")";
                } else {
                    content = content + "3:0";
                }
            } else if (status == 6) {
                if (mOddsDatas.size() >= 6 && mOddsDatas.get(5) != null
                        && mOddsDatas.get(5) > 0) {
                    content = content + "3:1" + "(" + String.valueOf(mOddsDatas.get(5)) + ")";
                } else {
                    content = content + "3:1";
                }
            } else if (status == 7) {
                if (mOddsDatas.size() >= 7 && mOddsDatas.get(6) != null
                        && mOddsDatas.get(6) > 0) {
                    content = content + "3:2" + "(" + String.valueOf(mOddsDatas.get(6)) + ")";
                } else {
                    content = content + "3:2";
                }
            } else if (status == 8) {
                if (mOddsDatas.size() >= 8 && mOddsDatas.get(7) != null
                        && mOddsDatas.get(7) > 0) {
                    content = content + "4:0" + "(" + String.valueOf(mOddsDatas.get(7)) + ")";
                } else {
                    content = content + "4:0";
                }
            } else if (status == 9) {
                if (mOddsDatas.size() >= 9 && mOddsDatas.get(8) != null
                        && mOddsDatas.get(8) > 0) {
                    content = content + "4:1" + "(" + String.valueOf(mOddsDatas.get(8)) + ")";
                } else {
                    content = content + "4:1";
                }
            } else if (status == 10) {
                if (mOddsDatas.size() >= 10 && mOddsDatas.get(9) != null
                        && mOddsDatas.get(9) > 0) {
                    content = content + "4:2" + "(" + String.valueOf(mOddsDatas.get(9)) + ")";
                } else {
                    content = content + "4:2";
                }
            } else if (status == 11) {
                if (mOddsDatas.size() >= 11 && mOddsDatas.get(10) != null
                        && mOddsDatas.get(10) > 0) {
                    content = content + "5:0" + "(" + String.valueOf(mOddsDatas.get(10)) + ")";
                } else {
                    content = content + "5:0";
                }
            } else if (status == 12) {
                if (mOddsDatas.size() >= 12 && mOddsDatas.get(11) != null
                        && mOddsDatas.get(11) > 0) {
                    content = content + "5:1" + "(" + String.valueOf(mOddsDatas.get(11)) + ")";
                } else {
                    content = content + "5:1";
                }
            } else if (status == 13) {
                if (mOddsDatas.size() >= 13 && mOddsDatas.get(12) != null
                        && mOddsDatas.get(12) > 0) {
                    content = content + "5:2" + "(" + String.valueOf(mOddsDatas.get(12)) + ")";
                } else {
                    content = content + "5:2";
                }
            } else if (status == 14) {
                if (mOddsDatas.size() >= 14 && mOddsDatas.get(13) != null
                        && mOddsDatas.get(13) > 0) {
                    content = content + "平其他" + "(" + String.valueOf(mOddsDatas.get(13)) + ")";
                } else {
                    content = content + "平其他";
                }
            } else if (status == 15) {
                if (mOddsDatas.size() >= 15 && mOddsDatas.get(14) != null
                        && mOddsDatas.get(14) > 0) {
                    content = content + "0:0" + "(" + String.valueOf(mOddsDatas.get(14)) + ")";
                } else {
                    content = content + "0:0";
                }
            } else if (status == 16) {
                if (mOddsDatas.size() >= 16 && mOddsDatas.get(15) != null
                        && mOddsDatas.get(15) > 0) {
                    content = content + "1:1" + "(" + String.valueOf(mOddsDatas.get(15)) + ")";
                } else {
                    content = content + "1:1";
                }
            } else if (status == 17) {
                if (mOddsDatas.size() >= 17 && mOddsDatas.get(16) != null
                        && mOddsDatas.get(16) > 0) {
                    content = content + "2:2" + "(" + String.valueOf(mOddsDatas.get(16)) + ")";
                } else {
                    content = content + "2:2";
                }
            } else if (status == 18) {
                if (mOddsDatas.size() >= 18 && mOddsDatas.get(17) != null
                        && mOddsDatas.get(17) > 0) {
                    content = content + "3:3" + "(" + String.valueOf(mOddsDatas.get(17)) + ")";
                } else {
                    content = content + "3:3";
                }
            } else if (status == 19) {
                if (mOddsDatas.size() >= 19 && mOddsDatas.get(18) != null
                        && mOddsDatas.get(18) > 0) {
                    content = content + "负其他" + "(" + String.valueOf(mOddsDatas.get(18)) + ")";
                } else {
                    content = content + "负其他";
                }
            } else if (status == 20) {
                if (mOddsDatas.size() >= 20 && mOddsDatas.get(19) != null
                        && mOddsDatas.get(19) > 0) {
                    content = content + "0:1" + "(" + String.valueOf(mOddsDatas.get(19)) + ")";
                } else {
                    content = content + "0:1";
                }
            } else if (status == 21) {
                if (mOddsDatas.size() >= 21 && mOddsDatas.get(20) != null
                        && mOddsDatas.get(20) > 0) {
                    content = content + "0:2" + "(" + String.valueOf(mOddsDatas.get(20)) + ")";
                } else {
                    content = content + "0:2";
                }
            } else if (status == 22) {
                if (mOddsDatas.size() >= 22 && mOddsDatas.get(21) != null
                        && mOddsDatas.get(21) > 0) {
                    content = content + "1:2" + "(" + String.valueOf(mOddsDatas.get(21)) + ")";
                } else {
                    content = content + "1:2";
                }
            } else if (status == 23) {
                if (mOddsDatas.size() >= 23 && mOddsDatas.get(22) != null
                        && mOddsDatas.get(22) > 0) {
                    content = content + "0:3" + "(" + String.valueOf(mOddsDatas.get(22)) + ")";
                } else {
                    content = content + "0:3";
                }
            } else if (status == 24) {
                if (mOddsDatas.size() >= 24 && mOddsDatas.get(23) != null
                        && mOddsDatas.get(23) > 0) {
                    content = content + "1:3" + "(" + String.valueOf(mOddsDatas.get(23)) + ")";
                } else {
                    content = content + "1:3";
                }
            } else if (status == 25) {
                if (mOddsDatas.size() >= 25 && mOddsDatas.get(24) != null
                        && mOddsDatas.get(24) > 0) {
                    content = content + "2:3" + "(" + String.valueOf(mOddsDatas.get(24)) + ")";
                } else {
                    content = content + "2:3";
                }
            } else if (status == 26) {
                if (mOddsDatas.size() >= 26 && mOddsDatas.get(25) != null
                        && mOddsDatas.get(25) > 0) {
                    content = content + "0:4" + "(" + String.valueOf(mOddsDatas.get(25)) + ")";
                } else {
                    content = content + "0:4";
                }
            } else if (status == 27) {
                if (mOddsDatas.size() >= 27 && mOddsDatas.get(26) != null
                        && mOddsDatas.get(26) > 0) {
                    content = content + "1:4" + "(" + String.valueOf(mOddsDatas.get(26)) + ")";
                } else {
                    content = content + "1:4";
                }
            } else if (status == 28) {
                if (mOddsDatas.size() >= 28 && mOddsDatas.get(27) != null
                        && mOddsDatas.get(27) > 0) {
                    content = content + "2:4" + "(" + String.valueOf(mOddsDatas.get(27)) + ")";
                } else {
                    content = content + "2:4";
                }
            } else if (status == 29) {
                if (mOddsDatas.size() >= 29 && mOddsDatas.get(28) != null
                        && mOddsDatas.get(28) > 0) {
                    content = content + "0:5" + "(" + String.valueOf(mOddsDatas.get(28)) + ")";
                } else {
                    content = content + "0:5";
                }
            } else if (status == 30) {
                if (mOddsDatas.size() >= 30 && mOddsDatas.get(29) != null
                        && mOddsDatas.get(29) > 0) {
                    content = content + "1:5" + "(" + String.valueOf(mOddsDatas.get(29)) + ")";
                } else {
                    content = content + "1:5";
                }
            } else if (status == 31) {
                if (mOddsDatas.size() >= 31 && mOddsDatas.get(30) != null
                        && mOddsDatas.get(30) > 0) {
                    content = content + "2:5" + "(" + String.valueOf(mOddsDatas.get(30)) + ")";
                } else {
                    content = content + "2:5";
                }
            }

        }

        return content;
    }

    /**
     * A separate ticket changed through updateData and clearChangeBean; it is never put into
     * choiceBeans.
     */
    private BetTicket changeBean = new BetTicket();

    public BetTicket getChangeBean() {
        return changeBean;
    }

    public void setChangeBean(BetTicket changeBean) {
        this.changeBean = changeBean;
    }

    /**
     * True while fewer matches are fixed than the largest parlay size now allowed, meaning one
     * more match can be fixed. Example: 5 matches with only 胜平负 picks give getRealChuan 5; with 2
     * fixed this returns true, with 5 fixed it returns false.
     */
    public boolean isCourageCheck() {
        int totalChuan = getRealChuan();
        if (getTotalCourage() < totalChuan) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same test for a recommended list: selected tickets counted against getRecomRealChuan of that
     * list.
     */
    public boolean isRecomCourageCheck(List<BetTicket> recomChoiceData) {
        int totalChuan = getRecomRealChuan(recomChoiceData);
        if (getRecomTotalCourage(recomChoiceData) < totalChuan) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * getRjcourageNum is 0 for nine or fewer R9 entries, so this is true only with ten or more
     * entries and fewer than 8 marked.
     */
    public boolean isRjCourageCheck() {

        if (getRjTotalCourage() < getRjcourageNum()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Reads the fixed flag from the entry's MatchBuyChoice builder; an unknown id gives false. The
     * entry must carry a builder, which addChoiceData attaches only when matchChoice is non-null.
     */
    public boolean isCourageByMatch(String matchId) {
        if (choiceBeans.get(matchId) != null) {
            return choiceBeans.get(matchId).getBuyBuilder().getFixed();
        }
        return false;
    }


    /**
     * Compares against getMatchId, which holds the key set by addChoiceData. The first match
     * decides, and no match gives false.
     */
    public boolean isCourageByRcmMatch(String matchId, List<BetTicket> list) {

        for (BetTicket beans : list) {
            if (TextUtils.equals(beans.getMatchId(), matchId)) {
                return beans.isSelected();
            }
        }

        return false;
    }


    /**
     * Counts ordinary entries whose builder is marked fixed; it goes through getChoiceData, so
     * each call copies and sorts the basket.
     */
    public int getTotalCourage() {
        int courage = 0;
        for (BetTicket data : getChoiceData()) {
            if (data.getBuyBuilder().getFixed()) {
                courage++;
            }
        }
        return courage;
    }


    /**
     * In the R9 basket the changed flag serves as the fixed mark; addRjCourage sets it.
     */
    public boolean isCourageByRjMatch(String matchId) {
        if (rj_choiceBeans.get(matchId) != null) {
            return rj_choiceBeans.get(matchId).isChanged();
        }
        return false;
    }


    /**
     * Sets or clears the fixed flag of an existing entry and then saves the whole ordinary basket;
     * an id not in the basket changes nothing and saves nothing.
     */
    public void addCourage(Context context, String matchId, boolean isCourage) {
        if (choiceBeans.get(matchId) != null) {
            choiceBeans.get(matchId).getBuyBuilder().setFixed(isCourage);
            PreferenceHelper.saveChoices(context, new ArrayList<BetTicket>(choiceBeans.values()));
        }
    }

    /**
     * Changes only the in-memory R9 entry; unlike addCourage it writes nothing to preferences.
     */
    public void addRjCourage(String matchId, boolean isCourage) {
        if (rj_choiceBeans.get(matchId) != null) {
            rj_choiceBeans.get(matchId).setChanged(isCourage);
        }
    }


    public int getRjTotalCourage() {
        int courage = 0;
        for (BuyChoiceBean data : getRjChoiceData()) {
            if (data.isChanged()) {
                courage++;
            }
        }
        return courage;
    }

    /**
     * Counts the tickets in list whose selected flag is set; these are the fixed matches of a
     * recommended list.
     */
    public int getRecomTotalCourage(List<BetTicket> list) {
        int courage = 0;
        for (BetTicket data : list) {
            if (data.isSelected()) {
                courage++;
            }

        }
        return courage;
    }


    /**
     * Fixed-match quota for R9: 8 once the basket holds more than nine entries, otherwise 0.
     * Example: 10 entries give 8 and 9 entries give 0.
     */
    public int getRjcourageNum() {
        List<BuyChoiceBean> list = getRjChoiceData();
        int length = list.size();
        int courageNum;
        if (length > 9) {
            courageNum = 8;
        } else {
            courageNum = 0;
        }
        return courageNum;
    }



    /**
     * Adds or replaces the ordinary-basket entry keyed by matchId, then saves the whole
     * basket. ints and doubles are keyed by bet type 0 to 4. The key is also stored as the entry's
     * league name, which is how onCreate rebuilds the key on restore.
     */
    public synchronized void addChoiceData(Context context, boolean bande, HashMap<Integer, List<Integer>> ints, HashMap<Integer, List<Double>> doubles,
                              String homeTeamName, String awayTeamName, String matchId, MatchChoice matchChoice, String league,
                              boolean courage, boolean isCourage) {
        BetTicket beans = new BetTicket();
        HashMap<String, String> statusMap = new HashMap<String, String>();

        // A replaced entry keeps its fixed mark, so changing the picks on a fixed match leaves it
        // fixed; a match not yet in the basket clears the chosen parlay sizes, because the match
        // count changes.
        boolean wasFixed = false;
        if (choiceBeans.get(matchId) != null) {

            wasFixed = choiceBeans.get(matchId).getBuyBuilder().getFixed();
            choiceBeans.remove(matchId);
        } else {
            if (chuan_nums != null) {
                chuan_nums.clear();
            }
        }
        // Fixed when the caller asks for it or when the replaced entry already was.
        boolean fixed = isCourage || wasFixed;

        // When all five type lists are present and empty, every pick was removed. The old entry is
        // already gone from choiceBeans, so the match leaves the basket, the listener hears the
        // new size even if bande is false, and no save runs on this path. If any type list is
        // missing, this check is skipped.
        if (ints.get(0) != null && ints.get(0).size() == 0
                && ints.get(1) != null && ints.get(1).size() == 0
                && ints.get(2) != null && ints.get(2).size() == 0
                && ints.get(3) != null && ints.get(3).size() == 0
                && ints.get(4) != null && ints.get(4).size() == 0) {
            if (dataNumListener != null) {
                dataNumListener.onDataNumChanged(choiceBeans.size());
            }
            return;
        }
        // The label map becomes the ticket's extras; league is passed on as the prefix for 让球
        // labels.
        connectString(ints, doubles, statusMap, league);
        beans.setExtras(statusMap);
        beans.setLocked(courage);
        beans.setRqChoicesByType(ints);
        beans.setOddsByType(doubles);
        beans.setHomeNameAlt(homeTeamName);
        beans.setAwayName(awayTeamName);
        beans.setLeagueName(matchId);
        beans.setPeriodNo(league);

        // matchChoice is dereferenced here, before the null check further down, so callers must
        // pass a non-null one.
        beans.setNoStr(matchChoice.getNoStr());
        beans.setYlotNo(matchChoice.getYlotNo());

        // The builder carries the picks per type plus the match data; it is attached to the ticket
        // only inside the matchChoice check.
        Interface.MatchBuyChoice.Builder primary = Interface.MatchBuyChoice.newBuilder();
        if (ints.get(0) != null) {
            primary.addAllSpfChoice(ints.get(0));
        }
        if (ints.get(1) != null) {

            primary.addAllRqspfChoice(ints.get(1));
        }
        if (ints.get(2) != null) {
            primary.addAllJqsChoice(ints.get(2));
        }
        if (ints.get(3) != null) {
            primary.addAllBqcChoice(ints.get(3));
        }
        if (ints.get(4) != null) {
            primary.addAllBfChoice(ints.get(4));
        }
        if (matchChoice != null) {
            // matchId has to be a decimal integer string; Integer.valueOf throws
            // NumberFormatException for anything else.
            primary.setMatchId(Integer.valueOf(matchId));
            if (!TextUtils.isEmpty(matchChoice.getPeriodNo())) {
                primary.setPeriodNo(matchChoice.getPeriodNo());
            }
            if (!TextUtils.isEmpty(matchChoice.getNoStr())) {
                primary.setNoStr(matchChoice.getNoStr());
            }
            if (!TextUtils.isEmpty(matchChoice.getYlotNo())) {
                primary.setYlotNo(matchChoice.getYlotNo());
            }
            primary.setNo(matchChoice.getNo());
            // Match types 0, 1 and 2 map to JingCai, BeiDan and RenJiu; any other value leaves the
            // builder's match type unset.
            if (matchChoice.getMatchType() == 0) {
                primary.setMatchType(InterfaceBase.MatchType.JingCai);
            } else if (matchChoice.getMatchType() == 1) {
                primary.setMatchType(InterfaceBase.MatchType.BeiDan);
            } else if (matchChoice.getMatchType() == 2) {
                primary.setMatchType(InterfaceBase.MatchType.RenJiu);
            }
            primary.setFixed(fixed);
            beans.setChoice(matchChoice);
            beans.setBuyBuilder(primary);
        }
        // The saved list copies the map values in hash order, not the sorted order of
        // getChoiceData; the listener is told only when bande is true.
        choiceBeans.put(matchId, beans);
        PreferenceHelper.saveChoices(context, new ArrayList<BetTicket>(choiceBeans.values()));
        if (dataNumListener != null) {
            if (bande) {
                dataNumListener.onDataNumChanged(choiceBeans.size());
            }
        }
    }


    /**
     * Adds or replaces the R9 entry keyed by code with the picked ids and odds, then saves the
     * whole R9 basket. Empty label, token or code and null ids or odds are skipped, so those
     * fields keep whatever a new BuyChoiceBean holds. The bean is always new, so a replaced
     * entry's changed flag is not carried over.
     */
    public synchronized void addRjChoiceData(Context context, List<Integer> ids, List<Double> odds, boolean bande,
                                String label, String token, String code, MatchChoice matchChoice) {
        BuyChoiceBean beans = new BuyChoiceBean();
        if (rj_choiceBeans.get(code) != null) {
            rj_choiceBeans.remove(code);
        }
        if (!TextUtils.isEmpty(label)) {
            beans.setLabel(label);
        }
        if (!TextUtils.isEmpty(token)) {
            beans.setToken(token);
        }
        if (!TextUtils.isEmpty(code)) {
            beans.setCode(code);
        }
        if (ids != null) {
            beans.setIds(ids);
        }
        // The match's number becomes the bean's order, and getRjChoiceData sorts on
        // getMatch().getNo().
        if (matchChoice != null) {
            beans.setMatch(matchChoice);
            if (!TextUtils.isEmpty(matchChoice.getNoStr())) {
                beans.setKind(matchChoice.getNoStr());
            }
            beans.setOrder(matchChoice.getNo());
        }

        Interface.MatchBuyChoice.Builder primary = Interface.MatchBuyChoice.newBuilder();

        if (ids != null) {

            primary.addAllSpfChoice(ids);
        }
        if (matchChoice != null) {
            // When matchChoice is given, code must parse as an integer or Integer.valueOf throws.
            primary.setMatchId(Integer.valueOf(code));
            if (!TextUtils.isEmpty(matchChoice.getPeriodNo())) {
                primary.setPeriodNo(matchChoice.getPeriodNo());
            }
            if (!TextUtils.isEmpty(matchChoice.getNoStr())) {
                primary.setNoStr(matchChoice.getNoStr());
            }
            if (!TextUtils.isEmpty(matchChoice.getYlotNo())) {
                primary.setYlotNo(matchChoice.getYlotNo());
            }
            primary.setNo(matchChoice.getNo());
            if (matchChoice.getMatchType() == 0) {
                primary.setMatchType(InterfaceBase.MatchType.JingCai);
            } else if (matchChoice.getMatchType() == 1) {
                primary.setMatchType(InterfaceBase.MatchType.BeiDan);
            }
            if (matchChoice.getMatchType() == 2) {
                primary.setMatchType(InterfaceBase.MatchType.RenJiu);
            }
            beans.setPrimaryBuilder(primary);
        }
        if (odds != null) {
            beans.setOdds(odds);
        }

        // Labels are built as type 0 (胜平负) with name "0", which type 0 never prints; null ids or
        // odds leave the bean without extras.
        if (ids != null && beans.getOdds() != null) {
            HashMap<String, String> extras = new HashMap<String, String>();
            putResultLabels(ids, beans.getOdds(), extras, 0, "0");
            beans.setExtras(extras);
        }

        // The saved order is the map's own, not sorted; the listener is told only when bande is
        // true.
        rj_choiceBeans.put(code, beans);
        PreferenceHelper.saveRjChoices(context, new ArrayList<BuyChoiceBean>(rj_choiceBeans.values()));
        if (dataNumListener != null) {
            if (bande) {
                dataNumListener.onDataNumChanged(rj_choiceBeans.size());
            }
        }
    }


    /**
     * Replaces the choices map on changeBean; a null map is ignored, and clearChangeBean is how
     * the map is set to null.
     */
    public void updateData(HashMap<Integer, List<Integer>> ints) {
        if (ints != null) {
            changeBean.setRqChoicesByType(ints);
        }
    }


    /**
     * Fills statusMap with one label entry per bet-type key of ints. Each key needs both its
     * status list and its odds list, and the loop returns at the first key whose pair is
     * incomplete, so keys after it in the map's iteration order get no entry. Keys outside 0 to 4
     * are skipped.
     */
    public void connectString(HashMap<Integer, List<Integer>> ints, HashMap<Integer, List<Double>> doubles,
                              HashMap<String, String> statusMap, String league) {
        // Any null argument leaves statusMap untouched.
        if (ints != null && doubles != null && statusMap != null) {

            Set<Integer> keys = ints.keySet();
            for (Integer i : keys) {

                if (i == 0) {
                    if (ints.get(0) != null && doubles.get(0) != null) {

                        putResultLabels(ints.get(0), doubles.get(0), statusMap, 0, league);
                    } else {
                        return;
                    }
                } else if (i == 1) {
                    if (ints.get(1) != null && doubles.get(1) != null) {

                        putResultLabels(ints.get(1), doubles.get(1), statusMap, 1, league);
                    } else {
                        return;
                    }
                } else if (i == 2) {
                    if (ints.get(2) != null && doubles.get(2) != null) {

                        putResultLabels(ints.get(2), doubles.get(2), statusMap, 2, league);
                    } else {
                        return;
                    }
                } else if (i == 3) {
                    if (ints.get(3) != null && doubles.get(3) != null) {

                        putResultLabels(ints.get(3), doubles.get(3), statusMap, 3, league);
                    } else {
                        return;
                    }
                } else if (i == 4) {
                    if (ints.get(4) != null && doubles.get(4) != null) {

                        // Score picks are copied before sorting, so the caller's list, which
                        // addChoiceData also stores on the ticket, keeps its order. Sorting does
                        // not mismatch odds, because appendOutcomeLabel looks them up by status
                        // and not by position. Example: picks [4,2] print as 1:0、2:1.
                        List<Integer> sortedScores = new ArrayList<Integer>();
                        for (int score : ints.get(4)) {
                            sortedScores.add((score));
                        }
                        if (sortedScores.size() > 1) {
                            // Plain ascending order of the status codes.
                            Collections.sort(sortedScores, new Comparator<Integer>() {

                                @Override
                                public int compare(Integer o1, Integer o2) {
                                    return o1.compareTo(o2);
                                }

                            });
                        }
                        putResultLabels(sortedScores, doubles.get(4), statusMap, 4, league);
                    } else {
                        return;
                    }
                }
            }
        }
    }


    /**
     * Sets changeBean's choices map to null, so readers of it must handle null.
     */
    public void clearChangeBean() {
        changeBean.setRqChoicesByType(null);
    }


    /**
     * Largest usable parlay size: the basket size capped by getMaxChuan. Example: 10 matches with
     * a 总进球 pick give min(10, 6) = 6, while 3 matches give 3.
     */
    public int getRealChuan() {
        int realChuan;
        int totalChuan = getMaxChuan();
        if (choiceBeans.size() <= totalChuan) {
            realChuan = choiceBeans.size();
        } else {
            realChuan = totalChuan;
        }
        return realChuan;
    }


    /**
     * Same cap for a recommended list: its size limited by getRecomMaxChuan.
     */
    public int getRecomRealChuan(List<BetTicket> recomChoiceData) {
        int realChuan;
        int totalChuan = getRecomMaxChuan(recomChoiceData);
        if (recomChoiceData.size() <= totalChuan) {
            realChuan = recomChoiceData.size();
        } else {
            realChuan = totalChuan;
        }
        return realChuan;
    }


    /**
     * Parlay limit set by the most restrictive bet type in the basket. Any 半全场 or 比分 pick returns
     * 4 at once, any 总进球 pick lowers 8 to 6, and otherwise the limit stays 8. The max >= checks
     * only ever lower the value, so one 总进球 ticket keeps 6 even when later tickets have none. An
     * empty basket gives 8, and each ticket must carry a non-null choices map.
     */
    public int getMaxChuan() {
        int max = 8;
        List<BetTicket> list = getChoiceData();
        for (BetTicket film : list) {
            if ((film.getRqChoicesByType().get(3) != null && film.getRqChoicesByType().get(3).size() > 0) ||
                    (film.getRqChoicesByType().get(4) != null && film.getRqChoicesByType().get(4).size() > 0)) {
                max = 4;
                return max;
            } else {
                if (film.getRqChoicesByType().get(2) != null && film.getRqChoicesByType().get(2).size() > 0) {
                    if (max >= 6) {
                        max = 6;
                    }
                } else {
                    if (max >= 8) {
                        max = 8;
                    }
                }
            }
        }
        return max;
    }

    /**
     * Same rule as getMaxChuan, applied to the given recommended list instead of the basket.
     */
    public int getRecomMaxChuan(List<BetTicket> list) {
        int max = 8;
        for (BetTicket film : list) {
            if ((film.getRqChoicesByType().get(3) != null && film.getRqChoicesByType().get(3).size() > 0) ||
                    (film.getRqChoicesByType().get(4) != null && film.getRqChoicesByType().get(4).size() > 0)) {
                max = 4;
                return max;
            } else {
                if (film.getRqChoicesByType().get(2) != null && film.getRqChoicesByType().get(2).size() > 0) {
                    if (max >= 6) {
                        max = 6;
                    }
                } else {
                    if (max >= 8) {
                        max = 8;
                    }
                }
            }
        }
        return max;
    }


    /**
     * Empties the ordinary basket and reports 0 to the listener; unlike removeAllItem it leaves
     * chuan_nums, and neither method touches the copy saved in preferences.
     */
    public void clearData() {
        if (choiceBeans != null) {
            choiceBeans.clear();
        }
        if (dataNumListener != null) {
            dataNumListener.onDataNumChanged(choiceBeans.size());
        }
    }

    /**
     * Empties the R9 basket and reports 0; it does the same as removeRjAllItem.
     */
    public void clearRjData() {
        if (rj_choiceBeans != null) {
            rj_choiceBeans.clear();
        }
        if (dataNumListener != null) {
            dataNumListener.onDataNumChanged(rj_choiceBeans.size());
        }
    }


    /**
     * Clears the fixed flag on each ordinary entry's builder; nothing is saved here and the
     * listener is not told.
     */
    public void clearAllCourage() {
        List<BetTicket> list = getChoiceData();
        for (BetTicket film : list) {
            Interface.MatchBuyChoice.Builder primary = film.getBuyBuilder();
            primary.setFixed(false);
        }
    }


    /**
     * Returns a new list of the ordinary basket ordered by period number, then by match number.
     * Every ticket must carry a choice whose period number parses as an integer.
     */
    public List<BetTicket> getChoiceData() {
        List<BetTicket> list = new ArrayList<BetTicket>(choiceBeans.values());
        // Collections.sort is stable, so tickets in one period keep their map order until the pass
        // below.
        Collections.sort(list, new Comparator<BetTicket>() {

            @Override
            public int compare(BetTicket o1, BetTicket o2) {
                return Integer.valueOf(o1.getChoice().getPeriodNo()).compareTo(Integer.valueOf(o2.getChoice().getPeriodNo()));
            }

        });

        // within the same period, order by match number
        for (int j = 0; j < list.size() - 1; j++) {
            // Bubble pass that swaps neighbours only when they share a period and the later one
            // has the smaller number; since the period sort has already grouped periods, this
            // orders each group by number. Example: periods [5,5,6] with numbers [3,1,2] end with
            // numbers [1,3,2].
            for (int i = 0; i < list.size() - j - 1; i++) {

                int A = list.get(i + 1).getChoice().getNo();
                int B = list.get(i).getChoice().getNo();

                int C = Integer.valueOf(list.get(i + 1).getChoice().getPeriodNo());
                int D = Integer.valueOf(list.get(i).getChoice().getPeriodNo());

                if (A < B && C == D) {

                    BetTicket a = list.get(i);
                    list.set(i, list.get(i + 1));
                    list.set(i + 1, a);
                }
            }
        }
        return list;
    }


    /**
     * Sorts the caller's list in place by the same period-then-number rule and returns that same
     * list.
     */
    public List<BetTicket> getRecomChoiceData(List<BetTicket> list) {

        Collections.sort(list, new Comparator<BetTicket>() {

            @Override
            public int compare(BetTicket o1, BetTicket o2) {

                return Integer.valueOf(o1.getChoice().getPeriodNo()).compareTo(Integer.valueOf(o2.getChoice().getPeriodNo()));
            }

        });

        for (int j = 0; j < list.size() - 1; j++) {
            for (int i = 0; i < list.size() - j - 1; i++) {
                int A = list.get(i + 1).getChoice().getNo();
                int B = list.get(i).getChoice().getNo();
                int C = Integer.valueOf(list.get(i + 1).getChoice().getPeriodNo());
                int D = Integer.valueOf(list.get(i).getChoice().getPeriodNo());
                if (A < B && C == D) {
                    BetTicket a = list.get(i);
                    list.set(i, list.get(i + 1));
                    list.set(i + 1, a);
                }
            }
        }
        return list;
    }


    /**
     * New list of R9 entries ordered by match number only; each entry must carry its match.
     */
    public List<BuyChoiceBean> getRjChoiceData() {
        List<BuyChoiceBean> list = new ArrayList<BuyChoiceBean>(rj_choiceBeans.values());
        Collections.sort(list, new Comparator<BuyChoiceBean>() {

            @Override
            public int compare(BuyChoiceBean o1, BuyChoiceBean o2) {

                return Integer.valueOf(o1.getMatch().getNo())
                        .compareTo(Integer.valueOf(o2.getMatch().getNo()));

            }

        });
        return list;
    }


    public int getDataNum() {
        return choiceBeans.size();
    }

    public int getDataSize() {
        return choiceBeans.size();
    }

    public int getRjDataNum() {
        return rj_choiceBeans.size();
    }


    /**
     * Removes one ordinary entry, clears the chosen parlay sizes because the match count changes,
     * and tells the listener; nothing is saved to preferences. An unknown id changes nothing.
     */
    public void removeItem(String matchId) {
        if (choiceBeans.get(matchId) != null) {
            choiceBeans.remove(matchId);
            if (chuan_nums != null) {
                chuan_nums.clear();
            }
            if (dataNumListener != null) {
                dataNumListener.onDataNumChanged(choiceBeans.size());
            }
        }

    }

    /**
     * Returns the entry's choices map as getRqChoicesByType gives it, or null when the match is
     * not in the basket.
     */
    public HashMap<Integer, List<Integer>> getIntData(String matchId) {
        if (choiceBeans.get(matchId) != null) {
            return choiceBeans.get(matchId).getRqChoicesByType();
        }

        return null;
    }


    /**
     * Removing an R9 entry also clears chuan_nums, the ordinary-basket parlay sizes, and reports
     * the R9 size.
     */
    public void removeRjItem(String matchId) {
        if (rj_choiceBeans.get(matchId) != null) {
            rj_choiceBeans.remove(matchId);
            if (chuan_nums != null) {
                chuan_nums.clear();
            }
            if (dataNumListener != null) {
                dataNumListener.onDataNumChanged(rj_choiceBeans.size());
            }
        }

    }


    /**
     * Replaces an R9 entry's picks in place and rebuilds its 胜平负 label when odds are set. The
     * entry must hold a builder, which addRjChoiceData attaches only when a matchChoice was given.
     * No save or listener call happens here.
     */
    public synchronized void updateRjChoiceData(String matchId, List<Integer> ids) {
        if (rj_choiceBeans.get(matchId) != null) {
            BuyChoiceBean beans = rj_choiceBeans.get(matchId);
            beans.setIds(ids);
            beans.getPrimaryBuilder().clearSpfChoice();
            beans.getPrimaryBuilder().addAllSpfChoice(ids);
            if (ids != null) {
                if (beans.getOdds() != null) {
                    HashMap<String, String> extras = new HashMap<String, String>();
                    putResultLabels(ids, beans.getOdds(), extras, 0, "0");
                    beans.setExtras(extras);
                }
            }
        }
    }

    /**
     * Empties the ordinary basket together with its chosen parlay sizes and reports 0.
     */
    public void removeAllItem() {
        if (choiceBeans != null) {
            choiceBeans.clear();
            if (chuan_nums != null) {
                chuan_nums.clear();
            }
            if (dataNumListener != null) {
                dataNumListener.onDataNumChanged(choiceBeans.size());
            }
        }

    }

    /**
     * Empties the R9 basket and reports 0; chuan_nums is left alone here.
     */
    public void removeRjAllItem() {
        if (rj_choiceBeans != null) {
            rj_choiceBeans.clear();

            if (dataNumListener != null) {
                dataNumListener.onDataNumChanged(rj_choiceBeans.size());
            }
        }

    }


    public boolean isContain(String matchId) {
        return choiceBeans.get(matchId) != null;

    }

    /**
     * Checks whether i is among the chosen ordinary parlay sizes.
     */
    public boolean isContains(int i) {
        return chuan_nums.contains(i);

    }

    public boolean isRjContain(String code) {
        return rj_choiceBeans.get(code) != null;

    }

    /**
     * Page index 0 to 6 maps to the expert, match, order, sort, notice, mine and ball flags; any
     * other index gives false.
     */
    public boolean isRefresh(int page_now) {
        boolean isRefresh = false;
        if (page_now == 0) {
            isRefresh = isRefreshExpert;
        } else if (page_now == 1) {
            isRefresh = isRefreshMatch;
        } else if (page_now == 2) {
            isRefresh = isRefreshOrder;
        } else if (page_now == 3) {
            isRefresh = isRefreshSort;
        } else if (page_now == 4) {
            isRefresh = isRefreshNotice;
        } else if (page_now == 5) {
            isRefresh = isRefreshMine;
        } else if (page_now == 6) {
            isRefresh = isRefreshBall;
        }
        return isRefresh;
    }


    /**
     * Sets all seven page flags so each page reloads once; each page then clears only its own flag
     * through setRefreshOver.
     */
    public void reLogin() {
        isRefreshExpert = true;
        isRefreshMatch = true;
        isRefreshOrder = true;
        isRefreshSort = true;
        isRefreshNotice = true;
        isRefreshMine = true;
        isRefreshBall = true;
    }

    /**
     * Uses the same page mapping as isRefresh; an index outside 0 to 6 changes nothing.
     */
    public void setRefreshOver(int page_now) {
        if (page_now == 0) {
            isRefreshExpert = false;

        } else if (page_now == 1) {
            isRefreshMatch = false;

        } else if (page_now == 2) {
            isRefreshOrder = false;

        } else if (page_now == 3) {
            isRefreshSort = false;

        } else if (page_now == 4) {
            isRefreshNotice = false;

        } else if (page_now == 5) {
            isRefreshMine = false;

        } else if (page_now == 6) {
            isRefreshBall = false;

        }

    }

    /**
     * Creates an empty list on first use, so this never returns null.
     */
    public List<Interface.SeasonInfo> getSeasonInfos() {
        if (seasonInfos == null) {
            seasonInfos = new ArrayList<Interface.SeasonInfo>();
        }
        return seasonInfos;
    }

    /**
     * A null argument is ignored and keeps the current list; clearSeasonInfos is the way to reset
     * it.
     */
    public void setSeasonInfos(List<Interface.SeasonInfo> seasonInfos) {
        if (seasonInfos != null) {
            this.seasonInfos = seasonInfos;
        }
    }

    public void clearSeasonInfos() {
        seasonInfos = new ArrayList<Interface.SeasonInfo>();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() hands out the running application, not a detached copy.
        instance = this;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // The authorities are rebuilt from getPackageName so they follow the installed package;
        // getSavedSpinnerPosition below reads through the rebuilt SelectedMatchTypeProvider URI.
        FilterHandicapProvider_Url = Uri.parse("content://" + this.getPackageName() + ".FilterHandicapProvider");
        FilterLeagueProvider_Url = Uri.parse("content://" + this.getPackageName() + ".FilterLeagueProvider");
        FavorMatchProvider_Url = Uri.parse("content://" + this.getPackageName() + ".FavorMatchProvider");
        SelectedMatchTypeProvider_Url = Uri.parse("content://" + this.getPackageName() + ".SelectedMatchTypeProvider");
        ProgressSettingProvider_Url = Uri.parse("content://" + this.getPackageName() + ".ProgressSettingProvider");
        UserInfoProvider_Url = Uri.parse("content://" + this.getPackageName() + ".UserInfoProvider");

        // The saved match types replace the default empty list.
        List<Integer> types = PreferenceHelper.getTypes(this);
        getInstance().types = types;
        // The position goes into a local variable; the now_check field keeps its default 0, and
        // loadingData reads that field.
        int now_check = getSavedSpinnerPosition();


        if (getApplicationContext() != null) {
            // Position 0 restores the ordinary basket and 2 the R9 basket, emptying the other map
            // first; any other value leaves both maps as they are.
            if (now_check == 0) {
                getInstance().rj_choiceBeans.clear();
                getInstance().choiceBeans.clear();
                List<BetTicket> data = PreferenceHelper.getChoices(getApplicationContext());
                if (data != null && data.size() > 0) {
                    for (BetTicket bet : data) {
                        getInstance().choiceBeans.put(bet.getMatchId(), bet);
                    }
                }
            } else if (now_check == 2) {
                getInstance().choiceBeans.clear();
                getInstance().rj_choiceBeans.clear();
                List<BuyChoiceBean> rjData = PreferenceHelper.getRjChoices(getApplicationContext());
                if (rjData != null && rjData.size() > 0) {
                    for (BuyChoiceBean bet : rjData) {
                        getInstance().rj_choiceBeans.put(bet.getCode(), bet);
                    }
                }
            }


        }
        //微信 appid appsecret

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");

        UMShareAPI.get(ZuCaiApp.this);
    }

    /**
     * Reads the position column from SelectedMatchTypeProvider. With several rows the last one
     * wins, and with no rows the result is 0. The query has to return a cursor, since it is used
     * without a null check.
     */
    private int getSavedSpinnerPosition() {
        int result = 0;
        String ROW_ID = "position";
        String[] mProjection = {ROW_ID};


        Cursor mCursor = getContentResolver().query(SelectedMatchTypeProvider_Url, mProjection, null,
                null,
                null);
        if (mCursor.moveToFirst()) {
            do {
                result = mCursor.getInt(mCursor.getColumnIndex(ROW_ID));
                Log.e("checkSpinnerValue", "value is" + result);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        Log.e("getSavedSpinnerPosition", "position is " + result);
        return result;
    }



    public DownloadManager.Request getReq() {
        return req;
    }

    public void setReq(DownloadManager.Request req) {
        this.req = req;


    }


    /**
     * Receives the size of the basket that just changed; ordinary and R9 changes use the same
     * callback, so the number depends on which method fired.
     */
    public interface DataNumListener {
        void onDataNumChanged(int num);
    }


    public void setDataNumListener(DataNumListener dataNumListener) {
        this.dataNumListener = dataNumListener;
    }


    /**
     * Reloads from preferences using the given context, according to the now_check field. 0 fills
     * the ordinary basket and empties R9, 2 fills R9 and empties the ordinary basket, and other
     * values change nothing.
     */
    public void loadingData(Context context) {

        if (now_check == 0) {
            getInstance().choiceBeans.clear();
            List<BetTicket> data = PreferenceHelper.getChoices(context);
            if (data != null && data.size() > 0) {
                for (BetTicket bet : data) {
                    getInstance().choiceBeans.put(bet.getMatchId(), bet);
                }
            }
            getInstance().rj_choiceBeans.clear();
        } else if (now_check == 2) {
            getInstance().choiceBeans.clear();
            getInstance().rj_choiceBeans.clear();
            List<BuyChoiceBean> rjData = PreferenceHelper.getRjChoices(context);
            if (rjData != null && rjData.size() > 0) {
                for (BuyChoiceBean bet : rjData) {
                    getInstance().rj_choiceBeans.put(bet.getCode(), bet);
                }
            }
        }

    }

    /**
     * True as soon as one config entry has its single and multi flags set differently; an empty
     * list, or one where every entry has equal flags, gives false.
     */
    public boolean isreFreshRoll(){
        boolean freshRoll=false;
        if(datas.size()!=0) {

            for (GqConfigBean bean : datas) {

                if (bean.isSingleEnabled() != bean.isMultiEnabled()) {
                    freshRoll = true;
                    break;
                }
            }
        }
        return freshRoll;
    }


    /**
     * Shows text in view with the first label whose bracketed odds are above 0 drawn in color. The
     * text is split on 、, the same separator changeToStr uses to join labels; if no label has
     * positive odds, the text is shown plain.
     */
    public void getSptoRed(String text ,int color,TextView view) {
        if (text.contains("、")) {
            String[] split = text.split("、");

            int index = 0;
            int endindex=0;
            Double containNum = 0.0;
            boolean contain = false;
            for (int i = 0; i < split.length; i++) {

                // index and endindex track where the current segment sits in the full text, and
                // each later segment starts one character after the last end to skip the 、.
                // Example: in 胜、负(4.1) the segment 负(4.1) starts at 2 and ends at 8.
                if(i>0){
                    index = endindex+1;
                }else{
                    index = endindex;
                }
                endindex = index + split[i].length();

                if (split[i].contains("(") && split[i].contains(")")) {
                    // The odds are read from just after ( up to the segment's last character, so
                    // the segment is expected to end with ). A value that does not parse is
                    // printed and that segment is passed over.
                    String sub = split[i].substring(split[i].indexOf("(") + 1, split[i].length() - 1);
                    if (!TextUtils.isEmpty(sub)) {
                        try {
                        containNum = Double.valueOf(sub);
                        if (containNum > 0) {
                            // break leaves index and endindex on the matched segment for the span
                            // below.
                            contain = true;
                            break;
                        }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            }


            if (contain) {

                // In R9 mode (now_check 2), odds equal to 1 are hidden: the first bracket group of
                // the whole text is cut out and only the label part before it is colored. Example:
                // 胜、平(1.0) becomes 胜、平 with 平, positions 2 to 3, colored. Any failure shows the
                // text uncolored.
                if (getInstance().now_check == 2&&(containNum==1||containNum==1||containNum==1)) {
                    try {
                        int start = text.indexOf("(");
                        int endInt = text.indexOf(")");
                   String   btstr = text.substring(0, start);
                    String   batstr = text.substring(endInt+1, text.length());
                    int startSp = index;
                    int endSp = startSp+(start-index);

                        text = btstr+batstr;
                        SpannableStringBuilder builder = new SpannableStringBuilder(text);
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
                        builder.setSpan(redSpan, startSp, endSp, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        view.setText(builder);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.setText(text);
                    }
                } else {
                    // Otherwise the matched segment, odds included, is colored from index to
                    // endindex.
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
                    builder.setSpan(redSpan, index, endindex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    view.setText(builder);
                }


            } else {
                view.setText(text);
            }

        } else {
            // Single label with no 、: the value between the first ( and the first ) decides. Above
            // 0 colors the whole text, or in R9 mode with odds of 1 shows only the colored part
            // before (. Zero, negative or unreadable odds show the text plain. Example: 胜(2.05) is
            // colored in full.
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan redSpan;
            if (text.contains("(") && text.contains(")")) {
                String substring = text.substring(text.indexOf("(") + 1,
                        text.indexOf(")"));

                try {
                    double db = Double.valueOf(substring);
                    if (db > 0) {
                        if (getInstance().now_check == 2&&(db==1||db==1||db==1)) {
                            String btstr = text.substring(0,  text.indexOf("("));
                            SpannableStringBuilder builder1 = new SpannableStringBuilder(btstr);
                            ForegroundColorSpan redSpan1 = new ForegroundColorSpan(color);
                            builder1.setSpan(redSpan1, 0, btstr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            view.setText(builder1);
                        } else {
                            redSpan = new ForegroundColorSpan(color);
                            builder.setSpan(redSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            view.setText(builder);
                        }

                    } else {
                        view.setText(text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.setText(text);
                }

            } else {
                view.setText(text);
            }
        }

    }

}
