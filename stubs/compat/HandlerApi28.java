// Stand-in for androidx.core's HandlerCompat API 28 helper (the invented name the code calls):
// hands on to the framework's async Handler.
package compat;

import android.os.Handler;
import android.os.Looper;

public final class HandlerApi28 {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
