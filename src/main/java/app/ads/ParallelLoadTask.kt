/*
 * Loads an AdWaterfall's waiting items in parallel, each through requestBid with -1.0 on its own
 * IO coroutine. Items whose id matches a bean the repository holds for the placement are skipped.
 */
package app.ads

import app.model.AdItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

class ParallelLoadTask(
    val manager: AdWaterfall<AdController>
) {

    /**
     * Waiting items already cached for the placement are not loaded again. Results come back in list order.
     */
    suspend fun run(scope: CoroutineScope): List<Unit> {
        // 首个任务立即加载，其余任务先等待 1 秒
        var isFirst = true
        val list = ArrayList<AdItem>()

        // 跳过已缓存的广告
        manager.waitingItems.forEach { pendingAd ->
            val matchExists = manager.repository
                .getBeans(manager.placementId)
                .any { it.adData.id == pendingAd.id }

            if (!matchExists) {
                list.add(pendingAd)
            }
        }

        val jobs = list.map { ad ->
            val waits = !isFirst
            isFirst = false
            // NonCancellable keeps each request running even if the scope is cancelled.
            scope.async(Dispatchers.IO + NonCancellable) {
                if (waits) {
                    delay(1_000L)
                }
                manager.requestBid(ad, -1.0)
            }
        }
        return jobs.awaitAll()
    }
}
