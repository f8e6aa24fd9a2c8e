package com.brabeto;

import stats.AdStats;
import http.AdLoadHelper;
import http.AsyncClient;
import http.HttpGetRequest;
import http.QueryParams;
import http.ResponseCallback;

import methods.HttpPostRequest;

import protocol.RequestContext;

import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;

/**
 * Every request goes through one shared AsyncClient, so its context and URL-encoding setting apply
 * to all calls.
 */
public class AsyncHttpUtil {
    private static AsyncClient client = new AsyncClient();

    private static final String BASE_URL = "https://api.puzzlegame.example";
    private static final String TAG = "Unity";

    public static void get(String url, QueryParams params, ResponseCallback responseHandler) {
        AsyncClient client = AsyncHttpUtil.client;
        String absoluteUrl = getAbsoluteUrl(url);
        RequestContext httpContext = client.httpContext;
        // Re-encode the decoded URL so that it only contains ASCII characters
        if (absoluteUrl != null && client.urlEncodingEnabled) {
            // Decoding first keeps already-escaped sequences from being escaped twice; the
            // multi-part URI constructor quotes illegal characters and toASCIIString escapes
            // non-ASCII ones. If any step throws, the unencoded URL is sent.
            try {
                String decodedUrl = URLDecoder.decode(absoluteUrl, "UTF-8");
                URL parsedUrl = new URL(decodedUrl);
                absoluteUrl = new URI(parsedUrl.getProtocol(), parsedUrl.getUserInfo(), parsedUrl.getHost(),
                        parsedUrl.getPort(), parsedUrl.getPath(), parsedUrl.getQuery(), parsedUrl.getRef()).toASCIIString();
            } catch (Exception e) {
                AdLoadHelper.log(e, 6, "AsyncHttpClient", "getUrlWithQueryString encoding URL");
            }
        }
        HttpGetRequest request = new HttpGetRequest();
        // URI.create throws on a null or still-invalid URL.
        request.uri = URI.create(absoluteUrl);
        client.sendRequest(client.httpClient, httpContext, request, responseHandler);
    }

    public static void post(String url, QueryParams params, ResponseCallback responseHandler) {
        AsyncClient client = AsyncHttpUtil.client;
        String absoluteUrl = getAbsoluteUrl(url);
        RequestContext httpContext = client.httpContext;
        // The URL is only normalized here, not re-encoded, so a URL with spaces or other illegal
        // characters makes URI.create throw.
        URI uri = URI.create(absoluteUrl).normalize();
        HttpPostRequest request = new HttpPostRequest();
        request.uri = uri;
        client.sendRequest(client.httpClient, httpContext, request, responseHandler);
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        // Relative paths resolve against BASE_URL.
        return AdStats.resolveUrl(BASE_URL, relativeUrl);
    }
}
