/*
 * Sends blocking HTTP requests through HttpURLConnection and reports each outcome through an
 * HttpCallback. The static methods share one lazily created instance. Its Handler is bound to the
 * Looper of the thread that first called getInstance. Only downloadFile uses that Handler, to
 * deliver the file on that thread; the other methods call the callback on the calling thread.
 * Redirects are not followed: a 301 or 302 becomes a successful callback carrying either the
 * Location value or the whole header map.
 */
package com.brivirix.wa5.sdk.common.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivirix.sdk.common.log.Logger;
import com.brivirix.sdk.common.log.LoggerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * HTTP请求工具类
 */
public class HttpUtil {

	private Logger	logger	= LoggerFactory.getInstance(HttpUtil.class.getSimpleName());

	/**
	 * Null when the first getInstance call came from a thread without a Looper; downloadFile then
	 * calls onSuccess directly instead.
	 */
	private Handler				handler;

	private static HttpUtil	instance;

	/**
	 * Connect timeout in milliseconds, applied only by getWithHeaders.
	 */
	private static int timeout = 5000;

	private HttpUtil() {
		Looper looper = Looper.myLooper();
		if (looper != null) {
			handler = new Handler(looper);
		}
	}

	/**
	 * The lock ensures only one instance is created even when first calls run concurrently; the
	 * Looper captured belongs to whichever thread gets there first.
	 */
	public static HttpUtil getInstance() {
		synchronized (HttpUtil.class) {
			if (instance == null) {
				instance = new HttpUtil();
			}
		}
		return instance;
	}

	/**
	 * 得到所有头信息
	 * 
	 * @param conn
	 * @return
	 */
	private static Map<String, Object> parseHeaders(HttpURLConnection conn) {
		Map<String, Object> headers = new LinkedHashMap<String, Object>();

		// Walks header indexes from 0 until getHeaderField returns null. The LinkedHashMap keeps
		// the server's order. A repeated header name keeps its last value, at the position where
		// the name first appeared.
		for (int i = 0;; i++) {
			String name = conn.getHeaderField(i);
			if (name == null)
				break;
			headers.put(conn.getHeaderFieldKey(i), name);
		}
		return headers;
	}

	public static void get(String action, HttpCallback callback) {
		HttpUtil.getWithHeaders(action, null, callback);
	}

	/**
	 * GET请求：返回200时回调内容，重定向时回调Location地址
	 * 
	 * @param action
	 * @param headers
	 * @param callback
	 */
	public static void getWithHeaders(String action, Map<String,String> headers,
			HttpCallback callback) {
		HttpUtil util = getInstance();
		try {
			HttpURLConnection urlConnection = (HttpURLConnection) (new URL(
					action)).openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(true);
			urlConnection.setRequestProperty("Content-Type",
					"application/x-javascript; charset=UTF-8");
			urlConnection.setInstanceFollowRedirects(false);
			// Entries with a null or empty value are skipped rather than sent as empty headers.
			if (headers != null) {
				Set<String> keys = headers.keySet();
				for (Iterator<String> it = keys.iterator(); it.hasNext();) {
					String key = (String) it.next();
					String value = headers.get(key);
					if (!TextUtils.isEmpty(value)) {
						urlConnection.setRequestProperty(key, headers.get(key));
					}
				}
			}

			BufferedReader reader;
			String line;
			StringBuilder builder;
			Map<String, Object> pas;
			InputStream in;
			String s = "";
			urlConnection.setConnectTimeout(timeout);
			try {
				// This first call sends the request and any exception it throws is discarded. The
				// status read on the next line decides the branch, and an exception there reaches
				// onError through the outer catch.
				urlConnection.getResponseCode();
			} catch (Exception e) {
			}
			// Body lines are joined with no separator, so a two-line reply "{" and "}" yields
			// "{}".
			if (200 == urlConnection.getResponseCode()) {
				in = urlConnection.getInputStream();
				reader = new BufferedReader(new InputStreamReader(in));
				builder = new StringBuilder();

				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				reader.close();
				urlConnection.disconnect();
				callback.onSuccess(builder.toString());
				return;
			}
			// Any status other than 200, 301 or 302 is reported to onError. The
			// single | evaluates both sides, with the same result as ||.
			if (301 == urlConnection.getResponseCode()
					| 302 == urlConnection.getResponseCode()) {
				pas = new HashMap<String, Object>();

				pas = parseHeaders(urlConnection);
				// If no Location header is present, onSuccess receives the empty string that s
				// started with.
				for (Entry<String, Object> entry : pas.entrySet()) {
					if ("Location".equals(entry.getKey())) {
						s = (String) pas.get("Location");
					}
				}

				callback.onSuccess(s);
				return;

			}
			// Example: a 404 reply reaches onError as an IOException with the message "HTTP 404".
			callback.onError(new IOException("HTTP " + urlConnection.getResponseCode()));
		} catch (Exception e) {
			callback.onError(e);
		}
	}

