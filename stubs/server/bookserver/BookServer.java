/*
 * Stand-in for the app's book server, which can't be had: a small HTTP server on the JDK's
 * com.sun.net.httpserver that holds its data in memory, seeded from seed.json, and answers the
 * paths the app's presenter posts to by computing from its data and the request. Answers are
 * {"code":200,"msg":"…","result":…}. main(port) starts it alone; tests start it on port 0.
 */
package bookserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BookServer {

    public interface Route {
        Object answer(Request request);
    }

    final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    /** All the server's data, as seed.json lays it out; routes read and change it in place. */
    public JsonObject data;

    public BookServer(int port) throws IOException {
        reset();
        CommonApi.register(this);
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
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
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
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
