/*
 * Fires GET requests whose results are ignored, sharing one lazily built OkHttpClient.
 */
package app.ads;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 异步发送 GET 请求，不读取结果，收到响应即关闭响应体（失败与否均忽略）。
 */
public final class HttpPinger {
    /**
     * SYNCHRONIZED mode builds the client only once, even when the first calls arrive
     * concurrently.
     */
    public static final Lazy<OkHttpClient> client = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ClientFactory());

    public static void execute(String url) {
        // Null or empty URLs are skipped; a malformed URL makes builder.url throw on the caller's
        // thread.
        if (url != null && url.length() != 0) {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.method("GET", null);
            Request request = builder.build();
            client.getValue().newCall(request).enqueue(new CloseBodyCallback());
        }
    }
}
