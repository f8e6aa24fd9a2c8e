package app.ads

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Staged load pipeline:
 *  - load the "prefetch" pair in the background right away
 *  - after a 1000ms delay, load the "main" pair (only if not already finished)
 *  - if still not finished, load the "retry" pair
 *  - finally wait for the background prefetch load to complete.
 */
internal suspend fun AdLoader.delayedLoad() = coroutineScope {
    // step 1: fire prefetch pair immediately, in background
    val prefetch = launch { loadBatch(prefetchFirst, prefetchSecond) }

    // step 2: wait 1000ms
    delay(1000)

    // step 3, guarded: only proceed if loading hasn't finished yet.
    if (!isFinished()) {
        // Suspends until the main pair finishes, while the prefetch pair may still be loading
        // alongside it.
        loadBatch(mainFirst, mainSecond)

        // step 4, guarded: only proceed if still not finished after main pair.
        if (!isFinished()) {
            // isFinished is checked again because the main pair may have finished the load.
            loadBatch(retryFirst, retrySecond)
        }
    }

    // wait for the prefetched request to complete.
    prefetch.join()
}
