/*
 * Replacement server (stand-in for the app's back end): feed, news, videos, polls and votes,
 * likes and comments. Per-user flags and all counters are computed from the stored rows.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves content routes from the in-memory Store tables: list gathers rows of one or more tables,
 * render turns each into the app's JSON shape with most keys given under both Portuguese and
 * English names, and counters adds likes and comment counts. Likes live in r.s.likes as strings
 * "module/itemId/userId", so counting, "liked by me" and toggling are prefix and membership tests
 * on that set. Votes sit in each poll's "votos" object keyed by user id, so poll() recounts them
 * on every call.
 */
final class ContentApi {
    /** Like/comment module (singular) → table, and table → the feed's "modulo". */
    static final Map<String, String> TABLE = Map.of("noticia", "news", "video", "videos", "enquete", "polls", "post", "posts");
    static final Map<String, String> FEED = Map.of("news", "noticias", "videos", "videos", "polls", "enquetes", "posts", "colaboracao");

    static void register(StubServer s) {
        s.route("GET feed", r -> list(r, "news", "videos", "polls"));
        s.route("GET noticias", r -> list(r, "news"));
        s.route("GET videos", r -> list(r, "videos"));
        s.route("GET enquetes", r -> list(r, "polls"));
        s.route("GET respostas", r -> poll(r, item(r.s, "enquete", r.num(0, "id", "enquetes_id", "enquete_id"))));
        s.route("POST votos", ContentApi::vote);
        s.route("POST likes", ContentApi::like);
        s.route("GET likes", ContentApi::likers);
        s.route("GET comentarios", ContentApi::comments);
        s.route("POST comentarios", ContentApi::comment);
    }

    /** "noticias", "Videos", "colaboracao"... → noticia, video, enquete or post. */
    static String module(String m) {
        m = m == null ? "" : m.trim().toLowerCase(Locale.ROOT);
        if (m.equals("colaboracao")) return "post";
        // Drops one trailing "s" after lowercasing, so "enquetes" becomes "enquete" and "Videos"
        // becomes "video"; anything not then a TABLE key fails.
        if (m.endsWith("s")) m = m.substring(0, m.length() - 1);
        if (!TABLE.containsKey(m)) throw Req.fail("Módulo inválido");
        return m;
    }

    static JsonObject item(Store s, String module, int id) {
        JsonObject x = s.find(TABLE.get(module), id);
        if (x == null) throw Req.fail("Conteúdo não encontrado");
        return x;
    }

    /** Likes, "liked by me" and comment count of an item, under the app's keys and aliases. */
    static JsonObject counters(Req r, String module, JsonObject x, JsonObject o) {
        String key = module + "/" + x.get("id") + "/";
        int likes = (int) r.s.likes.stream().filter(k -> k.startsWith(key)).count(), comments = 0;
        for (JsonObject c : r.s.t("comments"))
            if (module.equals(Store.s(c, "modulo")) && Store.i(c, "item") == Store.i(x, "id")) comments++;
        boolean liked = r.s.likes.contains(key + r.myId());
        for (Object[] kv : new Object[][] {{"likes", likes}, {"usuarios_like", liked}, {"liked", liked}, {"userLiked", liked},
                {"comentarios", comments}, {"comments", comments}}) o.add((String) kv[0], Store.GSON.toJsonTree(kv[1]));
        return o;
    }

