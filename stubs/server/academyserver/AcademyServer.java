// Academy server stand-in: a small working replacement for the academy backend that the app calls (every URL of
// network/Api.java). Plain JDK HttpServer on loopback; records come from academy-data.json and live in memory.
// This file is the engine (HTTP, parameters, records, replies, images, files, COS store); Routes.java maps each path
// to its handler.
package academyserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class AcademyServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Gson PLAIN = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, List<JsonObject>> db = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>(), tokens = new HashMap<>();
    final Map<String, byte[]> cos = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Routes routes;
    private final JsonObject seed;

    private AcademyServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(AcademyServer.class.getResourceAsStream("/academy-data.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        reset();
        routes = new Routes(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        // started from a daemon thread so that its dispatcher thread is a daemon too: a test JVM can end without stop()
        Thread t = new Thread(http::start);
        t.setDaemon(true);
        t.start();
        try { t.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port). */
    public static AcademyServer start(int port) {
        try {
            return new AcademyServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    /** Puts back the records of academy-data.json, as at start: no record written since, no code, token or upload kept. */
    public synchronized void reset() {
        db.clear();
        codes.clear();
        tokens.clear();
        cos.clear();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement x : e.getValue().getAsJsonArray()) list.add(x.getAsJsonObject().deepCopy());
            db.put(e.getKey(), list);
        }
    }

    /** The last code that send-code issued for this phone, or null. */
    public synchronized String lastCode(String phone) { return codes.get(phone); }

    /** For tests: signs the user with this phone in as the log-in call does; answers {token, studentId, name}. */
    public synchronized String[] signIn(String phone) {
        JsonObject u = where("users", "telephone", phone).get(0);
        return new String[] {token(u), str(u, "id"), str(u, "name")};
    }

    /** A copy of the records of one kind (e.g. "topics", "orders", "addresses"), as plain maps. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> records(String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : all(kind)) out.add(GSON.fromJson(o, Map.class));
        return out;
    }

    public static void main(String[] args) {
        AcademyServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("academy server listening on " + s.baseUrl());
        try { Thread.currentThread().join(); } catch (InterruptedException e) { s.stop(); }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            byte[] body = x.getRequestBody().readAllBytes();
            if (path.startsWith("/img/") || path.startsWith("/HD/") && path.endsWith(".png")) { send(x, 200, "image/png", png(path.substring(path.lastIndexOf('/') + 1))); return; }
            if (path.startsWith("/file/")) { send(x, 200, "application/octet-stream", file(path.substring(6))); return; }
            if (path.startsWith("/page/") || path.startsWith("/HD/")) { // the app's web pages (H5 under /HD/ on the registration host)
                String t = path.substring(path.indexOf('/', 1) + 1).replace(".html", "");
                send(x, 200, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h3>示例职校</h3><p>" + t + "</p>"
                        + (path.startsWith("/HD/") ? BRIDGE_PAGE : "") + "</body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/1/oauth/authorize")) { authorize(x, body); return; }
            if (path.startsWith("/cos/")) {
                synchronized (this) {
                    if ("POST".equals(x.getRequestMethod()) || "PUT".equals(x.getRequestMethod())) { cos.put(path, body); send(x, 200, "application/json", ("{\"url\":\"" + baseUrl() + path + "\"}").getBytes(StandardCharsets.UTF_8)); }
                    else if (cos.containsKey(path)) send(x, 200, "application/octet-stream", cos.get(path));
                    else send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Q q = new Q(path, x.getRequestURI().getRawQuery(), body, x.getRequestHeaders().getFirst("token"));
            String key = path.startsWith("/pelritec/api/") ? path.substring(14) : path;
            Object reply;
            int status = 200;
            synchronized (this) {
                Routes.H h = routes.find(key, q);
                if (h == null) { status = 404; reply = fail("no such path: " + key); }
                else {
                    // the registration host's /api/ calls tell a refusal by the HTTP status (the app reads the message of a non-200 reply)
                    try { reply = h.run(q); } catch (Fail f) { reply = fail(f.getMessage()); if (path.startsWith("/api/")) status = 422; }
                }
            }
            String json = GSON.toJson(whole(tree(reply))).replaceAll("([\\[\",|])(/(?:img|file|page|cos)/)", "$1" + baseUrl() + "$2");
            send(x, status, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "application/json;charset=utf-8", GSON.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The H5 pages' part that talks to the app through its bridge (JSWebViewActivity, TransFullWebViewActivity). */
    private static final String BRIDGE_PAGE = "<p id=\"who\"></p><button onclick=\"WebViewJavascriptBridge.callHandler('setShare','')\">分享</button>"
            + "<button onclick=\"WebViewJavascriptBridge.callHandler('setClose','')\">关闭</button><script>function go(){WebViewJavascriptBridge.callHandler('getToken','',"
            + "function(d){document.getElementById('who').innerText=JSON.parse(d).api_token;});}"
            + "if(window.WebViewJavascriptBridge)go();else document.addEventListener('WebViewJavascriptBridgeReady',go);</script>";

    /**
     * HangTianYun's OAuth log-in page (response_type=token): GET shows the form; a POST with a known account and password
     * redirects to redirect_uri with the access token after '#', as the implicit grant does; a wrong one shows the form again.
     */
    private void authorize(HttpExchange x, byte[] body) throws IOException {
        Q q = new Q(x.getRequestURI().getPath(), x.getRequestURI().getRawQuery(), body, null);
        String msg = "";
        if ("POST".equals(x.getRequestMethod())) {
            synchronized (this) {
                List<JsonObject> l = where("htyUsers", "account", q.s("account", "-"), "password", q.s("password", "-"));
                if (!l.isEmpty()) {
                    String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
                    add("htyTokens", o("token", t, "user_open_id", str(l.get(0), "user_open_id")));
                    x.getResponseHeaders().set("Location", q.s("redirect_uri", "") + "#access_token=" + t + "&token_type=bearer&expires_in=7200");
                    send(x, 302, "text/plain", new byte[0]);
                    return;
                }
            }
            msg = "<p>账号或密码错误</p>";
        }
        send(x, 200, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>航天云网登录</title></head><body>" + msg
                + "<form method=\"post\" action=\"/1/oauth/authorize?" + x.getRequestURI().getRawQuery() + "\"><input name=\"account\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">登录并授权</button></form></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int status, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    /** A 96x64 PNG of one colour picked from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A lesson file: 256 KiB of bytes made from the name. */
    static byte[] file(String name) {
        byte[] b = new byte[256 * 1024];
        new Random(name.hashCode()).nextBytes(b);
        return b;
    }

    // ---------------------------------------------------------------- requests

    /** One request: its parameters (query, form or JSON body merged), token, and the path tail after a prefix route. */
    static final class Q {
        final String path, token;
        final JsonObject p = new JsonObject();
        String tail = "";

        Q(String path, String rawQuery, byte[] body, String token) {
            this.path = path;
            this.token = token;
            form(rawQuery);
            String b = new String(body, StandardCharsets.UTF_8).trim();
            if (b.startsWith("{")) {
                try { for (Map.Entry<String, JsonElement> e : new JsonParser().parse(b).getAsJsonObject().entrySet()) p.add(e.getKey(), e.getValue()); }
                catch (JsonParseException ignored) { }
            } else form(b);
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.addProperty(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) {
            try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
        }

        String s(String k) { return str(p.get(k)); }

        String s(String k, String def) { String v = s(k); return v == null || v.isEmpty() ? def : v; }

        long l(String k, long def) {
            try { return (long) Double.parseDouble(s(k)); } catch (Exception e) { return def; }
        }

        boolean has(String k) { String v = s(k); return v != null && !v.isEmpty(); }
    }

    static final class Fail extends RuntimeException {
        Fail(String m) { super(m); }
    }

    // ---------------------------------------------------------------- values

    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) return new java.math.BigDecimal(p.getAsString()).stripTrailingZeros().toPlainString();
            return p.getAsString();
        }
        return e.toString();
    }

    static String str(JsonObject o, String k) { return str(o.get(k)); }

    static double num(JsonObject o, String k) {
        try { return Double.parseDouble(str(o, k)); } catch (Exception e) { return 0; }
    }

    static boolean bool(JsonObject o, String k) { String s = str(o, k); return "true".equals(s) || "1".equals(s); }

    static JsonElement tree(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object x : (Collection<?>) v) a.add(tree(x)); return a; }
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && Math.abs((Double) v) < 1e15) return new JsonPrimitive(((Double) v).longValue());
        return v == null ? JsonNull.INSTANCE : PLAIN.toJsonTree(v);
    }

    /** The tree with every whole double written as an integer (1 rather than 1.0). */
    static JsonElement whole(JsonElement e) {
        if (e.isJsonArray()) { JsonArray a = new JsonArray(); for (JsonElement x : e.getAsJsonArray()) a.add(whole(x)); return a; }
        if (e.isJsonObject()) { JsonObject o = new JsonObject(); for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), whole(x.getValue())); return o; }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() && e.getAsNumber() instanceof Double) return tree(e.getAsDouble());
        return e;
    }

    /** Builds an object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonObject ok(Object data) { return o("success", true, "code", 200, "message", "操作成功", "data", data); }

    static JsonObject fail(String msg) { return o("success", false, "code", 500, "message", msg, "data", null); }

    /** One page of list by the request's pageNum/page and pageSize/per_page/size (no size: the whole list), plus total and page. */
    static JsonObject page(List<JsonObject> list, Q q) {
        int pn = (int) Math.max(1, q.has("pageNum") ? q.l("pageNum", 1) : q.l("page", 1));
        int ps = (int) (q.has("pageSize") ? q.l("pageSize", 0) : q.has("per_page") ? q.l("per_page", 0) : q.l("size", 0));
        List<JsonObject> sub = ps <= 0 ? list : list.subList(Math.min(list.size(), (pn - 1) * ps), Math.min(list.size(), pn * ps));
        JsonObject r = ok(sub);
        r.addProperty("total", list.size());
        r.addProperty("page", pn);
        return r;
    }

    static String now(String fmt) { return new SimpleDateFormat(fmt, Locale.CHINA).format(new Date()); }

    // ---------------------------------------------------------------- records

    List<JsonObject> all(String kind) { return db.computeIfAbsent(kind, k -> new ArrayList<>()); }

    /** Records of kind whose fields equal the given key, value pairs (compared as text). */
    List<JsonObject> where(String kind, Object... kv) {
        return all(kind).stream().filter(r -> {
            for (int i = 0; i < kv.length; i += 2) if (!Objects.equals(str(r, (String) kv[i]), str(tree(kv[i + 1])))) return false;
            return true;
        }).collect(Collectors.toList());
    }

    List<JsonObject> filter(String kind, Predicate<JsonObject> p) { return all(kind).stream().filter(p).collect(Collectors.toList()); }

    JsonObject get(String kind, Object id) {
        List<JsonObject> l = where(kind, "id", id);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject need(String kind, Object id) {
        JsonObject r = id == null ? null : get(kind, id);
        if (r == null) throw new Fail("记录不存在");
        return r;
    }

    /** Stores a new record, giving it the next id and a createtime when it has none. */
    JsonObject add(String kind, JsonObject r) {
        if (!r.has("id")) r.addProperty("id", (long) all(kind).stream().mapToDouble(x -> num(x, "id")).max().orElse(0) + 1);
        if (!r.has("createtime")) r.addProperty("createtime", System.currentTimeMillis());
        all(kind).add(r);
        return r;
    }

    /** Copies the named request parameters into the record, keeping a number field a number. */
    static JsonObject put(JsonObject r, Q q, String... keys) {
        for (String k : keys) {
            if (!q.p.has(k)) continue;
            JsonElement v = q.p.get(k), old = r.get(k);
            if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber() && v.isJsonPrimitive()) {
                try { v = new JsonPrimitive(new java.math.BigDecimal(v.getAsString())); } catch (NumberFormatException ignored) { }
            }
            r.add(k, v);
        }
        return r;
    }

    static List<JsonObject> desc(List<JsonObject> l, String k) {
        l.sort((a, b) -> Double.compare(num(b, k), num(a, k)));
        return l;
    }

    static JsonObject copy(JsonObject r) { return r.deepCopy(); }

    // ---------------------------------------------------------------- users

    /** The user of the request: by its token, else by the studentId/stuId it sends; null when none. */
    JsonObject me(Q q) {
        String sid = q.token == null ? null : tokens.get(q.token);
        if (sid == null) sid = q.has("studentId") ? q.s("studentId") : q.has("stuId") ? q.s("stuId") : q.s("uuid");
        return sid == null ? null : get("users", sid);
    }

    JsonObject user(Q q) {
        JsonObject u = me(q);
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    String token(JsonObject u) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(t, str(u, "id"));
        return t;
    }

    String issueCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("code for " + phone + ": " + code);
        return code;
    }

    void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) throw new Fail("验证码错误");
    }
}
