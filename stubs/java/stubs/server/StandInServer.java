// Stand-in backend (not the product's server): the local server the app talks to on this machine.
//
// What the app reads to find it (system properties, read by the app's UrlConfig / network setup):
//   leplay.server        base URL of the HTTP API, e.g. http://127.0.0.1:18080
//   leplay.logoutServer  base URL of the remote-logout service, e.g. http://127.0.0.1:18081
// Ports: HTTP API on <port>, remote logout on <port>+1, websockets (/signal dispatch, /ws server room) on <port>+2;
// machine_list's ws_addr and dispatch_addr name the websocket host:port. Everything binds 127.0.0.1 only.
//
// Start by hand:  mvn -q -o compile exec:java -Dexec.mainClass=stubs.server.StandInServer [-Dleplay.port=18080]
//                 (the port comes from the first argument, else -Dleplay.port, else 18080; -Dexec.args would also
//                 reach the pom's aapt exec step, so the property is the way through Maven)
// In a test:      StandInServer s = StandInServer.start(0); s.baseUrl(); ... s.stop();   (port 0: three free ports)
// SMS codes it issues are printed to its log (stdout) and readable in-process through lastSmsCode(phone).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One HTTP request as the handlers see it: query, JSON body, the caller's account (if a valid token came). */
    static final class Req {
        final String method, path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        JsonObject body = new JsonObject();
        State.Account user;
        String tokenError;   // why no user: null (no token), or the business code to answer

        Req(String method, String path) { this.method = method; this.path = path; }

        String str(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            String q = query.get(key);
            return q == null ? "" : q;
        }

        int num(String key, int def) {
            try { String s = str(key); return s.isEmpty() ? def : (int) Double.parseDouble(s); }
            catch (NumberFormatException e) { return def; }
        }
    }

    /** An answer: HTTP 200 and a JSON body (any object Gson writes). */
    interface Handler { Object handle(Req req) throws Exception; }

    final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    private HttpServer http, logoutHttp;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private Sockets sockets;
    final java.util.List<JsonObject> crashReports = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StandInServer(JsonObject data) {
        state = new State(data);
        Routes.register(this);
        CrashRoutes.register(this);
    }

    // ---- lifecycle ----

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("leplay.port", "18080"));
        StandInServer s = start(port);
        System.out.println("[stand-in] API " + s.baseUrl() + "  logout " + s.logoutUrl() + "  websockets ws://" + s.wsAddress());
        System.out.println("[stand-in] run the app with -Dleplay.server=" + s.baseUrl() + " -Dleplay.logoutServer=" + s.logoutUrl());
        Thread.currentThread().join();
    }

    /** Starts the API on port, logout on port+1, websockets on port+2; port 0 picks free ports for all three. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(loadData());
        InetSocketAddress lo = new InetSocketAddress("127.0.0.1", port);
        s.http = HttpServer.create(lo, 0);
        s.http.createContext("/", ex -> s.serve(ex, false));
        s.http.setExecutor(s.pool);
        s.http.start();
        int base = s.http.getAddress().getPort();
        s.logoutHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port == 0 ? 0 : base + 1), 0);
        s.logoutHttp.createContext("/", ex -> s.serve(ex, true));
        s.logoutHttp.setExecutor(s.pool);
        s.logoutHttp.start();
        s.sockets = new Sockets(s, port == 0 ? 0 : base + 2);
        s.sockets.startAndWait();
        return s;
    }

    public void stop() {
        http.stop(0);
        logoutHttp.stop(0);
        pool.shutdownNow();
        try { sockets.stop(1000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    Sockets sockets() { return sockets; }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }
    public String logoutUrl() { return "http://127.0.0.1:" + logoutHttp.getAddress().getPort(); }
    /** host:port of the websockets, as machine_list's ws_addr / dispatch_addr carry it. */
    public String wsAddress() { return "127.0.0.1:" + sockets.getPort(); }

    // ---- in-process hooks for tests (they read or age state; none of them pays or grants anything) ----

    /** The crash reports the app uploaded, oldest first. */
    public java.util.List<JsonObject> crashReports() { return crashReports; }
    public synchronized String lastSmsCode(String phone) { return state.smsCodes.get(phone); }
    /** Makes every access token issued so far expired, so the next call answers 10103. */
    public synchronized void expireAccessTokens() { state.accessTokens.values().forEach(t -> t.expiresAt = 0); }
    public synchronized void setAccessTokenTtlMillis(long ttl) { state.accessTtlMillis = ttl; }
    public synchronized void setClock(Clock clock) { state.clock = clock; }
    public synchronized State.Account account(String phone) {
        String id = state.userIdByLogin.get("phone:" + phone);
        return id == null ? null : state.accountsById.get(id);
    }
    public synchronized State.Order order(String orderNo) { return state.orders.get(orderNo); }
    /** Announces a release of the app: /v1/version/upgrade answers it to any older version. */
    public synchronized void announceVersion(String version) { state.data.getAsJsonObject("upgrade").addProperty("version", version); }
    /** Another player gets off: the device that phone's account holds is freed and the queue moves on. */
    public synchronized void releaseDevice(String phone) {
        if (state.releaseDevice(account(phone).userId) != null) sockets.deviceFreed();
    }

    // ---- routing ----

    void route(String method, String path, boolean login, Handler h) {
        routes.put(method + " " + path, h);
        needsLogin.put(method + " " + path, login);
    }

    private static JsonObject loadData() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/stubs/server/games.json")) {
            if (in != null) return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Path file = Path.of(System.getProperty("leplay.server.data", "stubs/java/stubs/server/games.json"));
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    private void serve(HttpExchange ex, boolean logoutPort) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Req req = new Req(ex.getRequestMethod(), path);
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) for (String kv : rawQuery.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) req.query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
            ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!raw.isBlank()) {
                try { req.body = JsonParser.parseString(raw).getAsJsonObject(); }
                catch (RuntimeException e) { send(ex, 400, envelope(400, "bad json", null, null)); return; }
            }
            String key = (logoutPort ? "LOGOUT " : req.method + " ") + path;
            Handler h = routes.get(key);
            if (h == null) {
                System.out.println("[stand-in] 404 " + key);
                send(ex, 404, envelope(404, "no such endpoint", null, null));
                return;
            }
            Object answer;
            synchronized (this) {
                authenticate(req);
                if (needsLogin.get(key) && req.user == null) {
                    answer = req.tokenError != null ? fail(path, 10103, "登录已过期") : fail(path, 10101, "请先登录");
                } else {
                    try { answer = h.handle(req); }
                    catch (RuntimeException e) { answer = fail(path, 10001, "参数错误"); }   // a malformed value
                }
            }
            System.out.println("[stand-in] " + key + " -> " + codeOf(answer));
            send(ex, 200, answer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void authenticate(Req req) {
        String auth = req.headers.getOrDefault("authorization", "");
        if (!auth.startsWith("Bearer ") || auth.length() <= 7) return;
        State.Token t = state.accessTokens.get(auth.substring(7).trim());
        if (t == null) return;
        if (t.expiresAt <= state.now()) { req.tokenError = "expired"; return; }
        req.user = state.accountsById.get(t.userId);
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static Object codeOf(Object answer) {
        return answer instanceof Map<?, ?> m ? (m.containsKey("code") ? m.get("code") : m.get("Code")) : "";
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    // ---- envelopes ----

    /** True for the legacy family whose success code is 0 (and whose error text the app reads from info). */
    static boolean legacy(String path) { return path.startsWith("/api/v1/cloud_pc/") || path.startsWith("/api/v2/cloud_pc/"); }

    /** BaseResultV1 success: code 200 for /v1 and /api/v1/activity, 0 for /api/v1/cloud_pc. */
    static Map<String, Object> ok(Req req, Object data) { return ok(req, data, null); }

    static Map<String, Object> ok(Req req, Object data, Object info) {
        return envelope(legacy(req.path) ? 0 : 200, "success", info, data);
    }

    /** BaseResultV1 business error with HTTP 200; the text stands in msg and (for the legacy family) info. */
    static Map<String, Object> fail(Req req, int code, String text) { return fail(req.path, code, text); }

    static Map<String, Object> fail(String path, int code, String text) {
        return envelope(code, text, legacy(path) ? text : null, null);
    }

    static Map<String, Object> envelope(int code, String msg, Object info, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("info", info);
        m.put("data", data);
        return m;
    }

    /** Builds a JSON object from key, value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