    /** A news, video or poll row as a feed item (the lists use the same keys). */
    static JsonObject render(Req r, String table, JsonObject x) {
        if (table.equals("polls")) return poll(r, x);
        String title = Store.s(x, "titulo"), date = Store.s(x, "datahora");
        JsonArray sections = new JsonArray();
        x.getAsJsonArray("editorias_ids").forEach(e -> sections.add(e.getAsString()));
        String caption = Store.s(x, "legenda");
        JsonObject image = Store.o("url", r.s.url(Store.s(x, "imagem")), "descricao", caption, "description", caption, "legenda", caption);
        JsonObject o = Store.o("id", x.get("id"), "modulo", FEED.get(table), "titulo", title, "title", title, "datahora", date, "date", date,
                "status", "ativo", "autor", x.get("autor"), "author", x.get("autor"), "usuarios_id", x.get("usuarios_id"), "authorId", x.get("usuarios_id"),
                "editorias_ids", sections, "sectionIds", sections, "imagem", image, "image", image,
                "destacado", Store.b(x, "destacado"), "highlighted", Store.b(x, "destacado"), "ordem", 0, "order", 0);
        if (table.equals("news")) {
            String body = Store.s(x, "noticia");
            for (String k : new String[] {"noticia", "body"}) o.addProperty(k, body);
            for (String k : new String[] {"legenda", "caption"}) o.addProperty(k, caption);
            o.addProperty("share", title + "\n" + body.replaceAll("<[^>]*>", ""));
        } else {
            String url = r.s.url(Store.s(x, "url"));
            for (String[] kv : new String[][] {{"url", url}, {"origem", Store.s(x, "origem")}, {"origin", Store.s(x, "origem")}, {"share", title + "\n" + url}})
                o.addProperty(kv[0], kv[1]);
        }
        return counters(r, table.equals("news") ? "noticia" : "video", x, o);
    }

    static JsonObject poll(Req r, JsonObject p) {
        JsonObject votes = p.getAsJsonObject("votos");
        JsonArray answers = new JsonArray();
        int n = 0;
        for (JsonElement e : p.getAsJsonArray("respostas")) {
            JsonObject a = e.getAsJsonObject();
            int count = 0;
            for (Map.Entry<String, JsonElement> v : votes.entrySet()) if (v.getValue().getAsInt() == Store.i(a, "id")) count++;
            // Percent of all votes cast on the poll, one decimal: with 3 votes of which 1 is for
            // this answer it gives "33.3"; with no votes it gives "0.0" rather than dividing by
            // zero.
            String pct = String.format(Locale.ROOT, "%.1f", votes.size() == 0 ? 0.0 : 100.0 * count / votes.size());
            answers.add(Store.o("id", a.get("id"), "resposta", a.get("resposta"), "datahora", p.get("datahora"), "ordem", ++n,
                    "votos", count, "percentual", pct));
        }
        String q = Store.s(p, "pergunta");
        JsonObject o = Store.o("id", p.get("id"), "modulo", "enquetes", "pergunta", q, "titulo", q, "status", p.has("status") ? p.get("status") : "aberta",
                "datahora", p.get("datahora"), "usuarios_id", p.get("usuarios_id"), "ordem", 1, "autor", p.get("autor"),
                "exibir_resultados", Store.b(p, "exibir_resultados"), "votou", votes.has(String.valueOf(r.myId())),
                "share", q, "imagem", null, "editorias_ids", new JsonArray(), "destacado", false, "respostas", answers);
        return counters(r, "enquete", p, o);
    }

    /** Items of the tables, newest first, optionally of one section, paged. "id" picks one item. */
    static Object list(Req r, String... tables) {
        List<JsonObject> rows = new ArrayList<>();
        List<String> from = new ArrayList<>();
        int id = r.num(0, "id"), section = r.num(0, "editorias_id");
        for (String t : tables)
            for (JsonObject x : r.s.t(t)) {
                if (id > 0 && Store.i(x, "id") != id) continue;
                if (section > 0 && !(x.has("editorias_ids") && Store.contains(x.getAsJsonArray("editorias_ids"), section))) continue;
                rows.add(x);
                from.add(t);
            }
        List<JsonObject> out = new ArrayList<>();
        for (int n = 0; n < rows.size(); n++) out.add(render(r, from.get(n), rows.get(n)));
        out.sort(Comparator.comparing((JsonObject o) -> Store.s(o, "datahora")).reversed());
        if (id > 0 && out.isEmpty()) r.message = "Conteúdo não encontrado";
        return r.page(out, 20);
    }

