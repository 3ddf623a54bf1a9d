// Stand-in for the app's web back ends, one small HTTP server on 127.0.0.1 (port PORT, which the database seed names):
//   /time   the time service: {"milliseconds_since_epoch": "<ms>"}
//   /order  the order panel: POST key, action=add, service, link, quantity -> {"order": n} or {"error": ".."}
//   /sale   the sale check: POST productId, token -> {"status": "true"} only for a purchase token that
//           the billing stand-in (billing.PlayStore) issued for that product, else "false"
// start() returns the base URL (ending in "/"); the panel accepts only PANEL_KEY.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import billing.PlayStore;

public final class WebBackend {
    public static final String PANEL_KEY = "likecandy-panel-key";
    /** The port that the database seed's URLs (stubs/firebasedb.json) name. */
    public static final int PORT = 8765;
    private static final AtomicInteger ORDERS = new AtomicInteger();
    private static String baseUrl;

    private WebBackend() {
    }

    public static synchronized String start() throws IOException {
        if (baseUrl != null) return baseUrl;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/time", ex -> reply(ex, 200, "{\"milliseconds_since_epoch\": \"" + System.currentTimeMillis() + "\"}"));
        server.createContext("/order", ex -> {
            Map<String, String> form = form(ex);
            String error = !"POST".equals(ex.getRequestMethod()) ? "Incorrect request"
                    : !PANEL_KEY.equals(form.get("key")) ? "Invalid API key"
                    : !"add".equals(form.get("action")) ? "Incorrect request"
                    : !digits(form.get("service")) ? "Incorrect service ID"
                    : empty(form.get("link")) ? "Incorrect link"
                    : !digits(form.get("quantity")) || Long.parseLong(form.get("quantity")) < 1 ? "Incorrect quantity" : null;
            reply(ex, 200, error != null ? "{\"error\": " + JSONObject.quote(error) + "}"
                    : "{\"order\": " + ORDERS.incrementAndGet() + "}");
        });
        server.createContext("/sale", ex -> {
            Map<String, String> form = form(ex);
            boolean sold = "POST".equals(ex.getRequestMethod()) && PlayStore.issued(form.get("token"), form.get("productId"));
            reply(ex, 200, "{\"status\": \"" + sold + "\"}");
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    /** Orders the panel has taken since start. */
    public static int orderCount() { return ORDERS.get(); }

    private static boolean empty(String s) { return s == null || s.isEmpty(); }

    private static boolean digits(String s) { return !empty(s) && s.length() < 10 && s.matches("[0-9]+"); }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
