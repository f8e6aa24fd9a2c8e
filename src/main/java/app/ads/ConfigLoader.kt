/*
 * Fetches ad configuration through the manager's initApi and applies it. It then stores the
 * version name, the raw data as Gson JSON and the fetch time in KvStore. Every path, including
 * exceptions and a null api or data, ends with manager.loading set to false. Pending callbacks are
 * drained and notified only when force is true and data was returned.
 */
package app.ads

import android.content.Context

class ConfigLoader(
    private val manager: AdConfigManager,
    private val context: Context,
    private val force: Boolean
) {
    suspend fun fetchConfig() {
        try {
            val api = manager.initApi
            if (api != null) {
                val data = api.fetchInit()
                if (data != null) {
                    manager.applyConfig(AdConfigManager.fromData(data))
                    // The package info is loaded first when the version name is empty, so data1 is
                    // not stored blank.
                    if (DeviceUtil.versionName.isEmpty()) {
                        DeviceUtil.loadPackageInfo(context)
                    }
                    KvStore.put("data1", DeviceUtil.versionName)
                    KvStore.put("data0", JsonHolder.GSON.toJson(data))
                    val now = System.currentTimeMillis()
                    try {
                        val mmkv = KvStore.getMmkv()
                        mmkv!!.encode("data2", now)
                    } catch (e: Exception) {
                        // the fetch time is optional
                    }
                    // loading is cleared before the callbacks run, so they see no fetch in
                    // progress.
                    manager.loading.set(false)
                    if (force) {
                        while (true) {
                            // Polls until the queue is empty, so callbacks added during the loop
                            // also run.
                            val callback = manager.pendingCallbacks.poll() ?: break
                            callback.onReady()
                        }
                    }
                    return
                }
            }
            manager.loading.set(false)
        } catch (t: Throwable) {
            manager.loading.set(false)
        }
    }
}
