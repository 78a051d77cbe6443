/*
 * Replacement server (stand-in for the app's back end): the document library tree. Files point
 * at /media/ (public, with Content-Length and Range support); "lnk" entries are web links.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LibraryApi {
    static void register(StubServer s) {
        s.route("GET biblioteca", r -> Store.o("descricao", r.s.library.get("descricao"), "pastas", nodes(r.s, r.s.library)));
    }

    static JsonArray nodes(Store s, JsonObject parent) {
        JsonArray out = new JsonArray();
        if (parent.has("pastas") || parent.has("conteudo"))
            for (JsonElement e : parent.getAsJsonArray(parent.has("pastas") ? "pastas" : "conteudo")) out.add(node(s, e.getAsJsonObject()));
        return out;
    }

    static JsonObject node(Store s, JsonObject x) {
        String file = Store.s(x, "arquivo"), date = Store.s(x, "datahora");
        Media.File f = s.media.get(file);
        String ext = x.has("extensao") ? Store.s(x, "extensao") : f != null ? file.substring(file.lastIndexOf('.') + 1) : null;
        String mime = "lnk".equals(ext) ? "text/html" : f != null ? f.mime() : null;
        String thumb = mime != null && mime.startsWith("image/") ? s.url(file) : "";
        return Store.o("id", x.get("id"), "nome", x.get("nome"), "descricao", x.get("descricao"),
                "url", f != null ? s.url(file) : x.get("url"), "urlThumbnail", thumb, "url_thumbnail", thumb, "thumbnail", thumb,
                "extensao", ext, "mimeType", mime, "mime_type", mime, "mimetype", mime,
                "ultimaAtualizacao", date, "ultima_atualizacao", date, "dataHora", date, "datahora", date, "conteudo", nodes(s, x));
    }
}
