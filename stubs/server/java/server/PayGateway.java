/*
 * Stand-in for the payment gateway behind the payment SDK (com.talvatia.pay), a billing service
 * that can't be had: a small server on a free loopback port speaking the protocol described in
 * com.talvatia.pay.http.HttpConfig. It answers every order unpaid; only a test's own call
 * answerPaid(true) makes it accept orders and payments. Point the SDK at it with the system
 * property quararo.payUrl = url(), and give the SDK its public key (publicKey()) with
 * quararo.payRsaKey: the order page's data comes to it encrypted with that key (JsPlugin.encry).
 *
 *   POST orderAction.pay  the SDK's order (XML). Checks the merchant's signature (PayApi); unpaid:
 *                         RESPONSECODE 1001; paid: 0000, the gateway's ORDERID, signed as FyPay
 *                         checks. The stand-in has no card directory: CTP is "01" (a debit card,
 *                         the only page the SDK opens), CNM and INSCD are empty.
 *   POST payAction.pay    what the order page's script sends (payOrder.sendPost): Base64 of the
 *                         DES-encrypted order data (JSON with the gateway's orderNo) followed by
 *                         the RSA-encrypted DES key. Unpaid: 1001; paid: the order is paid, the
 *                         merchant's BACKURL gets the signed notice, and the answer is 0000 with
 *                         the message the page hands to fypay.paySuccess.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

public class PayGateway {
    /** The key FyPay checks the gateway's answers with: md5hex(md5hex("02")). */
    private static final String ANSWER_KEY = PayApi.md5(PayApi.md5("02"));
    private static final String UNPAID = "1001";
    private static final int KEY_BITS = 1024;

    /** An order the gateway accepted: the SDK's fields by name. */
    private final Map<String, Map<String, String>> orders = new HashMap<>();
    private final Set<String> paidOrders = new HashSet<>();
    private final HttpServer http;
    private final KeyPair keys;
    private volatile boolean paid;

    public PayGateway() throws IOException, GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(KEY_BITS);
        keys = generator.generateKeyPair();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/mpay/orderAction.pay", exchange -> serve(exchange, false));
        http.createContext("/mpay/payAction.pay", exchange -> serve(exchange, true));
        http.start();
    }

    /** The address the SDK appends its action names to (quararo.payUrl). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/mpay/";
    }

    /** The gateway's RSA public key, X.509 in Base64 (quararo.payRsaKey). */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** A test's own call: from now on orders and payments are accepted (true) or not. */
    public void answerPaid(boolean paid) {
        this.paid = paid;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange, boolean pay) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = read(in);
        }
        Map<String, String> answer;
        try {
            answer = pay ? pay(new String(body, StandardCharsets.UTF_8).trim()) : order(body);
        } catch (Exception e) {
            answer = answer("5001", "报文格式错误");
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><RESPONSE>");
        for (Map.Entry<String, String> field : answer.entrySet()) {
            xml.append('<').append(field.getKey()).append('>').append(escape(field.getValue()))
                    .append("</").append(field.getKey()).append('>');
        }
        byte[] out = xml.append("</RESPONSE>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private synchronized Map<String, String> order(byte[] xml) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml)).getDocumentElement();
        Map<String, String> order = new HashMap<>();
        NodeList fields = root.getChildNodes();
        for (int i = 0; i < fields.getLength(); i++) {
            if (fields.item(i) instanceof Element) {
                order.put(fields.item(i).getNodeName(), fields.item(i).getTextContent());
            }
        }
        if (!PayApi.MCHNT_CD.equals(order.get("MCHNTCD")) || !PayApi.orderSign(order).equals(order.get("SIGN"))) {
            return answer("5002", "商户签名错误");
        }
        if (!paid) {
            return answer(UNPAID, "订单未支付");
        }
        String orderId = String.valueOf(100000 + orders.size() + 1);
        orders.put(orderId, order);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("RESPONSECODE", "0000");
        answer.put("RESPONSEMSG", "成功");
        for (String name : new String[]{"VERSION", "TYPE", "MCHNTCD", "MCHNTORDERID", "USERID"}) {
            answer.put(name, order.get(name));
        }
        answer.put("ORDERID", orderId);
        answer.put("CTP", "01");
        answer.put("CNM", "");
        answer.put("INSCD", "");
        StringBuilder signed = new StringBuilder();
        for (String name : new String[]{"TYPE", "VERSION", "RESPONSECODE", "MCHNTCD", "MCHNTORDERID", "USERID",
                "ORDERID", "CTP", "CNM", "INSCD"}) {
            signed.append(answer.get(name).trim()).append('|');
        }
        answer.put("SIGN", PayApi.md5(signed + ANSWER_KEY));
        return answer;
    }

    private synchronized Map<String, String> pay(String base64) throws Exception {
        byte[] data = Base64.getDecoder().decode(base64);
        int rsaLength = KEY_BITS / 8;
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        byte[] desKey = rsa.doFinal(data, data.length - rsaLength, rsaLength);
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(desKey)));
        String json = new String(des.doFinal(Arrays.copyOf(data, data.length - rsaLength)), StandardCharsets.UTF_8);
        String orderId = new Gson().fromJson(json, JsonObject.class).get("orderNo").getAsString();
        Map<String, String> order = orders.get(orderId);
        if (order == null) {
            return answer("5003", "订单不存在");
        }
        if (!paid) {
            return answer(UNPAID, "订单未支付");
        }
        if (!paidOrders.contains(orderId)) {
            notifyMerchant(order, orderId);
            paidOrders.add(orderId);
        }
        return answer("0000", "支付成功");
    }

    /** Tells the merchant's BACKURL that the order is paid, signed with the merchant key. */
    private void notifyMerchant(Map<String, String> order, String orderId) throws IOException {
        Map<String, String> notice = new LinkedHashMap<>();
        notice.put("MCHNTCD", order.get("MCHNTCD"));
        notice.put("MCHNTORDERID", order.get("MCHNTORDERID"));
        notice.put("ORDERID", orderId);
        notice.put("RESPONSECODE", "0000");
        notice.put("SIGN", PayApi.md5(String.join("|", notice.values()) + "|" + PayApi.MCHNT_KEY));
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : notice.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(field.getKey()).append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(order.get("BACKURL")).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            read(in);
        }
    }

    private static Map<String, String> answer(String code, String message) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("RESPONSECODE", code);
        answer.put("RESPONSEMSG", message);
        return answer;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
