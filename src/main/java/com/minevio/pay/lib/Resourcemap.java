/*
 * Static getters that hand the pay screens the app's generated resource ids for a layout, views,
 * strings and drawables, so that callers reach them through these names.
 */
package com.minevio.pay.lib;

import com.garvevio.qiulaile.R;

/**
 * The resource ids that the pay screens use, by the names that the SDK gives them.
 */
public final class Resourcemap {

    /**
     * No instances are made; every member is static.
     */
    private Resourcemap() {
    }

    public static int getLayout_qrcode() {
        return R.layout.qrcode;
    }

    /**
     * Despite the getLayout_ prefix, this getter and the others up to getLayout_pay_title return
     * view ids from R.id; only getLayout_qrcode returns a layout.
     */
    public static int getLayout_tv_money() {
        return R.id.tv_money;
    }

    public static int getLayout_img() {
        return R.id.img;
    }

    public static int getLayout_wx_state_info() {
        return R.id.wx_state_info;
    }

    public static int getLayout_tv_pay_info() {
        return R.id.tv_pay_info;
    }

    public static int getLayout_tv_pay_tel() {
        return R.id.tv_pay_tel;
    }

    public static int getLayout_iv_imgstate() {
        return R.id.iv_imgstate;
    }

    public static int getLayout_lay_back() {
        return R.id.lay_back;
    }

    public static int getLayout_ll_state() {
        return R.id.ll_state;
    }

    public static int getLayout_pay_title() {
        return R.id.pay_title;
    }

    /**
     * The getById_ getters mix kinds: these first three return view ids, and those from
     * getById_pay_title_qq on return string ids.
     */
    public static int getById_pay_tv_info() {
        return R.id.pay_tv_info;
    }

    public static int getById_pay_help_ico() {
        return R.id.pay_help_ico;
    }

    public static int getById_pay_lay_titlebar() {
        return R.id.pay_lay_titlebar;
    }

    public static int getById_pay_title_qq() {
        return R.string.pay_title_qq;
    }

    public static int getById_pay_title_zfb() {
        return R.string.pay_title_zfb;
    }

    /**
     * TimeoutRunnable uses this string id as the title of the dialog that says the QR code has
     * expired.
     */
    public static int getById_title_prompt() {
        return R.string.title_prompt;
    }

    public static int getById_pay_unFinished() {
        return R.string.pay_unFinished;
    }

    public static int getById_pay_str_btnCancel() {
        return R.string.pay_str_btnCancel;
    }

    public static int getById_pay_str_btnOk() {
        return R.string.pay_str_btnOk;
    }

    public static int getString_pay_rcode_info() {
        return R.string.pay_rcode_info;
    }

    public static int getString_pay_zfb_rcode_info() {
        return R.string.pay_zfb_rcode_info;
    }

    public static int getString_pay_zfb_scan_state_info() {
        return R.string.pay_zfb_scan_state_info;
    }

    public static int getString_pay_help() {
        return R.string.pay_help;
    }

    /**
     * The getDrawable_ getters return drawable ids; create2DCode in MaxCardManager takes a
     * drawable id like these as the logo it draws over a QR code's middle.
     */
    public static int getDrawable_wxscan_logo() {
        return R.drawable.wxscan_logo;
    }

    public static int getDrawable_qqscan_logo() {
        return R.drawable.qqscan_logo;
    }

    public static int getDrawable_zfbscan_logo() {
        return R.drawable.zfbscan_logo;
    }

    public static int getDrawable_n_right_select() {
        return R.drawable.n_right_select;
    }

    public static int getDrawable_n_code_green_bg() {
        return R.drawable.n_code_green_bg;
    }
}
