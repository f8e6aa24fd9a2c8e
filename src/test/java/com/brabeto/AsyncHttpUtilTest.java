/*
 * Drives AsyncHttpUtil.get and post against a local EventServer by pointing the api.url system
 * property at it. A recording TextHttpResponseHandler captures the server's reply. The reply is
 * JSON naming the method, path, query and body the server saw, and Gson parses it for the asserts.
 * A second test points api.url at a closed port and expects the failure callback. The property's
 * prior value is saved before each test and restored after it.
 */
package com.brabeto;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.EventServer;

@RunWith(RobolectricTestRunner.class)
// A plain Application: the app's own start (tracking SDK against api.url) stays out of this test.
@Config(application = Application.class)
public class AsyncHttpUtilTest {
    private EventServer server;
    private String apiUrl;

    /** Records what the game's handler hears; loopj delivers it on the main looper. */
    static class GameHandler extends TextHttpResponseHandler {
        /**
         * Either field becoming non-null ends await. On failure, answer stays null.
         */
        volatile String answer;
        volatile Throwable failure;

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            answer = responseString;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            failure = throwable;
        }

        /**
         * Each round idles the main looper so loopj's queued callbacks are delivered, then sleeps
         * 20 ms, for at most 30 s. On timeout it returns silently with both fields still null.
         */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 30_000;
            while (answer == null && failure == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        }
    }

    @Before
    public void startServer() throws Exception {
        server = EventServer.start(0);
        // Saved so stopServer can restore it. System.setProperty throws on a null value, so
        // api.url must already be set when the test starts.
        apiUrl = System.getProperty("api.url");
    }

    @After
    public void stopServer() {
        server.stop();
        System.setProperty("api.url", apiUrl);
    }

    @Test
    public void getAndPostReachTheServerAndTheHandlerHearsItsAnswer() throws Exception {
        System.setProperty("api.url", server.url());
        GameHandler get = new GameHandler();
        // The query already in the path and the RequestParams both reach the server, which sees
        // id=7&level=12.
        AsyncHttpUtil.get("/game/level?id=7", new RequestParams("level", "12"), get);
        get.await();
        JsonObject answer = JsonParser.parseString(get.answer).getAsJsonObject();
        assertEquals("GET", answer.get("method").getAsString());
        assertEquals("/game/level", answer.get("path").getAsString());
        assertEquals("id=7&level=12", answer.get("query").getAsString());

        GameHandler post = new GameHandler();
        // A non-ASCII form value is sent percent-encoded as UTF-8, so ä becomes %C3%A4.
        AsyncHttpUtil.post("/game/score", new RequestParams("name", "Bärbel"), post);
        post.await();
        answer = JsonParser.parseString(post.answer).getAsJsonObject();
        assertEquals("POST", answer.get("method").getAsString());
        assertEquals("/game/score", answer.get("path").getAsString());
        assertEquals("name=B%C3%A4rbel", answer.get("body").getAsString());
    }

    @Test
    public void aServerThatIsDownReachesTheFailure() throws Exception {
        // A closed loopback port: the connection is refused (after loopj's retries).
        System.setProperty("api.url", "http://127.0.0.1:9");
        GameHandler get = new GameHandler();
        AsyncHttpUtil.get("/game/level", new RequestParams(), get);
        get.await();
        // Only failure is set, and answer stays null.
        assertNotNull(get.failure);
        assertTrue(get.answer == null);
    }
}
