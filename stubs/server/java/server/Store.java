// Stand-in for the app's own backend, which can't be had here: the in-memory data it serves.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collections of JSON records keyed by name, seeded from seed.json. Passwords are kept only in
 * their encrypted form (AES/ECB/PKCS5Padding, Base64), the same form the app sends.
 */
public final class Store {

    final Map<String, List<JsonObject>> colls = new LinkedHashMap<>();
    final Map<String, Long> nextIds = new HashMap<>();
    /** login token -> user id */
    final Map<String, Long> tokens = new HashMap<>();
    /** mobile -> the last SMS code "sent" to it */
    final Map<String, String> smsCodes = new HashMap<>();
    /** served path -> file bytes */
    final Map<String, byte[]> files = new HashMap<>();
    /** block uploads in progress: fileCode -> (blockNo -> bytes) */
    final Map<String, Map<Integer, byte[]>> blocks = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private final String key;
    private long serial = 1000;

    Store(String key) { this.key = key; }

    /** Loads the seed from -Dserver.seed, else stubs/server/seed.json, else the classpath /seed.json. */
    static Store load() {
        Store s = new Store(System.getProperty("server.key", "ssfcAppKey202416"));
        String text;
        try {
            Path p = Path.of(System.getProperty("server.seed", "stubs/server/seed.json"));
            if (Files.exists(p)) text = Files.readString(p, StandardCharsets.UTF_8);
            else try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
                if (in == null) throw new IllegalStateException("seed.json not found at " + p.toAbsolutePath() + " nor on the classpath");
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed", e);
        }
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        for (var en : seed.entrySet()) {
            if (en.getKey().startsWith("_")) continue;
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : en.getValue().getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                stampBase(o);
                list.add(o);
            }
            s.colls.put(en.getKey(), list);
        }
        for (JsonObject u : s.all("users")) {
            for (String f : new String[]{"passWord", "payPassword"})
                if (u.has(f) && !u.get(f).isJsonNull()) u.addProperty(f, s.encrypt(u.get(f).getAsString()));
        }
        return s;
    }

    /** AES/ECB/PKCS5Padding with the configured 16-byte key, Base64 output — as the app encrypts. */
    public String encrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("encryption failed", e);
        }
    }

    // ------------------------------------------------------------------ records

    public List<JsonObject> all(String coll) { return colls.computeIfAbsent(coll, k -> new ArrayList<>()); }

    public JsonObject get(String coll, long id) {
        for (JsonObject o : all(coll)) if (lng(o, "id") == id) return o;
        return null;
    }

    public JsonObject findBy(String coll, String field, Object value) {
        String v = BackendServer.normStr(String.valueOf(value));
        for (JsonObject o : all(coll)) if (BackendServer.norm(o.get(field)).equals(v)) return o;
        return null;
    }

    public List<JsonObject> where(String coll, String field, Object value) {
        String v = BackendServer.normStr(String.valueOf(value));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(coll)) if (BackendServer.norm(o.get(field)).equals(v)) out.add(o);
        return out;
    }

    public long nextId(String coll) {
        long max = nextIds.getOrDefault(coll, 0L);
        for (JsonObject o : all(coll)) max = Math.max(max, lng(o, "id"));
        nextIds.put(coll, max + 1);
        return max + 1;
    }

    /** Assigns an id, stamps the base fields and stores the record. */
    public JsonObject add(String coll, JsonObject o) {
        o.addProperty("id", nextId(coll));
        stampBase(o);
        all(coll).add(o);
        return o;
    }

    public boolean remove(String coll, long id) { return all(coll).removeIf(o -> lng(o, "id") == id); }

    public String orderNo(String prefix) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (serial++);
    }

    public String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    public String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    // ------------------------------------------------------------------ field helpers

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    /** Fills the fields every record of the backend carries, when missing. */
    static void stampBase(JsonObject o) {
        String ct = o.has("createTime") ? str(o, "createTime") : now();
        if (!o.has("createTime")) o.addProperty("createTime", ct);
        if (!o.has("updateTime")) o.addProperty("updateTime", ct);
        if (!o.has("year")) o.addProperty("year", Integer.parseInt(ct.substring(0, 4)));
        if (!o.has("month")) o.addProperty("month", Integer.parseInt(ct.substring(5, 7)));
        if (!o.has("day")) o.addProperty("day", Integer.parseInt(ct.substring(8, 10)));
        for (String f : new String[]{"createUser", "updateUser", "remark"}) if (!o.has(f)) o.addProperty(f, "");
        if (!o.has("status")) o.addProperty("status", 0);
    }

    static void touch(JsonObject o) { o.addProperty("updateTime", now()); }

    public static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long lng(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try { return e.getAsBigDecimal().longValue(); } catch (NumberFormatException x) { return 0; }
    }

    public static double num(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try { return e.getAsDouble(); } catch (NumberFormatException x) { return 0; }
    }

    public static boolean bool(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return false;
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "1".equals(e.getAsString()) || "true".equals(e.getAsString());
    }

    public static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) if (src != null && src.has(f)) o.add(f, src.get(f).deepCopy());
        return o;
    }

    public static JsonArray ids(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(lng(o, "id"));
        return a;
    }
}
