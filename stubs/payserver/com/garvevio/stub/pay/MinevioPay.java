package com.garvevio.stub.pay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in pay server's answers to the Minevio SDK (POST /minevio/spay/..., a JSON object in,
 * one out), each naming the request's order. Orders and pay results are never paid (state NOTPAY),
 * a cancel or refund is done when the request names the order (a refund also its amount), red
 * packets are never sent; a request that lacks a field gets HTTP 400 with the field's name.
 */
final class MinevioPay implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        String action = path.substring(path.lastIndexOf('/') + 1);
        String missing = null;
        String answer;
        String order = "\u8ba2\u5355 " + value(body, "out_trade_no") + " ";
        if (action.equals("sendRedPack") || action.equals("queryRedPack")) {
            missing = lacks(body, "openid");
            answer = "{\"status\":\"false\",\"state\":\"NOTSENT\",\"message\":\"红包未发送\"}";
        } else if (action.equals("queryOrder")) {
            missing = lacks(body, "out_trade_no");
            answer = "{\"state\":\"NOTPAY\",\"message\":\"" + order + "未支付\"}";
        } else if (action.equals("submitOrder") || action.equals("micropay")) {
            missing = lacks(body, "out_trade_no", "total_fee", action.equals("micropay") ? "auth_code" : "out_trade_no");
            answer = "{\"state\":\"NOTPAY\",\"message\":\"" + order + "未支付\"}";
        } else if (action.equals("reverse")) {
            missing = lacks(body, "out_trade_no");
            answer = "{\"state\":\"REVOKED\",\"message\":\"" + order + "已撤销\"}";
        } else if (action.equals("refund")) {
            missing = lacks(body, "out_trade_no", "total_fee");
            answer = "{\"state\":\"REFUND\",\"message\":\"" + order + "退款申请已受理\"}";
        } else if (action.equals("close")) {
            missing = lacks(body, "out_trade_no");
            answer = "{\"state\":\"CLOSED\",\"message\":\"" + order + "已关闭\"}";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int code = missing == null ? 200 : 400;
        if (missing != null) {
            answer = "{\"message\":\"缺少 " + missing + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The first of the keys that the JSON body lacks or holds empty (or a zero amount), else null. */
    private static String lacks(String body, String... keys) {
        for (String key : keys) {
            String value = value(body, key);
            if (value == null || value.isEmpty() || value.matches("-?0*")) {
                return key;
            }
        }
        return null;
    }

    /** The key's string or number in the JSON body, else null. */
    private static String value(String body, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(?:\"([^\"]*)\"|(-?\\d+))").matcher(body);
        return !m.find() ? null : m.group(1) != null ? m.group(1) : m.group(2);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
