/*
 * Static wrapper over one private SharedPreferences file named tracking_sdk. Every accessor goes
 * through store(), which calls init with AppContext.getContext() if init has not run yet, so reads
 * and writes work before TrackingSdk.init. Writes use apply(), which changes the in-memory values
 * at once and writes them to disk in the background. A missing key reads as the given default, as
 * 0 for ints or as false for flags. Flags can only be set to true here, and remove is the way to
 * clear one.
 */
package support;

import android.content.Context;
import android.content.SharedPreferences;

import appcore.AppContext;

/**
 * The tracking SDK's own key-value store, one SharedPreferences file. init is called by
 * TrackingSdk.init; before that the application context is used.
 */
public final class Prefs {
    private static volatile SharedPreferences store;

    public static void init(Context context) {
        store = context.getApplicationContext().getSharedPreferences("tracking_sdk", Context.MODE_PRIVATE);
    }

    private static SharedPreferences store() {
        if (store == null) {
            init(AppContext.getContext());
        }
        return store;
    }

    public static String getString(String key, String defaultValue) {
        return store().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        store().edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return store().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        store().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return store().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        store().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        store().edit().remove(key).apply();
    }

    public static boolean isFlagSet(String key) {
        return store().getBoolean(key, false);
    }

    public static void setFlag(String key) {
        store().edit().putBoolean(key, true).apply();
    }
}
