/*
 * Replacement server (stand-in for the app's back end): the user list (contacts) and the
 * profile (read, edit, photo, password change).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class PeopleApi {
    static void register(StubServer s) {
        s.route("GET usuarios", PeopleApi::users);
        s.route("GET perfil", PeopleApi::profile);
        s.route("POST perfil", PeopleApi::save);
    }

    /** Lower case without accents, for searching and sorting names. */
    static String fold(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    static Object users(Req r) {
        List<JsonObject> all = new ArrayList<>(r.s.t("users"));
        all.sort(Comparator.comparing(u -> fold(Store.s(u, "nome"))));
        int id = r.num(0, "filtro_id");
        String f = fold(r.str("filtro")).trim();
        boolean initials = r.bool("filtro_iniciais");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject u : all) {
            String name = fold(Store.s(u, "nome"));
            if (id > 0 && Store.i(u, "id") != id) continue;
            if (!f.isEmpty() && !(initials ? name.startsWith(f)
                    : (name + " " + fold(Store.s(u, "login")) + " " + fold(Store.s(u, "email"))).contains(f))) continue;
            out.add(r.s.user(u, null));
        }
        JsonArray page = r.page(out, 30);
        if (page.size() == 0) r.message = "Nenhum usuário encontrado";
        return page;
    }

    static Object profile(Req r) {
        int id = r.num(0, "id");
        JsonObject u = id == 0 ? r.me : r.s.find("users", id);
        if (u == null) {
            r.message = "Usuário não encontrado";
            return null;
        }
        return r.s.user(u, u == r.me ? r.token : null);
    }

    /** Updates the caller with the keys present (profile body, name/e-mail/language, or a new "senha"). */
    static Object save(Req r) {
        JsonObject u = r.me;
        String name = r.str("nome", "name"), email = r.str("email"), photo = r.str("foto", "photo"), senha = r.str("senha");
        if (senha != null && senha.isBlank()) throw Req.fail("Informe a nova senha");
        if (name != null && name.isBlank()) throw Req.fail("Informe o nome");
        email = email == null || email.trim().equalsIgnoreCase(Store.s(u, "email")) ? null : email.trim();
        if (email != null && !AuthApi.validEmail(email)) throw Req.fail("E-mail inválido");
        JsonObject other = email == null ? null : AuthApi.byLogin(r.s, email);
        if (other != null && other != u) throw Req.fail("Este e-mail já está em uso");
        if (photo != null && !photo.startsWith("http")) u.addProperty("foto", photo.isBlank() ? "" : r.s.upload(photo));
        if (email != null) u.addProperty("email", email);
        String[][] fields = {{"nome", "nome", "name"}, {"telefone", "telefone_perfil", "phone"}, {"ramal", "ramal_perfil", "extension"},
                {"celular", "celular_perfil", "mobile"}, {"descricao", "descricao_perfil", "description"}, {"language", "language", "language"}};
        for (String[] f : fields) if (r.str(f[1], f[2]) != null) u.addProperty(f[0], r.str(f[1], f[2]).trim());
        if (senha != null) {
            u.addProperty("cipher", senha);
            u.addProperty("requirePasswordChange", false);
        }
        r.message = senha != null ? "Senha alterada com sucesso" : "Perfil atualizado";
        return r.s.user(u, r.token);
    }
}
