// Stand-in for the app's own backend, which can't be had here: a small in-memory HTTP server.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Routing, request parsing and the small helpers every route uses. Each route entry names the
 * store collection it works on and what it does; the route-registration classes (AccountRoutes,
 * AuditRoutes, ShopRoutes, OrderRoutes) fill the table.
 */
public final class BackendServer {

    public static final String U = "/yun-user-service/";
    public static final String FILE_PREFIX = "/file-upload-service/files/";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A failure answered as {"status":code,"message":...} with HTTP 200. */
    public static final class ApiError extends RuntimeException {
        final int status;
        public ApiError(int status, String message) { super(message); this.status = status; }
    }

    public interface Handler { Object handle(Ctx c); }

    /** One route entry: the path, the collection it works on, what it does, and the work. */
    public record Route(String path, String collection, String action, Handler handler) {}

    /** A reply whose message differs from the default "success". */
    public record Msg(String message, Object data) {}

    public interface Filter { boolean test(Ctx c, JsonObject r); }

    final Store store;
    final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer http;

    BackendServer(Store store) {
        this.store = store;
        AccountRoutes.register(this);
        AuditRoutes.register(this);
        ShopRoutes.register(this);
        OrderRoutes.register(this);
        ServiceRoutes.register(this);
        ProtocolFiles.register(store);
    }

    // ------------------------------------------------------------------ lifecycle

    public static BackendServer start(int port) {
        BackendServer s = new BackendServer(Store.load());
        try {
            String host = System.getProperty("server.host", "127.0.0.1");
            s.http = HttpServer.create(new InetSocketAddress(host, port), 0);
        } catch (IOException e) {
            throw new RuntimeException("cannot bind port " + port, e);
        }
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newFixedThreadPool(4));
        s.http.start();
        System.out.println("[server] listening on " + s.http.getAddress() + " with " + s.routes.size() + " routes");
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** The route table: path, collection, what it does. */
    public List<Route> routes() { return new ArrayList<>(routes.values()); }

    /** The SMS code last sent to a mobile and not yet used (what its owner reads off the SMS), or null. */
    public String lastSmsCode(String mobile) { return store.smsCodes.get(mobile); }

