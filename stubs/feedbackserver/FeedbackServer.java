// Stand-in for the feedback backend (ApiEndpoint's routes under /v{apiVersion}/mobile/), which
// can't be had: a small HTTP server on this machine that serves the campaigns of a data file and
// keeps (prints and holds) the visits, answers and screenshots it receives.
package feedbackserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FeedbackServer {
    private static final Pattern ROUTE =
            Pattern.compile("^/v\\d+/mobile/(campaigns/([^/]+)|visits|answers|screenshots)$");
    private static final Pattern IMAGE = Pattern.compile("^/images/([A-Za-z0-9_.-]+\\.png)$");

    /** What was received, in arrival order (answers carry their projectId under "projectId"). */
    public final List<JsonObject> visits = new CopyOnWriteArrayList<>();
    public final List<JsonObject> answers = new CopyOnWriteArrayList<>();
    public final List<JsonObject> screenshots = new CopyOnWriteArrayList<>();

    private final JsonObject campaignsByAppId;
    private final Path imageDir;
    private final HttpServer server;
    private final Gson gson = new Gson();

    /**
     * Serves the campaigns of {@code dataFile} (its "apps": app id to that app's campaigns) on
     * {@code port} (0 picks a free one). Images named in the data file as "{server}/images/x.png"
     * are served from the data file's folder.
     */
    public FeedbackServer(int port, Path dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        campaignsByAppId = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("apps");
        imageDir = dataFile.toAbsolutePath().getParent();
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher image = IMAGE.matcher(path);
            if (image.matches() && Files.isRegularFile(imageDir.resolve(image.group(1)))) {
                send(exchange, 200, "image/png", Files.readAllBytes(imageDir.resolve(image.group(1))));
                return;
            }
            Matcher route = ROUTE.matcher(path);
            if (!route.matches()) {
                error(exchange, 404, "no such route: " + path);
                return;
            }
            String method = exchange.getRequestMethod();
            boolean get = route.group(2) != null;
            if (!method.equals(get ? "GET" : "POST")) {
                error(exchange, 405, method + " not allowed on " + path);
                return;
            }
            if (get) {
                getCampaigns(exchange, route.group(2));
            } else {
                post(exchange, route.group(1));
            }
        } catch (RuntimeException e) {
            error(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void getCampaigns(HttpExchange exchange, String appId) throws IOException {
        JsonElement campaigns = campaignsByAppId.get(appId);
        if (campaigns == null) {
            error(exchange, 404, "unknown app id: " + appId);
            return;
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "localhost:" + port());
        JsonObject body = new JsonObject();
        body.add("data", campaigns);
        json(exchange, 200, gson.toJson(body).replace("{server}", base));
    }

    private void post(HttpExchange exchange, String kind) throws IOException {
        byte[] raw = exchange.getRequestBody().readAllBytes();
        JsonObject body = parseObject(raw);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String problem = body == null ? "body is not a JSON object" : check(kind, body, query);
        if (problem != null) {
            error(exchange, 400, problem);
            return;
        }
        JsonObject reply = new JsonObject();
        switch (kind) {
            case "visits":
                visits.add(body);
                reply.addProperty("message", "visit of campaign " + body.get("campaignId") + " saved");
                reply.addProperty("statusCode", 200);
                break;
            case "answers":
                body.addProperty("projectId", query.get("projectId"));
                answers.add(body);
                JsonObject data = new JsonObject();
                data.addProperty("message", "answers to campaign " + body.get("campaignId") + " saved");
                reply.add("data", data);
                break;
            default:
                screenshots.add(body);
                reply.addProperty("status", "saved " + body.get("fileName").getAsString());
        }
        System.out.println("feedback server: " + kind + " " + shorten(body));
        json(exchange, 200, gson.toJson(reply));
    }

    /** The reason a well-formed JSON body is still not what the route takes, or null. */
    private static String check(String kind, JsonObject body, Map<String, String> query) {
        switch (kind) {
            case "visits":
                return isString(body, "uid") && isNumber(body, "campaignId")
                        ? null : "a visit needs uid and a numeric campaignId";
            case "answers":
                if (query.get("projectId") == null || query.get("projectId").isEmpty()) {
                    return "projectId is missing";
                }
                return isString(body, "uid") && isNumber(body, "campaignId")
                        && body.get("pages") != null && body.get("pages").isJsonArray()
                        ? null : "answers need uid, a numeric campaignId and pages";
            default:
                if (!isString(body, "fileName") || !isString(body, "fileData")) {
                    return "a screenshot needs fileName and fileData";
                }
                try {
                    Base64.getDecoder().decode(body.get("fileData").getAsString().replaceAll("\\s", ""));
                    return null;
                } catch (IllegalArgumentException e) {
                    return "fileData is not Base64";
                }
        }
    }

    private static boolean isString(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && !e.getAsString().isEmpty();
    }

    private static boolean isNumber(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber();
    }

    private static JsonObject parseObject(byte[] raw) {
        try {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String shorten(JsonObject body) {
        String s = body.toString();
        return s.length() > 500 ? s.substring(0, 500) + "…" : s;
    }

    private void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.addProperty("statusCode", status);
        System.out.println("feedback server: " + status + " " + message);
        json(exchange, status, gson.toJson(body));
    }

    private static void json(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: port and data file, e.g. {@code 8089 stubs/feedbackserver/campaigns.json}. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/feedbackserver/campaigns.json");
        FeedbackServer server = new FeedbackServer(port, data);
        System.out.println("feedback server: listening on port " + server.port() + ", campaigns from " + data);
    }
}
