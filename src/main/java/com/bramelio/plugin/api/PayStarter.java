/*
 * Validates the environment and request for one payment attempt, then opens PayMethodActivity with
 * the prepared request. checkEnvironmentAndPrepare runs its gates in a fixed order:
 * initialization, main thread, permissions, request parsing, channel sub-package, installed
 * clients and native libraries. At the first failure it reports by log, dialog or PayRouter error
 * and returns false. Passed thread, permission and library checks are remembered in PayManager, so
 * later calls skip them. startPayActivity must follow a true result, because it reads
 * requestParams and preSignStr filled in during validation.
 */
package com.bramelio.plugin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bramelio.plugin.base.BasePayHandler;
import com.bramelio.plugin.conf.PluginConfig;
import com.bramelio.plugin.conf.code.TRANS_TYPE;
import com.bramelio.plugin.conf.flags.BRAMELIO_ERROR_CODE;
import com.bramelio.plugin.core.check.PayChannelChecker;
import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.device.info.EnvInfoCollector;
import com.bramelio.plugin.log.LogUtils;
import com.bramelio.plugin.manager.loader.DynamicLibLoader;
import com.bramelio.plugin.manager.order.OrderInfoFactory;
import com.bramelio.plugin.manager.pay.PayManager;
import com.bramelio.plugin.manager.route.PayRouter;
import com.bramelio.plugin.manager.route.dto.RequestParams;
import com.bramelio.plugin.presenter.PayMethodActivity;
import com.bramelio.plugin.utils.MessageDialogBuilder;
import com.bramelio.plugin.utils.OrderParser;
import com.bramelio.plugin.utils.StringUtils;

/**
 * 拉起支付页面并传递数据
 */
public final class PayStarter extends BasePayHandler {

	/**
	 * Kept only when a request string parsed successfully; for RequestParams input it stays null
	 * and goes into the bundle as null.
	 */
	private String preSignStr;


