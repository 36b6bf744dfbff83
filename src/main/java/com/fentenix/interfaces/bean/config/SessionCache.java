/*
 * Keeps the state of the current pay session in one shared instance. The update methods copy each
 * non-null part of an init or recharge-init response into fields, and the getters return them with
 * empty-string or zero defaults while a part is missing. Client configuration is not stored here:
 * updateClientCfg2 and the getters ending in 2 pass straight through to PayConfigHelper.
 * getInstance uses double-checked locking on a volatile field, and clear drops the instance so the
 * next call starts empty.
 */
package com.fentenix.interfaces.bean.config;

import android.content.Context;

import com.fentenix.interfaces.account.AccountCache;
import com.fentenix.interfaces.bean.PayConfigHelper;
import com.fentenix.interfaces.network.protocol.response.InitResponse;
import com.fentenix.interfaces.network.protocol.response.RechargeInitRsp;
import com.fentenix.interfaces.network.protocol.schemas.AccountSchema;
import com.fentenix.interfaces.network.protocol.schemas.AuthSchema;
import com.fentenix.interfaces.network.protocol.schemas.ClientCfg_Schema;
import com.fentenix.interfaces.network.protocol.schemas.NotifySchema;
import com.fentenix.interfaces.network.protocol.schemas.PayTypesSchema;
import com.fentenix.interfaces.network.protocol.schemas.RechargeSelectsSchema;
import com.fentenix.interfaces.network.protocol.schemas.TransSchema;
import com.fentenix.interfaces.network.protocol.schemas.UserSchema;

import java.util.ArrayList;

public class SessionCache {

    /**
     * Volatile so that a thread seeing a non-null instance outside the lock also sees it fully
     * constructed, which the double check in getInstance relies on.
     */
    private static volatile SessionCache instance = null;

    private AccountSchema account;

    private AuthSchema auth;

    private ArrayList payTypes;

    private ArrayList rechargeSelects;

    private NotifySchema notify;

    private TransSchema trans;

    private UserSchema user;

    /**
     * Pay types from a recharge-init response, kept apart from payTypes, which the init response
     * fills.
     */
    private ArrayList payTypesExtra;

    public static SessionCache getInstance() {
        if (instance == null) {
            synchronized (SessionCache.class) {
                if (instance == null) {
                    instance = new SessionCache();
                }
            }
        }
        return instance;
    }

    /**
     * A null array leaves the current list untouched, while an empty one empties it. The existing
     * list object is reused, so a list obtained earlier from getPayTypesExtra sees the new
     * contents.
     */
    private void setPayTypesExtra(PayTypesSchema[] array) {
        if (array != null) {
            if (payTypesExtra != null)
                payTypesExtra.clear();
            else
                payTypesExtra = new ArrayList();
            for (int i = 0; i < array.length; i++) {
                PayTypesSchema payTypesSchema = array[i];
                payTypesExtra.add(payTypesSchema);
            }
        }
    }

    /**
     * Refresh the account cache
     *
     * @param context
     */
    public void initSdk(Context context) {
        // Account data is refreshed through AccountCache, not stored by this class.
        AccountCache.getInstance().refreshAccount(context);
    }

    /**
     * Update data from initResponse
     *
     * @param response
     */
    public void updateFromInitResponse(InitResponse response) {
        // Each part is applied only when present, so a response without trans keeps the trans from
        // an earlier one. Writes go through getInstance(), which is a fresh object if clear has
        // run since this one was obtained.
        if (response != null) {
            if (response.getAuth() != null)
                getInstance().setAuth(response.getAuth());
            if (response.getPayTypes() != null)
                getInstance().setPayTypes(response.getPayTypes());
            if (response.getRechargeSelects() != null)
                getInstance().setRechargeSelects(response.getRechargeSelects());
            if (response.getTrans() != null)
                getInstance().setTrans(response.getTrans());
            if (response.getNotify() != null)
                getInstance().setNotify(response.getNotify());
            if (response.getUser() != null)
                getInstance().setUser(response.getUser());
            if (response.getAccount() != null)
                getInstance().setAccount(response.getAccount());
        }
    }

    /**
     * Update data from recharge init response
     *
     * @param response
     */
    public void updateFromDataResponse(RechargeInitRsp response) {
        // Unlike the init update, this never touches auth, trans or notify; its pay types go to
        // payTypesExtra rather than payTypes, but its selects replace the same list the init
        // update fills.
        if (response != null) {
            if (response.getAccount() != null)
                getInstance().setAccount(response.getAccount());
            if (response.getUser() != null)
                getInstance().setUser(response.getUser());
            if (response.getClientCfg() != null)
                getInstance().updateClientCfg2(response.getClientCfg());
            if (response.getPayTypes() != null)
                setPayTypesExtra(response.getPayTypes());
            if (response.getSelects() != null)
                setRechargeSelects(response.getSelects());
        }
    }

    /**************************************** Setters and getters ********************************/

    public void setAccount(AccountSchema account) {
        // A null argument is ignored rather than clearing the field, so once set, the value can be
        // replaced but only reset by clear; the other single-object setters follow the same rule.
        if (account != null)
            this.account = account;
    }

    public void setAuth(AuthSchema auth) {
        if (auth != null)
            this.auth = auth;
    }