    /** Optional port (default 8090); "--routes" prints the route table instead of serving. */
    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0 && args[0].equals("--routes")) {
            for (Route r : new BackendServer(Store.load()).routes())
                System.out.println(r.path() + "\t" + r.collection() + "\t" + r.action());
            return;
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port);
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ registration

    /** Registers one route entry; duplicate paths are a programming error. */
    public void route(String path, String collection, String action, Handler h) {
        if (routes.put(path, new Route(path, collection, action, h)) != null)
            throw new IllegalStateException("duplicate route " + path);
    }

    /** Paged list over a collection, filtered by the given filters, newest first. */
    public void list(String path, String coll, Filter... filters) {
        route(path, coll, "list (paged)", c -> c.page(c.select(coll, filters)));
    }

    /** One record by id, the id read from the first present of the given parameter names. */
    public void byId(String path, String coll, String... idParams) {
        route(path, coll, "get one by id", c -> c.copy(c.find(coll, c.reqL(idParams))));
    }

    /** Approve or reject: approvalStatus 1 sets field to okValue, anything else to noValue. */
    public void verify(String path, String coll, String field, int okValue, int noValue, String idParam,
                       Extra extra) {
        route(path, coll, "approve/reject (" + field + ")", c -> {
            JsonObject r = c.find(coll, c.reqL(idParam));
            Integer st = c.i("approvalStatus", "examineAndVerifyStatus");
            if (st == null) throw new ApiError(400, "审核状态不能为空");
            boolean ok = st == 1;
            String msg = c.s("approvalMsg", "msgContent");
            if (!ok && (msg == null || msg.isBlank())) throw new ApiError(400, "驳回原因不能为空");
            r.addProperty(field, ok ? okValue : noValue);
            if (msg != null) r.addProperty("approvalMsg", msg);
            JsonObject me = c.userOrNull();
            if (me != null) {
                r.addProperty("approvalUserId", Store.lng(me, "id"));
                r.addProperty("approvalUserName", Store.str(me, "userName"));
            }
            r.addProperty("approvalTime", Store.now());
            r.addProperty("verifyTime", Store.now());
            if (extra != null) extra.apply(c, r, ok);
            Store.touch(r);
            String done = ok ? "审核通过" : "已驳回";
            return new Msg(done, done);
        });
    }

    public interface Extra { void apply(Ctx c, JsonObject r, boolean ok); }

    // ------------------------------------------------------------------ filters

    /** Field equals the first present of the given parameters (the field name itself when none given). */
    public static Filter eq(String field, String... params) {
        String[] ps = params.length == 0 ? new String[]{field} : params;
        return (c, r) -> {
            String v = c.s(ps);
            return v == null || v.isBlank() || norm(r.get(field)).equals(normStr(v));
        };
    }

    /** Any of the fields contains the parameter's text. */
    public static Filter like(String param, String... fields) {
        return (c, r) -> {
            String v = c.s(param);
            if (v == null || v.isBlank()) return true;
            for (String f : fields) if (Store.str(r, f) != null && Store.str(r, f).contains(v)) return true;
            return false;
        };
    }

    /** Record belongs to the logged-in user (field holds the user's id). */
    public static Filter mine(String field) {
        return (c, r) -> norm(r.get(field)).equals(String.valueOf(c.uid()));
    }

    /** Numeric field within [minParam, maxParam] where given. */
    public static Filter range(String field, String minParam, String maxParam) {
        return (c, r) -> {
            Double lo = c.d(minParam), hi = c.d(maxParam);
            double v = Store.num(r, field);
            return (lo == null || v >= lo) && (hi == null || v <= hi);
        };
    }

    /** Year/month of the record match queryYear/queryMonth when those are positive. */
    public static Filter yearMonth() {
        return (c, r) -> {
            Integer y = c.i("queryYear"), m = c.i("queryMonth");
            return (y == null || y <= 0 || (int) Store.num(r, "year") == y)
                    && (m == null || m <= 0 || (int) Store.num(r, "month") == m);
        };
    }

    /** Maps a parameter value to the set of field values it selects, e.g. queryType 5 -> goodsStatus 3 or 4. */
    public static Filter oneOf(String field, String param, Map<String, List<Integer>> map) {
        return (c, r) -> {
            String v = c.s(param);
            if (v == null || !map.containsKey(v)) return true;
            return map.get(v).contains((int) Store.num(r, field));
        };
    }

    public static Filter where(Filter f) { return f; }

    // ------------------------------------------------------------------ value normalisation

    static String norm(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) return new BigDecimal(p.getAsString()).stripTrailingZeros().toPlainString();
            if (p.isBoolean()) return p.getAsString();
            return normStr(p.getAsString());
        }
        return e.toString();
    }

    static String normStr(String s) {
        if (s == null) return "";
        s = s.trim();
        if (s.matches("-?\\d+(\\.\\d+)?")) {
            try { return new BigDecimal(s).stripTrailingZeros().toPlainString(); } catch (NumberFormatException ignored) { }
        }
        return s;
    }

    // ------------------------------------------------------------------ HTTP handling

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ((path.startsWith(FILE_PREFIX) || path.startsWith(ProtocolFiles.PREFIX)) && "GET".equalsIgnoreCase(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            Route r = routes.get(path);
            if (r == null) {
                reply(ex, 404, "no such route: " + path, null);
                return;
            }
            Ctx c = new Ctx(this, ex);
            Object data;
            synchronized (store) {
                data = r.handler().handle(c);
            }
            if (data instanceof Msg m) reply(ex, 200, m.message(), m.data());
            else reply(ex, 200, "success", data);
        } catch (ApiError e) {
            reply(ex, e.status, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "server error: " + e, null);
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (store) { bytes = store.files.get(path); }
        // the server's own pictures (files/static/<name>): from -Dserver.static, default stubs/server/static
        java.nio.file.Path own = java.nio.file.Path.of(System.getProperty("server.static", "stubs/server/static"),
                path.substring(FILE_PREFIX.length()).replaceFirst("^static/", ""));
        if (bytes == null && path.startsWith(FILE_PREFIX + "static/") && !path.contains("..") && java.nio.file.Files.isRegularFile(own))
            bytes = java.nio.file.Files.readAllBytes(own);
        if (bytes == null) bytes = QrPictures.forPath(path);
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", contentType(path));
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    /** A copy in which whole-valued decimals (3.0) are written as integers (3), as the app's int/long fields expect. */
    static JsonElement whole(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (var en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), whole(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(whole(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            BigDecimal b = e.getAsBigDecimal();
            if (b.signum() == 0 || b.stripTrailingZeros().scale() <= 0) return new JsonPrimitive(b.toBigInteger());
        }
        return e;
    }

    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    private static void reply(HttpExchange ex, int status, String message, Object data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : whole(data instanceof JsonElement je ? je : GSON.toJsonTree(data)));
        byte[] b = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    // ------------------------------------------------------------------ request context

    /** An uploaded multipart file part. */
    public record FilePart(String name, String fileName, String contentType, byte[] bytes) {}

    /** One request: merged parameters (query, form, multipart, JSON), files and the current user. */
    public static final class Ctx {
        public final BackendServer server;
        public final Store store;
        public final Map<String, JsonElement> params = new LinkedHashMap<>();
        public final Map<String, FilePart> files = new LinkedHashMap<>();
        private final String auth;

        Ctx(BackendServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.store = server.store;
            this.auth = ex.getRequestHeaders().getFirst("Authorization");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) parseForm(q);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            ct = ct == null ? "" : ct;
            String lct = ct.toLowerCase(Locale.ROOT);
            if (body.length > 0) {
                if (lct.startsWith("multipart/form-data")) parseMultipart(body, ct);
                else if (lct.contains("json") || (body[0] == '{' && !lct.contains("urlencoded"))) {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) for (var en : e.getAsJsonObject().entrySet()) params.put(en.getKey(), en.getValue());
                } else parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            in.transferTo(bo);
            return bo.toByteArray();
        }

        private void parseForm(String s) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                params.put(k, new JsonPrimitive(v));
            }
        }

        private void parseMultipart(byte[] body, String ct) {
            String boundary = null;
            for (String part : ct.split(";")) {
                part = part.trim();
                if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
            }
            if (boundary == null) throw new ApiError(400, "multipart boundary missing");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(body, delim, headerEnd + 4);
                if (next < 0) break;
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                String name = headerParam(headers, "name");
                String fileName = headerParam(headers, "filename");
                String pct = null;
                for (String h : headers.split("\r\n"))
                    if (h.toLowerCase(Locale.ROOT).startsWith("content-type:")) pct = h.substring(13).trim();
                if (name != null) {
                    if (fileName != null) files.put(name, new FilePart(name, fileName, pct, content));
                    else params.put(name, new JsonPrimitive(new String(content, StandardCharsets.UTF_8)));
                }
                pos = next;
            }
        }

        private static String headerParam(String headers, String key) {
            for (String h : headers.split("\r\n")) {
                if (!h.toLowerCase(Locale.ROOT).startsWith("content-disposition")) continue;
                for (String p : h.split(";")) {
                    p = p.trim();
                    if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        // ---- parameter access

        public JsonElement raw(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e;
        }

        /** First present, non-empty parameter among the names, as a string. */
        public String s(String... names) {
            for (String n : names) {
                JsonElement e = raw(n);
                if (e == null) continue;
                String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (!v.isEmpty() && !"null".equals(v)) return v;
            }
            return null;
        }

        public Long l(String... names) {
            String v = s(names);
            if (v == null) return null;
            try { return new BigDecimal(v.trim()).longValue(); } catch (NumberFormatException e) { throw new ApiError(400, "参数格式错误: " + names[0]); }
        }

        public Integer i(String... names) { Long v = l(names); return v == null ? null : v.intValue(); }

        public Double d(String... names) {
            String v = s(names);
            if (v == null) return null;
            try { return Double.parseDouble(v.trim()); } catch (NumberFormatException e) { throw new ApiError(400, "参数格式错误: " + names[0]); }
        }

        public String req(String... names) {
            String v = s(names);
            if (v == null || v.isBlank()) throw new ApiError(400, names[0] + "不能为空");
            return v;
        }

        public long reqL(String... names) {
            Long v = l(names);
            if (v == null) throw new ApiError(400, names[0] + "不能为空");
            return v;
        }

        // ---- current user

        public JsonObject userOrNull() {
            if (auth == null) return null;
            String t = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
            Long id = store.tokens.get(t);
            return id == null ? null : store.get("users", id);
        }

        public JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) throw new ApiError(401, "未登录或登录已过期");
            return u;
        }

        public long uid() { return Store.lng(user(), "id"); }

        // ---- store helpers

        public JsonObject find(String coll, long id) {
            JsonObject r = store.get(coll, id);
            if (r == null) throw new ApiError(404, "记录不存在: " + coll + " " + id);
            return r;
        }

        public List<JsonObject> select(String coll, Filter... filters) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : store.all(coll)) {
                boolean ok = true;
                for (Filter f : filters) if (!f.test(this, r)) { ok = false; break; }
                if (ok) out.add(r);
            }
            out.sort(Comparator.comparingLong((JsonObject r) -> Store.lng(r, "id")).reversed());
            return out;
        }

        public JsonObject copy(JsonObject r) { return r.deepCopy(); }

        /** Copies every sent parameter except paging, ids and auth into the record. */
        public JsonObject fill(JsonObject r, String... except) {
            List<String> skip = new ArrayList<>(List.of("page", "limtnum", "current", "size", "pageNum", "pageSize",
                    "Authorization", "id", "contentType", "path", "url"));
            skip.addAll(List.of(except));
            for (var en : params.entrySet()) {
                if (skip.contains(en.getKey()) || en.getValue() == null || en.getValue().isJsonNull()) continue;
                r.add(en.getKey(), typed(en.getValue()));
            }
            return r;
        }

        /** Copies only the named parameters, when sent. */
        public JsonObject put(JsonObject r, String... names) {
            for (String n : names) { JsonElement e = raw(n); if (e != null) r.add(n, typed(e)); }
            return r;
        }

        static JsonElement typed(JsonElement e) {
            if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return e;
            String v = e.getAsString();
            if (v.matches("-?(0|[1-9]\\d{0,9})(\\.\\d+)?")) return new JsonPrimitive(new BigDecimal(v));
            if (v.equals("true") || v.equals("false")) return new JsonPrimitive(Boolean.parseBoolean(v));
            return e;
        }

        // ---- paging

        public int pageNo() { Integer p = i("page", "current", "pageNum", "pageNo", "pageNumber"); return p == null || p < 1 ? 1 : p; }

        public int pageSize() { Integer p = i("limtnum", "size", "pageSize", "limit"); return p == null || p < 1 ? 10 : p; }

        /** {current,size,pages,total,records} for the requested page of the list. */
        public JsonObject page(List<JsonObject> all) { return page(all, r -> r.deepCopy()); }

        public JsonObject page(List<JsonObject> all, Function<JsonObject, JsonObject> view) {
            int cur = pageNo(), size = pageSize(), total = all.size();
            JsonArray recs = new JsonArray();
            for (int k = (cur - 1) * size; k < Math.min(total, cur * size); k++) recs.add(view.apply(all.get(k)));
            JsonObject o = new JsonObject();
            o.addProperty("current", cur);
            o.addProperty("size", size);
            o.addProperty("pages", (total + size - 1) / size);
            o.addProperty("total", total);
            o.add("records", recs);
            return o;
        }
    }

    public static JsonArray arr(List<JsonObject> l, Function<JsonObject, JsonObject> view) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(view.apply(o));
        return a;
    }

    public static JsonArray arr(List<JsonObject> l) { return arr(l, JsonObject::deepCopy); }
}
