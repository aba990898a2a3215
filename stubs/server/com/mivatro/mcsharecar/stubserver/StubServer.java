// Stands in for the app's backend server (which can't be had here): an HTTP server on 127.0.0.1
// answering the app's form posts with BaseResponse {status, message, result}, its state in memory
// seeded from seed.json. Run on its own (port 8080, or the first argument): mvn -q test-compile
// exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.mivatro.mcsharecar.stubserver.StubServer
package com.mivatro.mcsharecar.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivatro.mcsharecar.bean.LoginBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    private final HttpServer http;
    private final State state;
    private final Set<String> failing = ConcurrentHashMap.newKeySet();

    private StubServer(int port) throws IOException {
        state = new State(StubServer.class.getResourceAsStream("seed.json"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    /** Starts on a free port of 127.0.0.1, state seeded afresh. */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + server.baseUrl() + " (start the app with -Dmcsharecar.server=" + server.baseUrl() + ")");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** While failing, calls to the path get HTTP 503, as from a server that can't be reached (for tests of failed requests). */
    public void fail(String path, boolean fail) {
        if (fail) failing.add(path);
        else failing.remove(path);
    }

    /** The last SMS code made for the mobile (the server prints it too: there is no SMS gateway). */
    public String smsCode(String mobile) {
        synchronized (state) {
            return state.codes.get(mobile);
        }
    }

    /** The trade number of the latest payment started through aliPayMain/* or weChatMain/*. */
    public String lastPendingPayment() {
        synchronized (state) {
            return state.lastPending;
        }
    }

    /** Settles a pending payment through the payment-notification handler (which nothing in the app calls). */
    public void notifyPaid(String tradeNo) {
        call("pay/notify", "tradeNo", tradeNo);
    }

    /** Logs the mobile in as the app does (sendLoginCode, then doLogin with the code): the member's LoginBean. */
    public LoginBean login(String mobile) {
        call("login/sendLoginCode", "mobile", mobile, "mobileKey", State.md5(state.salt() + mobile));
        return State.as(LoginBean.class, call("login/doLogin", "mobile", mobile, "smsCode", smsCode(mobile), "version", "1", "type", "1"));
    }

    /** Calls an endpoint as the app would; the result of a "200" reply, else an IllegalStateException. */
    public JsonElement call(String path, String... form) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2)
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject reply = new JsonParser().parse(new String(read(c.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!"200".equals(reply.get("status").getAsString()))
                throw new IllegalStateException(path + ": " + reply.get("status") + " " + reply.get("message"));
            return reply.get("result");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), form);
        parse(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8), form);
        if (failing.contains(path)) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            synchronized (state) {
                reply.add("result", State.GSON.toJsonTree(state.handle(path, form)));
            }
            reply.addProperty("status", "200");
            reply.addProperty("message", "成功");
        } catch (State.Refusal r) {
            if (r.status == null) { // a path the server doesn't have
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            reply.addProperty("status", r.status);
            reply.addProperty("message", r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.addProperty("status", "500");
            reply.addProperty("message", "服务器错误");
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
