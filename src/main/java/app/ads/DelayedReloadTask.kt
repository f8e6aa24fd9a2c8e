package app.ads

import adcallback.CachedAdListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits a random delay of two to twenty minutes, then starts the owner's ad unit loading for the listener. */
internal class DelayedReloadTask(
    private val owner: BaseAdShowHandler<*>,
    private val listener: CachedAdListener?,
    continuation: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    suspend fun reload() {
        // Delay is 120000 ms up to just under 1200000 ms, as the upper bound is exclusive.
        delay(Random.nextLong(120000L, 1200000L))

        owner.cachedAdLoader.getOrCreate(owner.adUnitId, listener)
    }

    /** Runs reload as the body of the coroutine the owner launches. */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        ::reload.startCoroutineUninterceptedOrReturn(completion)
}
