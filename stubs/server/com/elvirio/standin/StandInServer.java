package com.elvirio.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which cannot be had here: a com.sun.net.httpserver server on
 * 127.0.0.1 that answers the app's POSTs with the JSON envelope the app reads
 * ({"code", "msg", "message", "data"}, always HTTP 200), doing the work on the in-memory
 * {@link Store} seeded from seed.json, and serves the files it holds on GET.
 * <p>
 * The app reaches it through the setting com.elvirio.base.util.ServerHost.SETTING, which replaces
 * the scheme and host of every fixed host the code names with {@link #url()}. A request's path is
 * its endpoint.
 */
public class StandInServer {
    static final ObjectMapper JSON = new ObjectMapper();

    /** One endpoint: computes the answer to a request from the request and the store. */
    public interface Endpoint {
        JsonNode answer(Request request) throws IOException;
    }

    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    public final Store store;
    private HttpServer http;

    public StandInServer() throws IOException {
        store = Store.seeded();
        AccountApi.register(this);
        GoodsApi.register(this);
        ProfileApi.register(this);
        DictApi.register(this);
        InquiryApi.register(this);
        BridgeApi.register(this);
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Starts on a free port of 127.0.0.1 (or the given one, when not 0). */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            byte[] body = readAll(exchange.getRequestBody());
            if ("GET".equals(exchange.getRequestMethod())) {
                byte[] file = store.files.get(Store.fileKey(path));
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            Endpoint endpoint = find(path);
            JsonNode answer;
            if (endpoint == null) {
                answer = fail(-404, "No such endpoint: " + path);
            } else {
                Request request = new Request(path, exchange.getRequestHeaders().getFirst("Content-Type"), body,
                        exchange.getRequestHeaders(), store);
                synchronized (store) {
                    answer = endpoint.answer(request);
                }
            }
            send(exchange, 200, JSON.writeValueAsBytes(answer), "application/json; charset=utf-8");
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(exchange, 200, JSON.writeValueAsBytes(fail(-500, String.valueOf(e))), "application/json");
        }
    }

    private Endpoint find(String path) {
        return endpoints.get(path.substring(1));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The success envelope; data may be null for endpoints that answer with top-level fields. */
    static ObjectNode ok(Object data) {
        ObjectNode answer = JSON.createObjectNode();
        answer.put("code", 1);
        answer.put("msg", "success");
        answer.put("message", "success");
        answer.set("data", JSON.valueToTree(data));
        return answer;
    }

    static ObjectNode fail(int code, String message) {
        ObjectNode answer = JSON.createObjectNode();
        answer.put("code", code);
        answer.put("msg", message);
        answer.put("message", message);
        return answer;
    }

    /** Runs the stand-in alone: java com.elvirio.standin.StandInServer [port]. */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + server.url());
    }

    static String text(JsonNode node, String field) {
        JsonNode value = node == null ? null : node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
