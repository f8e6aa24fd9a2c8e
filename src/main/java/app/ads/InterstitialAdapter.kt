/*
 * Loads and shows Mintegral interstitial ads for one ad unit id through either a bidding or a
 * plain handler. loadAd refuses with -10007 when store 14 is not a MintegralBiddingAdapter or the
 * id is already in the Mintegral store's loadedUnits. Otherwise it builds a handler, wraps it in
 * InterstitialHolder and starts loading in a main-thread coroutine. showAd and invalidate both
 * remove the id from loadedUnits so it can be loaded again. invalidate also drops the holder and
 * finishes a Mintegral activity left on top. showAd returns false until loadAd has created a
 * holder.
 */
package app.ads

import appcore.AppContext

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import journey.puzzle.blast.block.MyAngleSingleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InterstitialAdapter(callback: AdContext) : InterstitialAdapterBase(callback) {
    var interstitialHolder: InterstitialHolder? = null
    /**
     * Set by loadAd. showAd and invalidate use it to clear the id from loadedUnits.
     */
    var adId: String? = null

    override fun loadAd(adId: String, eventParams: HashMap<String, Any?>) {
        this.adId = adId
        val platformInfo = StoreRegistry.INSTANCE.getStore(14) as? MintegralBiddingAdapter
        val adItemId = this.adId
        // This checks the Mintegral store, the same one SplashAdapter uses, so an id held there also
        // blocks an interstitial load.
        val isLoaded = adItemId?.let { id ->
            StoreRegistry.getMintegralStore()?.loadedUnits?.contains(id) == true
        } == true

        when {
            platformInfo == null -> {
                val error =
                    "load Interstitial exception, platformId= 14 error: adPlatform error adId: $adId"
                reportError(-10007, error)
                return
            }

            isLoaded -> {
                val error =
                    "load Interstitial exception, platformId= 14 error: ad has loaded adId: $adId"
                reportError(-10007, error)
                return
            }

        }
        val context = AppContext.getContext()
        val adm = eventParams["s9miGexE"]?.toString() ?: ""
        // A non-blank adm selects the bidding handler; a missing or blank value selects the plain
        // one. Both get the same listener and mute setting.
        val isBidding = adm.isNotBlank()
        if (isBidding) {
            interstitialHolder = MBBidNewInterstitialHandler(
                context, "", adId
            ).also {
                it.setInterstitialVideoListener(VideoListener(this))
                // Debug mode passes 1 to playVideoMute and otherwise 2. The plain handler below
                // makes the same choice.
                if (AdConfigHolder.debugEnabled) {
                    it.playVideoMute(1)
                } else {
                    it.playVideoMute(2)
                }
            }.let { InterstitialHolder(bidInterstitialHandler = it) }
        } else {
            interstitialHolder = MBNewInterstitialHandler(
                context, "", adId
            ).also {
                it.setInterstitialVideoListener(VideoListener(this))
                if (AdConfigHolder.debugEnabled) {
                    it.playVideoMute(1)
                } else {
                    it.playVideoMute(2)
                }
            }.let { InterstitialHolder(interstitialHandler = it) }
        }

        // The load runs in a new coroutine on the main dispatcher, so loadAd returns before the ad
        // is ready.
        CoroutineScope(Dispatchers.Main).launch { loadInterstitial(isBidding, this@InterstitialAdapter, adm) }
    }

    override fun showAd(activity: MyAngleSingleActivity): Boolean {
        // The id leaves loadedUnits before the holder check, so it is freed for another load even
        // when showAd returns false.
        this.adId?.let { StoreRegistry.getMintegralStore()?.loadedUnits?.remove(it) }
        val adInstance = interstitialHolder ?: return false
        val interstitialHandler = adInstance.interstitialHandler
        // The plain handler is used when present, otherwise showFromBid on the bidding handler if
        // there is one. Either way, true is returned once a holder exists.
        if (interstitialHandler != null) {
            interstitialHandler.show()
        } else {
            adInstance.bidInterstitialHandler?.showFromBid()
        }
        return true
    }

    override fun isStale(): Boolean = false

    override fun invalidate() {
        this.adId?.let { StoreRegistry.getMintegralStore()?.loadedUnits?.remove(it) }
        if (interstitialHolder != null) {
            interstitialHolder = null
        }
        // Any exception while reading the top of the tracker's stack becomes null, and then
        // nothing is closed.
        val currentActivity = runCatching {
            if (!AdActivityTracker.InstanceHolder.INSTANCE.adActivities.empty()) {
                AdActivityTracker.InstanceHolder.INSTANCE.adActivities.lastElement()
            } else {
                null
            }
        }.getOrNull()
        // close a Mintegral activity that is still on top
        if (currentActivity?.javaClass?.name?.contains("com.mbridge.msdk") == true) {
            if (!currentActivity.isFinishing) {
                currentActivity.finish()
                // reportShown(false) fires only when this call actually finished an unfinished
                // Mintegral activity.
                reportShown(false)
            }
        }
    }

    override fun destroy() {}
}
