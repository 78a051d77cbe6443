/*
 * Replacement server (stand-in for the app's back end): forum topics (members, topic admins,
 * image) and their messages (text, optional attachment). Members see a topic; its creator,
 * topic admins and global admins change it; a message's author or a topic admin changes it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Serves forum topics and messages from the Store tables "topics" and "messages". topic() checks
 * membership before any read; ownTopic and ownMessage add the right to change, and each PUT route
 * hands the row they return to saveTopic or saveMessage, while POST hands null so a new row is
 * made. Uploads pass through upload(), which picks a string out of the body, then attach(), which
 * stores base64 as a new file, clears on "" and keeps the old value on null or an http URL.
 */
final class ForumApi {
    static final String[] TOPIC = {"topicId", "topic_id", "foruns_id", "forum_id", "id"};

    static void register(StubServer s) {
        s.route("GET foruns", ForumApi::topics);
        s.route("POST foruns", r -> saveTopic(r, null));
        s.route("PUT foruns", r -> saveTopic(r, ownTopic(r)));
        s.route("DELETE foruns", ForumApi::deleteTopic);
        s.route("GET foruns/mensagens", ForumApi::messages);
        s.route("POST foruns/mensagens", r -> saveMessage(r, null));
        s.route("PUT foruns/mensagens", r -> saveMessage(r, ownMessage(r)));
        s.route("DELETE foruns/mensagens", ForumApi::deleteMessage);
    }

    static boolean topicAdmin(Req r, JsonObject t) {
        return Store.i(t, "usuarios_id") == r.myId() || Store.contains(t.getAsJsonArray("admins"), r.myId()) || r.admin();
    }

    /** The topic the keys name, if the caller may see it. */
    static JsonObject topic(Req r, String... keys) {
        JsonObject t = r.s.find("topics", r.num(0, keys));
        if (t == null) throw Req.fail("Fórum não encontrado");
        if (!Store.contains(t.getAsJsonArray("users"), r.myId()) && !r.admin()) throw Req.fail("Você não participa deste fórum");
        return t;
    }

    static JsonObject ownTopic(Req r) {
        JsonObject t = topic(r, "id");
        if (!topicAdmin(r, t)) throw Req.fail("Somente o administrador do fórum pode alterá-lo");
        return t;
    }

    static String lastActivity(Store s, JsonObject t) {
        String last = Store.s(t, "date");
        for (JsonObject m : s.t("messages"))
            if (Store.i(m, "topicId") == Store.i(t, "id") && Store.s(m, "date").compareTo(last) > 0) last = Store.s(m, "date");
        return last;
    }

    static JsonObject renderTopic(Req r, JsonObject t) {
        JsonArray users = new JsonArray();
        for (JsonElement id : t.getAsJsonArray("users")) {
            JsonObject u = r.s.find("users", id.getAsInt());
            if (u != null) users.add(Store.o("id", u.get("id"), "name", u.get("nome"), "photo", r.s.url(Store.s(u, "foto")), "email", u.get("email"),
                    "login", u.get("login"), "admin", Store.contains(t.getAsJsonArray("admins"), id.getAsInt()) || Store.i(t, "usuarios_id") == id.getAsInt()));
        }
        return Store.o("id", t.get("id"), "name", t.get("name"), "description", t.get("description"), "image", file(r.s, Store.s(t, "image")),
                "admin", topicAdmin(r, t), "author", PodcastApi.author(r.s, t), "date", t.get("date"), "lastUpdate", lastActivity(r.s, t), "users", users);
    }

    static JsonObject file(Store s, String name) {
        return name.isEmpty() ? null : s.fileJson(name);
    }

