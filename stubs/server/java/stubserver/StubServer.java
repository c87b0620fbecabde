// Stand-in for the app's backend server, for running and testing the app without the real one.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP server on 127.0.0.1 that answers the app's calls from the in-memory {@link Store}.
 *
 * <p>Adding a route: one line in {@link #routes()} ({@code route} when the app sends its bearer
 * token, {@code open} when it calls before signing in) and a static handler {@code Object x(Req r)}
 * in the routes class of its entity group. A handler returns the envelope's {@code value} (a
 * JsonElement, a list, a scalar, or null), {@code r.page(rows)} for paged routes, a {@link Raw} for
 * non-JSON replies, or throws {@link ApiError} for an unknown code or a broken rule.
 *
 * <p>Paths are matched ignoring letter case, with repeated slashes collapsed; {@code {name}}
 * segments are read with {@code r.path("name")}. A literal segment wins over a {@code {name}} one.
 */
public final class StubServer {
    /** A route handler; see the class comment. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean signedIn;
        final Handler handler;
        final int placeholders;

        Route(String method, String path, boolean signedIn, Handler handler) {
            this.method = method;
            this.segments = split(path);
            this.signedIn = signedIn;
            this.handler = handler;
            int n = 0;
            for (String s : segments) if (s.startsWith("{")) n++;
            this.placeholders = n;
        }

        /** The {name} values when the path fits, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equalsIgnoreCase(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** The route table: method, path, handler. */
    private void routes() {
        // Start: update check, sign-in, permissions, menus, crash logs
        open("GET", "/api/core/ProgramComponents/Last", StartRoutes::lastVersion);
        open("GET", "/api/core/ProgramFiles/pda/last/app-release.apk/md5", StartRoutes::apkMd5);
        open("GET", "/api/core/ProgramFiles/pda/last/app-release.apk", StartRoutes::apk);
        open("POST", "/api/core/sessionToken", StartRoutes::login);
        route("GET", "/api/core/sessionToken", StartRoutes::session);
        route("GET", "/api/core/account/permissions", StartRoutes::permissions);
        route("GET", "/api/core/account/menus", StartRoutes::menus);
        route("POST", "/api/PdaCrashLogs/Upload", StartRoutes::uploadCrashLog);
    }

    /** A route for signed-in callers: a live bearer token is required. */
    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** A route the app calls without a token. */
    private void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** Starts a server seeded from {@link Store#DEFAULT_SEED}; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        return start(port, Store.DEFAULT_SEED);
    }

    public static StubServer start(int port, Path seed) throws IOException {
        return new StubServer(port, Store.load(seed));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The server URL to give the app, e.g. http://127.0.0.1:5000 */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Arguments: [port, default 5000] [seed file, default stubs/server/seed.json]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5000;
        Path seed = args.length > 1 ? Paths.get(args[1]) : Store.DEFAULT_SEED;
        System.out.println(start(port, seed).getUrl());
    }

    private static String[] split(String path) {
        String p = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            // Read from the raw text: java.net.URI takes the "api" of "//api/..." for a host name.
            String uri = ex.getRequestURI().toString();
            String path = URLDecoder.decode(uri.replaceAll("[?#].*", ""), StandardCharsets.UTF_8);
            String[] segments = split(path);
            Route hit = null;
            Map<String, String> params = null;
            for (Route r : routes) {
                Map<String, String> p = r.method.equalsIgnoreCase(ex.getRequestMethod()) ? r.match(segments) : null;
                if (p != null && (hit == null || r.placeholders < hit.placeholders)) {
                    hit = r;
                    params = p;
                }
            }
            if (hit == null) {
                System.err.println("No route: " + ex.getRequestMethod() + " " + ex.getRequestURI());
                sendEnvelope(ex, 404, false, null, "No route for " + ex.getRequestMethod() + " " + path, null, null);
                return;
            }
            Req req = new Req(ex, path, params, store);
            // One request at a time reads and changes the state, up to the written reply.
            synchronized (store) {
                if (hit.signedIn) {
                    req.session = store.session(req.bearer());
                    if (req.session == null) {
                        sendEnvelope(ex, 401, false, null, "Not signed in or the session has ended", null, null);
                        return;
                    }
                    req.user = store.find("users", "id", Json.str(req.session, "userId"));
                }
                Object result = hit.handler.handle(req);
                if (result instanceof Raw) {
                    send(ex, 200, ((Raw) result).contentType, ((Raw) result).bytes);
                } else {
                    sendEnvelope(ex, 200, true, null, null, null, Json.tree(result));
                }
            }
        } catch (ApiError e) {
            sendEnvelope(ex, 200, false, e.errorCode, e.getMessage(), e.errors, null);
        } catch (Exception e) {
            e.printStackTrace();
            sendEnvelope(ex, 500, false, null, String.valueOf(e), null, null);
        } finally {
            ex.close();
        }
    }

    private static void sendEnvelope(HttpExchange ex, int status, boolean ok, String errorCode,
            String errorMessage, JsonElement errors, JsonElement value) throws IOException {
        JsonObject envelope = Json.obj("isSuccess", ok, "errorCode", errorCode,
                "errorMessage", errorMessage, "errors", errors, "value", value);
        send(ex, status, "application/json; charset=utf-8",
                Json.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
