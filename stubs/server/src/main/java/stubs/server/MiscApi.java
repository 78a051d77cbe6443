/*
 * Replacement server (stand-in for the app's back end): push device registration, usage reports,
 * the pre-login support message, and the "contact us" destinations and messages.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class MiscApi {
    /** The keys a push device token may come under. */
    static final String[] DEVICE = {"device_token", "token_device", "firebase_token", "fcm_token", "registration_id", "device", "token"};

    static void register(StubServer s) {
        s.route("POST device", MiscApi::addDevice);
        s.open("DELETE device", MiscApi::removeDevice);
        s.route("POST relatorios", MiscApi::reports);
        s.open("POST suporte", MiscApi::support);
        s.open("POST suporte/mensagem", MiscApi::support);
        s.route("GET destinatarios", MiscApi::destinations);
        s.route("POST mensagens", MiscApi::contact);
    }

    static Object addDevice(Req r) {
        String token = r.need("Informe o token do dispositivo", DEVICE);
        r.s.t("devices").removeIf(d -> token.equals(Store.s(d, "token")));
        r.s.t("devices").add(Store.o("token", token, "usuarios_id", r.myId(), "os", r.str("os"), "datahora", Store.now()));
        r.message = "Dispositivo registrado";
        return null;
    }

    static Object removeDevice(Req r) {
        String token = r.str(DEVICE);
        int removed = r.s.t("devices").size();
        if (token != null) r.s.t("devices").removeIf(d -> token.equals(Store.s(d, "token")));
        else if (r.me != null) r.s.t("devices").removeIf(d -> Store.i(d, "usuarios_id") == r.myId());
        r.message = (removed - r.s.t("devices").size()) + " dispositivo(s) removido(s)";
        return null;
    }

    /** Stores usage report rows: a JSON array body, an array under a known key, or the single set of params. */
    static Object reports(Req r) {
        JsonArray rows = new JsonArray();
        if (r.body != null && r.body.isJsonArray()) rows = r.body.getAsJsonArray();
        else for (String k : new String[] {"relatorios", "reports", "dados", "data"})
            if (r.has(k) && r.p.get(k).isJsonArray()) rows = r.p.getAsJsonArray(k);
        if (rows.size() == 0) rows.add(r.p);
        for (JsonElement row : rows)
            r.s.t("reports").add(Store.o("usuarios_id", r.myId(), "datahora", Store.now(), "dados", row));
        r.message = rows.size() + " registro(s) recebido(s)";
        return null;
    }

    /** The support form sends its text Base64-encoded under "mensagem". */
    static Object support(Req r) {
        String text = r.need("Escreva a sua mensagem", "mensagem");
        try {
            text = new String(Base64.getDecoder().decode(text.replaceAll("\\s", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException plain) {
            // not Base64: keep as written
        }
        r.s.t("support").add(Store.o("nome", r.str("nome"), "email", r.str("email"), "mensagem", text, "datahora", Store.now()));
        r.message = "Mensagem enviada. Em breve entraremos em contato.";
        return null;
    }

    static Object destinations(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject d : r.s.t("destinations")) {
            boolean email = Store.b(d, "emailRequired"), name = Store.b(d, "nameRequired");
            out.add(Store.o("id", d.get("id"), "nome", d.get("nome"), "name", d.get("nome"), "email", d.get("email"),
                    "isEmailRequired", email, "emailRequired", email, "email_obrigatorio", email,
                    "isNameRequired", name, "nameRequired", name, "nome_obrigatorio", name));
        }
        return out;
    }

    /** "Contact us": a message to one destination, which may require the sender's name and e-mail. */
    static Object contact(Req r) {
        JsonObject d = r.s.find("destinations", r.num(0, "destinatarios_id", "destinatario_id", "id"));
        if (d == null) throw Req.fail("Escolha o destinatário");
        String name = r.str("nome", "name"), email = r.str("email");
        String text = r.need("Escreva a sua mensagem", "mensagem", "message", "texto", "text");
        if (Store.b(d, "nameRequired") && (name == null || name.isBlank())) throw Req.fail("Informe o seu nome");
        if (Store.b(d, "emailRequired") && (email == null || email.isBlank())) throw Req.fail("Informe o seu e-mail");
        if (email != null && !email.isBlank() && !AuthApi.validEmail(email.trim())) throw Req.fail("E-mail inválido");
        r.s.t("contactMessages").add(Store.o("destinatarios_id", d.get("id"), "usuarios_id", r.myId(), "nome", name, "email", email,
                "mensagem", text, "datahora", Store.now()));
        r.message = "Mensagem enviada para " + Store.s(d, "nome");
        return null;
    }
}
