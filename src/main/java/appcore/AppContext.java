/*
 * A process-wide holder for one Context. The field is volatile, so a value set on one thread is
 * visible to readers on others. set prefers the application context so that no Activity is held,
 * and getContext returns null until set runs.
 */
package appcore;

import android.content.Context;

/** The application context, set by the Application before anything reads it. */
public final class AppContext {
    private static volatile Context context;

    private AppContext() {
    }

    public static void set(Context value) {
        context = value.getApplicationContext() != null ? value.getApplicationContext() : value;
    }

    public static Context getContext() {
        return context;
    }
}
