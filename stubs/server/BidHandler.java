// Local replacement for the ads server's server-side bidding (loopback only): POST /dbid answers a
// bid for each requested unit that the "bids" object of config.json prices (unit id to price), keyed
// by the item's request id; GET /dbid/notice takes the win, loss and billing notices of those bids.
// Each request and notice is kept and printed.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Answers bid requests and records bid notices for one EventServer. register builds a handler,
 * binds handleBid and handleNotice to the server's HTTP contexts and stores the handler per
 * server, so a later of() call returns it. handleBid reads the unit prices from the server's
 * config on every request and answers only the priced items. handleNotice just keeps the query
 * string and acknowledges it.
 */
public class BidHandler {
    /**
     * A weak map keyed by server: an entry can go once its server is no longer reachable
     * elsewhere. It is synchronized so register and of can run on different threads.
     */
    private static final Map<EventServer, BidHandler> HANDLERS = Collections.synchronizedMap(new WeakHashMap<>());

    public final EventServer server;
    /** Every bid request body received. */
    public final List<JsonObject> requests = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** Every notice received, as its query string ("kind=win&price=..."). */
    public final List<String> notices = Collections.synchronizedList(new ArrayList<String>());

    private BidHandler(EventServer server) {
        this.server = server;
    }

    public static BidHandler register(EventServer server) {
        BidHandler handler = new BidHandler(server);
        server.http.createContext("/dbid", handler::handleBid);
        // Both contexts share the /dbid prefix. The HTTP server sends each request to the context
        // with the longest matching path, so notices reach handleNotice rather than handleBid.
        server.http.createContext("/dbid/notice", handler::handleNotice);
        HANDLERS.put(server, handler);
        return handler;
    }

    /**
     * Gives null for a server that never went through register.
     */
    public static BidHandler of(EventServer server) {
        return HANDLERS.get(server);
    }

    private void handleBid(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            EventServer.answer(exchange, 400, "{\"code\":400,\"msg\":\"not json\"}");
            return;
        }
        requests.add(request);
        System.out.println("BidHandler: bid request " + body);
        // With no "bids" object every item is skipped, and the answer is still 200 with an empty
        // w193.
        JsonObject prices = server.config.has("bids") ? server.config.getAsJsonObject("bids") : new JsonObject();
        JsonArray entries = new JsonArray();
        JsonArray items = request.has("items") ? request.getAsJsonArray("items") : new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            // An item without "unit" looks up the empty key, so it gets a bid only if "bids"
            // prices "".
            String unit = item.has("unit") ? item.get("unit").getAsString() : "";
            if (!prices.has(unit)) {
                continue;
            }
            JsonObject bid = new JsonObject();
            bid.addProperty("n12w", prices.get(unit).getAsDouble());
            bid.addProperty("lrvy", "local");
            bid.addProperty("b90v", "local-" + unit);
            bid.addProperty("f1u6", unit);
            // A priced item must carry a numeric request_id. For example, bids {"u1":0.5} and item
            // {"unit":"u1","request_id":7} give n12w 0.5, b90v "local-u1", kd2v and bidid "bid-7",
            // rh8b "7" and u0ex 7.
            bid.addProperty("kd2v", "bid-" + item.get("request_id").getAsLong());
            JsonObject response = new JsonObject();
            response.addProperty("rh8b", String.valueOf(item.get("request_id").getAsLong()));
            response.addProperty("bidid", "bid-" + item.get("request_id").getAsLong());
            response.addProperty("cur", "USD");
            response.add("bid", bid);
            JsonObject entry = new JsonObject();
            entry.add("kxps", response);
            entry.addProperty("u0ex", item.get("request_id").getAsLong());
            entries.add(entry);
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("h12i", 0);
        payload.addProperty("me6l", 20000);
        payload.add("w193", entries);
        JsonObject answer = new JsonObject();
        answer.add("payload", payload);
        EventServer.answer(exchange, 200, answer.toString());
    }

    private void handleNotice(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        // A notice with no query string is kept as "". Every notice is answered 200.
        notices.add(query == null ? "" : query);
        System.out.println("BidHandler: notice " + query);
        EventServer.answer(exchange, 200, "{\"code\":0}");
    }
}
