package app.ads

import kotlin.random.Random
import kotlinx.coroutines.delay

/** Waits a random delay of two to twenty minutes, then passes the ad unit to the owner's request handler. */
internal class DelayedReloadTask(
    private val owner: BaseAdShowHandler,
    private val adUnit: PaidDataConfig,
) {
    suspend fun reload() {
        // Delay is 120000 ms up to just under 1200000 ms, as the upper bound is exclusive.
        delay(Random.nextLong(120000L, 1200000L))

        owner.requestHandler.getOrCreate(owner.adUnitId, adUnit)
    }
}
