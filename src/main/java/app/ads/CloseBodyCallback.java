package app.ads;

import java.io.IOException;

/**
 * 空响应体的回调，收到响应后立即关闭响应体，用于只需触发请求无需读取结果的场景。
 */
public final class CloseBodyCallback implements O5.f_2 {
    @Override
    public final void onFailure(O5.e_2 call, IOException exception) {
    }

    @Override
    public final void onResponse(O5.e_2 call, O5.F_2 response) throws IOException {
        // The body is closed as soon as the response arrives, without being read. A null body is
        // skipped.
        O5.G_2 body = response.z;
        if (body != null) {
            body.close();
        }
    }
}
