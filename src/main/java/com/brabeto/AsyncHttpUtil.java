/*
 * Sends asynchronous GET and POST requests through one shared loopj client, and prefixes each
 * relative path with a base address that a system property can override. GET rebuilds the URL as
 * pure ASCII when the client's URL encoding is on, then appends the params as a query string. POST
 * puts the params in the request body instead. Both hand the finished request to the AsyncClient
 * subclass, which dispatches it with the client's own HTTP client and context, so results arrive
 * only through the response handler.
 */
package com.brabeto;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;

public class AsyncHttpUtil {
    /**
     * Created once and shared by every request, so all of them use the same HTTP client, context
     * and settings.
     */
    private static AsyncClient client = new AsyncClient();

    private static final String BASE_URL = "https://api.puzzlegame.example";
    private static final String TAG = "Unity";

    public static void get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        String absoluteUrl = getAbsoluteUrl(url);
        HttpContext httpContext = client.getHttpContext();
        // Re-encode the decoded URL so that it only contains ASCII characters
        if (absoluteUrl != null && client.isUrlEncodingEnabled()) {
            try {
                // Decoding first and then rebuilding with the multi-argument URI constructor,
                // which quotes illegal characters, keeps already-escaped sequences from being
                // escaped twice; for example "%20" decodes to a space and comes back as "%20".
                String decodedUrl = URLDecoder.decode(absoluteUrl, "UTF-8");
                URL parsedUrl = new URL(decodedUrl);
                absoluteUrl = new URI(parsedUrl.getProtocol(), parsedUrl.getUserInfo(), parsedUrl.getHost(),
                        parsedUrl.getPort(), parsedUrl.getPath(), parsedUrl.getQuery(), parsedUrl.getRef()).toASCIIString();
            } catch (Exception e) {
                // Any failure here, such as a bad escape or a malformed URL, is only logged, and
                // the URL goes on unchanged.
                AsyncHttpClient.log.e("AsyncHttpClient", "getUrlWithQueryString encoding URL", e);
            }
        }
        // The false stops loopj from encoding the URL a second time, since the block above has
        // already done that.
        absoluteUrl = AsyncHttpClient.getUrlWithQueryString(false, absoluteUrl, params);
        HttpGet request = new HttpGet();
        // URI.create throws IllegalArgumentException on a string that is still not a valid URI,
        // and nothing here catches it.
        request.setURI(URI.create(absoluteUrl));
        client.sendRequest((DefaultHttpClient) client.getHttpClient(), httpContext, request, responseHandler);
    }

    public static void post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        String absoluteUrl = getAbsoluteUrl(url);
        HttpContext httpContext = client.getHttpContext();
        // Unlike get, the URL is not decoded and re-encoded, so it must already be valid URI text;
        // normalize only folds "." and ".." path segments.
        URI uri = URI.create(absoluteUrl).normalize();
        HttpPost request = new HttpPost();
        request.setURI(uri);
        try {
            // With null params the POST goes out with no body.
            request.setEntity(params == null ? null : params.getEntity(responseHandler));
        } catch (IOException e) {
            // An entity that cannot be built is reported to the handler with status 0 and no
            // headers or body.
            responseHandler.sendFailureMessage(0, null, null, e);
        }
        client.sendRequest((DefaultHttpClient) client.getHttpClient(), httpContext, request, responseHandler);
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        // Relative paths resolve against BASE_URL, or the api.url setting when it is given.
        return System.getProperty("api.url", BASE_URL) + relativeUrl;
    }

    /** The loopj client, with its request dispatch opened to this helper. */
    static class AsyncClient extends AsyncHttpClient {
        /**
         * Passes a null content type and a null Android context to the protected loopj overload,
         * so no Content-Type header is forced and the request is not tied to a context for
         * cancelling.
         */
        RequestHandle sendRequest(DefaultHttpClient client, HttpContext context, HttpUriRequest request,
                ResponseHandlerInterface responseHandler) {
            return sendRequest(client, context, request, null, responseHandler, null);
        }
    }
}
