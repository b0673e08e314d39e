package bookserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A request's path (without the leading "/") and its form fields. */
public class Request {
    final String path;
    final Map<String, String> params = new HashMap<>();
    private final String host;

    Request(HttpExchange exchange) throws IOException {
        path = exchange.getRequestURI().getPath().substring(1);
        host = exchange.getRequestHeaders().getFirst("Host");
        parseForm(exchange.getRequestURI().getRawQuery());
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    String str(String name) {
        String value = params.get(name);
        if (value == null) {
            throw new ApiError(400, "缺少参数 " + name);
        }
        return value;
    }

    /** An address on this server for a path of its data. */
    String url(String file) {
        return "http://" + host + "/" + file;
    }
}
