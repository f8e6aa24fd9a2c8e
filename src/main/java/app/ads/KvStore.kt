/*
 * Wraps MMKV's default instance behind a readiness flag: every read and write first calls getMmkv,
 * which yields null until the flag is set or while MMKV still throws IllegalStateException.
 */
package app.ads

import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

/** The SDK's key-value store over MMKV; reads give null and writes do nothing before MMKV is set up. */
object KvStore {
    /** Set once MMKV.initialize has run (AdSdkInitializer). */
    @JvmField
    val initialized = AtomicBoolean(false)

    @JvmStatic
    fun getMmkv(): MMKV? {
        if (!initialized.get()) return null
        return try {
            MMKV.defaultMMKV()
        } catch (e: IllegalStateException) {
            null
        }
    }

    @JvmStatic
    fun getString(key: String): String? = getMmkv()?.decodeString(key)

    @JvmStatic
    fun getLong(key: String): Long = getMmkv()?.decodeLong(key) ?: 0L

    @JvmStatic
    fun put(key: String, value: String?) {
        getMmkv()?.encode(key, value)
    }
}
