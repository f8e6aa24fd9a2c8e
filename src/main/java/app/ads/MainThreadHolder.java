package app.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds one constant, zero, assigned in the static initializer.
 */
public final class MainThreadHolder {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        // Created on class load; the handler itself is not kept.
        new Handler(Looper.getMainLooper());
    }
}