    /** One vote per user; answers the poll with the new counts. */
    static Object vote(Req r) {
        int answer = r.num(0, "respostas_id", "resposta_id", "resposta", "respostas", "answer_id");
        // When a poll id key is sent but no answer key, "id" is read as the answer instead.
        if (answer == 0 && (r.has("enquetes_id") || r.has("enquete_id"))) answer = r.num(0, "id");
        JsonObject p = r.s.find("polls", r.num(0, "enquetes_id", "enquete_id", "id"));
        if (p == null)
            for (JsonObject x : r.s.t("polls"))
                for (JsonElement a : x.getAsJsonArray("respostas")) if (Store.i(a.getAsJsonObject(), "id") == answer) p = x;
        if (p == null) throw Req.fail("Enquete não encontrada");
        boolean valid = false;
        for (JsonElement a : p.getAsJsonArray("respostas")) valid |= Store.i(a.getAsJsonObject(), "id") == answer;
        if (!valid) throw Req.fail("Escolha uma das respostas");
        if (p.has("status") && !"aberta".equals(Store.s(p, "status"))) throw Req.fail("Esta enquete está encerrada");
        JsonObject votes = p.getAsJsonObject("votos");
        if (votes.has(String.valueOf(r.myId()))) throw Req.fail("Você já votou nesta enquete");
        votes.addProperty(String.valueOf(r.myId()), answer);
        r.message = "Voto registrado";
        return poll(r, p);
    }

    /** Toggles the caller's like. */
    static Object like(Req r) {
        String m = module(r.str("modulo"));
        JsonObject x = item(r.s, m, r.num(0, "id"));
        String key = m + "/" + x.get("id") + "/" + r.myId();
        // remove returns false when the key is absent, so one call either withdraws an existing
        // like or adds a new one.
        if (!r.s.likes.remove(key)) r.s.likes.add(key);
        return null;
    }

    static Object likers(Req r) {
        String m = module(r.str("modulo"));
        String key = m + "/" + item(r.s, m, r.num(0, "id")).get("id") + "/";
        List<JsonObject> users = new ArrayList<>();
        for (String k : r.s.likes)
            if (k.startsWith(key)) {
                JsonObject u = r.s.find("users", Integer.parseInt(k.substring(key.length())));
                if (u != null) users.add(r.s.user(u, null));
            }
        return r.page(users, 30);
    }

    static JsonObject renderComment(Req r, JsonObject c) {
        JsonObject a = r.s.author(Store.i(c, "usuarios_id"));
        return Store.o("id", c.get("id"), "comentario", c.get("texto"), "texto", c.get("texto"), "text", c.get("texto"),
                "datahora", c.get("datahora"), "date", c.get("datahora"), "usuarios_id", c.get("usuarios_id"),
                "autor", a, "author", a, "nome", a.get("nome"), "foto", a.get("foto"));
    }

    static Object comments(Req r) {
        String m = module(r.str("modulo"));
        int id = Store.i(item(r.s, m, r.num(0, "id")), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.s.t("comments"))
            if (m.equals(Store.s(c, "modulo")) && Store.i(c, "item") == id) out.add(renderComment(r, c));
        return r.page(out, 20);
    }

    static Object comment(Req r) {
        String m = module(r.str("modulo"));
        int id = Store.i(item(r.s, m, r.num(0, "id")), "id");
        String text = r.need("Escreva o comentário", "comentario", "texto", "mensagem", "text");
        JsonObject c = Store.o("id", r.s.nextId(), "modulo", m, "item", id, "usuarios_id", r.myId(), "texto", text, "datahora", Store.now());
        r.s.t("comments").add(c);
        r.message = "Comentário publicado";
        JsonArray out = new JsonArray();
        out.add(renderComment(r, c));
        return out;
    }
}
