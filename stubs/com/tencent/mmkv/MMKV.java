// Stand-in for Tencent MMKV: a real key-value store held in memory, one per root directory (the
// mmkv folder under the files dir of the context given to initialize); defaultMMKV() gives the
// same instance until another root is initialised.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {
    private static String rootDir;
    private static MMKV defaultInstance;

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static synchronized String initialize(Context context) {
        String dir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        // Unlike MMKV, which keeps its values in files under this folder so they outlive the
        // process, a changed root here starts an empty store and drops all the old instance held.
        if (!dir.equals(rootDir)) {
            rootDir = dir;
            defaultInstance = new MMKV();
        }
        return dir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (defaultInstance == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return defaultInstance;
    }

    public int importFromSharedPreferences(SharedPreferences preferences) {
        int count = 0;
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() != null) {
                values.put(entry.getKey(), entry.getValue());
                count++;
            }
        }
        return count;
    }

    private <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    private MMKV put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return this;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return get(key, Float.class, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return get(key, Integer.class, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return get(key, Long.class, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return get(key, String.class, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        Set<String> value = get(key, Set.class, null);
        return value == null ? defaultValue : new HashSet<>(value);
    }

    public MMKV putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public MMKV putFloat(String key, float value) {
        return put(key, value);
    }

    public MMKV putInt(String key, int value) {
        return put(key, value);
    }

    public MMKV putLong(String key, long value) {
        return put(key, value);
    }

    public MMKV putString(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        put(key, value);
        return true;
    }

    public boolean encode(String key, int value) {
        put(key, value);
        return true;
    }

    public boolean encode(String key, long value) {
        put(key, value);
        return true;
    }

    public boolean encode(String key, float value) {
        put(key, value);
        return true;
    }

    public boolean encode(String key, double value) {
        put(key, value);
        return true;
    }

    public boolean encode(String key, String value) {
        put(key, value);
        return true;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        return get(key, Integer.class, defaultValue);
    }

    public long decodeLong(String key) {
        return get(key, Long.class, 0L);
    }

    public float decodeFloat(String key, float defaultValue) {
        return get(key, Float.class, defaultValue);
    }

    public double decodeDouble(String key) {
        return get(key, Double.class, 0.0);
    }

    public String decodeString(String key) {
        return get(key, String.class, null);
    }

    /** The store is in memory, so there is nothing to write out. */
    public void sync() {
    }

    public boolean encode(String key, Set<String> value) {
        put(key, value == null ? null : new HashSet<>(value));
        return true;
    }

    public void removeValueForKey(String key) {
        values.remove(key);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }
}
