/*
 * Sends payment and account requests to a server in the background and hands each result to a
 * PaymentListener on the main thread. Each public method pairs an endpoint path with a request
 * object in a Param and starts a new RequestTask. The task checks connectivity before running,
 * serializes the request, RSA-encrypts it, posts it through HttpTransport and decrypts the reply.
 * A reply counts as valid only if it is JSON with a "Code" key; otherwise the task retries up to
 * the configured repeat count. The static urlIndex is shared by every task, so once a host fails
 * to resolve, later requests also start from the next host.
 */
package com.fentenix.interfaces.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fentenix.DeviceInfo;
import com.fentenix.log.Logger;
import com.fentenix.net.HttpTransport;
import com.fentenix.listener.PaymentListener;
import com.fentenix.interfaces.Cryptor.RSAConfig;
import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.interfaces.network.framwork.HttpRequest;
import com.fentenix.interfaces.network.protocol.request.BegSessionReq;
import com.fentenix.interfaces.network.protocol.request.LoginReq;
import com.fentenix.interfaces.network.protocol.request.ObtainCardPaymentReq;
import com.fentenix.interfaces.network.protocol.request.PayOrderReq;
import com.fentenix.interfaces.network.protocol.request.PayReportReq;
import com.fentenix.interfaces.network.protocol.request.PhoneReq;
import com.fentenix.interfaces.network.protocol.request.ProfileReq;
import com.fentenix.interfaces.network.protocol.request.QueryChargeListReq;
import com.fentenix.interfaces.network.protocol.request.QueryReq;
import com.fentenix.interfaces.network.protocol.request.ResetPwdReq;
import com.fentenix.interfaces.network.protocol.request.SetPasswordReq;
import com.fentenix.interfaces.network.protocol.request.VerifyCodeReq;
import com.fentenix.interfaces.network.protocol.request.VerifyPwdReq;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.utils.Base64Util;
import com.fentenix.utils.CfgUtils;
import com.fentenix.utils.EventTracker;
import com.fentenix.utils.codec.ErrorCodeException;
import com.fentenix.utils.codec.RsaCodec;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpReqTask {
	private final static String TAG = HttpReqTask.class.getSimpleName();
	private static HttpReqTask instance = new HttpReqTask();

	/**
	 * Shared by all tasks and never reset: 0, 1 and 2 select the three hosts, and any larger value
	 * uses the first host again, where a further UnknownHostException returns the error JSON with
	 * no more fallback.
	 */
	private static int urlIndex = 0; // 使用域名URL的动态下标

	private HttpReqTask() {}

	public synchronized static HttpReqTask getInstance() {
		return instance;
	}

	/**
	 * Carries one request's endpoint path, request object and listener into the task, and carries
	 * back either the parsed reply (rspJson) or an error object (rspErr) from doInBackground to
	 * onPostExecute.
	 */
	private static class Param {
		public String module;
		public HttpRequest req;
		public PaymentListener listener;
		public JSONObject rspJson;
		public JSONObject rspErr;

		public Param(String m, HttpRequest p, PaymentListener l) {
			module = m;
			req = p;
			listener = l;
		}
	}

	@SuppressLint("NewApi")
	private class RequestTask extends AsyncTask<Void, Void, Void> {
		private Param param;
		private byte[] publicKey = Base64Util.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCT7QoWXDMIyns7BiubpsTuIgF9DafA44M8IJ12ZVs8hmlDwG+B4GHf+kQrInMBanUO59WpV8Bm6epZa/vDTuphReUYogH5Qv0bEzaqrO/laByTW92lOL2X4gRKaqy+E02kw2GVk3mn7ZBFvT27d/ybtZEFLr1zn+P+8cdOQ9CSWQIDAQAB");
		/**
		 * The same codec encrypts the outgoing body and decrypts the reply in encryptedPost.
		 */
		private RsaCodec cryptor = new RsaCodec(29, publicKey);
		/**
		 * Set in onPreExecute on the calling thread and read later in doInBackground.
		 */
		private boolean netConnected = false;

		public RequestTask(Param param) {
			this.param = param;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			DeviceInfo deviceInfo = DeviceInfo.getInstance();
			Context context = deviceInfo.getContext();
			// Checked before any background work, so an offline device gets connectFailJson (Code
			// -2) through onError without a request being attempted.
			netConnected = CfgUtils.isNetConnected(context);
		}

		@Override
		protected Void doInBackground(Void... params) {
			Logger.debug(TAG, "network state netConnect = " + netConnected);
			if (!netConnected) {
				Logger.warn(TAG, "--Internet not connect--");
				param.rspJson = null;
				JSONObject jsonObject = connectFailJson();
				param.rspErr = jsonObject;
				return null;
			}
			boolean doRepeat = false;
			// 多次尝试
			int repeatTimes = RSAConfig.instance().getRepeatTimes();
			do {
				try {

					// Builds the request JSON string, including the header written by
					// ABSHeader.writeTo, anew on every attempt.
					String text = param.req.execute();// 转化请求数据为json格式字符串
					String body = requestWithUrlFallback(param.module, text, true);// 发送请求
					// 返回数据
					Logger.debug(TAG, "doInBackground响应数据", body);
					if (!TextUtils.isEmpty(body)) {
						JSONObject json = new JSONObject(body);
						// Transport failures come back from requestWithUrlFallback as the Code -1
						// error JSON, which has "Code" and so is stored as rspJson and delivered
						// to listener.onPostExecute rather than retried.
						if (json != null && json.has("Code")) {
							param.rspJson = json;
							doRepeat = false;
						} else if (repeatTimes > 0) {
							repeatTimes--;
							doRepeat = true;
						} else {
							param.rspErr = exceptionJson();
						}
					} else if (repeatTimes > 0) {
						repeatTimes--;
						doRepeat = true;
					} else {
						param.rspErr = exceptionJson();
					}
				} catch (ErrorCodeException e1) {
					Logger.error(TAG, e1.toString());
					Map<String, String> props = new HashMap<String, String>();
					props.put("errorMsg", e1.toString());
					EventTracker.trackEvent("http_exception", props);
					doRepeat = false;
				} catch (Exception e2) {
					EventTracker.trackEvent("http_exception");
					doRepeat = false;
				}
			} while (doRepeat);

			return null;
		}

		/**
		 * Builds the URL from urlIndex plus the module path and, on UnknownHostException, advances
		 * urlIndex and calls itself, so one call tries at most the remaining hosts. Returns null
		 * when text is empty, which the caller handles like an empty body.
		 */
		private String requestWithUrlFallback(String module, String text, boolean tryEncrypt) {
			String url = "";

			switch (urlIndex) {
				case 0:
					url = "https://api.paygate.example" + module;
					break;
				case 1:
					url = "https://backup.paygate.example" + module;
					break;
				case 2:
					url = "https://third.paygate.example" + module;
					break;
				default:
					url = "https://api.paygate.example" + module;
					break;
			}

			if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(text)) {
				try {
					return encryptedPost(url, text.getBytes("UTF-8"), tryEncrypt);
				} catch (UnknownHostException uhe) {
					// Changing the shared index also moves every later request, from any task, to
					// the next host.
					urlIndex++;

					if (urlIndex > 2) {
						Logger.debug(TAG, "~~~" + "SdkConfig.URL" + " " + "URL_Spare" + " " + "URL_Small_Three" + " ---> can't use~~~~~");
						logException(uhe);
						return HttpReqTask.exceptionJson().toString();
					} else {
						return requestWithUrlFallback(module, text, tryEncrypt);
					}
				} catch (Exception e) {
					logException(e);
					return HttpReqTask.exceptionJson().toString();
				}
			}

			return null;
		}

		/**
		 * With tryEncrypt the UTF-8 request bytes are encrypted and the reply is decrypted before
		 * being turned into a String with the platform default charset; without it the bytes are
		 * sent and read as they are. Empty URL or data returns null.
		 */
		private String encryptedPost(String url, byte[] data, boolean tryEncrypt) throws IOException {
			if (TextUtils.isEmpty(url) || data == null || data.length <= 0) {
				return null;
			}

			if (tryEncrypt) {
				byte[] rsadata = cryptor.encrypt(data);
				rsadata = HttpTransport.send(url, rsadata, true);
				rsadata = cryptor.decrypt(rsadata);

				return new String(rsadata);
			} else {
				byte[] respData = HttpTransport.send(url, data, false);
				return new String(respData);
			}
		}

		/**
		 * Writes the full stack trace to the log and also sends it as the "msg" property of an
		 * http_exception event.
		 */
		private void logException(Exception e) {
			Logger.error(TAG, "==================================");
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw, true));
			String str = sw.toString();
			Logger.error(TAG, "HttpConnection.doPost() Exception " + str);
			Logger.error(TAG, "==================================");
			e.printStackTrace();
			Map<String, String> msg = new HashMap<String, String>();
			msg.put("msg", str);
			EventTracker.trackEvent("http_exception", msg);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (param != null && param.listener != null) {
				if (param.rspJson != null) {
					param.listener.onPostExecute(param.rspJson);
				} else {
					if (param.rspErr != null) {
						param.listener.onError(param.rspErr);
					} else {
						param.rspJson = null;
						param.listener.onError(HttpReqTask.exceptionJson());
					}
				}
			}
		}
	}

	private void doPay(PayOrderReq ireq, PaymentListener l) {
		Param param = new Param("/v4/pay", ireq, l);
		new RequestTask(param).execute();
	}

	private void sendPayReport(PayReportReq ireq, PaymentListener l) {
		Param param = new Param("/v4/pay_report", ireq, l);
		new RequestTask(param).execute();
	}

	private void doChargePay(PayOrderReq ireq, PaymentListener l) {
		Param param = new Param("/v4/rechr/pay", ireq, l);
		new RequestTask(param).execute();
	}

	private JSONObject connectFailJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("Code", -2);
			Context ctx = DeviceInfo.getInstance().getContext();
			// The -2 is passed as a format argument to the localized string resource.
			json.put("Msg", ctx.getString(ResourceHelper.getStringId(ctx, "ipay_network_connect_fail_tips"),
					-2));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * Same shape as connectFailJson but Code -1; used both by the task's URL fallback and by
	 * onPostExecute when no result was stored.
	 */
	private static JSONObject exceptionJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("Code", -1);
			Context ctx = DeviceInfo.getInstance().getContext();
			json.put("Msg", ctx.getString(ResourceHelper.getStringId(ctx, "ipay_network_exception_tips"),
					-1));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public void pay(OrderBean orderBean, PaymentListener l) {
		// A null order is ignored and the listener is never called; charge orders go to the
		// recharge pay endpoint, all others to the regular pay endpoint.
		if (orderBean != null) {
			PayOrderReq ireq = new PayOrderReq(orderBean);
			if (orderBean.isCharge()) {
				doChargePay(ireq, l);
			} else {
				doPay(ireq, l);
			}
		}
	}

	public void reportPay(OrderBean payInfo, String result) {
		// Fire-and-forget: no listener is passed, so the server's reply is not delivered anywhere.
		PayReportReq ireq = new PayReportReq("pay", payInfo, result);
		sendPayReport(ireq, null);
	}

	public void obtainCards(ObtainCardPaymentReq ireq, PaymentListener l) {
		// This and the following methods differ only in endpoint path and request type; each call
		// builds a new RequestTask because an AsyncTask instance can execute only once.
		Param param = new Param("/v4/cards", ireq, l);
		new RequestTask(param).execute();
	}

	public void queryPricing(BegSessionReq ireq, PaymentListener l) {
		Param param = new Param("/v4/pricing", ireq, l);
		new RequestTask(param).execute();
	}

	public void login(LoginReq ireq, PaymentListener l) {
		Param param = new Param("/v4/u/login", ireq, l);
		new RequestTask(param).execute();
	}

	public void resetPassword(ResetPwdReq ireq, PaymentListener l) {
		Param param = new Param("/v4/u/resetpwd", ireq, l);
		new RequestTask(param).execute();
	}

	public void queryRechargeList(QueryChargeListReq ireq, PaymentListener l) {
		Param param = new Param("/v4/rechr/ls", ireq, l);
		new RequestTask(param).execute();
	}

	public void fetchQrCode(QueryReq ireq, PaymentListener l) {
		Param param = new Param("/v4/qr", ireq, l);
		new RequestTask(param).execute();
	}

	public void register(ProfileReq ireq, PaymentListener l) {
		Param param = new Param("/v4/u/reg", ireq, l);
		new RequestTask(param).execute();
	}

	public void requestRegisterCode(PhoneReq ireq, PaymentListener l) {
		Param param = new Param("/v4/u/regcode", ireq, l);
		new RequestTask(param).execute();
	}

	public void modifyLoginPwd(SetPasswordReq ireq, PaymentListener l) {
		Param param = new Param("/v4/u/mlpwd", ireq, l);
		new RequestTask(param).execute();
	}

	public void checkLoginPwd(VerifyPwdReq ireq, PaymentListener l) {
		Param param = new Param("/v4/u/cklpwd", ireq, l);
		new RequestTask(param).execute();
	}

	public void checkRegisterCode(VerifyCodeReq ireq, PaymentListener l) {
		Param param = new Param("/v4/u/ckregcode", ireq, l);
		new RequestTask(param).execute();
	}

	public void obtainRechargeCards(ObtainCardPaymentReq ireq, PaymentListener l) {
		Param param = new Param("/v4/rechr/cards", ireq, l);
		new RequestTask(param).execute();
	}

	public void fetchRechargeQr(QueryReq ireq, PaymentListener l) {
		Param param = new Param("/v4/rechr/qr", ireq, l);
		new RequestTask(param).execute();
	}

	public void requestFbSms(PhoneReq ireq, PaymentListener l) {
		Param param = new Param("/v4/u/fbsms", ireq, l);
		new RequestTask(param).execute();
	}

	public void checkFbVcode(VerifyCodeReq ireq, PaymentListener l) {
		Param param = new Param("/v4/u/fbvcode", ireq, l);
		new RequestTask(param).execute();
	}
}
