// Local replacement for the app's analytics server (loopback only). It accepts the signed event
// batches that AdRetryManager posts, checks the md5 "sign" with the app key from config.json beside
// this file, keeps and prints each event, and answers {"code":0}.
// Start: EventServer.start(0) (a free port) or main [port]; url() is the SdkConfig serverUrl.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public class EventServer {
    public final HttpServer http;
    public final JsonObject config;
    /** Every event received in a correctly signed batch, in order. */
    public final List<JsonObject> events = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** Uploads answered so far (signed or not). */
    public volatile int uploads;
    /** The next this-many uploads are answered 503, as a server outage. */
    public volatile int failNext;

    public EventServer(HttpServer http, JsonObject config) {
        this.http = http;
        this.config = config;
    }

    public static EventServer start(int port) throws IOException {
        JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(
            Paths.get(System.getProperty("server.config", "stubs/server/config.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        EventServer server = new EventServer(http, config);
        http.createContext("/", server::handleUpload);
        AdConfigServer.register(server);
        BidHandler.register(server);
        http.createContext("/game/", new GameHandler());
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        EventServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Event server at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handleUpload(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        uploads++;
        if (failNext > 0) {
            failNext--;
            answer(exchange, 503, "{\"code\":503,\"msg\":\"unavailable\"}");
            return;
        }
        JsonObject batch;
        try {
            batch = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            answer(exchange, 400, "{\"code\":400,\"msg\":\"not json\"}");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod()) || !batch.has("sign")
            || !batch.get("sign").getAsString().equals(sign(batch, config.get("appKey").getAsString()))) {
            System.out.println("EventServer: refused, bad signature: " + body);
            answer(exchange, 403, "{\"code\":403,\"msg\":\"bad sign\"}");
            return;
        }
        JsonArray received = batch.has("kxps") ? batch.getAsJsonArray("kxps") : new JsonArray();
        for (JsonElement event : received) {
            events.add(event.getAsJsonObject());
            System.out.println("EventServer: event " + event);
        }
        answer(exchange, 200, "{\"code\":0}");
    }

    /** md5 of the fields other than sign and kxps, top-level names sorted, then the app key. */
    public static String sign(JsonObject batch, String appKey) {
        StringBuilder text = new StringBuilder();
        for (String name : new TreeSet<>(batch.keySet())) {
            if (!name.equals("sign") && !name.equals("kxps")) {
                text.append(name).append('=');
                flatten(text, batch.get(name));
            }
        }
        return md5Hex(text.append(appKey).toString());
    }

    /** The md5 of the text's UTF-8 bytes, as 32 lower-case hex digits. */
    static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void flatten(StringBuilder text, JsonElement value) {
        if (value == null || value.isJsonNull()) {
            text.append("null");
        } else if (value.isJsonPrimitive()) {
            text.append(value.getAsString());
        } else if (value.isJsonObject()) {
            text.append('{');
            for (String name : value.getAsJsonObject().keySet()) {
                text.append(name).append('=');
                flatten(text, value.getAsJsonObject().get(name));
            }
            text.append('}');
        } else {
            text.append('[');
            int index = 0;
            for (JsonElement item : value.getAsJsonArray()) {
                text.append(index++ > 0 ? "," : "");
                flatten(text, item);
            }
            text.append(']');
        }
    }

    static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
