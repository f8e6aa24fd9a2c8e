/*
 * After waiting delayMillis, asks AdRetryManager for a retry only if KvStore is initialized and
 * returns a store.
 */
package app.ads

import android.content.Context
import app.events.AdRetryManager
import kotlinx.coroutines.delay

class DelayedUploadTask(val delayMillis: Long, val context: Context) {

    suspend fun run() {
        delay(delayMillis)

        // 存储已初始化后才执行上传
        if (KvStore.initialized.get() && KvStore.getMmkv() != null) {
            AdRetryManager.INSTANCE.scheduleRetry(0, -102)
        }
    }
}
