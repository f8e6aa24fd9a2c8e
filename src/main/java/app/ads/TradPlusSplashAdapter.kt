/*
 * Loads and holds one TradPlus splash ad for the ad layer. loadAd gets the app context and, for
 * units that have one, a local default config. It then hands off to loadSplash, which records the
 * unit, request and placement ids from params and asks loadGate whether to go on. loadSplash
 * builds the TPSplash once, with its params, listeners and hooked load listener, and then calls
 * loadAd on it. unitId is shared with removeCachedAd, which drops that id from store 22's loaded
 * set whenever the held ad is not ready. destroyAd tears the ad down so the next load builds a new
 * one, while releaseAd only forgets the cached unit.
 */
package app.ads

import appcore.AppContext

import android.content.Context
import com.tradplus.ads.core.track.LoadAdListener
import com.tradplus.ads.mgr.splash.SplashMgr
import com.tradplus.ads.open.splash.TPSplash

internal class TradPlusSplashAdapter(cb: AdListenerAdapter) : AdPlatformAdapter(cb) {
    @JvmField var splashAd: TPSplash? = null
    @JvmField var revenue: Double = 0.0
    @JvmField var unitId = ""
    @JvmField var requestId = ""
    @JvmField var placementId = ""
    /**
     * Consulted by loadSplash before any SDK work; built from the adapter's type and the open ad
     * type.
     */
    @JvmField val loadGate = AdLoadGateTradPlus(type, AdType.TYPE_OPEN)

    override fun loadAd(adUnitId: String, params: HashMap<String, Any?>) {
        val ctx: Context = AppContext.getContext() ?: return
        // Only units that need local config get one; otherwise it stays null and no default
        // config is set.
        val unitConfig = if (TradPlusAdUtils.hasDefaultConfig(adUnitId)) {
            TradPlusAdUtils.getDefaultConfig(ctx, adUnitId)
        } else {
            null
        }
        loadSplash(adUnitId, unitConfig, params)
    }

    override fun destroyAd() {
        // The listener is detached first, then the reference is dropped so the next load builds a
        // fresh ad.
        splashAd?.setAdListener(null)
        splashAd?.onDestroy()
        splashAd = null
    }

    /**
     * An ad that exists but is not ready first has its unit removed from the loaded set; the
     * result is true when there is no ad or it is not ready, so only a ready ad counts as fresh.
     */
    override fun isStale(): Boolean {
            val ad = splashAd
            if (ad != null && !ad.isReady) {
                removeCachedAd()
            }
            val current = splashAd
            return current == null || current.isReady.not()
        }

    override fun releaseAd() {
        removeCachedAd()
    }

    private fun loadSplash(adUnitId: String, unitConfig: String?, params: HashMap<String, Any?>) {
        LoadedUnitStore.onLoadRequested(adUnitId)
        unitId = adUnitId
        // A missing or non-String value becomes an empty string, so these fields are never null.
        requestId = params["fnf6"] as? String ?: ""
        placementId = params["pf3l"] as? String ?: ""

        // Returns early when checkBlocked is false; the id and report fields are already recorded.
        if (!loadGate.checkBlocked(adUnitId, this)) return

        val ctx = AppContext.getContext()
        if (ctx != null) {
            val existing = splashAd
            // The ad is built and configured once; later calls only reload it.
            if (existing == null) {
                val ad = TPSplash(ctx, adUnitId)
                hookLoadListenerForNilData(ad)
                splashAd = ad

                var reportParams: Map<String, Any?> = params
                // A custom bid is passed on only when it parses above zero; blank or non-numeric
                // values drop out.
                val customBidding = (params["jUsfOia_"] as? String)
                    ?.takeIf { value -> (value.toDoubleOrNull() ?: 0.0) > 0.0 }
                if (customBidding != null) {
                    // Copied, so the caller's params map is left unchanged.
                    reportParams = reportParams.toMutableMap().apply { put("customBidPrice", customBidding) }
                }

                ad.setCustomParams(reportParams)
                if (!unitConfig.isNullOrBlank()) ad.setDefaultConfig(unitConfig)
                // A newly built ad that is not yet ready has its unit dropped from the loaded set
                // before listeners are attached.
                if (ad.isReady.not()) removeCachedAd()
                ad.setAutoLoadCallback(true)
                // Both listeners hold this adapter, so SDK events report back through it; the
                // bidding listener also gets the placement id recorded above.
                ad.setAdListener(SplashAdCallback(this, adUnitId))
                ad.setAllAdLoadListener(BiddingAdListener(adUnitId, this, placementId))
            } else if (!existing.isReady) {
                removeCachedAd()
            }
            // A new ad and a reused ad both end here, so each call that passes the gate with a
            // context starts exactly one SDK load.
            val ad = splashAd
            if (ad != null) {
                ad.loadAd(null)
                return
            }
        }
        // Reached only when there is no context.
        onAdLoadFailed(-10008, "ERROR_LOAD_NULL")
    }

    /**
     * Acts only on the unit id most recently recorded by loadSplash; if store 22 is missing or is
     * not a LoadedUnitStore, nothing happens.
     */
    fun removeCachedAd() {
        (StoreRegistry.INSTANCE.getStore(22) as? LoadedUnitStore)?.loadedUnits?.remove(unitId)
    }

    // Replaces the splash manager's load listener with a forwarding wrapper.
    private fun hookLoadListenerForNilData(tpSplash: TPSplash) {
        // The reads below go through private fields b, p and g, cast to SplashMgr, LoadAdListener
        // and String; any failure is printed and the SDK keeps its own listener.
        try {
            // A missing field gives null, and the cast below then throws into the outer catch, so
            // hook failure never stops the load.
            val managerField = try {
                TPSplash::class.java.getDeclaredField("b")
                    .apply { isAccessible = true }
                    .get(tpSplash)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val mgr = managerField as SplashMgr
            val loadListenerField = mgr::class.java.getDeclaredField("p")
                .apply { isAccessible = true }
            val loadListener = loadListenerField.get(mgr) as LoadAdListener

            val placementIdField = mgr::class.java.getDeclaredField("g")
                .apply { isAccessible = true }
            val mgrPlacementId = placementIdField.get(mgr) as String

            // Set last, so the listener is replaced only when all three reads succeeded; the
            // forwarder wraps the old listener rather than discarding it.
            loadListenerField.set(mgr, ListenerForwarder(mgr, mgrPlacementId, loadListener))
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
