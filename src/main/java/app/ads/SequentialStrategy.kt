/*
 * Runs at most one load pass at a time for a placement. load copies items into a pending list,
 * mirrors it in loadingAds, starts the first item through the factory with a BidResultListener,
 * and suspends until onLoadFinished completes the pass's deferred. The loading flag blocks a
 * second pass; the pass's finally clears it, or resetState clears it earlier. Loaded controllers
 * reach the factory's repository through Reporter. onPriceUpdated answers every waiting TopOn and
 * TradPlus notifier with bestPrice. Notifiers are kept by request id under this object's lock.
 */
package app.ads

import app.model.AdItem
import com.mitavio.sdk.api.toponCustom.ToponNotify
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The sequential strategy of a placement: its items are tried one after another (the next only
 * when the last one failed) until one loads; the loaded ad goes to the factory's repository, and
 * the waiting TopOn bid is answered with the best price heard (BidResultListener).
 */
class SequentialStrategy(val config: AdSettings.Slot, @JvmField val factory: AdFactoryBase<*>) : AdStrategy(config.adUnit) {
    /** Placement settings the show frames read (BannerCoroutine). */
    class Settings {
        @JvmField var closeTracking: Any? = null
    }

    @JvmField val settings = Settings()

    /** The repository under the names of BidResultListener: report ≡ save, refresh ≡ commit. */
    inner class Reporter {
        /** Keeps the loaded controller, whose item is no longer loading. */
        fun report(loading: MutableList<AdItem>, controller: AdController) {
            // ArrayList.remove drops only the first equal item. It runs locked on the list itself,
            // as load and loadNext lock their lists.
            synchronized(loading) { loading.remove(controller.adData) }
            repository.save(factory.placementId, controller)
        }

        fun refresh() = repository.commit()
    }

    @Suppress("UNCHECKED_CAST")
    val repository = factory.repository as AdRepository<AdController>
    val reporter = Reporter()
    val items = ArrayList<AdItem>()
    /** The items of the running pass that have not loaded yet. */
    val loadingAds: MutableList<AdItem> = ArrayList()
    /** The loaded bid-backed controllers, told win or loss when one of them is rewarded. */
    val loadedControllers = ArrayList<AdController>()
    /**
     * Read once per onPriceUpdated call, so every notifier in one call gets the same price;
     * volatile makes another thread's write visible here.
     */
    @Volatile var bestPrice = 0.0
    @Volatile var toponNotify: ToponNotify? = null
    private val toponNotifies = linkedMapOf<String, ToponStrategy1Notify>()
    private val tradplusNotifies = linkedMapOf<String, TradplusBidNotify>()
    /**
     * load sets this with compareAndSet, so of two concurrent calls only one starts a pass.
     */
    private val loading = AtomicBoolean(false)
    @Volatile private var finished: CompletableDeferred<Unit>? = null

    /** Whether a showable ad of the item's unit is already kept. */
    fun canShow(info: AdItem): Boolean = repository.load(factory.placementId).any {
        it.adData.adUnitId == info.adUnitId && it.state == AdState.OM_SUCCESS && !it.isExpired()
    }

    /** The pass ends: an item loaded, or every item failed. */
    fun onLoadFinished() {
        finished?.complete(Unit)
    }

    /** Starts the first pending item. */
    fun loadNext(pending: MutableList<AdItem>) {
        // The head is read but not removed. An empty list ends the pass through onLoadFinished,
        // which is also what happens when a pass starts with no items.
        val info = synchronized(pending) { pending.firstOrNull() } ?: return onLoadFinished()
        factory.createController(info, -1.0, BidResultListener(this, pending)).start()
    }

    /** An ad of the item could not be shown: a new pass is started unless one runs. */
    fun requestAd(info: AdItem) {
        // A launch that gets past this check still stops at load's compareAndSet, so at most one
        // pass runs.
        if (!loading.get()) GlobalScope.launch(Dispatchers.IO) { load() }
    }

    /** The pass's price is known: it no longer keeps a new pass from starting. */
    fun resetState() {
        // Clearing the flag early lets a new pass start while the current one still awaits; that
        // pass's finally clears it again later.
        loading.set(false)
    }

