/*
 * Replacement server (stand-in for the app's back end): log in, log out, sign up and forgotten
 * password. Passwords are compared as the app sends them (AES ciphertext, see Store.encrypt).
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class AuthApi {
    /** The keys a login identifier may come under (the app's key is not known). */
    static final String[] IDS = {"login", "usuario", "user", "username", "email", "matricula", "cpf"};

    static void register(StubServer s) {
        s.open("POST login", AuthApi::login);
        s.route("POST logout", AuthApi::logout);
        s.open("POST usuarios", AuthApi::signUp);
        s.open("POST usuarios/esqueci-senha", AuthApi::forgot);
    }

    /** The user whose login or e-mail is {@code id} (case-insensitive), or null. */
    static JsonObject byLogin(Store s, String id) {
        for (JsonObject u : s.t("users"))
            if (id.equalsIgnoreCase(Store.s(u, "login")) || id.equalsIgnoreCase(Store.s(u, "email"))) return u;
        return null;
    }

    static boolean validEmail(String e) {
        return e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static Object login(Req r) {
        String id = r.str(IDS), senha = r.str("senha");
        JsonObject u = id == null ? null : byLogin(r.s, id.trim());
        if (u == null || senha == null || !senha.equals(Store.s(u, "cipher"))) throw new Req.Fail(401, "Usuário ou senha inválidos");
        String token = r.s.newToken();
        r.s.tokens.put(token, u.get("id").getAsInt());
        r.extra.addProperty("token", token);
        return r.s.user(u, token);
    }

    static Object logout(Req r) {
        r.s.tokens.remove(r.token);
        String device = r.str(MiscApi.DEVICE);
        if (device != null) r.s.t("devices").removeIf(d -> device.equals(Store.s(d, "token")));
        r.message = "Sessão encerrada";
        return null;
    }

    static Object signUp(Req r) {
        if (!Store.b(r.s.config, "allowRegister")) throw Req.fail("O cadastro de novos usuários não está disponível");
        String name = r.need("Informe o nome", "nome", "name");
        String login = r.need("Informe o usuário ou e-mail", IDS);
        String email = r.has("email") ? r.str("email").trim() : login.contains("@") ? login : "";
        if (!email.isEmpty() && !validEmail(email)) throw Req.fail("E-mail inválido");
        String senha = r.need("Informe a senha", "senha");
        if (byLogin(r.s, login) != null || !email.isEmpty() && byLogin(r.s, email) != null)
            throw Req.fail("Usuário já cadastrado");
        r.s.t("users").add(Store.o("id", r.s.nextId(), "login", login, "cipher", senha, "nome", name, "email", email,
                "foto", "", "language", r.has("language") ? r.str("language") : Store.s(r.s.config, "language")));
        r.message = "Cadastro realizado com sucesso. Você já pode entrar.";
        return null;
    }

    /** Gives the user a new temporary password, "mailed" to the outbox (and printed), to be changed at next login. */
    static Object forgot(Req r) {
        JsonObject u = byLogin(r.s, r.need("Informe o usuário ou e-mail", IDS));
        if (u != null) {
            String temp = String.valueOf(100000 + new SecureRandom().nextInt(900000));
            u.addProperty("cipher", Store.encrypt(temp));
            u.addProperty("requirePasswordChange", true);
            r.s.t("outbox").add(Store.o("para", Store.s(u, "email"), "assunto", "Nova senha",
                    "texto", "Sua senha temporária é " + temp, "datahora", Store.now()));
            System.out.println("stub-server: mail to " + Store.s(u, "email") + ": temporary password " + temp);
        }
        r.message = "Se o usuário existir, uma nova senha será enviada para o e-mail cadastrado.";
        return null;
    }
}
