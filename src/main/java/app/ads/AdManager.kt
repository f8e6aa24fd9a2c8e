/*
 * Coordinates loading and showing of banner, full-screen and reward ads through holders that are
 * created lazily and kept on this object. checkLoad runs GameLoadStrategyJob on an IO coroutine,
 * and isChecking lets only one such run proceed at a time. Each launched run re-arms a 15-second
 * retry timer whether it finishes or throws an Exception. The show methods and AdInfo getters pick
 * one of two adapter paths from the cached applovinChannel flag. A shown ad is then put back into
 * the adapter's cache.
 */
package app.ads

import android.view.ViewGroup
import holders.BannerHolder
import holders.FullScreenHolder
import holders.RewardHolder
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import journey.puzzle.blast.block.MyAngleSingleActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import adlisteners.AdStatusListener as ShowErrorListener
import app.model.AdInfo
import models.AdError
import models.AdType

object AdManager {
    /**
     * scheduleRetry cancels any earlier timer before replacing it.
     */
    var retryTimer: Timer? = null
    /**
     * A value of 0 switches off the staleness test in checkLoad. Any other value is compared with
     * the current time in milliseconds.
     */
    val lastLoadTime = AtomicLong(0)
    val isFullScreenReady = AtomicBoolean(false)
    /**
     * Set by compareAndSet in checkLoad and cleared when the launched job ends, so overlapping
     * calls return early instead of starting a second job.
     */
    val isChecking = AtomicBoolean(false)
    val isEnabled = AtomicBoolean(false)

    @JvmField @Volatile var fullScreenHolder: FullScreenHolder? = null
    @JvmField @Volatile var bannerHolder: BannerHolder? = null
    @JvmField @Volatile var rewardHolder: RewardHolder? = null

    /**
     * Type 1 loads through the banner holder, type 2 through the full-screen holder and type 4
     * through the reward holder. With any other type, or a null holder, nothing completes the
     * deferred, so the call returns null after the full 20 seconds.
     */
    suspend fun loadAdWithTimeout(adType: Int): AdInfo? {
        // Shared with the listener built below and set to true once the wait gives up.
        val isTimeout = AtomicBoolean(false)
        val deferred = CompletableDeferred<AdInfo?>()
        when (adType) {
            1 -> getBannerHolder()?.load(ResultOnceListener(isTimeout, deferred, adType))
            2 -> getFullScreenHolder()?.load(AdLoadCompleteListener(isTimeout, deferred, adType))
            4 -> getRewardHolder()?.load(AdLoadCompleteListener(isTimeout, deferred, adType))
        }
        return withTimeoutOrNull(20_000) {
            deferred.await()
        }.apply {
            // Null means either the 20-second limit passed or the listener completed with null.
            // Both cases mark the attempt as timed out.
            if (this == null && !isTimeout.get()) isTimeout.set(true)
        }
    }