    /** Topics the caller belongs to (all of them for an admin), latest activity first. */
    static Object topics(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : r.s.t("topics"))
            if (Store.contains(t.getAsJsonArray("users"), r.myId()) || r.admin()) out.add(renderTopic(r, t));
        out.sort(Comparator.comparing((JsonObject t) -> Store.s(t, "lastUpdate")).reversed());
        return r.page(out, 15);
    }

    /** An upload in a DTO body: a base64 string, or an object holding one (or a url: keep). null = keep, "" = remove. */
    static String upload(Req r, String... keys) {
        for (String k : keys) {
            if (!r.has(k)) continue;
            JsonElement e = r.p.get(k);
            if (e.isJsonPrimitive()) return e.getAsString();
            if (e.isJsonObject())
                for (String sub : new String[] {"base64", "data", "content", "file", "url"})
                    if (e.getAsJsonObject().has(sub) && !e.getAsJsonObject().get(sub).isJsonNull()) return e.getAsJsonObject().get(sub).getAsString();
        }
        return null;
    }

    /** Applies an upload value to {@code row[key]}: base64 stores a new file, "" removes, null or a URL keeps. */
    static void attach(Req r, JsonObject row, String key, String value) {
        if (value != null && !value.startsWith("http")) row.addProperty(key, value.isBlank() ? "" : r.s.upload(value));
    }

    static Object saveTopic(Req r, JsonObject t) {
        String name = r.str("name", "nome");
        // A new topic needs a name; on update an absent name keeps the old one, but a blank one is
        // rejected.
        if (name != null && name.isBlank() || t == null && name == null) throw Req.fail("Informe o nome do fórum");
        if (t == null) {
            JsonArray me = new JsonArray();
            me.add(r.myId());
            t = Store.o("id", r.s.nextId(), "usuarios_id", r.myId(), "users", me, "admins", me.deepCopy(), "date", Store.now(), "image", "", "description", "");
            r.s.t("topics").add(t);
        }
        if (name != null) t.addProperty("name", name.trim());
        if (r.has("description") || r.has("descricao")) t.addProperty("description", r.str("description", "descricao").trim());
        if (r.has("users") && r.p.get("users").isJsonArray()) {
            JsonArray users = new JsonArray();
            // The creator is put first so a replaced member list can never drop them; unknown user
            // ids and duplicates are skipped.
            users.add(Store.i(t, "usuarios_id"));
            for (JsonElement e : r.p.getAsJsonArray("users")) {
                int id = e.isJsonObject() ? Store.i(e.getAsJsonObject(), "id") : e.getAsInt();
                if (r.s.find("users", id) != null && !Store.contains(users, id)) users.add(id);
            }
            t.add("users", users);
        }
        attach(r, t, "image", upload(r, "image", "imagem", "arquivo", "base64"));
        r.message = "Fórum salvo";
        return renderTopic(r, t);
    }

    static Object deleteTopic(Req r) {
        JsonObject t = ownTopic(r);
        r.s.t("topics").remove(t);
        r.s.t("messages").removeIf(m -> Store.i(m, "topicId") == Store.i(t, "id"));
        r.message = "Fórum removido";
        return null;
    }

    static JsonObject renderMessage(Req r, JsonObject m) {
        return Store.o("id", m.get("id"), "topicId", m.get("topicId"), "text", m.get("text"), "date", m.get("date"),
                "author", PodcastApi.author(r.s, m), "file", file(r.s, Store.s(m, "file")));
    }

    /** Messages of a topic, newest first, paged. */
    static Object messages(Req r) {
        JsonObject t = topic(r, TOPIC);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.s.t("messages")) if (Store.i(m, "topicId") == Store.i(t, "id")) out.add(m);
        out.sort(Comparator.comparing((JsonObject m) -> Store.s(m, "date")).thenComparing(m -> Store.i(m, "id")).reversed());
        List<JsonObject> rendered = new ArrayList<>();
        out.forEach(m -> rendered.add(renderMessage(r, m)));
        return r.page(rendered, 15);
    }

    static JsonObject ownMessage(Req r) {
        JsonObject m = r.s.find("messages", r.num(0, "id"));
        if (m == null) throw Req.fail("Mensagem não encontrada");
        JsonObject t = r.s.find("topics", Store.i(m, "topicId"));
        if (Store.i(m, "usuarios_id") != r.myId() && !topicAdmin(r, t)) throw Req.fail("Você não pode alterar esta mensagem");
        return m;
    }

    static Object saveMessage(Req r, JsonObject m) {
        boolean created = m == null;
        if (created) m = Store.o("id", r.s.nextId(), "topicId", topic(r, TOPIC).get("id"), "usuarios_id", r.myId(), "date", Store.now(), "file", "");
        String text = r.str("text", "texto", "mensagem", "message"), file = upload(r, "file", "arquivo", "base64", "midia");
        text = text != null ? text.trim() : Store.s(m, "text");
        // When the upload keeps the current file (null or URL), the check is whether the message
        // already has none; otherwise whether the new value is blank, so a message needs text or a
        // file.
        boolean noFile = file == null || file.startsWith("http") ? Store.s(m, "file").isEmpty() : file.isBlank();
        if (text.isEmpty() && noFile) throw Req.fail("Escreva uma mensagem ou anexe um arquivo");
        m.addProperty("text", text);
        attach(r, m, "file", file);
        if (created) r.s.t("messages").add(m);
        r.message = "Mensagem salva";
        return renderMessage(r, m);
    }

    static Object deleteMessage(Req r) {
        r.s.t("messages").remove(ownMessage(r));
        r.message = "Mensagem removida";
        return null;
    }
}
