package app.ads

import app.model.AdItem
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DownloadTask(
  val owner: AdWaterfall<AdController>,
  val tag: AdItem,
  /** The request id (fnf6) of the attempt's controller, set once the controller exists. */
  var key: String,
  private val base: AdEventCallback = owner.StrategyListener()
) : AdEventCallback by base {

  /**
   * Raised by setTimeout, lowered by reportRevenueLevel and onCode, each only below 100.
   */
  var loadingAds = 0

  // Ensures the task is settled only once
  val revenueSettled = AtomicBoolean(false)

  val loadJob: Job = CoroutineScope(Dispatchers.IO).launch {
    BidSettleTimeoutJob(owner, this@DownloadTask, key, tag)
  }

  override fun reportRevenueLevel(revenue: Double, level: Int) {
    if (level < 100) {
      loadingAds--

      if (!revenueSettled.getAndSet(true)) {
        loadJob.cancel()
        owner.reportC2SResult(tag, key)
      }

      owner.reportEvent(
        tag.id,
        ecpm = revenue
      )
    }
  }

  override fun setTimeout(timeout: Int) {
    if (timeout < 100) {
      loadingAds++
    }
  }

  override fun onAdLoaded(payload: AdController, ad: AdItem?) {
    base.onAdLoaded(payload, ad)
    owner.loadedItems.find { payload.adData.key == it.tag }?.complete(Unit)
    owner.sessionItems.find { payload.adData.key == it.tag }?.complete(Unit)
  }

  /**
   * Failure releases the same delegates as success, so waiters resume either way.
   */
  override fun onAdFailed(payload: AdController, ad: AdItem?, code: Int, message: String?) {
    base.onAdFailed(payload, ad, code, message)
    owner.loadedItems.find { payload.adData.key == it.tag }?.complete(Unit)
    owner.sessionItems.find { payload.adData.key == it.tag }?.complete(Unit)
  }

  override fun onCode(code: Int) {
    // The count drops only for codes under 100; the flag is claimed only when it reaches zero.
    if (code < 100 && --loadingAds == 0 && !revenueSettled.getAndSet(true)) {
      loadJob.cancel()
      owner.reportC2SResult(tag, key)
    }
  }

  override fun setReady(ready: Boolean) {
    if (ready) {
      owner.loadedItems.find { it.tag == tag.key }?.complete(Unit)
    }
  }
}
