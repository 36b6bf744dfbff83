package com.garvevio.stub.pay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the brivirix H5 pay server (a billing service that can't be had): the SDK's GETs under
 * /brivirix/. An order ("reqeust") must carry its fields and the sign that SignUtil makes with the
 * app's key; it is answered with a pay page address on this machine (http for WeChat H5, https for
 * Alipay and QQ wallet, whose managers open only https pages) or the SDK's code (1002 wrong sign or
 * unknown app, 1003 a field missing). Every result query is answered not paid: {"code":"1"}, or
 * {"code":"3"} when its sign fails. "init" answers this server's base address. It never answers paid.
 */
public final class BrivirixPay implements HttpHandler {

    private static final String[] ORDER_FIELDS = {"partner_id", "app_id", "money", "out_trade_no",
            "app_name", "package_name", "subject"};

    private static final Map<String, String> KEYS = new ConcurrentHashMap<>();

    /** Gives the merchant key of an app (else the system property brivirix.key.APPID names it). */
    public static void key(String appId, String key) {
        KEYS.put(appId, key);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String kind = exchange.getRequestURI().getPath().substring("/brivirix/".length());
        String query = Objects.toString(exchange.getRequestURI().getRawQuery(), "");
        String base = "127.0.0.1:" + exchange.getLocalAddress().getPort() + "/brivirix/";
        String answer;
        if (kind.equals("reqeust")) {
            answer = order(query, base);
        } else if (kind.equals("query")) {
            answer = signed(fields(query)) ? "{\"code\":\"1\"}" : "{\"code\":\"3\"}";
        } else if (kind.equals("init")) {
            answer = "http://" + base;
        } else if (kind.equals("page")) {
            answer = "<html><body>Stand-in pay page: nothing can be paid here.</body></html>";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query's fields in their order; "" holds the signed text (every pair but the sign). */
    private static Map<String, String> fields(String query) {
        Map<String, String> fields = new LinkedHashMap<>();
        StringBuilder signed = new StringBuilder();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            fields.put(name, eq < 0 ? "" : pair.substring(eq + 1));
            if (!name.equals("sign")) {
                signed.append(signed.length() == 0 ? "" : "&").append(pair);
            }
        }
        fields.put("", signed.toString());
        return fields;
    }

    /** Whether the sign is the MD5 that SignUtil makes of the signed text with the app's key. */
    private static boolean signed(Map<String, String> fields) {
        String appId = fields.get("app_id");
        String key = KEYS.getOrDefault(appId, System.getProperty("brivirix.key." + appId));
        return key != null && md5(fields.get("") + "&key=" + key).equals(fields.get("sign"));
    }

    private static String order(String query, String base) {
        Map<String, String> fields = fields(query);
        for (String field : ORDER_FIELDS) {
            if (fields.getOrDefault(field, "").isEmpty()) {
                return "1003";
            }
        }
        if (!signed(fields)) {
            return "1002";
        }
        String page = base + "page?out_trade_no=" + fields.get("out_trade_no");
        return ("1".equals(fields.get("pay_way")) ? "http://" : "https://") + page;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
