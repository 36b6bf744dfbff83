/*
 * Sends one JSON POST per call and reads the whole reply body as JSON into a RequestResult. A
 * status below 400 puts the parsed reply in data; a status of 400 or more, or an exception inside
 * the try, sets error instead. Streams and the connection are closed in the finally block.
 */
package com.minevio.pay.thread;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Posts JSON to the pay server and reads its JSON answer; used from TaskExecutor's worker thread.
 */
public final class HttpClient {

    private static final String TAG = "HttpClient";

    private static final HttpClient instance = new HttpClient();

    public static HttpClient getInstance() {
        return instance;
    }

    /**
     * Posts the fields as JSON. Extra headers, the charset (default UTF-8) and the timeout in ms
     * (default 15000) may be null.
     */
    public RequestResult request(String url, JSONObject json, Map<String, String> headers, String charset, Integer timeout) {
        RequestResult result = new RequestResult();
        // The charset is resolved before the try, so an unknown charset name throws from here
        // rather than landing in result.error.
        Charset cs = Charset.forName(charset == null ? "UTF-8" : charset);
        HttpURLConnection conn = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // One value serves as both the connect and the read timeout.
            conn.setConnectTimeout(timeout == null ? 15000 : timeout);
            conn.setReadTimeout(timeout == null ? 15000 : timeout);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=" + cs.name());
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            out = conn.getOutputStream();
            out.write(json.toString().getBytes(cs));
            // Closing the body before getResponseCode finishes the request, so the server's status
            // can then be read.
            out.close();
            int code = conn.getResponseCode();
            in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns 0 or -1; a null stream leaves the body empty.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            String text = new String(body.toByteArray(), cs);
            Log.i(TAG, url + " " + json + " -> " + code + " " + text);
            // An empty body becomes an empty object; a body that isn't JSON throws JSONException,
            // which is caught below as an error even on a 200 status.
            JSONObject reply = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            if (code < 400) {
                result.data = reply;
            } else {
                // For example, a 500 reply of {"message":"busy"} gives the error "500 busy"; with
                // no message key it gives "500 ", since optString returns an empty string.
                result.error = code + " " + reply.optString("message");
            }
        } catch (Exception e) {
            Log.i(TAG, url + " " + json + " -> " + e);
            // error holds the exception's toString, and data stays the empty object that
            // RequestResult starts with.
            result.error = e.toString();
        } finally {
            // closeQuietly covers the paths where an exception came before out.close() or after in
            // was opened.
            closeQuietly(out);
            closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * Closes the stream if there is one and swallows its IOException, so cleanup cannot replace
     * the result being returned.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
