/*
 * Waits 5000 ms, then reports the item's C2S result to the waterfall unless something already set
 * the task's settled flag; getAndSet lets only one path win.
 */
package app.ads

import kotlinx.coroutines.delay

import app.model.AdItem

suspend fun BidSettleTimeoutJob(
    waterfall: AdWaterfall<AdController>,
    task: ToponBidSettleListener,
    key: String,
    item: AdItem
) {
    delay(5000L)
    // The task's key is read now, not at launch: it becomes the controller's request id (fnf6)
    // once the controller exists.
    // Report only if the request has not been finished by another path yet
    if (!task.settled.getAndSet(true)) {
        waterfall.reportC2SResult(item, task.key)
    }
}
