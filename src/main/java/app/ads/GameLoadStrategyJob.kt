/*
 * Starts the banner load at once, then loads the other ad types in parallel or in sequence
 * depending on the current priority. It waits for the banner before returning.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal object GameLoadStrategyJob {

    /** Game-mode load policy: banner, interstitial and rewarded loads, run in parallel where the priority allows. */
    suspend fun AdManager.doGameLoadStrategy(scope: CoroutineScope) {
        val bannerJob = scope.async { loadAdWithTimeout(1) }
        if (SdkModule.currentPriority() == SdkModule.Priority.HIGH) {
            val interJob = scope.async { loadAdWithTimeout(2) }
            val rewardJob = scope.async {
                // Staggers the rewarded load two seconds behind the parallel one.
                delay(2000L)
                loadAdWithTimeout(4)
            }
            interJob.await()
            rewardJob.await()
        } else {
            loadAdWithTimeout(2)
            // Repeats the load with argument 2 alongside the rewarded load only if the first
            // attempt left no full-screen info.
            if (getFullScreenAdInfo() == null) {
                val interJob = scope.async { loadAdWithTimeout(2) }
                val rewardJob = scope.async { loadAdWithTimeout(4) }
                interJob.await()
                rewardJob.await()
            } else {
                loadAdWithTimeout(4)
            }
        }
        bannerJob.join()
    }
}
