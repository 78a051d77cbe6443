/*
 * Replacement server (stand-in for the app's back end): the in-memory data, seeded from seed.json
 * on the class path, plus the helpers every area shares (ids, tokens, media, users, dates, JSON).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] KINDS = {"users", "sections", "news", "videos", "polls", "posts", "comments",
            "destinations", "podcasts", "events", "topics", "messages", "channels"};

    final String base;
    final JsonObject config;
    final JsonObject library;
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Set<String> likes = new LinkedHashSet<>();
    final Map<String, Media.File> media = new ConcurrentHashMap<>();
    private int seq = 10000;

    Store(String base) {
        this.base = base;
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String kind : KINDS) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray(kind)) rows.add(e.getAsJsonObject());
            tables.put(kind, rows);
        }
        config = seed.getAsJsonObject("config");
        library = seed.getAsJsonObject("library");
        seed.getAsJsonArray("likes").forEach(e -> likes.add(e.getAsString()));
        for (JsonObject u : t("users")) u.addProperty("cipher", encrypt(u.remove("senha").getAsString()));
        LocalDateTime today = LocalDateTime.now().withHour(0).withMinute(0).withSecond(0).withNano(0);
        for (JsonObject e : t("events")) {
            String day = today.plusDays(e.get("dia").getAsInt()).format(DATE).substring(0, 11);
            e.addProperty("date", day + "00:00:00");
            e.addProperty("startDate", day + e.get("inicio").getAsString() + ":00");
            e.addProperty("endDate", day + e.get("fim").getAsString() + ":00");
        }
        for (JsonObject p : t("podcasts"))
            for (JsonElement ep : p.getAsJsonArray("episodes")) {
                JsonObject o = ep.getAsJsonObject();
                media.put(o.get("audio").getAsString(), Media.make(o.get("audio").getAsString(), o.get("duration").getAsInt()));
            }
        addMedia(seed);
    }

    /** Generates a tiny file for every media name the seed mentions (e.g. "news/n1.png"). */
    private void addMedia(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> addMedia(x.getValue()));
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(this::addMedia);
        else if (e.isJsonPrimitive()) {
            String s = e.getAsString();
            if (s.matches("[a-z0-9_/.-]+\\.(png|jpg|mp3|mp4|pdf)")) media.computeIfAbsent(s, n -> Media.make(n, 5));
        }
    }

    List<JsonObject> t(String kind) {
        return tables.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    JsonObject find(String kind, int id) {
        for (JsonObject o : t(kind)) if (o.get("id").getAsInt() == id) return o;
        return null;
    }

    int nextId() {
        return ++seq;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Public URL of a stored media name; full URLs stay as they are, "" stays "". */
    String url(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) return name == null ? "" : name;
        return base + "/media/" + name;
    }

    /** Decodes an uploaded base64 file, stores it under up/ and returns its media name. */
    String upload(String b64) {
        Media.File f = Media.upload(b64);
        String name = "up/" + nextId() + "." + f.ext();
        media.put(name, f);
        return name;
    }

    JsonObject fileJson(String name) {
        Media.File f = media.get(name);
        String mime = f == null ? "application/octet-stream" : f.mime();
        return o("url", url(name), "mimeType", mime, "mime_type", mime, "mimetype", mime,
                "width", f == null ? 0 : f.w(), "largura", f == null ? 0 : f.w(),
                "height", f == null ? 0 : f.h(), "altura", f == null ? 0 : f.h());
    }

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    /** The app's password encoding (AES/CBC/PKCS5, Base64): the server compares ciphertexts. */
    static String encrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("0@OoC4yQuJ&^!&O5".getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", id);
    }

    /** A user as the app reads it (Portuguese wire keys plus English aliases). */
    JsonObject user(JsonObject u, String token) {
        String photo = url(s(u, "foto"));
        JsonObject o = o("id", u.get("id"), "nome", u.get("nome"), "name", u.get("nome"), "email", u.get("email"),
                "login", u.get("login"), "telefone_perfil", s(u, "telefone"), "phone", s(u, "telefone"),
                "ramal_perfil", s(u, "ramal"), "extension", s(u, "ramal"), "celular_perfil", s(u, "celular"),
                "mobile", s(u, "celular"), "descricao_perfil", s(u, "descricao"), "description", s(u, "descricao"),
                "foto", photo, "photo", photo, "admin", b(u, "admin"), "language", s(u, "language"));
        if (token != null) o.addProperty("token", token);
        return o;
    }

    /** Author object (posts, comments, podcasts, forum): id, name, photo and aliases. */
    JsonObject author(int userId) {
        JsonObject u = find("users", userId);
        String name = u == null ? "" : s(u, "nome"), photo = u == null ? "" : url(s(u, "foto"));
        return o("id", userId, "name", name, "nome", name, "photo", photo, "photoUrl", photo, "foto", photo);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean contains(JsonArray a, int id) {
        for (JsonElement e : a) if (e.getAsInt() == id) return true;
        return false;
    }

    /** Builds a JSON object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2)
            o.add((String) kv[n], kv[n + 1] == null ? JsonNull.INSTANCE
                    : kv[n + 1] instanceof JsonElement ? (JsonElement) kv[n + 1] : GSON.toJsonTree(kv[n + 1]));
        return o;
    }
}
