// Local replacement for the game's HTTP backend (the Unity game calls AsyncHttpUtil.get/post on
// BASE_URL): it answers each GET and POST under /game/ with a plain JSON body that names the
// method, path, query and body it received, and prints each request.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class GameHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("method", exchange.getRequestMethod());
        answer.addProperty("path", exchange.getRequestURI().getPath());
        answer.addProperty("query", exchange.getRequestURI().getRawQuery());
        answer.addProperty("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        System.out.println("[server] game " + answer);
        EventServer.answer(exchange, 200, answer.toString());
    }
}
