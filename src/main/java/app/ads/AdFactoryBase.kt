/*
 * One instance per placement ties config, waterfall and repository together. Construction reads
 * the unit's config, builds the AdWaterfall and registers the instance in repository.factories.
 * load keeps only the latest listener, answers at once from the cache and starts at most one
 * background pass. show takes the best cached controller for the placement and shows it in the
 * host activity.
 */
package app.ads

import adcallback.CachedAdListener
import app.model.AdItem
import com.brabeto.MyAngleUtil
import com.mitavio.sdk.api.toponCustom.ToponNotify
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import java.util.concurrent.atomic.AtomicBoolean
import journey.puzzle.blast.block.MyAngleSingleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import models.AdType

/**
 * The hub of one placement (ad unit): it owns the placement's waterfall, starts its loads, keeps
 * what loads in the shared repository, and tells the pending listener. It is also the bridge that
 * the TopOn/TradPlus custom adapters find in the loader cache.
 */
abstract class AdFactoryBase<T : AdController>(
    @JvmField val placementId: String,
    @JvmField val repository: AdRepository<T>
) : AdLoaderBridge {
    /** The listener of the latest load; told once an ad is cached (or null when a pass ends). */
    @JvmField @Volatile var loadListener: CachedAdListener? = null
    @JvmField @Volatile var ready = false
    @JvmField @Volatile var hasLoaded = false
    @JvmField @Volatile var autoLoad = true
    /**
     * Guards against two concurrent passes; it is true from the compareAndSet in load until the
     * pass ends.
     */
    private val loading = AtomicBoolean(false)

    @JvmField val strategy: AdWaterfall<T>

    init {
        // With no config entry, the slot gets an empty name, format 0, zero retries and no items.
        val entry = AdConfigHolder.findAdUnitConfig(placementId)
        strategy = AdWaterfall(
            AdSettings.Slot(placementId, entry?.name ?: "", entry?.adType ?: 0, entry?.retryCount ?: 0),
            this
        )
        // A copy of the items, so the waterfall's list is separate from the config's.
        strategy.updateItems(ArrayList(entry?.items ?: emptyList()))
        // A later factory built for the same placement replaces this one in the map.
        synchronized(repository) { repository.factories[placementId] = this }
    }

    /** One attempt at the item, at the price (or -1 for none). */
    abstract fun createController(info: AdItem, price: Double, callback: AdEventCallback): T

    fun onRewarded(info: AdItem) {
        // The item is ignored; only the flag changes.
        hasLoaded = true
    }

    override fun isReady(): Boolean = repository.findCached(placementId) != null

    override fun isLoading(): Boolean = loading.get()

    /**
     * Tells the listener at once when an ad is cached, and runs a load pass unless one is running.
     * When the pass ends the listener is told null (AdCallbackNotifier); a listener takes only the
     * first answer.
     */
    override fun load(loadListener: CachedAdListener?) {
        // Each call replaces the listener field, even when no new pass starts.
        this.loadListener = loadListener
        repository.findCached(placementId)?.let { loadListener?.onResult(it.metrics) }
        // A second call during a pass returns here after the cache check, so it starts nothing.
        if (!loading.compareAndSet(false, true)) return
        GlobalScope.launch(Dispatchers.IO) {
            try {
                strategy.load()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // loading is cleared before the notifier is scheduled, so a load made in answer to
                // it can start a new pass.
                loading.set(false)
            }
            // The end-of-pass answer is posted to the main thread, even when the pass threw.
            @Suppress("UNCHECKED_CAST")
            GlobalScope.launch(Dispatchers.Main, block = AdCallbackNotifier(this@AdFactoryBase, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun setAutoLoad(z: Boolean) {
        autoLoad = z
    }

    override fun setBidNotify(tradplusBidNotify: TradplusBidNotify) {
        strategy.addTradplusNotify(tradplusBidNotify)
    }

    override fun setNotify(toponNotify: ToponNotify) {
        strategy.registerToponNotify(toponNotify)
    }

    override fun setStrategyNotify(toponStrategy1Notify: ToponStrategy1Notify) {
        strategy.addToponNotify(toponStrategy1Notify)
    }

    /** Shows the best cached ad in the host activity (the custom adapters' show). */
    override fun show() {
        // Nothing happens when the current activity is not the host activity type or when no ad is
        // cached.
        val activity = MyAngleUtil.currActivity as? MyAngleSingleActivity ?: return
        val bean = repository.findCached(placementId) ?: return
        repository.markShown(bean)
        // An adType with no matching AdType id falls back to INTERSTITIAL.
        val type = AdType.values().firstOrNull { it.id == bean.adData.adType } ?: AdType.INTERSTITIAL
        bean.showAd(activity, placementId, type, null)
    }
}
