/*
 * Runs a load waterfall for one ad placement. updateItems splits the configured items by network
 * number into lists and sets how many locally stored ads count as full. load then runs a
 * server-side bid over the bidded items before handing the rest to PreloadCoordinator. Each
 * attempt goes through requestBid, which suspends until the controller built by the factory
 * reports back through its callback. StrategyListener receives those events, saving loaded ads
 * into the repository and adding or removing price records in ProxyHolder that getEcpm reads back
 * to answer TopOn and TradPlus custom bid notifies. updateItems has to run before isFull or load,
 * because the full threshold is unset until then.
 */
package app.ads

import android.content.Context
import appcore.AppContext
import app.model.AdItem
import com.mitavio.sdk.api.toponCustom.ToponNotify
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import kotlin.properties.Delegates
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.Job

// Strategy that sorts ad items by type and keeps a bounded local cache per placement.
class AdWaterfall<T : AdController>(
    val config: AdSettings.Slot,
    val factory: AdFactoryBase<T>
) : AdStrategy(config.adUnit) {

    /** The fallback items' prefetch of the running pass (PreloadCoordinator), null without one. */
    var prefetchJob: Job? = null

    /**
     * Platform 4 items marked as bidding; they join the server-side bid in searchPrice and are bid
     * once more by clearCaches.
     */
    val readyItems = arrayListOf<AdItem>()
    /**
     * Platform 4 items without bidding; together with readyItems they add 5 to cacheNum when
     * either list is non-empty.
     */
    val waitingItems = arrayListOf<AdItem>()
    /**
     * Platform 11 items, left empty whenever the gate in updateItems is set.
     */
    val fallbackItems = arrayListOf<AdItem>()
    /**
     * Platform 26 items that are not reloadable; each one adds 1 to cacheNum, while the reloadable
     * ones in lockedType26Items add nothing.
     */
    val unlockedType26Items = arrayListOf<AdItem>()
    val lockedType26Items = arrayListOf<AdItem>()
    val type6Items = arrayListOf<AdItem>()
    val type22Items = arrayListOf<AdItem>()
    /**
     * Platform 60 items; each gets a new random uuid on every updateItems call and is bid before
     * the platform 4 ones.
     */
    val uuidItems = arrayListOf<AdItem>()
    /**
     * TopOn strategy-1 notifies by request id, in insertion order; clearCaches tells each one it
     * is unready before emptying the map.
     */
    val toponNotifies = linkedMapOf<String, ToponStrategy1Notify>()
    /**
     * TradPlus notifies by request id; setNetworkName looks its argument up here, and clearCaches
     * answers and empties the map.
     */
    val tradplusNotifies = linkedMapOf<String, TradplusBidNotify>()
    /**
     * Waiters of the running pass; this list and the three Entry lists below start empty at each
     * continueLoad.
     */
    val sessionItems = arrayListOf<Entry>()
    @JvmField val loadedItems = arrayListOf<Entry>()
    @JvmField val retryItems = arrayListOf<Entry>()
    @JvmField val expiredItems = arrayListOf<Entry>()
    val repository: AdRepository<T> = factory.repository
    @JvmField val placementId: String = factory.placementId

    /**
     * The number of stored ads at which isFull reports true. Delegates.notNull makes any read
     * before the first updateItems throw IllegalStateException.
     */
    private var cacheNum: Int by Delegates.notNull()

    /**
     * Runs the server-side bid over the candidates, then makes one attempt for the winner with
     * -1.0, suspending until that attempt ends.
     */
    suspend fun requestFirstCandidate(ctx: Context, candidates: ArrayList<AdItem>) {
        val selected = BidRequester.requestBids(ctx, candidates, 2)
        if (selected.isEmpty()) return

        // Only the first selected candidate is requested; an empty selection makes no request.
        // The others lost the auction to it, and their bids are told so.
        selected.drop(1).forEach { reportLossTo(it, BidLossReason.LOST_TO_HIGHER_BIDDER) }
        requestBid(selected[0], -1.0)

    }

    fun reportC2SResult(info: AdItem, requestId: String) {
        // config.name is only a non-null placementId argument here, so getEcpm takes its keyed
        // lookup with an empty session token; when no record matches, ecpm stays 0.0.
        val ecpm = getEcpm(info.adUnitId, config.name)
        // Both notifies get the same answer: success with the price when it is above 0.0, failure
        // otherwise; the stored one stays in the map.
        toponNotifies[requestId]?.let { notify ->
            if (ecpm > 0.0) notify.onC2SSuccess(ecpm) else notify.onC2SFailed()
        }
        toponNotify?.let { notify -> if (ecpm > 0.0) notify.onC2SSuccess(ecpm) else notify.onC2SFailed() }
        // The strategy-0 notify is answered once and dropped, so a later call reaches only the
        // request-id map.
        toponNotify = null
    }

    /** The price the waterfall bids for the unit in a TradPlus custom auction: its recorded price. */
    fun calcBidPrice(adId: String?, placementId: String?, adType: Int = 4): Double = getEcpm(adId, placementId)

    /**
     * Only formats 2 and 5 are recorded, with the last flag false where onAdLoaded passes true;
     * other formats are ignored.
     */
    fun reportEvent(adUnitId: String, token: String = "", ecpm: Double) {
        if (config.format == 2 || config.format == 5) {
            ProxyHolder.INSTANCE.addOrUpdate(adUnitId, placementId, token, config.format, ecpm, false)
        }
    }


    /**
     * The bid over readyItems runs to its end before any list is emptied, so the old bidded items
     * get one more attempt.
     */
    override suspend fun clearCaches() {
        val context = AppContext.getContext()
        supervisorScope {
            requestFirstCandidate(context, readyItems)
        }
        readyItems.clear()
        waitingItems.clear()
        fallbackItems.clear()
        unlockedType26Items.clear()
        lockedType26Items.clear()
        type6Items.clear()
        type22Items.clear()
        // Each pending notify is told it is unready before its map is cleared, so none is dropped
        // without an answer.
        toponNotifies.values.forEach { it.onToponCustomUnReady() }
        toponNotifies.clear()
        toponNotify?.onToponCustomUnReady()
        toponNotify = null
        sessionItems.clear()
        loadedItems.clear()
        tradplusNotifies.values.forEach { it.onCustomUnReady() }
        tradplusNotifies.clear()
        retryItems.clear()
        expiredItems.clear()
    }

    /** The strategy-0 TopOn bid waiting on this placement: answered with the strategy-1 ones. */
    var toponNotify: ToponNotify? = null

    /**
     * A later registration replaces the earlier notify without answering it.
     */
    override fun registerToponNotify(o: ToponNotify) {
        toponNotify = o
    }

    /**
     * An empty request id could never be matched later, so that notify is failed at once instead
     * of stored; a repeated id replaces the earlier entry.
     */
    override fun addToponNotify(o: ToponStrategy1Notify) {
        val key = o.requestId
        if (key.isEmpty()) {
            o.onC2SFailed()
        } else {
            toponNotifies[key] = o
        }
    }

    /**
     * Same rule as addToponNotify, for TradPlus bids.
     */
    override fun addTradplusNotify(o: TradplusBidNotify) {
        val key = o.requestId
        if (key.isEmpty()) {
            o.onC2SFailed()
        } else {
            tradplusNotifies[key] = o
        }
    }

    /**
     * Synchronized on the waterfall, so concurrent calls run one at a time. Each list is rebuilt
     * from scratch, and an item matching no filter, such as platform 7, lands in none.
     */
    @Synchronized
    override fun updateItems(items: ArrayList<AdItem>) {
        readyItems.clear()
        readyItems.addAll(
            items.filter { info ->
                info.platform == 4 && info.isBidding
            }
        )
        waitingItems.clear()
        waitingItems.addAll(
            items.filter { info ->
                info.platform == 4 && !info.isBidding
            }
        )
        fallbackItems.clear()
        // Type 11 items are skipped when the stored "data3" value names one of these networks.
        val fallbackGate = BooleanFlags.noMeta
            ?: KvStore.getString("data3").orEmpty().let {
                // Plain substring checks; a missing value reads as an empty string, which leaves
                // type 11 items in.
                it.contains("onedigitalturbine_int") || it.contains("aura_int")
            }.also { BooleanFlags.noMeta = it }
        // The gate is read from KvStore only while BooleanFlags.noMeta is null. After that the
        // cached value is used, so later changes to data3 are not seen.
        if (!fallbackGate) {
            fallbackItems.addAll(items.filter { info ->
                info.platform == 11
            })
        }
        unlockedType26Items.clear()
        unlockedType26Items.addAll(
            items.filter { info ->
                info.platform == 26 && !info.reloadable
            }
        )
        lockedType26Items.clear()
        lockedType26Items.addAll(
            items.filter { info ->
                info.platform == 26 && info.reloadable
            }
        )
        type22Items.clear()
        type22Items.addAll(
            items.filter { info ->
                info.platform == 22
            }
        )
        type6Items.clear()
        type6Items.addAll(
            items.filter { info ->
                info.platform == 6
            }
        )
        uuidItems.clear()
        uuidItems.addAll(
            items.filter { info ->
                info.platform == 60
            }
        )
        // The uuids are redrawn on every update, so an item keeps its uuid only until the next
        // call.
        uuidItems.forEach { info ->
            info.uuid = UUID.randomUUID().toString()
        }
        // Each item carries its own request id: a server bid's price is matched to it.
        items.forEach { info ->
            if (info.requestId == 0L) info.requestId = nextRequestId.incrementAndGet()
            // Ids come from one atomic counter, so only items still at 0 get a new unique id, and
            // an empty key falls back to it: id 42 gives key "42".
            if (info.key.isEmpty()) info.key = info.requestId.toString()
        }
        // Worked example: 3 platform 4 items, 1 type 11, 2 unlocked type 26 and 1 type 22 give 5 +
        // 5 + 2 + 1 = 13; with retryCount 4 the cap is 5, so cacheNum is 5.
        var cacheNum = 0
        if (waitingItems.size + readyItems.size >= 1) {
            cacheNum += 5
        }
        if (fallbackItems.isNotEmpty()) {
            cacheNum += 5
        }
        cacheNum += unlockedType26Items.size
        cacheNum += type22Items.size
        // With only platform 60 items, one stored ad is required. With no items at all, cacheNum
        // stays 0, isFull is true at once and load does nothing.
        if (cacheNum == 0 && uuidItems.isNotEmpty()) {
            cacheNum++
        }
        // retryCount + 1 caps the threshold, so retryCount 0 caps it at 1.
        val retryCap = config.retryCount + 1
        this.cacheNum = cacheNum.coerceAtMost(retryCap)

    }

    override fun isFull(): Boolean {
        // Counts stored entries that are neither reloadable nor of type 6, once the expired are dropped.
        repository.commit()
        // Only entries of this placement are counted.
        val localStored = repository.load(placementId).count {
            val info = it.adData
            !info.reloadable && info.platform != 6
        }
        // Reloadable and type 6 ads never fill the placement: with cacheNum 5, five stored type 4
        // ads make it full, however many type 6 ones are stored.
        return localStored >= cacheNum
    }

    override fun isReloadable(): Boolean = false

    /**
     * One load pass: the server-side bid prices the bidded items (network 60 and bidded type 4)
     * and the best of them is tried first; then the other items, one attempt after another, until
     * the placement holds enough ads.
     */
    override suspend fun load() {
        // isFull is checked again in continueLoad, because the bid in searchPrice may already have
        // stored enough ads.
        if (isFull()) return
        searchPrice()
        continueLoad()
    }

    /** The server-side bid prices the bidded items, and the best of them is tried. */
    suspend fun searchPrice() {
        // A null context ends the bid quietly, and continueLoad makes the same check after its own
        // isFull check.
        val context = AppContext.getContext() ?: return
        // The copy puts platform 60 items before bidded platform 4 ones.
        val bidded = ArrayList(uuidItems + readyItems)
        if (bidded.isNotEmpty()) {
            requestFirstCandidate(context, bidded)
        }
    }

    /** The other items, one attempt after another, until the placement holds enough ads. */
    suspend fun continueLoad() {
        if (isFull()) return
        val context = AppContext.getContext() ?: return
        listOf(loadedItems, sessionItems, expiredItems, retryItems).forEach { it.clear() }
        // coroutineScope returns only after every coroutine PreloadCoordinator launches in it has
        // finished, and a failure in one of them cancels the others and is rethrown here.
        @Suppress("UNCHECKED_CAST")
        coroutineScope { PreloadCoordinator(this@AdWaterfall as AdWaterfall<AdController>, context).run(this) }
    }

    // The names the suspension frames give the load pass.
    suspend fun fetch() = load()

    suspend fun resume() = load()

    suspend fun resumeLoad() = load()

    suspend fun retry() = load()

    /**
     * The callback handed to controllers. Open, so subclasses can override the non-final members,
     * while the final ones stay fixed.
     */
    open inner class StrategyListener : AdEventCallback {
        override fun reportRevenueLevel(revenue: Double, level: Int) {
        }

        override fun reportCurrencyRevenue(revenue: Double, currency: String?) {}

        override fun setTimeout(timeoutMs: Int) {}

        // Order: save, tell the load listener on the main thread, mark the factory ready, commit,
        // then record the price for formats 2 and 5.
        override fun onAdLoaded(adBean: AdController, adInfo: AdItem?) {
            repository.save(placementId, adBean as T)
            GlobalScope.launch(Dispatchers.Main) {
                factory.loadListener?.onResult(adBean.metrics)
            }
            factory.ready = true
            repository.commit()
            val loadedInfo = adBean.adData
            // The session token ties a price record to one ad: the controller's hash for platform
            // 4, the price info's hash for 11 (the string "null" without price info), empty
            // otherwise. onAdFailed and onAdShown rebuild it the same way to remove that record.
            val sessionToken = when (loadedInfo.platform) {
                4 -> adBean.hashCode().toString()
                11 -> loadedInfo.priceInfo?.hashCode().toString()
                else -> ""
            }
            val adId = loadedInfo.adUnitId
            val ecpm = loadedInfo.price
            if (config.format == 2 || config.format == 5) {
                ProxyHolder.INSTANCE.addOrUpdate(adId, placementId, sessionToken, config.format, ecpm, true)
            }

        }

        final override fun onShowRequested(adBean: AdController) {}

        override fun onAdFailed(
            adBean: AdController,
            adInfo: AdItem?,
            code: Int,
            message: String?
        ) {
            GlobalScope.launch(Dispatchers.Main) {
                factory.loadListener?.let { adBean.metrics }
            }
            repository.commit()
            val failedInfo = adBean.adData
            // A failed load counts as a lost bid with reason INTERNAL, and its price record is
            // then removed, so getEcpm no longer finds it.
            reportLossTo(failedInfo, BidLossReason.INTERNAL)
            val sessionToken = when (failedInfo.platform) {
                4 -> adBean.hashCode().toString()
                11 -> failedInfo.priceInfo?.hashCode().toString()
                else -> ""
            }
            val adId = failedInfo.adUnitId
            val cache = ProxyHolder.INSTANCE
            // Locked on ProxyHolder as getEcpm's lookup is, so the removal and a lookup do not
            // interleave.
            synchronized(cache) {
                cache.records.remove(AdRequestKey(config.format, adId, placementId, 0.0, sessionToken))
            }

        }

        final override fun onShowFailed(adInfo: AdItem?) {}

        final override fun onAdPaid(adBean: AdController) {}

        // A late load is only stored: no listener call, ready flag, commit or price record
        // follows.
        final override fun onAdLoadedLate(adBean: AdController) {
            repository.save(placementId, adBean as T)

        }

        // The shown ad's record is removed the same way as a failed one's, so its price no longer
        // answers bids.
        override fun onAdShown(adBean: AdController, adInfo: AdItem?) {
            val ad = adBean.adData
            // The shown ad's bid won (its impression is billed).
            ad.priceInfo?.listener?.reportWin(ad)
            val sessionToken = when (ad.platform) {
                4 -> adBean.hashCode().toString()
                11 -> ad.priceInfo?.hashCode().toString()
                else -> ""
            }
            val adId = ad.adUnitId
            val cache = ProxyHolder.INSTANCE
            synchronized(cache) {
                cache.records.remove(AdRequestKey(config.format, adId, placementId, 0.0, sessionToken))
            }
        }

        final override fun onAdClosed(adInfo: AdItem?) {}

        override fun onCode(value: Int) {}

        // The argument is used as a TopOn request id: that notify is told it is unready and stays
        // in the map.
        final override fun setAdUnitId(requestId: String?) {
            requestId?.let {
                toponNotifies[it]?.onToponCustomUnReady()
            }
        }

        // The network name is used as the TradPlus request id; when no entry matches, nothing
        // happens.
        final override fun setNetworkName(networkName: String?) {
            networkName?.let {
                tradplusNotifies[it]?.let { notify ->
                    notify.onCustomUnReady()
                }


            }
        }

        final override fun reportRevenue(revenue: Double) {}

        override fun setReady(ready: Boolean) {}

        final override fun setPlacementId(placementId: String?) {}

        override fun setAdInfo(key: String?, value: String?) {}

        override fun setTestMode(testMode: Boolean) {}
    }

    companion object {
        /**
         * Seeded with the current time in milliseconds; incrementAndGet hands out each id once
         * across threads.
         */
        private val nextRequestId = java.util.concurrent.atomic.AtomicLong(System.currentTimeMillis())

        /**
         * Static forwarders to the members of the waterfall passed first.
         */
        @JvmStatic
        suspend fun requestFirstCandidate(owner: AdWaterfall<*>, ctx: Context, candidates: ArrayList<AdItem>) =
            owner.requestFirstCandidate(ctx, candidates)

        /** One attempt at the item, at the price (-1 for none). */
        @JvmStatic
        suspend fun loadAdProceed(owner: AdWaterfall<*>, info: AdItem, price: Double?) = owner.requestBid(info, price ?: -1.0)

        /**
         * Always -1.0, the same value a null price gets in loadAdProceed.
         */
        @JvmStatic
        suspend fun requestBid(owner: AdWaterfall<*>, info: AdItem) = owner.requestBid(info, -1.0)

        @JvmStatic
        suspend fun continueLoad(owner: AdWaterfall<*>) = owner.continueLoad()
    }

    // Completable result carrying a tag; all deferred behaviour is delegated.
    open class PendingResult<T>(val tag: String) : CompletableDeferred<T> by CompletableDeferred<T>()

    /** A waiter of the running pass, completed when the attempt for its item ends. */
    class Entry(tag: String) : PendingResult<Unit>(tag)

    /**
     * Suspends until the callback built here resumes the continuation; the flag starts false and
     * is shared only with that callback.
     */
    suspend fun requestBid(info: AdItem, timeoutMs: Double) {
        val completed = AtomicBoolean(false)
        suspendCoroutine<Unit> { continuation ->
            val bidder = factory.createController(
                info,
                timeoutMs,
                AwaitingCallback(this, completed, continuation)
            )
            // start runs inside the suspend block, so a callback that fires before start returns
            // still finds the continuation.
            bidder.start()
        }

    }

    /**
     * With both ids, a keyed lookup in ProxyHolder; otherwise the best score across records.
     */
    fun getEcpm(
        adUnitId: String? = null,
        placementId: String? = null,
        sessionToken: String = ""
    ): Double {
        var ecpm = 0.0
        val debug = CreativeCheckSettings.debugEnabled
        // The placementId argument only decides which branch runs; the lookup key uses this
        // waterfall's placement.
        val hasKeys = adUnitId != null && placementId != null
        // indexOf gives -1 when no key matches, getOrNull(-1) gives null, and ecpm stays 0.0.
        if (hasKeys) {
            val record = synchronized(ProxyHolder.INSTANCE) {
                ProxyHolder.INSTANCE.records.let { records ->
                    records.getOrNull(records.indexOf(AdRequestKey(
                    config.format,
                    adUnitId!!,
                    this.placementId,
                    0.0,
                    sessionToken
                ))) }
            }
            record?.let { item ->
                ecpm = item.price
            }
        }
        if (!hasKeys) {
            // Format 2 outside creative-check debug takes maxScore(); every other case takes
            // maxScoreForType(null). Example: format 5 with no adUnitId uses
            // maxScoreForType(null).
            val useLatest = !debug && config.format == 2
            ecpm = if (useLatest) {
                ProxyHolder.INSTANCE.maxScore()
            } else
            {
                ProxyHolder.INSTANCE.maxScoreForType(null)
            }
        }

        return ecpm
    }

    fun reportLossTo(info: AdItem, reason: BidLossReason) {
        // Nothing is reported when the item has no price info or no listener.
        info.priceInfo?.listener?.reportLoss(info, null, reason)
    }
}
