/*
 * OkHttp callback for requests whose outcome is ignored: failures are dropped and any response
 * body is closed at once so the connection is released.
 */
package app.ads;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 空响应体的回调，收到响应后立即关闭响应体，用于只需触发请求无需读取结果的场景。
 */
public final class CloseBodyCallback implements Callback {
    @Override
    public final void onFailure(Call call, IOException exception) {
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            body.close();
        }
    }
}
