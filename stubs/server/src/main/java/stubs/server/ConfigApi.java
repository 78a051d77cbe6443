/*
 * Replacement server (stand-in for the app's back end): configuration and channels, sections
 * (editorias) and the "what's new" counters (novidades).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ConfigApi {
    static void register(StubServer s) {
        s.open("GET configuracoes", ConfigApi::config);
        s.route("GET editorias", ConfigApi::sections);
        s.route("GET novidades", ConfigApi::news);
    }

    static Object config(Req r) {
        // A caller without a session gets the configuration only by sending a true "pre-login"
        // flag; otherwise it gets a 401.
        if (r.me == null && !r.bool("pre-login")) throw new Req.Fail(401, "Sessão expirada. Entre novamente.");
        // The deep copy keeps the per-caller fields added below out of the shared store config.
        JsonObject c = r.s.config.deepCopy();
        c.remove("minVersion");
        c.remove("outdatedMessage");
        c.addProperty("admin", r.me != null && r.admin());
        c.addProperty("requirePasswordChange", r.me != null && Store.b(r.me, "requirePasswordChange"));
        if (r.me != null && !Store.s(r.me, "language").isEmpty()) c.addProperty("language", Store.s(r.me, "language"));
        JsonArray channels = new JsonArray();
        // A channel's order is its position in the store, counting from 1. Icon paths go through
        // r.s.url, and a channel without an icon gets null.
        int order = 0;
        for (JsonObject ch : r.s.t("channels"))
            channels.add(Store.o("type", ch.get("type"), "name", ch.get("name"), "order", ++order,
                    "icon", ch.has("icon") ? r.s.url(Store.s(ch, "icon")) : null, "url", ch.get("url"), "webview", Store.b(ch, "webview")));
        c.add("channels", channels);
        return c;
    }

    static Object sections(Req r) {
        String module = r.str("modulo");
        JsonArray out = new JsonArray();
        for (JsonObject s : r.s.t("sections")) {
            JsonArray modules = s.getAsJsonArray("modulos");
            // When a module is asked for, only the sections that list it are kept. When none is
            // asked for, every section is returned, labelled with its first module.
            if (module != null && !module.isBlank() && !modules.contains(Store.GSON.toJsonTree(module))) continue;
            out.add(Store.o("id", s.get("id"), "sectionId", s.get("id"), "nome", s.get("nome"), "name", s.get("nome"),
                    "modulo", module != null ? module : modules.get(0), "modulos", modules));
        }
        return out;
    }

    /** Counts of items newer than "datahora", and unread forum messages per topic of the caller. */
    static Object news(Req r) {
        // Times are compared as strings. With no datahora, since is empty, so every item whose
        // time is not empty counts as new.
        String since = r.has("datahora") ? r.str("datahora") : "";
        JsonObject out = Store.o("noticias", newer(r.s, "news", since), "videos", newer(r.s, "videos", since),
                "enquetes", newer(r.s, "polls", since));
        JsonArray topics = new JsonArray();
        int total = 0;
        for (JsonObject t : r.s.t("topics")) {
            if (!Store.contains(t.getAsJsonArray("users"), r.myId())) continue;
            // A per-topic cutoff sent as topicos[<id>] replaces datahora for that topic only.
            String after = r.has("topicos[" + t.get("id") + "]") ? r.str("topicos[" + t.get("id") + "]") : since;
            int n = 0;
            String last = "";
            for (JsonObject m : r.s.t("messages"))
                if (Store.i(m, "topicId") == Store.i(t, "id") && Store.i(m, "usuarios_id") != r.myId() && Store.s(m, "date").compareTo(after) > 0) {
                    n++;
                    if (Store.s(m, "date").compareTo(last) > 0) last = Store.s(m, "date");
                }
            // last is the time of the newest unread message. A topic with none is left out of the
            // list and adds nothing to the total.
            if (n > 0) topics.add(Store.o("id", t.get("id"), "datahora", last, "total", n));
            total += n;
        }
        out.add("foruns", Store.o("total", total, "topicos", topics));
        return out;
    }

    private static int newer(Store s, String kind, String since) {
        int n = 0;
        for (JsonElement e : s.t(kind)) if (Store.s(e.getAsJsonObject(), "datahora").compareTo(since) > 0) n++;
        return n;
    }
}
