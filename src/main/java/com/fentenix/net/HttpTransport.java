package com.fentenix.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts one request body to the pay server and returns the reply body.
 */
public class HttpTransport {
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * encrypted marks a sealed binary body, else it is JSON text. IO failures, an unknown host
     * included, are thrown; a reply other than HTTP 200 throws IOException.
     */
    public static byte[] send(String url, byte[] body, boolean encrypted) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type",
                    encrypted ? "application/octet-stream" : "application/json; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toByteArray();
        } finally {
            conn.disconnect();
        }
    }
}
