/*
 * Replacement server (stand-in for the app's back end): one API call, with the query string and
 * the JSON or form body merged into one parameter map (the body wins), the caller and the reply.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

final class Req {
    /** A business error: answered with this HTTP code and {"status":"error","message":...}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Store s;
    final JsonObject p = new JsonObject();
    JsonElement body;
    JsonObject me;
    String token;
    String message;
    final JsonObject extra = new JsonObject();

    Req(Store s, String query, String contentType, String text) {
        this.s = s;
        form(query);
        String t = text.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                body = JsonParser.parseString(t);
            } catch (RuntimeException e) {
                throw new Fail(400, "JSON inválido");
            }
            if (body.isJsonObject()) body.getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        } else if (contentType != null && contentType.contains("form-urlencoded")) form(t);
    }

    private void form(String q) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = dec(eq < 0 ? pair : pair.substring(0, eq), false);
            // "senha" is Base64: a literal '+' in it is never a space
            p.addProperty(k, eq < 0 ? "" : dec(pair.substring(eq + 1), k.equals("senha")));
        }
    }

    private static String dec(String v, boolean keepPlus) {
        return URLDecoder.decode(keepPlus ? v.replace("+", "%2B") : v, StandardCharsets.UTF_8);
    }

    boolean has(String k) {
        return p.has(k) && !p.get(k).isJsonNull();
    }

    /** First present value among the keys, as text (objects and arrays as their JSON). */
    String str(String... keys) {
        for (String k : keys)
            if (has(k)) return p.get(k).isJsonPrimitive() ? p.get(k).getAsString() : p.get(k).toString();
        return null;
    }

    /** The first present value among the keys, trimmed; a Fail with the message when none is given. */
    String need(String message, String... keys) {
        String v = str(keys);
        if (v == null || v.isBlank()) throw new Fail(400, message);
        return v.trim();
    }

    int num(int def, String... keys) {
        String v = str(keys);
        try {
            return v == null || v.isBlank() ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean bool(String... keys) {
        String v = str(keys);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    int myId() {
        return me.get("id").getAsInt();
    }

    boolean admin() {
        return Store.b(me, "admin");
    }

    /** items[start : start+limit] as a JSON array. */
    JsonArray page(List<? extends JsonElement> items, int defLimit) {
        int start = Math.max(0, num(0, "start")), limit = num(defLimit, "limit");
        if (limit <= 0) limit = defLimit;
        JsonArray a = new JsonArray();
        for (int n = start; n < items.size() && n < start + limit; n++) a.add(items.get(n));
        return a;
    }

    static Fail fail(String message) {
        return new Fail(400, message);
    }
}
