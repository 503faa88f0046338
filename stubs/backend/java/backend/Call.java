/*
 * Stand-in for the shop's REST backend, which can't be had here: one request as the stand-in's
 * handlers see it (path parameters, query, headers, JSON body, cookies, the signed-in account).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Call {
    final Backend backend;
    final HttpExchange exchange;
    final List<String> params;
    final List<String> cookies = new ArrayList<>();
    private JsonObject body;
    private Map<String, String> query;

    Call(Backend backend, HttpExchange exchange, List<String> params) {
        this.backend = backend;
        this.exchange = exchange;
        this.params = params;
    }

    String param(int i) {
        return params.get(i);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** "en" when the app asks for English, else German (the shop's default). */
    String lang() {
        String l = header("Language");
        return l != null && l.toLowerCase(Locale.ROOT).startsWith("en") ? "en" : "de";
    }

    /** The base URL as the client reached this server. */
    String base() {
        String host = header("Host");
        return host == null ? backend.baseUrl() : "http://" + host + "/";
    }

    String query(String name) {
        if (query == null) {
            query = new LinkedHashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
        }
        return query.get(name);
    }

    /** The JSON body; an empty body reads as {}. */
    JsonObject body() throws IOException {
        if (body == null) {
            String text;
            try (InputStream in = exchange.getRequestBody()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (text.isBlank()) {
                body = new JsonObject();
            } else {
                JsonElement e = JsonParser.parseString(text);
                if (!e.isJsonObject()) throw new Backend.HttpError(400, null, "The body must be a JSON object");
                body = e.getAsJsonObject();
            }
        }
        return body;
    }

    String cookie(String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String header : headers) {
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(name)) return part.substring(eq + 1).trim().replace("\"", "");
            }
        }
        return null;
    }

    void setCookie(String name, String value, long maxAgeSeconds) {
        cookies.add(name + "=" + value + "; Path=/; HttpOnly" + (maxAgeSeconds >= 0 ? "; Max-Age=" + maxAgeSeconds : ""));
    }

    /** The account of the session cookie, or null. */
    Accounts.Account account() {
        return backend.accounts.current(this);
    }

    /** The answer for a request that needs a signed-in customer and has none. */
    JsonObject signInFirst() {
        return backend.accounts.authFailure(this);
    }
}
