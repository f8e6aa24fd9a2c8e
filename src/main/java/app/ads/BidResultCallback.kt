/*
 * Tracks the bid level requests of one ad load and reports a single client-to-server bid result to
 * the Topon notify stored under the controller's request id. setTimeout counts each level below
 * 100 as pending, and each revenue report or code for such a level lowers the count. When the
 * count reaches zero, the result is sent: a fraction of the highest revenue seen if the placement
 * is full, otherwise the waterfall's computed bid price. Load and failure events resume the
 * waiting coroutine once. Revenue, timeout and code events also pass the shared ready flag to the
 * listener.
 */
package app.ads

import app.model.AdItem

import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class BidResultCallback(
    private val owner: AdWaterfall<AdController>,
    private val notifyFlag: Ref.BooleanRef,
    private val listener: ReadyListener,
    private val adInfo: AdItem,
    private val adBeanRef: Ref.ObjectRef<AdController>,
    private val continuation: Continuation<Unit>
) : BidCallback(owner) {

    /**
     * Both onAdLoaded and onAdFailed can fire, and resuming a Continuation twice throws
     * IllegalStateException, so only the first of them resumes it.
     */
    private val resumed = java.util.concurrent.atomic.AtomicBoolean(false)
    /**
     * Highest revenue from level-below-100 reports; while it stays 0.0, a full placement gets
     * onC2SFailed.
     */
    private var maxPrice = 0.0
    /**
     * setTimeout raises this for levels below 100. A revenue report or a network code lowers it. When
     * it reaches zero, the C2S result is sent.
     */
    private var pendingCount = 0

    override fun reportRevenueLevel(revenue: Double, level: Int) {
        if (level < 100) {
            maxPrice = maxOf(maxPrice, revenue)
            pendingCount--
            owner.reportEvent(adInfo.key, "", revenue)
            if (pendingCount == 0) {
                (owner.toponNotifies[adBeanRef.element!!.requestId.toString()] as ToponStrategy1Notify?)
                    ?.let { toponNotify ->
                        if (owner.isFull()) {
                            // Example: with maxPrice 2.0, the bid lies between 1.2 and 1.98, since
                            // nextDouble excludes its upper bound 0.99.
                            if (maxPrice > 0) toponNotify.onC2SSuccess(Random.nextDouble(0.6, 0.99) * maxPrice)
                            else toponNotify.onC2SFailed()
                        } else {
                            toponNotify.onC2SSuccess(owner.calcBidPrice(adInfo.key, owner.placementId, 2))
                        }
                    }
            }
        }
        // Runs for every level, including 100 and above, which skip the counting.
        notifyReadyState(notifyFlag.element, listener)
    }

    override fun setTimeout(level: Int) {
        if (level < 100) pendingCount++
        notifyReadyState(notifyFlag.element, listener)
    }

    override fun onAdLoaded(bean: AdController, adInfo: AdItem?) {
        super.onAdLoaded(bean, adInfo)
        if (!resumed.getAndSet(true)) continuation.resume(Unit)
    }

    override fun onAdFailed(bean: AdController, adInfo: AdItem?, errorCode: Int, errorMsg: String?) {
        super.onAdFailed(bean, adInfo, errorCode, errorMsg)
        // Removing and completing this key's entry lets awaitAll over loadedItems stop waiting for
        // an ad that failed.
        owner.loadedItems.find { it.tag == this.adInfo.key }?.let {
            owner.loadedItems.remove(it)
            it.complete(Unit)
        }
        if (!resumed.getAndSet(true)) continuation.resume(Unit)
    }

    override fun setReady(ready: Boolean) {
        // Only ever sets the flag to true; a false ready leaves an earlier true in place.
        ready.takeIf { it }?.let { notifyFlag.element = true }
        owner.loadedItems.find { it.tag == adInfo.key }?.let {
            owner.loadedItems.remove(it)
            it.complete(Unit)
        }
    }

    override fun onCode(level: Int) {
        // Prefix decrement: a count of 1 becomes 0 and sends the result, while a count already at
        // 0 becomes -1 and sends nothing.
        if (level < 100 && --pendingCount == 0) {
            (owner.toponNotifies[adBeanRef.element!!.requestId.toString()] as ToponStrategy1Notify?)
                ?.let { toponNotify ->
                    if (owner.isFull()) {
                        if (maxPrice > 0) toponNotify.onC2SSuccess(Random.nextDouble(0.6, 0.99) * maxPrice)
                        else toponNotify.onC2SFailed()
                    } else {
                        toponNotify.onC2SSuccess(owner.calcBidPrice(adInfo.key, owner.placementId, 2))
                    }
                }
        }
        notifyReadyState(notifyFlag.element, listener)
    }
}

/** The waterfall's own listener under the name a bid callback extends: each event runs its handling. */
open class BidCallback(owner: AdWaterfall<AdController>) : AdEventCallback by owner.StrategyListener()

/** Hears whether a bid's ad became ready, after each revenue, timeout or retry report. */
typealias ReadyListener = (Boolean) -> Unit

fun notifyReadyState(ready: Boolean, listener: ReadyListener) = listener(ready)
