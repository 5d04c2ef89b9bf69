// Stands in for the app's backend (legacy network/ApiService, current app.api.ApiService): an HTTP server on 127.0.0.1.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

/**
 * Keeps users, sessions, coins, favourites, library and purchases in memory; toons, episodes, system info and the
 * seed users come from the JSON files in stubs/server/data (all merged; a part may add its own file). Every class
 * in package server.routes that implements {@link Routes} registers its paths at start: add a feature by adding a
 * class there. Answers use the app's envelope: resultCode ("0" success), resultMsg, user, menu, alarm, data.
 */
public class Server {
    public interface Routes { void register(Server server); }
    public interface Handler { JsonObject handle(Request req); }
    public interface Page { String html(Request req); }

    public static class User {
        public final String idx;
        public String id, pw, extName, secret, adult = "N";
        public int coin;
        public final Set<String> favorites = new LinkedHashSet<>(), library = new LinkedHashSet<>(), purchases = new LinkedHashSet<>();
        User(String idx) { this.idx = idx; }

        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("user_idx", idx);
            o.addProperty("user_id", id);
            o.addProperty("ext_name", extName);
            o.addProperty("adult_yn", adult);
            o.addProperty("coin", coin);
            return o;
        }
    }

    /** One request: its path and its parameters (query string, form body or JSON body, all alike). */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Server server;
        Request(Server server, String path) { this.server = server; this.path = path; }

        public String get(String name) { return params.getOrDefault(name, ""); }
        /** The signed-in user, found by the session's "secret" the app sends with every call; null for a guest. */
        public User user() { return server.sessions.get(get("secret")); }
    }

    public final JsonObject data;
    public final Map<String, User> users = new LinkedHashMap<>();   // by user_id
    public final Map<String, User> sessions = new HashMap<>();      // by secret
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, Page> pages = new HashMap<>();
    private HttpServer http;

    public Server(JsonObject data) {
        this.data = data;
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject();
            addUser(u.get("user_id").getAsString(), u.get("user_pw").getAsString(), u.get("coin").getAsInt());
        }
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the data files and every route class, and sets the
     *  system property "api_url" to its base URL, which the app uses in place of its string resource. */
    public static Server start(int port) throws Exception {
        Server s = new Server(load(Paths.get(System.getProperty("server.data", "stubs/server/data"))));
        File dir = new File(Server.class.getResource("routes").toURI());
        String[] names = dir.list((d, n) -> n.endsWith(".class") && !n.contains("$"));
        Arrays.sort(names);
        for (String n : names) {
            Object o = Class.forName("server.routes." + n.replace(".class", "")).getDeclaredConstructor().newInstance();
            if (o instanceof Routes) ((Routes) o).register(s);
        }
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        System.setProperty("api_url", s.url());
        return s;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 18080).url());
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }
    public void stop() {
        if (url().equals(System.getProperty("api_url"))) System.clearProperty("api_url");
        http.stop(0);
    }

    /** Serves the handler under each path (written as in the Retrofit interfaces, e.g. "auth/login"). */
    public void route(Handler handler, String... paths) {
        for (String p : paths) if (routes.put(p, handler) != null) System.err.println("server: " + p + " has two routes; the later wins");
    }

    /** Serves an HTML page under each path (a page the app's WebViews load). */
    public void page(Page page, String... paths) {
        for (String p : paths) pages.put(p, page);
    }

    public JsonArray list(String key) { return data.has(key) ? data.getAsJsonArray(key) : new JsonArray(); }

    public User addUser(String id, String pw, int coin) {
        User u = new User(String.valueOf(users.size() + 1));
        u.id = id; u.pw = pw; u.coin = coin;
        users.put(id, u);
        return u;
    }

    /** A completed offerwall reward, as the ad network's server reports it to the backend: adds the coins to the
     *  user named by the offerwall's user key (the app passes "<user_idx>" or "<user_idx>_<device>"). */
    public void credit(String userKey, int coins) {
        for (User u : users.values()) if (u.idx.equals(userKey.split("_")[0])) u.coin += coins;
    }

    /** Opens a new session for the user (a new secret). */
    public String signIn(User u) {
        u.secret = UUID.randomUUID().toString().replace("-", "");
        sessions.put(u.secret, u);
        return u.secret;
    }

    /** The success envelope for the user (or a guest): user and menu filled, data added by the caller. */
    public JsonObject ok(User u) {
        JsonObject o = answer("0", "");
        if (u != null) o.add("user", u.toJson());
        JsonObject menu = data.has("menu") ? data.getAsJsonObject("menu").deepCopy() : new JsonObject();
        if (u != null) menu.addProperty("total_free_coin", u.coin);
        o.add("menu", menu);
        return o;
    }

    public static JsonObject answer(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultMsg", msg);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Request req = new Request(this, path);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parse(ex.getRequestURI().getRawQuery(), req.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req.params);
        } else if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                req.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else parse(body, req.params);
        Handler h = routes.get(path);
        if (h == null && pages.containsKey(path)) {
            String html;
            synchronized (this) { html = pages.get(path).html(req); }
            byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
            return;
        }
        JsonObject out;
        int status = 200;
        if (h == null) {
            System.err.println("server: no route for " + path);
            status = 404;
            out = answer("404", "no route: " + path);
        } else {
            synchronized (this) { out = h.handle(req); }
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    /** The text parts of a multipart/form-data body by name; file parts are left out. */
    private static void parseMultipart(String body, String boundary, Map<String, String> into) {
        for (String part : body.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split || part.substring(0, split).contains("filename=")) continue;
            String value = part.substring(split + 4);
            into.put(part.substring(name + 6, part.indexOf('"', name + 6)), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** All *.json files of the folder merged: lists are joined, objects merged member by member. */
    static JsonObject load(Path dir) throws IOException {
        JsonObject all = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            List<Path> sorted = new ArrayList<>();
            files.forEach(sorted::add);
            Collections.sort(sorted);
            for (Path f : sorted) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(Files.readString(f)).getAsJsonObject().entrySet()) {
                    JsonElement old = all.get(e.getKey());
                    if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) old.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                    else if (old != null && old.isJsonObject() && e.getValue().isJsonObject())
                        e.getValue().getAsJsonObject().entrySet().forEach(m -> old.getAsJsonObject().add(m.getKey(), m.getValue()));
                    else all.add(e.getKey(), e.getValue());
                }
            }
        }
        return all;
    }
}
