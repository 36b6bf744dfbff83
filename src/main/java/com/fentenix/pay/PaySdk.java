/*
 * Static entry points of the payment SDK that forward each call either to a singleton
 * (PayController, SdkInitializer, SessionManager) or to a task object built fresh for that call
 * and executed at once. initialize and initializeSecondary set up two separate singletons, and
 * releaseAll releases all three.
 */
package com.fentenix.pay;

import android.app.Activity;
import android.content.Context;

import com.fentenix.pay.core.PayController;
import com.fentenix.pay.core.QueryOrderTask;
import com.fentenix.pay.core.RechargeTask;
import com.fentenix.pay.core.SdkInitializer;
import com.fentenix.pay.core.SessionManager;
import com.fentenix.pay.core.StartPayTask;
import com.fentenix.pay.core.OrderTask;
import com.fentenix.interfaces.bean.PayParams;
import com.fentenix.interfaces.callback.ResultListener;

public class PaySdk {

    public static void releaseAll() {
        PayController.getInstance().release();
        SdkInitializer.getInstance().release();
        SessionManager.getInstance().release();
    }

    /**
     * 发起支付, 不传回调给支付控制器
     * 
     * @param context
     * @param payType
     * @param callback
     * */

    public static void startPayment(Activity context,int payType, ResultListener callback) {
        // The controller is started first with an empty order and no listener; the callback
        // reaches only StartPayTask, which is executed afterwards.
        startPaymentWithOrder(context, payType,"", null);
        new StartPayTask(context, callback).execute();
    }

    public static void startPaymentWithOrder(Activity activity,int payType, String order,
            ResultListener resultListener) {
        PayController.getInstance().startPay(activity, payType, order, resultListener);
    }

    public static void initialize(Context context) {
        SdkInitializer.getInstance().init(context);
    }

    public static void queryOrder(Context context, String transData,
            ResultListener listener) {
        // A new task object is built and executed for each query, as with submitOrder and
        // prepareOrder.
        new QueryOrderTask(context, transData, listener).execute();
    }

    public static void submitOrder(Context context, PayParams params, ResultListener listener){
        new OrderTask(context, params, listener).execute();
    }

    public static void startPaymentForResult(Activity activity, int payType,
            String userName, ResultListener listener) {
        // This is the same controller call as startPaymentWithOrder, with userName passed in the
        // slot that takes the order there.
        PayController.getInstance().startPay(activity, payType, userName, listener);
    }

    public static void initializeSecondary(Context context) {
        SessionManager.getInstance().init(context);
    }

    public static void prepareOrder(Context context, PayParams params, ResultListener listener){
        new RechargeTask(context, params, listener).execute();
    }
}