    public void updateClientCfg2(ClientCfg_Schema clientCfg) {
        PayConfigHelper.getInstance().updateClientCfg(clientCfg);
    }

    public void setNotify(NotifySchema notify) {
        if (notify != null)
            this.notify = notify;
    }

    public void setTrans(TransSchema trans) {
        if (trans != null)
            this.trans = trans;
    }

    public void setUser(UserSchema user) {
        if (user != null)
            this.user = user;
    }

    /**
     * Same rules as setPayTypesExtra: null keeps the old list, and the same list object is emptied
     * and refilled in array order.
     */
    public void setPayTypes(PayTypesSchema[] array) {
        if (array != null) {
            if (payTypes != null)
                payTypes.clear();
            else
                payTypes = new ArrayList();
            for (int i = 0; i < array.length; i++) {
                PayTypesSchema payTypesSchema = array[i];
                payTypes.add(payTypesSchema);
            }
        }
    }

    public void setRechargeSelects(RechargeSelectsSchema[] array) {
        if (array != null) {
            if (rechargeSelects != null)
                rechargeSelects.clear();
            else
                rechargeSelects = new ArrayList();
            for (int i = 0; i < array.length; i++) {
                RechargeSelectsSchema rechargeSelectsSchema = array[i];
                rechargeSelects.add(rechargeSelectsSchema);
            }
        }
    }

    /**
     * Only the static reference is reset; callers still holding this object keep reading its old
     * data.
     */
    public void clear() {
        instance = null;
    }

    /**
     * get Recharge select list
     *
     * @return
     */
    public ArrayList getRechargeSelects() {
        // Never returns null; the empty list created here is stored, so a later setRechargeSelects
        // refills this same object.
        if (rechargeSelects == null)
            rechargeSelects = new ArrayList();
        return rechargeSelects;
    }

    /**
     * get pay types list
     *
     * @return
     */
    public ArrayList getPayTypes() {
        if (payTypes == null)
            payTypes = new ArrayList();
        return payTypes;
    }

    public ArrayList getPayTypesExtra() {
        if (payTypesExtra == null)
            payTypesExtra = new ArrayList();
        return payTypesExtra;
    }

    /**
     * notifyUrl
     *
     * @return
     */
    public String getNotifyUrl() {
        // Empty string when no notify has arrived; a present notify whose url is null still
        // returns null.
        return notify == null ? "" : notify.url;
    }

    /**
     * notify title
     *
     * @return
     */
    public String getNotifyTitle() {
        return notify == null ? "" : notify.title;
    }

    /**
     * Goods Name
     *
     * @return
     */
    public String getGoodsName() {
        return trans == null ? "" : trans.GName;
    }

    /**
     * Trans id
     *
     * @return
     */
    public String getTransId() {
        return trans == null ? "" : trans.ID;
    }

    /**
     * Fee of payment
     *
     * @return
     */
    public long getPrice() {
        return trans == null ? 0L : trans.Price;
    }

    /**
     * get Client tip
     *
     * @return
     */
    public String getTip() {
        return trans == null ? "" : trans.Tip;
    }

    /**
     * tt
     *
     * @return
     */
    public String getTT() {
        // Source of the TT that the OrderBean builders copy; empty until a response carrying trans
        // has been applied.
        return trans == null ? "" : trans.TT;
    }

    /**
     * get sid
     *
     * @return
     */
    public String getSid() {
        // auth is set only by the init-response update, so this stays empty after only
        // recharge-init responses.
        return auth == null ? "" : auth.SID;
    }

    public String getLoginName() {
        return user == null ? "" : user.LName;
    }

    /**
     * get TempToken
     *
     * @return
     */
    public String getTempToken() {
        return user == null ? "" : user.TempToken;
    }

    /**
     * get UID
     *
     * @return
     */
    public int getUid() {
        // Returns 0 when no user has been received.
        return user == null ? 0 : user.UID;
    }

    /**
     * get VExpire
     *
     * @return
     */
    public long getVExpire() {
        return user == null ? 0L : user.VExpire;
    }

    /**
     * get voucher
     *
     * @return
     */
    public String getVoucher() {
        return user == null ? "" : user.Voucher;
    }

    /**
     * GET client iconUrl
     *
     * @return
     */
    public String getIconUrl2() {
        // Read from PayConfigHelper on each call, so it reflects the latest updateClientCfg2.
        return PayConfigHelper.getInstance().getIconUrl();
    }

    /**
     * get vc
     *
     * @return
     */
    public long getVc() {
        return account == null ? 0L : account.VC;
    }

    /**
     * get Status
     *
     * @return
     */
    public String getStatus() {
        return account == null ? "" : account.Status;
    }

    /**
     * get tel
     *
     * @return
     */
    public String getTel2() {
        return PayConfigHelper.getInstance().getTel();
    }

    /**
     * get qq
     *
     * @return
     */
    public String getQQ2() {
        return PayConfigHelper.getInstance().getQQ();
    }

    public String getHelpUrl2() {
        return PayConfigHelper.getInstance().getHelpUrl();
    }

    /**
     * The price in cents up to which a pay takes no commission. No reply of the pay server names
     * such a limit, so no price is above it.
     */
    public long getCommissionFreeLimit() {
        // Independent of the session fields, so it is the same before any response, after updates
        // and after clear.
        return Long.MAX_VALUE;
    }

}
