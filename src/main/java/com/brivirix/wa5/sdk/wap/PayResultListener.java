package com.brivirix.wa5.sdk.wap;

import com.brivirix.wa5.sdk.PaCallback;

/**
 * <p>ClassName： PayResultListener
 * <p>Description：充值结果监听器接口类
 */

public interface PayResultListener {

    /**
     * 充值结果回调.
     *
     * @param url 查询url
     */
    void Result(String url, boolean isSuc, String code);


    /**
     * Success notice, kept apart from Result, which these managers always call with isSuc false.
     */
    void Succ();

    /**
     * 注册的结果回调
     *
     * @param back
     */
    void setPaCallback(PaCallback back);

}
