/*
 * Creates a Handler whose messages are asynchronous. Handler.createAsync needs API 28 or higher,
 * so callers check the version first.
 */
package emoji.text;

import android.os.Handler;
import android.os.Looper;

public final class HandlerCompat {
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
