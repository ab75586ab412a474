// Stand-in backend (not the real server): one parsed request - path, query, form, multipart and
// JSON body fields in one map, and the session token from a cookie, parameter or header.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    /** Number of uploaded file parts in a multipart body. */
    int files;
    private final Store store;
    private final String token;
    /** Set by a login, sent back as the session cookie. */
    String newToken;

    Req(HttpExchange exchange, Store store) throws IOException {
        this.store = store;
        path = normalize(exchange.getRequestURI().getPath());
        parseForm(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (type.contains("json") || body.startsWith("{")) {
            JsonElement json = JsonParser.parseString(utf8(body));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else {
            parseForm(utf8(body));
        }
        token = findToken(exchange);
    }

    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        p = p.trim().replaceAll("^/|/$", "");
        return p;
    }

    String param(String name) {
        return params.get(name);
    }

    String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The logged-in user, or an expired-login reply when the token is missing or unknown. */
    JsonObject user() {
        JsonObject user = token == null ? null : store.sessions.get(token);
        if (user == null) {
            throw new Reply.Failure(StandInServer.EXPIRED, "登录失效, 请重新登录");
        }
        return user;
    }

    Store store() {
        return store;
    }

    /** The logged-in user, or null. */
    JsonObject userOrNull() {
        return token == null ? null : store.sessions.get(token);
    }

    private String findToken(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String[] kv = cookie.trim().split("=", 2);
                    if (kv.length == 2 && store.sessions.containsKey(kv[1])) {
                        return kv[1];
                    }
                }
            }
        }
        for (String name : new String[]{"skey", "token", "Authorization"}) {
            String value = exchange.getRequestHeaders().getFirst(name);
            if (value == null) {
                value = params.get(name);
            }
            if (value != null && !value.isEmpty()) {
                return value.replaceFirst("^Bearer ", "");
            }
        }
        return null;
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    private void parseMultipart(String body, String boundary) {
        for (String part : body.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            Matcher name = PART_NAME.matcher(head);
            if (head.contains("filename=")) {
                files++;
            } else if (name.find()) {
                params.put(name.group(1), utf8(part.substring(split + 4).replaceAll("\r\n$", "")));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }
}
