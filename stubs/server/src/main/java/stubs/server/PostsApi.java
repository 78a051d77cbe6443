/*
 * Replacement server (stand-in for the app's back end): the collaboration wall (posts), with
 * base64 image/video uploads. Only the author or an admin may edit or delete a post.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class PostsApi {
    static final String[] TEXT = {"texto", "mensagem", "text", "message"};
    static final String[] FILE = {"arquivo", "midia", "file", "imagem", "video", "base64", "media"};

    static void register(StubServer s) {
        s.route("GET posts", PostsApi::list);
        s.route("POST posts", r -> save(r, null));
        s.route("PUT posts", r -> save(r, own(r)));
        s.route("DELETE posts", PostsApi::delete);
    }

    static JsonObject render(Req r, JsonObject p) {
        JsonObject a = r.s.author(Store.i(p, "usuarios_id"));
        JsonArray files = new JsonArray();
        for (JsonElement f : p.getAsJsonArray("arquivos")) files.add(r.s.fileJson(f.getAsString()));
        String text = Store.s(p, "texto"), date = Store.s(p, "datahora");
        JsonObject o = Store.o("id", p.get("id"), "texto", text, "text", text, "datahora", date, "date", date,
                "ultima_atualizacao", p.get("ultima_atualizacao"), "lastUpdate", p.get("ultima_atualizacao"),
                "autor", a, "author", a, "arquivos", files, "fileOlds", files);
        return ContentApi.counters(r, "post", p, o);
    }

    static Object list(Req r) {
        int id = r.num(0, "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : r.s.t("posts")) if (id == 0 || Store.i(p, "id") == id) out.add(render(r, p));
        out.sort(Comparator.comparing((JsonObject o) -> Store.s(o, "datahora")).reversed());
        return r.page(out, 20);
    }

    /** The post named by "id", if the caller may change it. */
    static JsonObject own(Req r) {
        JsonObject p = r.s.find("posts", r.num(0, "id"));
        if (p == null) throw Req.fail("Publicação não encontrada");
        if (Store.i(p, "usuarios_id") != r.myId() && !r.admin()) throw Req.fail("Você não pode alterar esta publicação");
        return p;
    }

    /** Creates a post, or edits {@code p}: new media replaces the old; no media and no "keep" flag removes it. */
    static Object save(Req r, JsonObject p) {
        String text = r.str(TEXT), file = r.str(FILE);
        boolean upload = file != null && !file.isBlank() && !file.startsWith("http");
        boolean keep = p != null && !upload && (file != null && file.startsWith("http") || r.bool("hasHttp", "manter_arquivo", "manterArquivo", "keepFile"));
        String newText = text != null ? text.trim() : p == null ? "" : Store.s(p, "texto");
        if (newText.isEmpty() && !upload && !(keep && p.getAsJsonArray("arquivos").size() > 0))
            throw Req.fail("Escreva um texto ou anexe uma imagem ou vídeo");
        if (p == null) {
            p = Store.o("id", r.s.nextId(), "usuarios_id", r.myId(), "datahora", Store.now(), "arquivos", new JsonArray());
            r.s.t("posts").add(p);
            r.message = "Publicação enviada";
        } else {
            if (!keep) p.add("arquivos", new JsonArray());
            p.addProperty("ultima_atualizacao", Store.now());
            r.message = "Publicação atualizada";
        }
        p.addProperty("texto", newText);
        if (upload) {
            JsonArray files = new JsonArray();
            files.add(r.s.upload(file));
            p.add("arquivos", files);
        }
        return render(r, p);
    }

    static Object delete(Req r) {
        JsonObject p = own(r);
        r.s.t("posts").remove(p);
        r.s.t("comments").removeIf(c -> "post".equals(Store.s(c, "modulo")) && Store.i(c, "item") == Store.i(p, "id"));
        r.s.likes.removeIf(k -> k.startsWith("post/" + p.get("id") + "/"));
        r.message = "Publicação removida";
        return null;
    }
}