	/**
	 * 下载文件到指定目录，文件名取自URL的最后一段
	 * 
	 * @param action
	 * @param path
	 * @param callback
	 */
	@SuppressWarnings("rawtypes")
	public static void downloadFile(String action, String path,
			HttpCallback callback) {
		HttpUtil util = getInstance();
		try {
			URL url = new URL(action);
			URLConnection urlConnection = url.openConnection();
			HttpURLConnection httpUrlConnection = (HttpURLConnection) urlConnection;
			System.err.println("返回状态码==========" + httpUrlConnection.getResponseCode());

			if (200 == httpUrlConnection.getResponseCode()) {
				InputStream in = httpUrlConnection.getInputStream();
				byte[] buffer = new byte[2048];
				int len = 0;
				int lastIndex = action.lastIndexOf("/");
				if (lastIndex >= 0) {
					lastIndex = lastIndex + 1;
					action = action.substring(lastIndex, action.length());
				}
				File file = new File(path, action);
				FileOutputStream out = new FileOutputStream(file);
				// The finally block closes both streams even when a read or write fails; the
				// exception then reaches onError through the outer catch.
				try {
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
					out.flush();
				} finally {
					out.close();
					in.close();
				}

				// Posting a CallbackTask delivers the File on the Handler's Looper thread rather
				// than on this download thread.
				if (util.handler != null) {
					util.handler.post(new CallbackTask(util, callback, file));
				} else {
					callback.onSuccess(file);
				}
				return;

			} else if (301 == httpUrlConnection.getResponseCode()
					|| 302 == httpUrlConnection.getResponseCode()) {
				Map<String, Object> location = new HashMap<String, Object>();
				location = (Map) parseHeaders(httpUrlConnection);
				for (Entry<String, Object> entry : location.entrySet()) {
				}
				// Unlike getWithHeaders, this branch passes the whole header map rather than only
				// the Location value.
				callback.onSuccess(location);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			callback.onError(e);
		}
	}

	/**
	 * 请求方法为GET，content非空时写入请求体
	 */
	public static void post(String action, String content,
			Map<String, String> headers, HttpCallback callback) {
		HttpUtil util = getInstance();
		PrintWriter out = null;
		try {
			URL url;
			try {
				url = new URL(action);
				HttpURLConnection urlConnection = (HttpURLConnection) (url
						.openConnection());
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(true);
				urlConnection.setRequestProperty("Content-Type",
						"application/x-javascript; charset=UTF-8");
				urlConnection.setInstanceFollowRedirects(false);
				// Unlike getWithHeaders, every header is copied, including those with empty
				// values.
				if (headers != null) {
					Set<String> keys = headers.keySet();
					for (Iterator<String> it = keys.iterator(); it.hasNext();) {
						String key = (String) it.next();
						urlConnection.setRequestProperty(key,
								headers.get(key));
					}
				}

				// 将请求参数写往服务器
				if (!TextUtils.isEmpty(content)) {
					// The body has to be written before getResponseCode runs; once the response is
					// read, the request can no longer be written.
					out = new PrintWriter(urlConnection.getOutputStream());
					out.print(content);
					out.flush();
				}
				BufferedReader reader;
				String line;
				StringBuilder builder;
				Map<String, Object> pas;
				InputStream in;
				
				try {
					urlConnection.getResponseCode();
				} catch (Exception e) {
				}
				if (200 == urlConnection.getResponseCode()) {
					in = urlConnection.getInputStream();
					reader = new BufferedReader(new InputStreamReader(in));
					builder = new StringBuilder();

					while ((line = reader.readLine()) != null) {
						builder.append(line);
					}
					reader.close();
					urlConnection.disconnect();
					callback.onSuccess(builder.toString());
					return;
				} else if (301 == urlConnection.getResponseCode()
						|| 302 == urlConnection.getResponseCode()) {
					pas = new HashMap<String, Object>();

					pas = parseHeaders(urlConnection);
					for (Entry<String, Object> entry : pas.entrySet()) {
					}

					// On a redirect the callback receives the full header map rather than a
					// Location string.
					callback.onSuccess(pas);
					return;

				}
			} catch (Exception e) {
				e.printStackTrace();
				callback.onError(e);
			}
		} finally {
			// The writer is closed whether the callback succeeded or an exception was reported.
			if (out != null) {
				out.close();
			}
		}
	}

}
