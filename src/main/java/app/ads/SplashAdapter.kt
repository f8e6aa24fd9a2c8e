package app.ads

import com.mbridge.msdk.out.MBSplashHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashAdapter(callback: AdListenerAdapter) :
    AdPlatformAdapter(callback) {
    var adId: String? = null
    var splashHandler: MBSplashHandler? = null

    override fun loadAd(adId: String, eventParams: HashMap<String, Any?>) {
        this.adId = adId
        val platformInfo = StoreRegistry.INSTANCE.getStore(14) as? MintegralBiddingAdapter
        val adItemId = this.adId
        // An id already present in the Mintegral store counts as loaded. It is refused with the same
        // -10007 as a missing platform store.
        val isLoaded = adItemId?.let { id ->
            StoreRegistry.getMintegralStore()?.loadedUnits?.contains(id) == true
        } == true

        when {
            platformInfo == null -> {
                val error =
                    "load appopen exception, platformId= 14 error: adPlatform error adId: $adId"
                reportError(-10007, error)
            }

            isLoaded -> {
                val error =
                    "load appopen exception, platformId= 14 error: ad has loaded adId: $adId"
                reportError(-10007, error)
            }

            else -> {
                val adm = (eventParams["s9miGexE"]?.toString() ?: "")
                // Loading runs on the IO dispatcher, so loadAd returns before the ad exists. adm
                // is "" when the key is absent.
                CoroutineScope(Dispatchers.IO).launch {
                    loadSplashAd(this@SplashAdapter, adId, adm)
                }
            }
        }
    }

    /**
     * Always false.
     */
    override fun isStale(): Boolean = false

    override fun releaseAd() {}

    /**
     * Removing the id from the Mintegral store lets the same id be loaded again.
     */
    override fun destroyAd() {
        this.adId?.let { StoreRegistry.getMintegralStore()?.loadedUnits?.remove(it) }
        splashHandler?.onDestroy()
        splashHandler = null
    }
}