    @JvmStatic
    fun checkLoad() {
        // Without an ad config nothing loads; a retry is queued for 15 seconds later.
        if (AdConfigHolder.adConfig == null) {
            scheduleRetry()
            return
        }
        if (!isEnabled.get()) return
        // Skips when no full-screen ad is ready and the last load was over 120 seconds ago. For
        // example, lastLoadTime 10_000 and now 140_000 gives 130_000 > 120_000, so it returns.
        if (!isFullScreenReady.get() && lastLoadTime.get() != 0L && System.currentTimeMillis() - lastLoadTime.get() > 120_000L) return
        if (!isChecking.compareAndSet(false, true)) return
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // coroutineScope waits for every child the strategy launches, so the retry is
                // scheduled only after they finish. A failing child's Exception reaches the catch
                // below.
                coroutineScope { with(GameLoadStrategyJob) { doGameLoadStrategy(this@coroutineScope) } }
                scheduleRetry()
                isChecking.set(false)
            } catch (e: Exception) {
                // Without clearing isChecking here, every later checkLoad would return at the
                // compareAndSet.
                scheduleRetry()
                isChecking.set(false)
            }
        }
    }

    fun scheduleRetry() {
        retryTimer?.cancel()
        retryTimer = null
        retryTimer = Timer().also {
            it.schedule(RetryTask(), 15_000)
        }
    }

    fun showFullScreenAd(
        activity: MyAngleSingleActivity,
        placement: String,
        adType: AdType,
        enterScene: Boolean,
        listener: ShowErrorListener
    ) {
        val holder = getFullScreenHolder() ?: return
        // Only an entering scene reports the event and logs, as 1 or 0, whether ad info exists and
        // whether isFullScreenReady is set.
        if (enterScene) {
            ReportState.reportListener?.onCoreEventsEnterScene(adType, placement)
            EventTracker.logLoad(adType, placement,
                if (getFullScreenAdInfo() != null) 1 else 0,
                if (isFullScreenReady.get()) 1 else 0)
        }
        holder.adapter.onAdRequested(placement)
        // The listener is built only when ad info is present, so a missing ad ends with -20007
        // before any adapter show call.
        val showListener = getFullScreenAdInfo()?.let { adInfo ->
            AdInteractionListener(adType, listener, placement, if (isFullScreenReady.get()) 1 else 0)
        }
        if (showListener == null) {
            listener.onShowError(AdError(-20007, "ERROR_AD_SHOW_ERROR_NONE"))
            return
        }
        // Picks the loading path from the "data3" setting; the result is cached after the first read
        val applovinChannel = BooleanFlags.applovinChannel ?: run {
            // A null or empty data3, or one containing applovin_int, gives true. For example,
            // "a,applovin_int" gives true and "a" gives false.
            val data3 = KvStore.getString("data3")
            (data3.isNullOrEmpty() || data3.contains("applovin_int"))
                .also { BooleanFlags.applovinChannel = it }
        }
        if (applovinChannel) {
            // A blocked scene refuses the show with -20014.
            if (AdConfigHolder.isSceneBlocked(placement, 2)) {
                showListener.onShowFailed(null, AdError(-20014, "ERROR_AD_SHOW_SCENE_BLOCK"))
            } else {
                // apply hands back the object from showAdOrFail after showAd runs on it, and also
                // puts that object into the adapter cache. A null result skips both.
                holder.adapter.showAdOrFail(showListener)?.apply {
                    showAd(activity, placement, adType, showListener)
                }?.also { holder.adapter.adCache.put(it) }
            }
        } else {
            if (AdConfigHolder.isSceneBlocked(placement, 2)) {
                showListener.onShowFailed(null, AdError(-20014, "ERROR_AD_SHOW_SCENE_BLOCK"))
            } else {
                // Same as the branch above, except the ad comes from showCachedAd.
                holder.adapter.showCachedAd(showListener)?.apply {
                    showAd(activity, placement, adType, showListener)
                }?.also { holder.adapter.adCache.put(it) }
            }
        }
    }

    fun showBannerAd(
        activity: MyAngleSingleActivity,
        placement: String,
        layout: ViewGroup,
        enterScene: Boolean
    ) {
        val adType = AdType.BANNER
        val holder = getBannerHolder() ?: return
        if (enterScene) {
            ReportState.reportListener?.onCoreEventsEnterScene(adType, placement)
            holder.adapter.onAdRequested(placement)
        }
        val listener = BannerShowListener(activity, placement, layout)
        val applovinChannel = BooleanFlags.applovinChannel ?: run {
            val data3 = KvStore.getString("data3")
            (data3.isNullOrEmpty() || data3.contains("applovin_int"))
                .also { BooleanFlags.applovinChannel = it }
        }
        if (applovinChannel) {
            if (AdConfigHolder.isSceneBlocked(placement, 1)) {
                // A blocked banner scene shows nothing and runs a load check instead.
                checkLoad()
            } else {
                // When the adapter yields no ad, the elvis falls through to loading one for the
                // adapter's ad unit with the same listener.
                holder.adapter.showAdOrFail(listener)?.apply {
                    showAd(activity, layout, placement, listener)
                }?.also { holder.adapter.adCache.put(it) } ?: holder.adapter.adCache.load(holder.adapter.adUnitId, listener)
            }
        } else {
            if (AdConfigHolder.isSceneBlocked(placement, 1)) {
                checkLoad()
            } else {
                holder.adapter.showCachedAd(listener)?.apply {
                    showAd(activity, layout, placement, listener)
                }?.also { holder.adapter.adCache.put(it) } ?: holder.adapter.adCache.load(holder.adapter.adUnitId, listener)
            }
        }
    }

    /**
     * Synchronized, so two concurrent first calls do not each build a holder. The adapter uses the
     * first banner placement.
     */
    @Synchronized
    fun getBannerHolder(): BannerHolder? {
        // An empty list returns null and caches nothing, so a later call can still create the
        // holder once placements exist.
        if (ReportState.bannerPlacements.isEmpty()) return null
        return bannerHolder ?: BannerAdapter(ReportState.bannerPlacements[0])
            .let { BannerHolder(it) }
            .also { bannerHolder = it }
    }

    @Synchronized
    fun getFullScreenHolder(): FullScreenHolder? {
        if (ReportState.fullScreenPlacements.isEmpty()) return null
        return fullScreenHolder ?: FullScreenAdapter(ReportState.fullScreenPlacements[0])
            .let { FullScreenHolder(it) }
            .also { fullScreenHolder = it }
    }

    @Synchronized
    fun getRewardHolder(): RewardHolder? {
        if (ReportState.nativePlacements.isEmpty()) return null
        // Reward holders are built from nativePlacements.
        return rewardHolder ?: RewardAdShowHandler(ReportState.nativePlacements[0])
            .let { RewardHolder(it) }
            .also { rewardHolder = it }
    }

    fun getBannerAdInfo(): AdInfo? {
        val applovinChannel = BooleanFlags.applovinChannel ?: run {
            val data3 = KvStore.getString("data3")
            (data3.isNullOrEmpty() || data3.contains("applovin_int"))
                .also { BooleanFlags.applovinChannel = it }
        }
        // On the applovinChannel path the holder reports the info. Otherwise the result is the
        // metrics of the cache entry for the adapter's ad unit id, or null when there is no entry.
        return if (applovinChannel) getBannerHolder()?.getAdInfo() else {
            getBannerHolder()?.let { holder ->
                holder.adapter.adCache.find(holder.adapter.adUnitId)?.metrics
            }
        }
    }

    fun getFullScreenAdInfo(): AdInfo? {
        val applovinChannel = BooleanFlags.applovinChannel ?: run {
            val data3 = KvStore.getString("data3")
            (data3.isNullOrEmpty() || data3.contains("applovin_int"))
                .also { BooleanFlags.applovinChannel = it }
        }
        // showFullScreenAd needs a non-null result here to show anything.
        return if (applovinChannel) getFullScreenHolder()?.getAdInfo() else {
            getFullScreenHolder()?.let { holder ->
                holder.adapter.adCache.find(holder.adapter.adUnitId)?.metrics
            }
        }
    }

    fun getRewardAdInfo(): AdInfo? {
        val applovinChannel = BooleanFlags.applovinChannel ?: run {
            val data3 = KvStore.getString("data3")
            (data3.isNullOrEmpty() || data3.contains("applovin_int"))
                .also { BooleanFlags.applovinChannel = it }
        }
        return if (applovinChannel) getRewardHolder()?.getAdInfo() else {
            getRewardHolder()?.let { holder ->
                holder.adapter.adCache.find(holder.adapter.adUnitId)?.metrics
            }
        }
    }
}
