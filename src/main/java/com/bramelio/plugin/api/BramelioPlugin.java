/*
 * Public entry point of the payment plugin: a process-wide singleton whose setters pass
 * configuration to the PayManager singleton and return itself for chaining. init must run first,
 * because it records the context and sets PayManager's initialized flag. Each pay overload uses
 * PayManager's paying flag to block reentry and hands validation to a fresh PayStarter. It then
 * either opens the payment screen or clears the flag again.
 */
package com.bramelio.plugin.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bramelio.plugin.manager.pay.PayManager;
import com.bramelio.plugin.manager.route.dto.RequestParams;
import com.bramelio.plugin.manager.route.impl.ReceivePayResult;
import com.bramelio.plugin.utils.MessageDialogBuilder;
import com.bramelio.plugin.view.DefaultLoadingView;
import com.bramelio.plugin.view.LoadingView;

/**
 * 插件入口类.
 *
 */
public class BramelioPlugin {

    /**
     * Only a non-null init sets this field, and the error dialogs in pay read it, so it is still
     * null if pay runs before a successful init.
     */
    private Context context;

    /**
     * Package-private: code outside this package gets the instance through getInstance.
     */
    BramelioPlugin() {
    }

    public static BramelioPlugin getInstance() {
        return BramelioHolder.INSTANCE;
    }

    /**
     * 获取系统默认加载view对象.
     *
     * @return 加载进度view对象
     */
    public LoadingView getDefaultLoading() {
        // Uses the context that init stored in PayManager, not this class's field.
        return new DefaultLoadingView(PayManager.getInstance().getContext());
    }

    /**
     * 插件初始化,此方法必须调用.
     *
     * @param context
     *            系统上下文
     *
     * @return 插件初始化管理器对象
     */
    public BramelioPlugin init(Context context) {
        // A null context keeps any earlier context but clears the initialized flag, so later pay
        // calls fail PayStarter's first check and return without a dialog.
        if (context == null) {
            Log.e("bramelio", "context 参数不能为空");
            PayManager.getInstance().setInitialized(false);
        } else {
            this.context = context;
            PayManager.getInstance().setContext(context);
            PayManager.getInstance().setInitialized(true);
        }
        return this;
    }

    /**
     * 使用请求字符串发起支付
     *
     * @param requestString
     *            请求支付的简单字符串
     */
    public void pay(String requestString) {
        if (requestString == null) {
            new MessageDialogBuilder(context).setMessage("请传入插件支付参数").setType(0).create().show();
            return;
        }
        // A call made while a payment is in progress is silently ignored. The flag is cleared here
        // only when validation fails; after the activity starts it stays set.
        if (!PayManager.getInstance().isPaying()) {
            PayManager.getInstance().setPaying(true);
            PayStarter starter = new PayStarter();
            if (starter.checkEnvironmentAndPrepare(context, requestString)) { // 环境 及 数据校验
                starter.startPayActivity();
            } else {
                PayManager.getInstance().setPaying(false);
            }
        }
    }



    /**
     * 使用RequestParams对象发起支付
     *
     * @param params
     *            请求支付的RequestParams参数
     */
    public void pay(RequestParams params) {
        if (params == null) {
            new MessageDialogBuilder(context).setMessage("请传入RequestParams对象").setType(0).create().show();
            return;
        }
        if (!PayManager.getInstance().isPaying()) {
            PayManager.getInstance().setPaying(true);
            PayStarter starter = new PayStarter();
            if (starter.checkEnvironmentAndPrepare(context, params)) { // 环境 及 数据校验
                starter.startPayActivity();
            } else {
                PayManager.getInstance().setPaying(false);
            }
        }
    }

    /**
     * 设置结果回调接收对象.
     *
     * @param receiver
     *            结果回调接收对象
     * @return 插件初始化管理器对象
     */
    public BramelioPlugin setCallResultReceiver(ReceivePayResult receiver) { // 设置结果回调接收对象
        PayManager.getInstance().setCallResultReceiver(receiver);
        return this;
    }

    /**
     * 设置结果回调跳转界面对象.
     *
     * @param activity
     *            结果回调跳转界面
     * @return 插件初始化管理器对象
     */
    public BramelioPlugin setCallResultActivity(Activity activity) { // 设置结果回调跳转界面
        PayManager.getInstance().setCallResultActivity(activity);
        return this;
    }

    /**
     * 设置自定义加载对象.
     *
     * @param loading
     *            自定义加载view对象
     * @return 插件初始化管理器对象
     */
    public BramelioPlugin setCustomLoading(LoadingView loading) { // 设置自定义加载对象
        PayManager.getInstance().setLoadingView(loading);
        return this;
    }

    /**
     * 不进行插件环境校验.
     *
     * @return 插件初始化管理器对象
     */
    public BramelioPlugin unCkeckEnvironment() { // 不进行插件环境校验
        // With checking off, PayStarter's client checks never abort and record both clients as
        // installed.
        PayManager.getInstance().setCheckEnvironment(false);
        return this;
    }

}
