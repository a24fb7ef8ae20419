// Stands in for the app's cloud backend: one request to the stand-in and its answer.
package standin.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The request as the app sent it (path with one slash between segments, none at the end). */
public final class Call {
    static final Gson GSON = new Gson();

    final HttpExchange exchange;
    public final String method;
    public final String path;
    private final byte[] raw;
    private final String body;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        // The raw form keeps a doubled leading slash from being read as a host.
        String p = exchange.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/+", "/");
        path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        raw = exchange.getRequestBody().readAllBytes();
        body = new String(raw, StandardCharsets.UTF_8);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String query(String name) {
        return field(exchange.getRequestURI().getRawQuery(), name);
    }

    /** A field of the form the app posted (application/x-www-form-urlencoded). */
    public String form(String name) {
        return field(body, name);
    }

    /** The body as the app sent it (an image, a multipart form). */
    public byte[] bytes() {
        return raw.clone();
    }

    private static String field(String encoded, String name) {
        if (encoded == null) {
            return null;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** The JSON object the app posted; empty when it sent no body. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> json() {
        Map<String, Object> map = body.isBlank() ? null : GSON.fromJson(body, Map.class);
        return map == null ? new HashMap<>() : map;
    }

    /** "http://host:port/" as the app addressed this server, for URLs the answer names. */
    public String base() {
        return "http://" + header("Host") + "/";
    }

    public void setHeader(String name, String value) {
        exchange.getResponseHeaders().add(name, value);
    }

    public void json(int status, Object value) throws IOException {
        send(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** The error body that Apis.errorResult reads. */
    public void error(int status, String message) throws IOException {
        json(status, Map.of("code", String.valueOf(status), "message", message));
    }

    public void redirect(String location) throws IOException {
        setHeader("Location", location);
        send(302, "text/plain", new byte[0]);
    }

    public void send(int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
