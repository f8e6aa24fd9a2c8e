/*
 * A single eagerly built instance is reached through getInstance. report logs at error level under
 * the tag CrashReporter, with "caught: " plus the throwable's text.
 */
package crash;

import android.util.Log;

/**
 * Reports a caught throwable: it is logged with its stack trace, and the program goes on.
 */
public final class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        Log.e(TAG, "caught: " + throwable, throwable);
    }
}
