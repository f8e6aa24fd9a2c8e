/*
 * Counts the pending bidders of one TopOn attempt and reports its C2S result to the waterfall,
 * settling on whichever comes first: a revenue report below level 100, a code below 100 that
 * brings the count to zero, or the timeout job started at construction. The AtomicBoolean lets
 * only one callback report, and that callback also cancels the job. Load and failure callbacks run
 * the base StrategyListener first, then complete the first matching loadedItems and sessionItems
 * waiters.
 */
package app.ads

import app.model.AdItem
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The listener of a TopOn attempt: it settles the waterfall's held TopOn bid once the attempt's
 * bidders have answered, or after 5 s.
 */
class ToponBidSettleListener(
  val owner: AdWaterfall<AdController>,
  val item: AdItem,
  /** The request id (fnf6) of the attempt's controller, set once the controller exists. */
  var key: String,
  private val base: AdEventCallback = owner.StrategyListener()
) : AdEventCallback by base {

  /**
   * Raised by setTimeout, lowered by reportRevenueLevel and onCode, each only below 100.
   */
  var pendingBidders = 0

  // Ensures the task is settled only once
  val settled = AtomicBoolean(false)

  /**
   * Started on the IO dispatcher as soon as the listener is built.
   */
  val loadJob: Job = CoroutineScope(Dispatchers.IO).launch {
    BidSettleTimeoutJob(owner, this@ToponBidSettleListener, key, item)
  }

  override fun reportRevenueLevel(revenue: Double, level: Int) {
    if (level < 100) {
      // One report settles at once even with bidders still pending; e.g. with the count at 3 it
      // drops to 2 and the result is still reported.
      pendingBidders--

      if (!settled.getAndSet(true)) {
        loadJob.cancel()
        owner.reportC2SResult(item, key)
      }

      // Sent for every level under 100, also after the attempt is settled.
      owner.reportEvent(
        item.id,
        ecpm = revenue
      )
    }
  }

  override fun setTimeout(timeout: Int) {
    if (timeout < 100) {
      pendingBidders++
    }
  }

  override fun onAdLoaded(controller: AdController, ad: AdItem?) {
    base.onAdLoaded(controller, ad)
    owner.loadedItems.find { controller.adData.key == it.tag }?.complete(Unit)
    owner.sessionItems.find { controller.adData.key == it.tag }?.complete(Unit)
  }

  /**
   * Failure releases the same delegates as success, so waiters resume either way.
   */
  override fun onAdFailed(controller: AdController, ad: AdItem?, code: Int, message: String?) {
    base.onAdFailed(controller, ad, code, message)
    owner.loadedItems.find { controller.adData.key == it.tag }?.complete(Unit)
    owner.sessionItems.find { controller.adData.key == it.tag }?.complete(Unit)
  }

  override fun onCode(code: Int) {
    // The count drops only for codes under 100; the flag is claimed only when it reaches zero.
    if (code < 100 && --pendingBidders == 0 && !settled.getAndSet(true)) {
      // With the count at 2, a first code under 100 leaves 1 and does nothing; the second reaches
      // 0 and settles unless a revenue report took the flag. A count already below zero never
      // reaches zero here.
      loadJob.cancel()
      owner.reportC2SResult(item, key)
    }
  }

  override fun setReady(ready: Boolean) {
    if (ready) {
      // Matches on item.key rather than the controller's key, and completes only a loadedItems
      // waiter.
      owner.loadedItems.find { it.tag == item.key }?.complete(Unit)
    }
  }
}
