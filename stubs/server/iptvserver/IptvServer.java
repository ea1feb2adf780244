// Stand-in for the IPTV server (the real one can't be had here): a small HTTP server on
// 127.0.0.1 that speaks the part of the Xtream Codes API the app uses, serving stubs/server/catalog.json.
// Every request must carry the catalog's account, else it answers 401.
//   /player_api.php?username=&password=&action=get_live_streams | get_vod_categories |
//       get_vod_streams&category_id= | get_series_categories | get_series&category_id= |
//       get_series_info&series_id=
//   /live/<u>/<p>/<stream_id>.m3u8, /movie/<u>/<p>/<stream_id>.<ext>, /series/<u>/<p>/<episode id>.<ext>:
//       200 for an entry of the catalog, 404 otherwise.
package iptvserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves a fixed catalog read once in start, so unlike a live IPTV server its listings never
 * change while it runs, and it records each request's path before answering it.
 */
public final class IptvServer {
    /** The paths of the requests the server has answered, for tests that check what the app asked for. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private final JsonObject catalog;

    private IptvServer(JsonObject catalog) {
        this.catalog = catalog;
    }

    /** Starts the server at the address of the "iptv.server" setting, unless it already runs there. */
    public static void start() throws IOException {
        URI address = URI.create(System.getProperty("iptv.server", "http://127.0.0.1:18089"));
        JsonObject catalog = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get("stubs/server/catalog.json")), StandardCharsets.UTF_8))
                .getAsJsonObject();
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", address.getPort()), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        IptvServer handler = new IptvServer(catalog);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            try {
                handler.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(null);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject account = catalog.getAsJsonObject("account");
        String[] parts = path.split("/");
        boolean stream = parts.length == 5 && (parts[1].equals("live") || parts[1].equals("movie") || parts[1].equals("series"));
        String username = stream ? parts[2] : query.get("username");
        String password = stream ? parts[3] : query.get("password");
        if (!account.get("username").getAsString().equals(username)
                || !account.get("password").getAsString().equals(password)) {
            send(exchange, 401, "{\"user_info\":{\"auth\":0}}");
        } else if (stream) {
            // A real server would send the stream's media here, but this one sends headers only,
            // so a player learns just whether the catalog has that entry with that extension.
            send(exchange, streamExists(parts[1], parts[4]) ? 200 : 404, "");
        } else if (path.equals("/player_api.php")) {
            JsonElement answer = api(query);
            send(exchange, answer == null ? 404 : 200, answer == null ? "[]" : answer.toString());
        } else {
            send(exchange, 404, "");
        }
    }

    private JsonElement api(Map<String, String> query) {
        String action = String.valueOf(query.get("action"));
        switch (action) {
            case "get_live_streams":
                return catalog.get("live_streams");
            case "get_vod_categories":
                return catalog.get("vod_categories");
            case "get_vod_streams":
                return inCategory(catalog.getAsJsonArray("vod_streams"), query.get("category_id"));
            case "get_series_categories":
                return catalog.get("series_categories");
            case "get_series":
                return inCategory(catalog.getAsJsonArray("series"), query.get("category_id"));
            case "get_series_info":
                return catalog.getAsJsonObject("series_info").get(String.valueOf(query.get("series_id")));
            default:
                return null;
        }
    }

    private static JsonArray inCategory(JsonArray entries, String categoryId) {
        JsonArray found = new JsonArray();
        for (JsonElement entry : entries) {
            if (categoryId == null || entry.getAsJsonObject().get("category_id").getAsString().equals(categoryId)) {
                found.add(entry);
            }
        }
        return found;
    }

    /** file is "<id>.<extension>": the id must name an entry of that kind with that extension. */
    private boolean streamExists(String kind, String file) {
        int dot = file.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String id = file.substring(0, dot);
        String extension = file.substring(dot + 1);
        if (kind.equals("live")) {
            return extension.equals("m3u8") && hasEntry(catalog.getAsJsonArray("live_streams"), "stream_id", id, null);
        }
        if (kind.equals("movie")) {
            return hasEntry(catalog.getAsJsonArray("vod_streams"), "stream_id", id, extension);
        }
        for (Map.Entry<String, JsonElement> series : catalog.getAsJsonObject("series_info").entrySet()) {
            for (Map.Entry<String, JsonElement> season : series.getValue().getAsJsonObject().getAsJsonObject("episodes").entrySet()) {
                if (hasEntry(season.getValue().getAsJsonArray(), "id", id, extension)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasEntry(JsonArray entries, String idField, String id, String extension) {
        for (JsonElement entry : entries) {
            JsonObject object = entry.getAsJsonObject();
            if (object.get(idField).getAsString().equals(id)
                    && (extension == null || object.get("container_extension").getAsString().equals(extension))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
