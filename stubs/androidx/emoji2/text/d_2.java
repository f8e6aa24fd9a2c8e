// Stand-in for the emoji2 loader callback (relocated name d_2) that passes a failure on to the
// caller's callback and then shuts the loading executor down.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public class d_2 extends c_2.h_2 {
    public final c_2.h_2 callback;
    public final ThreadPoolExecutor executor;

    public d_2(c_2.h_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void a(Throwable throwable) {
        try {
            callback.a(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
