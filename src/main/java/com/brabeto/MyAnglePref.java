/*
 * Static key-value store for SDK and game settings, backed by MMKV's default instance once init
 * has run. Reads go straight to MMKV on the calling thread. Writes and removals are queued on one
 * single-thread executor, so they apply in call order, but a read made right after a put may still
 * see the old value. On the first init, the existing myangle_common SharedPreferences are imported
 * once, guarded by the FirstOldData flag. Before init, _kv is null, so every accessor fails with
 * NullPointerException.
 */
package com.brabeto;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyAnglePref {
    public static final String APP_COMMON_SP_NAME = "myangle_common";
    public static final String KEY_AF_SOURCE = "sdk_af_source";
    public static final String KEY_AF_STATUS = "sdk_af_status";
    public static final String KEY_RECORD_STATUS = "sdk_record_status";

    /**
     * One worker thread, so queued writes and removals run strictly in the order they were
     * submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Cached SharedPreferences, set by the first getSharedPreferences call that has a usable
     * context.
     */
    private static SharedPreferences _sp = null;
    private static Context _context = null;

    private static MMKV _kv = null;

    private final Object lock=new Object();

    /**
     * A null context stays null, and a context with no application context is returned as it is.
     */
    private static Context getAppContext(Context context) {

        if (context == null) {
            return context;
        }

        Context appContext = context.getApplicationContext();

        if (appContext == null) {
            return context;
        }

        return appContext;
    }

    /**
     * Returns null while no call has yet supplied a context or the lookup keeps failing; a later
     * call with a context can still fill the cache.
     */
    private static SharedPreferences getSharedPreferences(Context context) {

        if(_sp == null)
        {
            synchronized(MyAnglePref.class)
            {
                //double check locking.
                if(_sp == null) {
                    if (context != null) {
                        try {
                            SharedPreferences sp = context.getSharedPreferences(APP_COMMON_SP_NAME, Context.MODE_PRIVATE);
                            _sp = sp;
                        }
                        catch (Exception ex)
                        {
                        }
                    }
                }
            }
        }

        return _sp;
    }

    /**
     * The apply runs on the same executor, so it waits behind any writes queued before it.
     */
    public static void applyAsync(final SharedPreferences.Editor editor) {

        executor.execute(editor::apply);
    }

    /**
     * MMKV.initialize must run before defaultMMKV; the SharedPreferences are opened again here so
     * the import reads the same file that was cached above.
     */
    public static void init(Context context){
        _context = MyAnglePref.getAppContext(context);
        // 获取SharedPreferences对象
        MyAnglePref.getSharedPreferences(context);
        String rootDir = MMKV.initialize(context);
        SharedPreferences newSp = context.getSharedPreferences(APP_COMMON_SP_NAME,Context.MODE_PRIVATE);
        _kv = MMKV.defaultMMKV();
        // The flag check reads MMKV at once, but the putBoolean is queued, so later inits see true
        // and skip the import.
        if(!getBoolean("FirstOldData",false)){
            Log.i("Unity", "Import first old data!");
            _kv.importFromSharedPreferences(newSp);
            putBoolean("FirstOldData",true);
        }
        android.util.Log.e("Unity", "MMKV initialized, root: " + rootDir);
    }



    public static boolean getBoolean(String key, boolean defaultValue) {
        return _kv.getBoolean(key, defaultValue);
    }

    public static void putBoolean(final String key, final boolean value) {
        // A null or empty key is ignored, and nothing is queued; the other typed puts follow the
        // same rule.
        if(!TextUtils.isEmpty(key)) {
            executor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            _kv.putBoolean(key, value);
                        }
                    });
        }
    }
    /// <summary>
    /// 根据key获取float数据
    /// </summary>
    /// <param name="key">查找key</param>
    /// <param name = "defaultValue" >找不到key的默认值</param>
    public static float getFloat(String key, float defaultValue) {
        return _kv.getFloat(key, defaultValue);
    }

    /// <summary>
    /// 保存float数据
    /// </summary>
    /// <param name="key">需要保存的key</param>
    /// <param name="value">需要保存的值</param>
    public static void putFloat(final String key, final float value) {
        if(!TextUtils.isEmpty(key)) {
            executor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            _kv.putFloat(key, value);
                        }
                    });
        }
    }

    /// <summary>
    /// 根据key获取Int数据
    /// </summary>
    /// <param name="key">查找key</param>
    /// <param name="defaultValue">找不到key的默认值</param>
    public static int getInt(String key, int defaultValue) {
        return _kv.getInt(key, defaultValue);
    }


    /// <summary>
    /// 保存int数据
    /// </summary>
    /// <param name="key">需要保存的key</param>
    /// <param name="value">需要保存的值</param>
    public static void putInt(final String key, final int value) {
        if(!TextUtils.isEmpty(key)) {
            executor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            _kv.putInt(key, value);
                        }
                    });
        }
    }

    /// <summary>
    /// 根据key获取long数据
    /// </summary>
    /// <param name="key">查找key</param>
    /// <param name="defaultValue">找不到key的默认值</param>
    public static long getLong(String key, long defaultValue) {
        return _kv.getLong(key, defaultValue);
    }

    /// <summary>
    /// 保存long数据
    /// </summary>
    /// <param name="key">需要保存的key</param>
    /// <param name="value">需要保存的值</param>
    public static void putLong(final String key, final long value) {
        if(!TextUtils.isEmpty(key)) {
            executor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            _kv.putLong(key, value);
                        }
                    });
        }
    }

    /// <summary>
    /// 根据key获取string数据
    /// </summary>
    /// <param name="key">查找key</param>
    /// <param name = "defaultValue" >找不到key的默认值</param>
    public static String getString(String key, String defaultValue) {
        return _kv.getString(key, defaultValue);
    }

    public static void removeKey(final String key)
    {
        if(!TextUtils.isEmpty(key)) {
            // Queued like the puts, so a put of the same key made before it runs first.
            executor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            _kv.removeValueForKey(key);
                        }
                    });
        }
    }

    public static boolean contains(String key)
    {
        // Reads synchronously, so a key whose put is still queued reports as absent.
        return _kv.containsKey(key);
    }

    public static String getString(String key) {
        // A missing key yields an empty string rather than null.
        return _kv.getString(key, "");
    }

    /// <summary>
    /// 保存string数据
    /// </summary>
    /// <param name="key">需要保存的key</param>
    /// <param name="value">需要保存的值</param>
    public static void putString (final String key, final String value){
        // Unlike the other puts, this one queues the write without checking the key for emptiness.
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        _kv.putString(key, value);
                    }
                });
    }

    /// <summary>
    /// 保存set数据
    /// </summary>
    public static void putStringSet(final String key, final Set<String> sets)
    {
        if(!TextUtils.isEmpty(key)) {
            executor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            _kv.encode(key, sets);
                        }
                    });
        }
    }


    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        // Returns defaultValue when the key has no stored set.
        return _kv.getStringSet(key, defaultValue);
    }
}
