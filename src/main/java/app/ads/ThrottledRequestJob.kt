/*
 * Suspends until a single ad load settles a Boolean result. It returns false at once when
 * auto-load is off, when there is no request, or when the cache already holds limit entries with
 * the same ad type and group. Otherwise it starts a controller whose AdStateListener holds the
 * resume-once callback.
 */
package app.ads

import app.model.AdItem
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ThrottledRequestJob(
    private val manager: InstallModule,
    private val request: AdItem?,
    private val delay: Double
) {

    suspend fun run(): Boolean = suspendCoroutine { continuation ->
        val resumed = AtomicBoolean(false)
        val resume = ResumeOnceCallback(resumed, continuation)
        val currentRequest = request
        
        if (manager.factory.autoLoad && currentRequest != null) {
            val adId = currentRequest.adType
            val currentCount = manager.cacheStore.load(manager.cacheKey).count {
                val info = it.adData
                info.adType == adId && info.groupId == currentRequest.groupId
            }
            
            if (currentCount >= manager.limit) {
                resume.invoke(false)
            } else {
                // The delay is passed as the price only when the request enables it, and -1.0 is
                // passed otherwise.
                val loadDelay = if (currentRequest.delayEnabled) delay else -1.0
                manager.factory.createController(
                    info = currentRequest,
                    price = loadDelay,
                    callback = AdStateListener(manager, resume, currentRequest)
                ).start()
            }
        } else {
            resume.invoke(false)
        }
    }

    private class ResumeOnceCallback(
        private val resumed: AtomicBoolean,
        private val continuation: Continuation<Boolean>
    ) : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
            // compareAndSet lets only the first call resume, because resuming a Continuation a
            // second time would throw IllegalStateException.
            if (resumed.compareAndSet(false, true)) {
                continuation.resume(value)
            }
        }
    }
}
