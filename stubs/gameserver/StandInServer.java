package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's own servers (not rebuilt here), on 127.0.0.1: the login check
 * (POST /login), the version files (GET of a path put into {@link #files}, else 404) and the
 * crash reports (POST /crash). Every request is kept in {@link #requests} as
 * "METHOD uri\nbody"; requests for other hosts, sent through it as an HTTP proxy, too.
 */
public class StandInServer {
    public final Map<String, String> files = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final String loginKey;

    public StandInServer(int port, String loginKey) throws IOException {
        this.loginKey = loginKey;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n" + body);
        if (exchange.getRequestURI().getHost() != null) {
            answer(exchange, 200, "{\"code\":0}");
        } else if (path.equals("/login")) {
            answer(exchange, 200, login(form(body)));
        } else if (path.equals("/crash")) {
            answer(exchange, 200, "{\"code\":0}");
        } else {
            String file = files.get(path);
            answer(exchange, file == null ? 404 : 200, file == null ? "not found" : file);
        }
    }

    /** Accepts a signed-in user (a token) whose sign matches the login key; answers a game token. */
    private String login(Map<String, String> params) {
        String sign = params.remove("sign");
        String token = params.get("token");
        if (token == null || token.isEmpty() || sign == null || !sign.equals(sign(params, loginKey))) {
            return "{\"code\":1,\"msg\":\"login check failed\"}";
        }
        return "{\"code\":0,\"data\":{\"uid\":\"" + params.get("uid") + "\",\"uname\":\"" + params.get("uname")
                + "\",\"gameToken\":\"" + md5(params.get("uid") + token + loginKey) + "\"}}";
    }

    /** The sign of a login check: md5 of "k=v&" in key order, then the login key. */
    public static String sign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return md5(text.append(key).toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> params = new TreeMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
