// Local replacement for the ad SDK's config server (loopback only), on the one EventServer:
// POST /shell/dinit answers the SDK config and POST /shell/ga/dinit the creative-check config, both
// from ads-config.json beside this file. Each request must carry the headers SignInterceptor makes
// (base, timestamp, nonce, sign, x-request-bundle); the sign is checked the way it is made, with the
// file's signKey, and each request is printed.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class AdConfigServer {
    /** Each signed request received: the path and its headers, in order. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** The next this-many config requests are answered with a body that is not JSON. */
    public static volatile int badBodyNext;

    private final JsonObject file;

    private AdConfigServer(JsonObject file) {
        this.file = file;
    }

    public static void register(EventServer server) throws IOException {
        JsonObject file = JsonParser.parseString(new String(Files.readAllBytes(
            Paths.get(System.getProperty("server.adsConfig", "stubs/server/ads-config.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
        AdConfigServer ads = new AdConfigServer(file);
        server.http.createContext("/shell/dinit", exchange -> ads.handle(exchange, file.get("dinit")));
        server.http.createContext("/shell/ga/dinit", exchange -> ads.handle(exchange, file.get("ga_dinit")));
    }

    private void handle(HttpExchange exchange, JsonElement config) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String base = exchange.getRequestHeaders().getFirst("base");
        String timestamp = exchange.getRequestHeaders().getFirst("timestamp");
        String nonce = exchange.getRequestHeaders().getFirst("nonce");
        String sign = exchange.getRequestHeaders().getFirst("sign");
        String bundle = exchange.getRequestHeaders().getFirst("x-request-bundle");
        if (!"POST".equals(exchange.getRequestMethod()) || base == null || timestamp == null || nonce == null
            || sign == null || !sign.equals(sign(base, nonce, timestamp, file.get("signKey").getAsString()))) {
            System.out.println("AdConfigServer: refused " + path + ", bad signature (sign=" + sign + ")");
            EventServer.answer(exchange, 403, "{\"code\":403,\"msg\":\"bad sign\"}");
            return;
        }
        String request = path + " sign=" + sign + " timestamp=" + timestamp + " nonce=" + nonce
            + " x-request-bundle=" + bundle + " base=" + base + (body.isEmpty() ? "" : " body=" + body);
        requests.add(request);
        System.out.println("AdConfigServer: signed POST " + request);
        if (badBodyNext > 0) {
            badBodyNext--;
            EventServer.answer(exchange, 200, "<html>not a config</html>");
            return;
        }
        EventServer.answer(exchange, 200, config.toString());
    }

    /** upper(md5("base=<base>&nonce=<nonce>&timestamp=<ts>&key=<signKey>")), as SignInterceptor signs. */
    public static String sign(String base, String nonce, String timestamp, String signKey) {
        String text = "base=" + base + "&nonce=" + nonce + "&timestamp=" + timestamp + "&key=" + signKey;
        return EventServer.md5Hex(text).toUpperCase(Locale.ENGLISH);
    }
}