	/**
	 * 启动支付方式页面
	 */
	public final void startPayActivity() {
		RequestParams par = this.requestParams;
		String str = this.preSignStr;
		Intent intent = new Intent(PluginConfig.context, PayMethodActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("REQUEST_PARAMS", par);
		bundle.putString("PRE_SIGN_STR", str);
		intent.putExtras(bundle);
		// Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
		// such as the application context.
		if (!(PluginConfig.context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		PluginConfig.context.startActivity(intent);
	}


	/**
	 * 支付环境校验
	 *
	 * @param context
	 * @param requestOrString 请求串或RequestParams对象
	 * @return 校验成功标志
	 */
	public final boolean checkEnvironmentAndPrepare(Context context, Object requestOrString) { // 校验环境及数据
		PayChannelChecker checker = PayChannelChecker.getInstance();
		PayManager manager = PayManager.getInstance();

		// The global context is replaced on every call before any check, so the dialogs and
		// startPayActivity use the latest caller's context.
		manager.markCallStart();
		PluginConfig.context = context;

		// This failure is only logged: no dialog and no PayRouter error.
		if (!manager.isInitialized()) { // 初始化检测
			Log.e("bramelio", "未进行插件初始化");
			return false;
		}

		LogUtils.d("已完成插件初始化方法");

		if (!manager.isMainThreadVerified()) { // 是否主线程
			// Recognizes the UI thread by its name. Success is remembered, while a failure is
			// checked again on the next call.
			boolean isMainThread = Thread.currentThread().getName().equalsIgnoreCase("main");
			if (!isMainThread) {
				new MessageDialogBuilder(PluginConfig.context).setMessage("请传入请在主线程调用插件").setType(1).create().show();
				LogUtils.w("主线程调用验证失败");
				manager.setMainThreadVerified(false);
				return false;
			} else {
				LogUtils.d("主线程调用验证成功");
				manager.setMainThreadVerified(true);
			}
		}

		if (!manager.isPermissionVerified()) { // 权限校验
			if (!checker.checkPermissions(context)) {
				new MessageDialogBuilder(PluginConfig.context).setMessage("请传入请在AndroidManifest中添加所需权限").setType(1).create().show();
				LogUtils.w("权限验证校验失败");
				manager.setPermissionVerified(false);
				return false;
			} else {
				LogUtils.d("权限验证校验成功");
				manager.setPermissionVerified(true);
			}
		}

		if (requestOrString instanceof String) { // 参数合法性解析
			this.requestParams = OrderParser.parse((String) requestOrString);// 解析请求串信息
			if (this.requestParams == null || StringUtils.isBlank(this.requestParams.mhtOrderAmt)) {
				new MessageDialogBuilder(PluginConfig.context).setMessage("支付信息解析失败").setType(1).create().show();
				LogUtils.w("请求串转换失败");
				return false;
			} else {
				this.preSignStr = (String) requestOrString;
				LogUtils.d("请求串转换成功");
			}
		}

		// RequestParams input is used as given, without the amount check that parsed strings get.
		if (requestOrString instanceof RequestParams) { // 参数合法性解析
			this.requestParams = (RequestParams) requestOrString;
		}

		manager.setRequestParams(this.requestParams);
		if ("13".equals(this.requestParams.payChannelType)) { // 查询微信启动入口
			context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
		}

		// Device information is gathered only while PayManager holds no order info, so a stored
		// order info keeps the appId and channel type it was built with.
		if (manager.getOrderInfo() == null) { // 采集设备环境信息
			String payTag = this.requestParams.appId;
			String payChannelType = this.requestParams.payChannelType;
			new EnvInfoCollector();
			manager.setOrderInfo(OrderInfoFactory.create(payTag, payChannelType, EnvInfoCollector.collect(context)));
		}

		// A missing sub-package both shows a dialog and reports PE012 through PayRouter.
		if (!PayChannelChecker.hasChannelPackage(this.requestParams.payChannelType)) { // 检查是否存在此渠道子包，若不存在给出提示
			new MessageDialogBuilder(PluginConfig.context).setMessage("未添加该支付渠道子包").setType(1).create().show();
			PayRouter.getInstance().sendError(BRAMELIO_ERROR_CODE.PE012.name(), BRAMELIO_ERROR_CODE.PE012.getErrorMsg());
			LogUtils.w("未添加" + this.requestParams.payChannelType + "渠道子包");
			return false;
		}

		Context appContext = PluginConfig.context;
		// With checking on and the client missing, only the two WECHAT channel codes abort with
		// PE007, and a blank channel records it as missing. Any other channel passes and leaves
		// the installed flag unchanged. With checking off, the client is recorded as installed
		// either way.
		if (!PayChannelChecker.isWechatInstalled(appContext) && manager.isCheckEnvironment()) { // 微信客户端校验
			if (TRANS_TYPE.WECHAT_WAPORBANK_PAY.getCode().equals(this.requestParams.payChannelType)
				|| TRANS_TYPE.WECHAT_PLUGIN_PAY.getCode().equals(this.requestParams.payChannelType)) {
				PayRouter.getInstance().sendError(BRAMELIO_ERROR_CODE.PE007.name(), BRAMELIO_ERROR_CODE.PE007.getErrorMsg());
				LogUtils.w("微信客户端未安装");
				manager.setWechatInstalled(false);
				return false;
			}
			if (StringUtils.isBlank(this.requestParams.payChannelType)) {
				manager.setWechatInstalled(false);
			}
		} else {
			LogUtils.w("微信客户端已安装");
			manager.setWechatInstalled(true);
		}
		manager.setWechatChecked(true);

		// Same pattern for QQ_PAY: with checking on and the client missing, it aborts with a
		// dialog and PE007, and a blank channel records it as missing. With checking off, it is
		// recorded as installed.
		if (PayChannelChecker.isQqInstalled(context)) {
			manager.setQqInstalled(true);
		} else if (manager.isCheckEnvironment()) {
			if (TRANS_TYPE.QQ_PAY.getCode().equals(this.requestParams.payChannelType)) {

				String message = "QQ客户端未安装";
				new MessageDialogBuilder(PluginConfig.context).setMessage(message).setType(1).create().show();
				PayRouter.getInstance().sendError(BRAMELIO_ERROR_CODE.PE007.name(), BRAMELIO_ERROR_CODE.PE007.getErrorMsg());
				manager.setQqInstalled(false);
				return false;
			}

			if (StringUtils.isBlank(this.requestParams.payChannelType)) {
				manager.setQqInstalled(false);
			}

		}
		else {
			manager.setQqInstalled(true);
		}

		manager.setQqChecked(true);

		manager.setEnvironmentChecked(true);

		// Libraries load once. A failure leaves the flag false, so the next call tries again.
		if (!manager.isDynamicLibLoaded()) {
			DynamicLibLoader.getInstance();
			if (!DynamicLibLoader.loadLibraries()) {
				new MessageDialogBuilder(PluginConfig.context).setMessage("加载动态库失败").setType(1).create().show();
				manager.setDynamicLibLoaded(false);
				return false;
			}
		}

		manager.setDynamicLibLoaded(true);

		LogUtils.d("校验通过");
		manager.setRequestParams(this.requestParams);

		return true;
	}

	/**
	 * Empty: this handler only validates and launches, so task messages are ignored.
	 */
	@Override
	public final void onPayTaskMessage(TaskMessage message) {

	}

}
