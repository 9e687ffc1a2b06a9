/*
 * Stand-in for the video platform server the app logs in to (BRMS/ADMIN/OMMS/IPMS/SMRT REST API,
 * JSON {code, desc, data}, 1000 = success) and for its push channel. Not the platform: a plain
 * store. Users come from the seed file; every other answer is data it was seeded with or was
 * given: a GET answers what is stored under the path (or "path?query", or "path?" some of the
 * query's parameters; a list stored under the path as {pageData: [...]} is answered a page at a
 * time when the query names the page, pageNum or page from 1, and pageSize), a POST answers what
 * is stored under its path, or, when nothing is, stores
 * the body there; a PUT stores the body. A request about a user file (body data.fileName) uses the
 * key "path#fileName". A POST to a path
 * the seed names under "creates" makes a record: the body with the create's defaults and an id
 * (the body's own, or a new one) is stored under the create's detail key ({field} filled from the
 * record) and added to its list; the answer is the id.
 * Push messages for the logged-in sessions are posted to /stub/push and fetched by the app's long
 * poll. Start: new PlatformServer(port, seedJson).start(), or main(port, seedFile); it listens on
 * 127.0.0.1 only.
 */
package platform;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PlatformServer {
    public static final String LOGIN = "/brms/api/v1.1/accounts/authorize";
    public static final String LOGOUT = "/brms/api/v1.1/accounts/unauthorize";
    public static final String PASSWORD = "/brms/api/v1.1/accounts/password";
    public static final String PUSH_POLL = "/brms/api/v1.1/push/message/poll";
    public static final String VOLUME_REGULATE = "/brms/api/v1.1/device/channel/volume/regulate/batch";
    public static final String VOLUME_FETCH = "/brms/api/v1.1/device/channel/volume/fetch/batch";
    public static final String STUB_PUSH = "/stub/push";
    private static final String TOKEN_HEADER = "X-Subject-Token";

    private final Gson gson = new Gson();
    private final int port;
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, JsonElement> data = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> creates = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong nextId = new java.util.concurrent.atomic.AtomicLong(100000);
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> volumes = new ConcurrentHashMap<>();
    private final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<String> targets = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<Map.Entry<String, JsonElement>> bodies = new java.util.concurrent.CopyOnWriteArrayList<>();
    private HttpServer server;

    private static class Session {
        final String userName;
        final LinkedBlockingQueue<JsonObject> pushes = new LinkedBlockingQueue<>();

        Session(String userName) {
            this.userName = userName;
        }
    }

    /**
     * @param port 0 for any free port
     * @param seed JSON {"users": [{"userName", "password", "userId", ...}], "data": {"/path": data},
     *             "creates": {"/path": {"id": field, "defaults": {...}, "detail": key, "list": key}}}
     */
    public PlatformServer(int port, String seed) {
        this.port = port;
        JsonObject root = seed == null || seed.isEmpty() ? new JsonObject() : JsonParser.parseString(seed).getAsJsonObject();
        if (root.has("users")) {
            for (JsonElement user : root.getAsJsonArray("users")) {
                users.put(user.getAsJsonObject().get("userName").getAsString(), user.getAsJsonObject());
            }
        }
        if (root.has("data")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("data").entrySet()) {
                data.put(e.getKey(), e.getValue());
            }
        }
        if (root.has("creates")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("creates").entrySet()) {
                creates.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
    }

    public PlatformServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "platform-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** What the server stores under a path, or null. */
    public JsonElement getData(String path) {
        return data.get(path);
    }

    /** Method and path of each request, in order ("GET /brms/..."). */
    public List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    /** Method and address (path and query) of each request, in order ("GET /pictures/1.jpg?token=..."). */
    public List<String> getTargets() {
        return new ArrayList<>(targets);
    }

    /** The bodies sent to a path, in order (a device command the platform passes on each time). */
    public List<JsonElement> getBodies(String path) {
        List<JsonElement> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : bodies) {
            if (e.getKey().equals(path)) list.add(e.getValue());
        }
        return list;
    }

    /** Queues a push message for the sessions of a user (all sessions when userName is null). */
    public void push(String userName, int cmd, String msg, String payload) {
        JsonObject message = new JsonObject();
        message.addProperty("cmd", cmd);
        message.addProperty("msg", msg);
        message.addProperty("data", payload);
        for (Session session : sessions.values()) {
            if (userName == null || userName.equals(session.userName)) {
                session.pushes.add(message);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().trim();
            String query = ex.getRequestURI().getRawQuery();
            requests.add(method + " " + path);
            targets.add(method + " " + ex.getRequestURI());
            JsonElement body = readBody(ex);
            bodies.add(new java.util.AbstractMap.SimpleEntry<>(path, body));
            if (LOGIN.equals(path)) {
                login(ex, body.getAsJsonObject());
                return;
            }
            if (STUB_PUSH.equals(path)) {
                JsonObject m = body.getAsJsonObject();
                push(m.has("userName") ? m.get("userName").getAsString() : null, m.get("cmd").getAsInt(),
                        m.has("msg") ? m.get("msg").getAsString() : "", m.has("data") ? m.get("data").getAsString() : "");
                reply(ex, HttpURLConnection.HTTP_OK, answer(1000, "Success", JsonNull.INSTANCE));
                return;
            }
            Session session = sessions.get(String.valueOf(ex.getRequestHeaders().getFirst(TOKEN_HEADER)));
            if (session == null) {
                reply(ex, HttpURLConnection.HTTP_UNAUTHORIZED, answer(2023, "Session expired", JsonNull.INSTANCE));
                return;
            }
            switch (path) {
                case LOGOUT:
                    sessions.values().remove(session);
                    reply(ex, HttpURLConnection.HTTP_OK, answer(1000, "Success", JsonNull.INSTANCE));
                    return;
                case PASSWORD:
                    changePassword(ex, session, body.getAsJsonObject());
                    return;
                case PUSH_POLL:
                    poll(ex, session, query);
                    return;
                case VOLUME_REGULATE:
                    for (JsonElement c : body.getAsJsonObject().getAsJsonArray("channels")) {
                        volumes.put(c.getAsJsonObject().get("channelId").getAsString(), c.getAsJsonObject().getAsJsonArray("volumes").get(0).getAsString());
                    }
                    reply(ex, HttpURLConnection.HTTP_OK, answer(1000, "Success", JsonNull.INSTANCE));
                    return;
                case VOLUME_FETCH:
                    JsonArray results = new JsonArray();
                    for (JsonElement id : body.getAsJsonObject().getAsJsonArray("channelIds")) {
                        if (volumes.containsKey(id.getAsString())) {
                            JsonObject r = new JsonObject();
                            r.addProperty("channelId", id.getAsString());
                            JsonArray v = new JsonArray();
                            v.add(volumes.get(id.getAsString()));
                            r.add("volumes", v);
                            results.add(r);
                        }
                    }
                    JsonObject d = new JsonObject();
                    d.add("results", results);
                    reply(ex, HttpURLConnection.HTTP_OK, answer(1000, "Success", d));
                    return;
                default:
                    store(ex, method, path, query, body);
            }
        } catch (RuntimeException e) {
            reply(ex, HttpURLConnection.HTTP_BAD_REQUEST, answer(2, String.valueOf(e.getMessage()), JsonNull.INSTANCE));
        }
    }

    private void store(HttpExchange ex, String method, String path, String query, JsonElement body) throws IOException {
        // A request naming a file (body data.fileName) is about that file: key "path#fileName".
        if (body.isJsonObject() && body.getAsJsonObject().has("data") && body.getAsJsonObject().get("data").isJsonObject()
                && body.getAsJsonObject().getAsJsonObject("data").has("fileName")) {
            path = path + "#" + body.getAsJsonObject().getAsJsonObject("data").get("fileName").getAsString();
        }
        if ("POST".equals(method) && creates.containsKey(path)) {
            create(ex, path, creates.get(path), body.getAsJsonObject());
            return;
        }
        JsonElement held = query != null && data.containsKey(path + "?" + query) ? data.get(path + "?" + query) : data.get(path);
        if (query != null && !data.containsKey(path + "?" + query)) {
            List<String> params = java.util.Arrays.asList(query.split("&"));
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if (e.getKey().startsWith(path + "?") && params.containsAll(java.util.Arrays.asList(e.getKey().substring(path.length() + 1).split("&")))) {
                    held = e.getValue();
                }
            }
        }
        if ("GET".equals(method)) {
            if (held != null && held == data.get(path) && query != null) {
                held = page(held, query);
            }
            if (held == null) {
                reply(ex, HttpURLConnection.HTTP_NOT_FOUND, answer(24, "No data", JsonNull.INSTANCE));
            } else {
                reply(ex, HttpURLConnection.HTTP_OK, answer(1000, "Success", held));
            }
        } else if ("POST".equals(method) && held != null) {
            reply(ex, HttpURLConnection.HTTP_OK, answer(1000, "Success", held));
        } else {
            data.put(path, body);
            reply(ex, HttpURLConnection.HTTP_OK, answer(1000, "Success", JsonNull.INSTANCE));
        }
    }

    /** The rows of a stored {pageData: [...]} on the page the query names; anything else as it is. */
    private JsonElement page(JsonElement held, String query) {
        Map<String, String> params = new java.util.HashMap<>();
        for (String param : query.split("&")) {
            params.put(param.substring(0, Math.max(0, param.indexOf('='))), param.substring(param.indexOf('=') + 1));
        }
        String number = params.containsKey("pageNum") ? params.get("pageNum") : params.get("page");
        if (!held.isJsonObject() || !held.getAsJsonObject().has("pageData") || number == null || !params.containsKey("pageSize")) {
            return held;
        }
        int size = Integer.parseInt(params.get("pageSize"));
        int from = (Integer.parseInt(number) - 1) * size;
        JsonArray all = held.getAsJsonObject().getAsJsonArray("pageData");
        JsonArray rows = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + size); i++) {
            rows.add(all.get(i));
        }
        JsonObject answer = held.getAsJsonObject().deepCopy();
        answer.add("pageData", rows);
        return answer;
    }

    private void create(HttpExchange ex, String path, JsonObject create, JsonObject body) throws IOException {
        JsonObject record = body.deepCopy();
        for (Map.Entry<String, JsonElement> e : create.getAsJsonObject("defaults").entrySet()) {
            if (!record.has(e.getKey())) {
                record.add(e.getKey(), e.getValue());
            }
        }
        String idField = create.get("id").getAsString();
        if (!record.has(idField) || record.get(idField).getAsString().isEmpty()) {
            record.addProperty(idField, String.valueOf(nextId.incrementAndGet()));
        }
        java.util.regex.Matcher field = java.util.regex.Pattern.compile("\\{(\\w+)}").matcher(create.get("detail").getAsString());
        StringBuffer detail = new StringBuffer();
        while (field.find()) {
            field.appendReplacement(detail, java.util.regex.Matcher.quoteReplacement(record.get(field.group(1)).getAsString()));
        }
        data.put(field.appendTail(detail).toString(), record);
        data.put(path, body);
        if (create.has("list")) {
            ((JsonArray) data.computeIfAbsent(create.get("list").getAsString(), k -> new JsonArray())).add(record);
        }
        reply(ex, HttpURLConnection.HTTP_OK, answer(1000, "Success", record.get(idField)));
    }

    private void login(HttpExchange ex, JsonObject body) throws IOException {
        String userName = body.has("userName") ? body.get("userName").getAsString() : "";
        JsonObject user = users.get(userName);
        if (user == null || !user.get("password").getAsString().equals(body.has("password") ? body.get("password").getAsString() : null)) {
            reply(ex, HttpURLConnection.HTTP_OK, answer(2003, "Wrong user name or password", JsonNull.INSTANCE));
            return;
        }
        if (user.has("frozen") && user.get("frozen").getAsBoolean()) {
            reply(ex, HttpURLConnection.HTTP_OK, answer(2009, "User frozen", JsonNull.INSTANCE));
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(userName));
        JsonObject answer = user.deepCopy();
        answer.remove("password");
        answer.remove("frozen");
        answer.addProperty("code", 1000);
        answer.addProperty("desc", "Success");
        answer.addProperty("token", token);
        reply(ex, HttpURLConnection.HTTP_OK, answer);
    }

    private void changePassword(HttpExchange ex, Session session, JsonObject body) throws IOException {
        JsonObject user = users.get(session.userName);
        if (!user.get("password").getAsString().equals(body.get("oldPassword").getAsString())) {
            reply(ex, HttpURLConnection.HTTP_OK, answer(3003, "Wrong old password", JsonNull.INSTANCE));
            return;
        }
        if (body.get("newPassword").getAsString().equals(body.get("oldPassword").getAsString())) {
            reply(ex, HttpURLConnection.HTTP_OK, answer(3004, "New password same as the old one", JsonNull.INSTANCE));
            return;
        }
        user.addProperty("password", body.get("newPassword").getAsString());
        reply(ex, HttpURLConnection.HTTP_OK, answer(1000, "Success", JsonNull.INSTANCE));
    }

    private void poll(HttpExchange ex, Session session, String query) throws IOException {
        int seconds = 10;
        if (query != null && query.startsWith("timeout=")) {
            seconds = Integer.parseInt(query.substring("timeout=".length()));
        }
        JsonArray messages = new JsonArray();
        try {
            JsonObject first = session.pushes.poll(seconds, TimeUnit.SECONDS);
            if (first != null) {
                messages.add(first);
                JsonObject next;
                while ((next = session.pushes.poll()) != null) {
                    messages.add(next);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        reply(ex, HttpURLConnection.HTTP_OK, answer(1000, "Success", messages));
    }

    private JsonObject answer(int code, String desc, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        o.add("data", payload);
        return o;
    }

    private JsonElement readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        }
    }

    private void reply(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in: arguments port and seed file. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String seed = args.length > 1 ? new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8) : "{}";
        PlatformServer server = new PlatformServer(port, seed).start();
        System.out.println("platform stand-in listening on 127.0.0.1:" + server.getPort());
    }
}
