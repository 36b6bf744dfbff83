package com.minevio.pay.request;

import com.minevio.pay.model.RequestMsg;
import com.minevio.pay.thread.ResultCallback;
import com.minevio.pay.thread.TaskExecutor;

/**
 * PayService，提交各类支付请求任务
 */
public class PayService {

    /** TAG */
    static final String TAG = PayService.class.getCanonicalName();

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PayService instance;

    public static PayService getInstance() {
        if (instance == null) {
            instance = new PayService();
        }
        return instance;
    }

    /**
     * 下单接口
     *
     * @param msg 请求参数{@link RequestMsg}
     * @param callback
     */
    public void submitOrder(RequestMsg msg, ResultCallback callback) {
        // Each request becomes a task run by TaskExecutor. The same callback goes to both the task
        // and the executor.
        TaskExecutor.execute(new SubmitOrderTask(msg, callback), callback);
    }

    /**
     * 提码付(刷卡支付)
     *
     * @param msg    请求参数{@link RequestMsg}
     * @param authCode 付款码
     * @param callback
     */
    public void submitOrderWithCode(RequestMsg msg, String authCode, ResultCallback callback) {
        // The payment code travels alongside the request parameters.
        TaskExecutor.execute(new SubmitOrderWithCodeTask(msg, authCode, callback), callback);
    }

    /**
     * 红包发送
     *
     * @param bonusId openid
     * @param callback
     */
    public void sendRedPack(String bonusId, ResultCallback callback) {
        TaskExecutor.execute(new SendRedPackTask(bonusId, callback), callback);
    }

    /**
     * 查询
     *
     * @param out_trade_no
     * @param transactionId
     * @param callback
     */
    public void queryOrderStatus(String out_trade_no, String transactionId, ResultCallback callback) {
        // The task takes transactionId before out_trade_no, the reverse of this method's parameter
        // order.
        TaskExecutor.execute(new QueryOrderStatusTask(transactionId, out_trade_no, callback), callback);
    }

    /**
     * 支付结果查询
     *
     * @param msg      请求参数{@link RequestMsg}
     * @param callback
     */
    public void queryPayResult(RequestMsg msg, ResultCallback callback) {
        TaskExecutor.execute(new QueryPayResultTask(msg, callback), callback);
    }

    /**
     * 撤销
     *
     * @param params   请求参数
     * @param callback
     */
    public void cancelOrder(RequestMsg params, ResultCallback callback) {
        TaskExecutor.execute(new CancelOrderTask(params, callback), callback);
    }

    /**
     * 撤销
     *
     * @param params   请求参数
     * @param callback
     */
    public void cancelOrderWithCode(RequestMsg params, String authCode, ResultCallback callback) {
        // Same as cancelOrder but also carries the payment code.
        TaskExecutor.execute(new CancelOrderWithCodeTask(params, authCode, callback), callback);
    }

    /**
     * 红包查询
     *
     * @param openId   openid
     * @param callback
     */
    public void queryRedPackStatus(String openId, ResultCallback callback) {
        TaskExecutor.execute(new QueryRedPackStatusTask(openId, callback), callback);
    }

    /**
     * 退款
     *
     * @param params   请求参数
     * @param callback
     */
    public void refundOrder(RequestMsg params, ResultCallback callback) {
        TaskExecutor.execute(new RefundOrderTask(params, callback), callback);
    }

    /**
     * 付退款
     *
     * @param params   请求参数
     * @param callback
     */
    public void refundOrderWithCode(RequestMsg params, String authCode, ResultCallback callback) {
        // Same as refundOrder but also carries the payment code.
        TaskExecutor.execute(new RefundOrderWithCodeTask(params, authCode, callback), callback);
    }

    /**
     * 关闭
     *
     * @param params   请求参数
     * @param callback
     */
    public void closeOrder(RequestMsg params, ResultCallback callback) {
        TaskExecutor.execute(new CloseOrderTask(params, callback), callback);
    }
}
