/*
 * Stand-in for the platform's backend (https://www.lending-app.example/wap/...), which can't be
 * had: a small in-memory server on a free loopback port that does the work of each endpoint the
 * app calls, answering in the app's envelopes (code 0 = success, msg, data, totalPage).
 * Tests and the start runner create it, seed it and point the app at baseUrl().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Backend {
    /** An endpoint: answers a request with the data of a success envelope, or throws Fail. */
    public interface Endpoint {
        Object handle(Request request);
    }

    /** A refused request: the envelope carries this code (never 0) and message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        public Fail(String message) {
            this(-1, message);
        }
    }

    /** A paged answer: the page's items and the page count. */
    public static class Page {
        final Object items;
        final int totalPage;

        public Page(Object items, int totalPage) {
            this.items = items;
            this.totalPage = totalPage;
        }

        /** The rows of page `page` (from 1) of `size` rows each, and the page count. */
        static Page of(List<?> rows, int page, int size) {
            int from = Math.min((page - 1) * size, rows.size());
            int to = Math.min(from + size, rows.size());
            return new Page(new ArrayList<>(rows.subList(from, to)), (rows.size() + size - 1) / size);
        }
    }

    public final Store store;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Store.User> sessions = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    public Backend(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        HomeApi.register(this);
        LoginApi.register(this);
        AccountApi.register(this);
        BonusApi.register(this);
        ScoreApi.register(this);
        MessageApi.register(this);
        LoanApi.register(this);
        PayApi.register(this);
        FindApi.register(this);
        RecordApi.register(this);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/wap/";
    }

    /** The address under which the server serves a picture it holds (see Store.images). */
    public String imageUrl(String name) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/img/" + name;
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Endpoint endpoint) {
        if (endpoints.put(path, endpoint) != null) {
            throw new IllegalStateException(path + " is registered twice");
        }
    }

    /** What the endpoint at path answers to this request: one endpoint's figures reused by another. */
    Object answer(String path, Request request) {
        return endpoints.get(path).handle(request);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                byte[] image = store.image(path.substring(5));
                if (image == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "image/png", image);
                }
                return;
            }
            Endpoint endpoint = path.startsWith("/wap/") ? endpoints.get(path.substring(5)) : null;
            if (endpoint == null) {
                send(exchange, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(this, exchange);
            Map<String, Object> envelope = new LinkedHashMap<>();
            synchronized (store) {
                try {
                    Object data = endpoint.handle(request);
                    envelope.put("code", 0);
                    envelope.put("msg", "成功");
                    if (data instanceof Page) {
                        envelope.put("data", ((Page) data).items);
                        envelope.put("totalPage", ((Page) data).totalPage);
                    } else {
                        envelope.put("data", data);
                    }
                } catch (Fail fail) {
                    envelope.put("code", fail.code);
                    envelope.put("msg", fail.getMessage());
                }
            }
            if (request.newSession != null) {
                exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + request.newSession + "; Path=/");
            }
            send(exchange, 200, "application/json;charset=UTF-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One call: its parameters (query and form body) and its session. */
    public static class Request {
        private final Backend backend;
        private final Map<String, String> params = new HashMap<>();
        private final String session;
        String newSession;

        Request(Backend backend, HttpExchange exchange) throws IOException {
            this.backend = backend;
            parse(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                parse(body.toString("UTF-8"));
            }
            String found = null;
            String cookies = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String cookie : cookies.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals("SESSION")) {
                        found = pair[1];
                    }
                }
            }
            session = found;
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A parameter that must be there; a request without it is refused. */
        public String require(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Fail("缺少参数 " + name);
            }
            return value;
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        }

        public double amount(String name) {
            try {
                return Double.parseDouble(require(name).trim());
            } catch (NumberFormatException e) {
                throw new Fail("金额格式不正确");
            }
        }

        /** The logged-in user of this session, or null. */
        public Store.User user() {
            return session == null ? null : backend.sessions.get(session);
        }

        /** The logged-in user; a request without one is refused as the platform does. */
        public Store.User login() {
            Store.User user = user();
            if (user == null) {
                throw new Fail(-2, "请先登录");
            }
            return user;
        }

        /** Starts a session for the user; the answer sets its cookie. */
        public void startSession(Store.User user) {
            newSession = UUID.randomUUID().toString();
            backend.sessions.put(newSession, user);
        }
    }
}
