/*
 * Loads and shows an AppLovin MAX rewarded ad for one unit id. A load is refused with an error
 * when the MAX initializer from store 20 is missing or already lists the id in loadedUnits.
 * Revenue and ad events go to AdRevenueBridge and RewardListener. showAd shows only a ready ad,
 * and destroyAd destroys it and removes adId from loadedUnits.
 */
package app.ads

import appcore.AppContext
import com.applovin.mediation.ads.MaxRewardedAd
import journey.puzzle.blast.block.MyAngleSingleActivity

class ApplovinRewardPlatform(listener: AdEventForwarder) : AdPlatformAdapter(listener) {
    private var rewardedAd: MaxRewardedAd? = null
    @JvmField var adId: String = ""

    override fun loadAd(id: String, params: HashMap<String, Any?>) {
        adId = id
        val initializer = StoreRegistry.INSTANCE.getStore(20) as? MaxSdkInitializer
        if (initializer == null) {
            val msg = "load reward exception, platformId = 20error : adPlatform error adId : $id"
            // A missing or mistyped initializer is reported as -10007, and nothing is loaded.
            reportError(-10007, msg)
            return
        }
        // An id already in loadedUnits is refused with -10008 instead of being loaded again.
        if (initializer.loadedUnits.contains(id)) {
            val msg = "load reward exception, platformId = 20error : ad has loaded adId : $id"
            reportError(-10008, msg)
            return
        }
        // Without a context the call returns silently. Unlike the checks above, no error is
        // reported.
        val ctx = AppContext.getContext() ?: return
        val ad = MaxRewardedAd.getInstance(id, ctx)
        rewardedAd = ad
        ad?.setRevenueListener(AdRevenueBridge(this))
        rewardedAd?.setListener(RewardListener(id, this, initializer))
        rewardedAd?.loadAd()
    }

    override fun showAd(activity: MyAngleSingleActivity): Boolean {
        if (rewardedAd != null && rewardedAd!!.isReady) {
            rewardedAd!!.showAd()
            return true
        }
        return false
    }

    override fun releaseAd() {}

    override fun destroyAd() {
        if (rewardedAd != null) {
            rewardedAd!!.destroy()
            rewardedAd = null
        }
        // Runs even when no ad exists, which frees adId in loadedUnits.
        removeLoadedRecord()
    }

    fun removeLoadedRecord() {
        val initializer = StoreRegistry.INSTANCE.getStore(20) as? MaxSdkInitializer
        initializer?.loadedUnits?.remove(adId)
    }

    override fun isStale(): Boolean {
        // Stale means no ad exists or it is not ready, so this is true before any load.
        return rewardedAd == null || !rewardedAd!!.isReady
    }
}
