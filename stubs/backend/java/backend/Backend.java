/*
 * Stand-in for the shop's REST backend, which can't be had here. A small working server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver and Gson, no framework) that serves the paths of the
 * app's ApiInterface and the two Huawei site-API geocode paths, with in-memory state: every answer
 * is computed from the request and that state. It ships its data in backend/menu.json and
 * backend/shop.json (test class path).
 *
 * Start: new Backend().start(0) in-process (0 = a free port; returns the base URL, also put in the
 * system properties "backend.url" and "huawei.site.url"), or
 * `java -cp <test-classes>:<gson.jar> backend.Backend [port]` (port also from -Dbackend.port, default 0). Session lifetime: -Dbackend.session.minutes (30).
 *
 * Envelope: business answers are HTTP 200 with the flat BaseResponse fields (status, error{visible},
 * action, message, success) next to the payload; a request that isn't signed in gets action LOGIN
 * (or AUTO_LOGIN while a "remember" cookie is still good). Non-2xx bodies are ErrorResponse
 * {status, error, field, message}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class Backend {
    /** The shop's stores are in Austria; opening hours and slots are in this zone. */
    static final ZoneId ZONE = ZoneId.of("Europe/Vienna");
    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject menuData = resource("menu.json");
    final JsonObject shopData = resource("shop.json");
    final Accounts accounts = new Accounts(this);
    final Customer customer = new Customer(this);
    final Shops shops = new Shops(this);
    final Catalog catalog = new Catalog(this);
    final Orders orders = new Orders(this);

    private final Map<String, List<String>> outbox = new LinkedHashMap<>();
    private final Map<String, Integer> answered = new LinkedHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final Clock clock;
    private Duration offset = Duration.ZERO;
    private long sequence = 1000;
    private boolean verbose;
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    public Backend() {
        this(Clock.systemUTC());
    }

    /** The clock decides opening hours, time slots and how far orders have got. */
    public Backend(Clock clock) {
        this.clock = clock;
        accounts.routes();
        customer.routes();
        shops.routes();
        catalog.routes();
        orders.routes();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 0);
        Backend backend = new Backend();
        backend.verbose = true;
        String url = backend.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("backend: listening on " + url);
    }

    /** Binds 127.0.0.1 on the port (0 = a free one) and returns the base URL, ending in "/". */
    public synchronized String start(int port) throws IOException {
        if (server != null) return baseUrl;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        baseUrl = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
        System.setProperty("backend.url", baseUrl);
        System.setProperty("huawei.site.url", baseUrl);
        return baseUrl;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    public int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Moves the server's clock forward, e.g. to let an order advance in the tracker. */
    public synchronized void advanceClock(Duration by) {
        offset = offset.plus(by);
    }

    /** The e-mails the shop would have sent to this address (verification link, temporary password, ...). */
    public synchronized List<String> mailbox(String email) {
        return new ArrayList<>(outbox.getOrDefault(email.trim().toLowerCase(Locale.ROOT), List.of()));
    }

    /** How many requests on this path (as "api/store/basket/calculate") have been answered in full. */
    public synchronized int answered(String path) {
        return answered.getOrDefault(path, 0);
    }

    /** Links a Facebook / Windows Live identity (service + token) to an existing account. */
    public synchronized boolean linkSocial(String email, String service, String token) {
        return accounts.link(email, service, token);
    }

    /** The account's profile as the app reads it, with its consents ("gdpr") and referral code; null once there is no such account. */
    public synchronized JsonObject profile(String email) {
        return accounts.profile(email);
    }

    /** The push registration the app sent for a device token (udid, model, os, app_version, account_id), or null. */
    public synchronized JsonObject device(String udid) {
        return accounts.device(udid);
    }

    /** Publishes a new version of the terms: every account is asked to accept it at its next sign-in. */
    public synchronized void publishTerms() {
        accounts.termsVersion++;
    }

    synchronized ZonedDateTime now() {
        return ZonedDateTime.ofInstant(clock.instant().plus(offset), ZONE);
    }

    synchronized String nextId() {
        return String.valueOf(++sequence);
    }

    synchronized void mail(String to, String subject, String text) {
        outbox.computeIfAbsent(to.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(subject + "\n" + text);
        if (verbose) System.out.println("backend: mail to " + to + ": " + subject + " | " + text);
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    // ---------------------------------------------------------------------------------------------
    // Routing

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    private record Route(String method, Pattern pattern, Handler handler) {}

    /** A raw (non-JSON) answer. */
    record Raw(String type, byte[] bytes) {}

    /** A non-2xx answer; its body is an ErrorResponse. */
    static final class HttpError extends RuntimeException {
        final int code;
        final String field;

        HttpError(int code, String field, String message) {
            super(message);
            this.code = code;
            this.field = field;
        }
    }

    /** Registers a handler; "{name}" segments of the template are path parameters, in order. */
    void on(String method, String template, Handler handler) {
        String regex = Arrays.stream(template.split("/", -1))
                .map(s -> s.startsWith("{") ? "([^/]*)" : Pattern.quote(s))
                .collect(Collectors.joining("/"));
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        Call call = null;
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            String method = exchange.getRequestMethod();
            Route found = null;
            Matcher matcher = null;
            boolean known = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                known = true;
                if (route.method.equals(method)) {
                    found = route;
                    matcher = m;
                    break;
                }
            }
            if (found == null) {
                throw known ? new HttpError(405, null, method + " is not served on /" + path)
                        : new HttpError(404, null, "No endpoint /" + path);
            }
            List<String> params = new ArrayList<>();
            for (int i = 1; i <= matcher.groupCount(); i++) params.add(matcher.group(i));
            call = new Call(this, exchange, params);
            Object result;
            synchronized (this) {
                result = found.handler.handle(call);
            }
            if (result instanceof Raw raw) {
                type = raw.type();
                out = raw.bytes();
            } else {
                out = GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            code = e.code;
            out = errorBody(e.code, e.field, e.getMessage());
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            code = 400;
            out = errorBody(400, null, "Malformed request: " + e.getMessage());
        } catch (Exception e) {
            code = 500;
            out = errorBody(500, null, String.valueOf(e));
        }
        if (call != null) {
            for (String cookie : call.cookies) exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
        synchronized (this) {
            answered.merge(path, 1, Integer::sum);
        }
    }

    private static byte[] errorBody(int code, String field, String message) {
        String reason = switch (code) {
            case 400 -> "Bad Request";
            case 401 -> "Unauthorized";
            case 404 -> "Not Found";
            case 405 -> "Method Not Allowed";
            default -> "Internal Server Error";
        };
        return GSON.toJson(obj("status", String.valueOf(code), "error", reason, "field", field, "message", message))
                .getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject resource(String name) {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) throw new IllegalStateException("backend data file missing: backend/" + name);
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Envelope (BaseResponse's flat fields)

    static JsonObject ok() {
        return obj("status", "SUCCESS", "success", true);
    }

    static JsonObject ok(String message) {
        return obj("status", "SUCCESS", "success", true, "message", message);
    }

    /** A business error: HTTP 200 with error.visible (and error.hidden, which the Adyen flow reads). */
    static JsonObject fail(String hidden, String visible) {
        return obj("status", "FAILED", "success", false, "message", visible,
                "error", obj("hidden", hidden, "visible", visible));
    }

    /** A request the app has to follow with an action (LOGIN, AUTO_LOGIN, REGISTER, ...). */
    static JsonObject action(String status, String action, String message) {
        return obj("status", status, "success", false, "action", action, "message", message);
    }

    // ---------------------------------------------------------------------------------------------
    // JSON helpers

    /** Key/value pairs to an object; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String key, Object v) {
        if (v == null) return;
        if (v instanceof JsonElement e) o.add(key, e);
        else if (v instanceof String s) o.addProperty(key, s);
        else if (v instanceof Number n) o.addProperty(key, n);
        else if (v instanceof Boolean b) o.addProperty(key, b);
        else if (v instanceof Iterable<?> it) o.add(key, arr(it));
        else o.addProperty(key, v.toString());
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object v : items) {
            if (v instanceof JsonElement e) a.add(e);
            else if (v instanceof Number n) a.add(n);
            else if (v instanceof Boolean b) a.add(b);
            else if (v != null) a.add(v.toString());
        }
        return a;
    }

    /** The first of the keys that holds a plain value, as a string; null if none does. */
    static String str(JsonObject o, String... keys) {
        if (o == null) return null;
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
        }
        return null;
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean()
                : "true".equalsIgnoreCase(e.getAsString()) || "1".equals(e.getAsString()));
    }

    static JsonObject objOf(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arrOf(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        return list;
    }

    static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonPrimitive()) list.add(e.getAsString());
        return list;
    }

    /** A copy without the keys starting with "_" (the server's own data). */
    static JsonElement visible(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) copy.add(en.getKey(), visible(en.getValue()));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) copy.add(visible(x));
            return copy;
        }
        return e.deepCopy();
    }

    // ---------------------------------------------------------------------------------------------
    // Money: prices travel as decimal strings ("12.50"); the server counts cents.

    static long cents(String amount) {
        if (blank(amount)) return 0;
        return new BigDecimal(amount.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    static String money(long cents) {
        return BigDecimal.valueOf(cents).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }
}
