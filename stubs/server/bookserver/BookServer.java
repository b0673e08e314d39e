/*
 * Stand-in for the app's book server, which can't be had: a small HTTP server on the JDK's
 * com.sun.net.httpserver that holds its data in memory, seeded from seed.json, and answers the
 * paths the app's presenter posts to by computing from its data and the request. Answers are
 * {"code":200,"msg":"…","result":…}. It also serves by GET the chapter and book texts under
 * files/ and pictures under images/ (an uploaded one, or a solid-colour PNG made from the path).
 * main(port) starts it alone; tests start it on port 0.
 */
package bookserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class BookServer {

    public interface Route {
        Object answer(Request request);
    }

    static final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    /** All the server's data, as seed.json lays it out; routes read and change it in place. */
    public JsonObject data;
    /** Uploaded pictures by their path (without the leading "/"). */
    final Map<String, byte[]> uploads = new HashMap<>();

    public BookServer(int port) throws IOException {
        reset();
        CommonApi.register(this);
        BookApi.register(this);
        UserApi.register(this);
        ListsApi.register(this);
        UserCentreApi.register(this);
        NoticeApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    public static void main(String[] args) throws IOException {
        BookServer server = new BookServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Book server stand-in at http://127.0.0.1:" + server.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Drops every change and starts again from the seed. */
    public synchronized void reset() {
        try (Reader seed = new InputStreamReader(BookServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(seed).getAsJsonObject();
            uploads.clear();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The records of one of data's lists that pass the test, in their order. */
    List<JsonObject> find(String list, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (test.test(element.getAsJsonObject())) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** The record of a list with this id; what names the thing in the message when there is none. */
    JsonObject one(String list, long id, String what) {
        List<JsonObject> found = find(list, row -> num(row, "id") == id);
        if (found.isEmpty()) {
            throw new ApiError(404, what + "不存在");
        }
        return found.get(0);
    }

    void add(String list, JsonObject row) {
        data.getAsJsonArray(list).add(row);
    }

    void remove(String list, Predicate<JsonObject> test) {
        for (Iterator<JsonElement> rows = data.getAsJsonArray(list).iterator(); rows.hasNext(); ) {
            if (test.test(rows.next().getAsJsonObject())) {
                rows.remove();
            }
        }
    }

    long nextId(String list) {
        long max = 0;
        for (JsonObject row : find(list, row -> true)) {
            max = Math.max(max, num(row, "id"));
        }
        return max + 1;
    }

    String config(String key) {
        return data.getAsJsonObject("config").getAsJsonObject(key).get("key_value").getAsString();
    }

    /** A record from its fields and values: row("id", 1, "name", "…"). */
    static JsonObject row(Object... fieldsAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            row.add((String) fieldsAndValues[i], gson.toJsonTree(fieldsAndValues[i + 1]));
        }
        return row;
    }

    static long num(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || !value.isJsonPrimitive() ? 0 : value.getAsLong();
    }

    static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null ? "" : value.getAsString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A page of rows as the app reads it; page_index counts from 1, a page past the end is empty. */
    static JsonObject page(List<JsonObject> rows, Request request) {
        int size = (int) request.num("page_size", 10);
        int index = (int) request.num("page_index", 1);
        int end = Math.min(rows.size(), index * size);
        return row("pageData", row("totalCount", rows.size(), "pageSize", size),
                "list", rows.subList(Math.min(end, Math.max(0, (index - 1) * size)), end));
    }

    /** A solid-colour PNG, its colour taken from the path. */
    static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(0x404040 | path.hashCode() & 0xbfbfbf));
        graphics.fillRect(0, 0, 90, 120);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A file the app gets by GET, or null when there is none at the path. */
    private synchronized byte[] file(String path) throws IOException {
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        if (path.startsWith("images/")) {
            return picture(path);
        }
        String text = BookApi.text(this, path);
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        if (request.path.startsWith("files/") || request.path.startsWith("images/")) {
            byte[] file = file(request.path);
            String type = request.path.endsWith(".txt") ? "text/plain; charset=utf-8" : URLConnection.guessContentTypeFromName(request.path);
            send(exchange, file == null ? 404 : 200, type, file == null ? new byte[0] : file);
            return;
        }
        Route route = routes.get(request.path);
        JsonObject answer = new JsonObject();
        try {
            if (route == null) {
                throw new ApiError(404, "没有这个接口: " + request.path);
            }
            Object result;
            synchronized (this) {
                result = route.answer(request);
            }
            answer.addProperty("code", 200);
            answer.addProperty("msg", "成功");
            answer.add("result", gson.toJsonTree(result));
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
        }
        System.out.println(request.path + " " + request.params + " -> " + answer.get("code"));
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
