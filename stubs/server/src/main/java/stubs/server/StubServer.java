/*
 * Replacement for the app's back-end server (a stand-in written from the app's callers, not the
 * real server): JSON API under /api/ plus public media under /media/, on 127.0.0.1 only, data in
 * memory seeded from seed.json. Run: java -Dstub.port=8080 -cp ... stubs.server.StubServer
 * The port also answers TLS (the app rewrites its media links from http:// to https://), with the
 * self-signed certificate for 127.0.0.1 that the build makes (stub-tls.p12, see pom.xml).
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** One API call: returns the envelope's {@code data}. */
    interface Route {
        Object run(Req r);
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    /** The public port: each connection is relayed to {@link #http} or, when it opens a TLS handshake, {@link #https}. */
    private final ServerSocket front;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final ExecutorService relays = Executors.newCachedThreadPool();
    private final Store store;

    private StubServer(int port) throws IOException {
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        store = new Store("http://127.0.0.1:" + port());
        AuthApi.register(this);
        PeopleApi.register(this);
        ConfigApi.register(this);
        ContentApi.register(this);
        PostsApi.register(this);
        LibraryApi.register(this);
        PodcastApi.register(this);
        CalendarApi.register(this);
        ForumApi.register(this);
        MiscApi.register(this);
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", this::handle);
            server.setExecutor(pool);
            server.start();
        }
        relays.execute(this::accept);
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return front.getLocalPort();
    }

    public void stop() {
        close(front);
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
        relays.shutdownNow();
    }

    /** The rows of the store's table {@code name} as JSON: what the app has sent, for the host's checks. */
    public String table(String name) {
        synchronized (store) {
            return store.t(name).toString();
        }
    }

    /** Adds {@code row} (a JSON object) to the store's table {@code name}: data the host's checks set up. */
    public void add(String name, String row) {
        synchronized (store) {
            store.t(name).add(JsonParser.parseString(row).getAsJsonObject());
        }
    }

    /** The key and certificate that the build made with keytool, for TLS on the public port. */
    private static SSLContext tls() {
        char[] password = "stubtls".toCharArray();
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-tls.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException | GeneralSecurityException | NullPointerException e) {
            throw new IllegalStateException("stub-tls.p12 is missing or unreadable: build stubs/server first", e);
        }
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                relays.execute(() -> relay(client));
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** Relays one connection to {@link #http}, or to {@link #https} when its first byte is 0x16 (a TLS handshake). */
    private void relay(Socket client) {
        Socket inner = null;
        try {
            PushbackInputStream in = new PushbackInputStream(client.getInputStream());
            int first = in.read();
            if (first < 0) throw new IOException("closed");
            in.unread(first);
            inner = new Socket(InetAddress.getLoopbackAddress(), (first == 0x16 ? https : http).getAddress().getPort());
            Socket a = client, b = inner;
            InputStream back = inner.getInputStream();
            OutputStream out = client.getOutputStream();
            relays.execute(() -> copy(back, out, a, b));
            copy(in, inner.getOutputStream(), a, b);
        } catch (IOException | RuntimeException e) {
            close(client);
            close(inner);
        }
    }

    /** Copies until either side ends, then closes both. */
    private static void copy(InputStream in, OutputStream out, Socket a, Socket b) {
        try {
            in.transferTo(out);
        } catch (IOException ended) {
            // the other side closed
        } finally {
            close(a);
            close(b);
        }
    }

    private static void close(java.io.Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(Integer.getInteger("stub.port", 8080));
        System.out.println("http://127.0.0.1:" + s.port() + "/api/");
    }

    /** Registers a route ("GET feed") that needs a valid token. */
    void route(String key, Route r) {
        routes.put(key, r);
    }

    /** Registers a route that also works without a token. */
    void open(String key, Route r) {
        routes.put(key, r);
        open.add(key);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+$", "");
            if (path.startsWith("/api/") || path.equals("/api")) path = path.substring(4);
            path = URLDecoder.decode(path.replaceFirst("^/+", ""), StandardCharsets.UTF_8);
            if (path.startsWith("media/")) media(ex, path.substring(6));
            else api(ex, ex.getRequestMethod() + " " + path);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void api(HttpExchange ex, String key) throws IOException {
        int code = 200;
        JsonObject env = new JsonObject();
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Req r = new Req(store, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), text);
            synchronized (store) {
                Route route = routes.get(key);
                if (route == null) throw new Req.Fail(404, "Recurso não encontrado: " + key);
                String min = System.getProperty("stub.minVersion", Store.s(store.config, "minVersion"));
                if (r.has("version") && older(r.str("version"), min))
                    throw new Req.Fail(426, Store.s(store.config, "outdatedMessage"));
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                r.token = auth == null ? null : auth.replaceFirst("^Bearer ", "").trim();
                r.me = store.userByToken(r.token);
                if (r.me == null && !open.contains(key)) throw new Req.Fail(401, "Sessão expirada. Entre novamente.");
                Object data = route.run(r);
                env = Store.o("status", "success", "message", r.message, "data", data);
                for (Map.Entry<String, JsonElement> e : r.extra.entrySet()) env.add(e.getKey(), e.getValue());
            }
        } catch (Req.Fail f) {
            code = f.code;
            env = Store.o("status", "error", "message", f.getMessage(), "data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            env = Store.o("status", "error", "message", "Erro interno: " + e, "data", null);
        }
        byte[] out = Store.GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
    }

    /** True when dotted version {@code v} is below {@code min} (an empty minimum: never). */
    static boolean older(String v, String min) {
        if (min == null || min.isBlank()) return false;
        String[] a = v.split("\\."), b = min.split("\\.");
        for (int n = 0; n < Math.max(a.length, b.length); n++) {
            int x = n < a.length ? a[n].replaceAll("\\D", "").isEmpty() ? 0 : Integer.parseInt(a[n].replaceAll("\\D", "")) : 0;
            int y = n < b.length ? Integer.parseInt(b[n].trim()) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** Public media download: 200 with Content-Length, or 206 for a Range request. */
    private void media(HttpExchange ex, String name) throws IOException {
        Media.File f = store.media.get(name);
        if (f == null) {
            byte[] out = "{\"status\":\"error\",\"message\":\"Arquivo não encontrado\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(404, out.length);
            ex.getResponseBody().write(out);
            return;
        }
        byte[] d = f.data();
        int from = 0, to = d.length - 1, code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d*-\\d*") && !range.equals("bytes=-")) {
            String[] ab = range.substring(6).split("-", -1);
            if (ab[0].isEmpty()) from = Math.max(0, d.length - Integer.parseInt(ab[1]));
            else {
                from = Integer.parseInt(ab[0]);
                if (!ab[1].isEmpty()) to = Math.min(to, Integer.parseInt(ab[1]));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + d.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + d.length);
        }
        ex.getResponseHeaders().set("Content-Type", f.mime());
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(to - from + 1));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, to - from + 1);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(d, from, to - from + 1);
        }
    }
}
