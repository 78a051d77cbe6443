/*
 * Replacement server (stand-in for the app's back end): podcasts with their episodes (silent MP3
 * audio generated at start, as long as the seed's duration).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class PodcastApi {
    static void register(StubServer s) {
        s.route("GET podcasts", r -> {
            List<JsonObject> rows = new ArrayList<>(r.s.t("podcasts"));
            rows.sort(Comparator.comparingInt(p -> Store.i(p, "order")));
            JsonArray out = new JsonArray();
            rows.forEach(p -> out.add(render(r.s, p)));
            return out;
        });
        s.route("GET podcasts/id", r -> {
            JsonObject p = r.s.find("podcasts", r.num(0, "id"));
            if (p == null) throw Req.fail("Podcast não encontrado");
            return render(r.s, p);
        });
    }

    static JsonObject author(Store s, JsonObject x) {
        JsonObject a = s.author(Store.i(x, "usuarios_id"));
        return Store.o("id", a.get("id"), "name", a.get("name"), "photo", a.get("photo"));
    }

    /** A podcast with its episodes, newest first; total duration and last update come from the episodes. */
    static JsonObject render(Store s, JsonObject p) {
        List<JsonObject> eps = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("episodes")) eps.add(e.getAsJsonObject());
        eps.sort(Comparator.comparing((JsonObject e) -> Store.s(e, "lastUpdated")).reversed());
        JsonArray out = new JsonArray();
        int total = 0;
        for (JsonObject e : eps) {
            total += Store.i(e, "duration");
            out.add(Store.o("id", e.get("id"), "title", e.get("title"), "description", e.get("description"), "cover", s.url(Store.s(e, "cover")),
                    "audio", s.url(Store.s(e, "audio")), "duration", e.get("duration"), "lastUpdated", e.get("lastUpdated"), "author", author(s, p)));
        }
        return Store.o("id", p.get("id"), "title", p.get("title"), "description", p.get("description"), "cover", s.url(Store.s(p, "cover")),
                "order", p.get("order"), "lastUpdated", eps.isEmpty() ? null : eps.get(0).get("lastUpdated"), "author", author(s, p),
                "duration", total, "episodes", out);
    }
}