    /** Answers the waiting TopOn/TradPlus bids with the best price (a failure while there is none). */
    fun onPriceUpdated() {
        val price = bestPrice
        // Any price of 0.0 or below counts as none. For example, 0.0 gives onC2SFailed, while 1.5
        // gives onC2SSuccess(1.5).
        toponNotify?.let { if (price > 0.0) it.onC2SSuccess(price) else it.onC2SFailed() }
        // The maps are copied under the lock and answered outside it, so callbacks run without the
        // lock held. Answered notifiers stay in the maps, so a later call answers them again until
        // clearCaches.
        synchronized(this) { toponNotifies.values.toList() }.forEach { if (price > 0.0) it.onC2SSuccess(price) else it.onC2SFailed() }
        synchronized(this) { tradplusNotifies.values.toList() }.forEach { if (price > 0.0) it.onC2SSuccess(price) else it.onC2SFailed() }
    }

    override suspend fun clearCaches() {
        synchronized(this) {
            items.clear()
            toponNotifies.values.forEach { it.onToponCustomUnReady() }
            toponNotifies.clear()
            tradplusNotifies.values.forEach { it.onCustomUnReady() }
            tradplusNotifies.clear()
        }
        synchronized(loadingAds) { loadingAds.clear() }
        synchronized(loadedControllers) { loadedControllers.clear() }
        toponNotify?.onToponCustomUnReady()
        toponNotify = null
    }

    override fun registerToponNotify(o: ToponNotify) {
        toponNotify = o
    }

    @Synchronized
    override fun addToponNotify(o: ToponStrategy1Notify) {
        if (o.requestId.isEmpty()) o.onC2SFailed() else toponNotifies[o.requestId] = o
    }

    @Synchronized
    override fun addTradplusNotify(o: TradplusBidNotify) {
        if (o.requestId.isEmpty()) o.onC2SFailed() else tradplusNotifies[o.requestId] = o
    }

    @Synchronized
    override fun updateItems(items: ArrayList<AdItem>) {
        this.items.clear()
        this.items.addAll(items)
    }

    /** The sequential strategy keeps one ad: full while a usable one is cached. */
    override fun isFull(): Boolean = repository.findCached(factory.placementId) != null

    override fun isReloadable(): Boolean = false

    /** One pass: the items in config order, one attempt at a time, until one loads. */
    override suspend fun load() {
        // A placement that already holds a cached ad starts no pass, and since that check comes
        // first, the flag is left untouched.
        if (isFull() || !loading.compareAndSet(false, true)) return
        // The pass works on a copy, so an updateItems call during a pass affects only the next
        // pass.
        val pending: MutableList<AdItem> = synchronized(this) { ArrayList(items) }
        val done = CompletableDeferred<Unit>()
        // This is set before loadNext, because an empty list calls onLoadFinished at once; that
        // call must find this deferred, or the await below would never return.
        finished = done
        synchronized(loadingAds) {
            loadingAds.clear()
            loadingAds.addAll(pending)
        }
        try {
            loadNext(pending)
            // Suspends until onLoadFinished. Cancelling the caller ends the wait, and the finally
            // still clears the flag.
            done.await()
        } finally {
            loading.set(false)
        }
    }
}

/** Tells the factory's pending listener of the loaded ad (main thread). */
class AdLoadedNotifyTask(private val manager: SequentialStrategy, private val controller: AdController) :
    suspend (CoroutineScope) -> Unit {
    constructor(manager: SequentialStrategy, controller: AdController, continuation: Continuation<*>?) : this(manager, controller)

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing happens when the factory has no loadListener; otherwise the listener receives
        // the controller's metrics.
        manager.factory.loadListener?.onResult(controller.metrics)
    }
}

/** A failed attempt: the controller has logged it, and the listener waits for the next item. */
class AdLoadFailedNotifyTask(
    private val manager: SequentialStrategy,
    private val controller: AdController,
    private val code: Int,
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    constructor(manager: SequentialStrategy, controller: AdController, code: Int, message: String, continuation: Continuation<*>?) :
        this(manager, controller, code, message)

    /**
     * The body is empty, so a failed attempt sends no notification from here.
     */
    override suspend fun invoke(scope: CoroutineScope) {}
}
