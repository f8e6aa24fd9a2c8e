/*
 * Runs one preload pass for a waterfall placement. Four checks start concurrently in the caller's
 * scope and are all awaited. Afterward, a delayed check runs if uuid items exist but the
 * repository holds no ads for the placement. loadAds is the longest path. It may start a prefetch
 * of fallback items that does not cancel. It starts controllers for unlocked type 26 items and
 * dispatches type 22 items when the repository lacks their keys. Then it waits on the shared entry
 * lists, the cache task and the loss report.
 */
package app.ads

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import java.util.UUID

class PreloadCoordinator(
    private val worker: AdWaterfall<AdController>,
    private val context: Context
) {

    suspend fun run(scope: CoroutineScope) {
        val preloadBid = scope.async { preloadBid() }
        val loadAds = scope.async { loadAds() }
        val reloadSecondaryCheck = scope.async { reloadSecondaryCheck() }
        val reloadCheck = scope.async { reloadCheck() }

        // Waits for all four; if any of them fails, awaitAll throws on that first failure.
        listOf(preloadBid, reloadSecondaryCheck, reloadCheck, loadAds).awaitAll()

        // Nothing is loaded for the placement yet: run the delayed check
        if (worker.uuidItems.isNotEmpty() &&
            worker.repository.getBeans(worker.placementId).isEmpty()) {
            // Checked only after all four finish, so the empty count reflects everything they
            // loaded.
            scope.async { delayedCheck() }.join()
        }
    }

    private suspend fun preloadBid() {
        worker.waitingItems.firstOrNull()?.let { worker.requestBid(it, -1.0) }
    }

    private suspend fun delayedCheck() {
        BidRequester.notifyBidders(worker.uuidItems)
        val store = StoreRegistry.INSTANCE.getStore(worker.uuidItems[0].platform)
        if (store == null || !store.isInitialized()) {
            // Waits once and does not check the store again before counting.
            delay(2000)
        }
        val type60Count = worker.repository.getBeans(worker.placementId)
            .count { it.adData.platform == 60 && it.adData.isValid() }
        if (type60Count == 0) {
            // Only when no valid platform 60 ad is present.
            worker.requestFirstCandidate(context, worker.uuidItems)
        }
    }

    private suspend fun loadAds() {
        // Null when there are no fallback items, which also skips ReportTask below.
        worker.prefetchJob = if (worker.fallbackItems.isEmpty()) {
            null
        } else {
            // NonCancellable keeps the prefetch running if the caller is cancelled. Its job is
            // kept in worker.prefetchJob so the report below can wait for it.
            CoroutineScope(Dispatchers.Default + NonCancellable).async { PrefetchTask(worker, context) }
        }

        val allBeans = worker.repository.getBeans(worker.placementId)
        worker.unlockedType26Items.forEach { bid ->
            if (allBeans.none { it.adData.key == bid.key }) {
                val task = ToponBidSettleListener(worker, bid, UUID.randomUUID().toString())
                // The entries are added before start(), so the awaits below include this load. The
                // listener's key is set to the requestId before the controller starts.
                worker.loadedItems.add(AdWaterfall.Entry(bid.key))
                worker.sessionItems.add(AdWaterfall.Entry(bid.key))
                worker.factory.createController(bid, -1.0, task).also { task.key = it.requestId.toString() }.start()
            }
        }

        // Read again so that keys loaded by the type 26 loop count as present.
        val updatedBeans = worker.repository.getBeans(worker.placementId)
        worker.type22Items.forEach { bid ->
            if (updatedBeans.none { it.adData.key == bid.key }) {
                AdDispatchTask(worker, bid).invoke()
            }
        }

        val asyncReport = worker.prefetchJob?.let { scope ->
            scope.join()
            CoroutineScope(Dispatchers.Default).async { ReportTask(worker) }
        }

        worker.loadedItems.awaitAll()
        worker.expiredItems.awaitAll()

        // coroutineScope does not return until the async inside CacheTask completes, so the later
        // await only returns its result or rethrows.
        val cacheTask = coroutineScope { CacheTask(worker) }

        asyncReport?.await()
        cacheTask.await()

        worker.sessionItems.awaitAll()
        worker.retryItems.awaitAll()
    }

    private suspend fun reloadCheck() {
        val bid = worker.type6Items.firstOrNull() ?: return
        val type6Count = worker.repository.getBeans(worker.placementId)
            .count { it.adData.platform == 6 }
        if (type6Count == 0) worker.requestBid(bid, -1.0)
    }

    private suspend fun reloadSecondaryCheck() {
        val bid = worker.lockedType26Items.firstOrNull() ?: return
        val lockedCount = worker.repository.getBeans(worker.placementId)
            .count { it.adData.reloadable }
        if (lockedCount == 0) worker.requestBid(bid, -1.0)
    }
}

/** The fallback items (Meta) of the pass, one attempt after another until the placement is full. */
suspend fun PrefetchTask(worker: AdWaterfall<AdController>, context: Context) {
    // Iterates over a copy, so changes to fallbackItems during the requests do not disturb the
    // loop.
    for (info in ArrayList(worker.fallbackItems)) {
        // Once full, the remaining items are not requested in this pass.
        if (worker.isFull()) return
        worker.requestBid(info, -1.0)
    }
}

/** After the prefetch: each bidding fallback item that left no ad hears that its bid lost. */
suspend fun ReportTask(worker: AdWaterfall<AdController>) {
    val beans = worker.repository.getBeans(worker.placementId)
    worker.fallbackItems.filter { info -> beans.none { it.adData.key == info.key } }
        .forEach { worker.reportLossTo(it, BidLossReason.LOST_TO_HIGHER_BIDDER) }
}

/** The other waiting (type 4) items after the preloaded first one, while there is room. */
fun CoroutineScope.CacheTask(worker: AdWaterfall<AdController>) = async {
    // drop(1) skips the first waiting item, which preloadBid already requested.
    for (info in ArrayList(worker.waitingItems).drop(1)) {
        if (worker.isFull()) return@async
        worker.requestBid(info, -1.0)
    }
}
