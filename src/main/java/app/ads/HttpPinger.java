package app.ads;

/**
 * 异步发送 GET 请求，不读取结果，收到响应即关闭响应体（失败与否均忽略）。
 */
public final class HttpPinger {
    public static final Object client = T4.l_2.a(T4.m_2.SYNCHRONIZED, new HttpClientProvider());

    public static void execute(String url) {
        // Null or empty URLs are ignored. The request is queued and its result is never read.
        if (url != null && url.length() != 0) {
            O5.A_2.a_2 builder = new O5.A_2.a_2();
            builder.i(url);
            builder.e("GET", null);
            O5.A_2 request = builder.b();
            ((O5.y_2) ((T4.k_2) client).getValue()).a(request).b0(new CloseBodyCallback());
        }
    }
}
