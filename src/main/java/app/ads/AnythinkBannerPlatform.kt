/*
 * Loads and shows a TopOn banner through one ATBannerView, which each instance creates on its
 * first load and keeps until destroyAd. loadAdWithParams records the id, request id and placement,
 * passes the load gate, sizes the banner from the screen width and starts the load.
 * BidStatusListener and AtBannerListener receive the SDK events for that view. showBanner moves
 * the same view into the caller's container, and isStale asks the SDK whether an ad is still
 * ready. removeCachedAd drops adId from the TopOn store's loadedIds whenever the ad is shown,
 * released or found not ready.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import appcore.AppContext
import com.anythink.banner.api.ATBannerView
import journey.puzzle.blast.block.MyAngleSingleActivity

class AnythinkBannerPlatform(listener: BannerAdCallback) : AdPlatformAdapter(listener) {
    private var bannerHeight = 0
    @JvmField var bannerView: ATBannerView? = null
    @JvmField var ecpm = 0.0
    @JvmField var adId: String = ""
    @JvmField var placement: String = ""
    @JvmField var requestId: String = ""
    @JvmField val loadGate = AdLoadGateAnyThink(type, AdType.TYPE_BANNER)

    override fun loadAdWithParams(id: String, isActive: Boolean, params: HashMap<String, Any?>) {
        TopOnNetwork.preloadEnabled = false
        adId = id
        requestId = params["fnf6"]?.toString() ?: ""
        // When the param is missing or is not a String, the placement falls back to the ad id.
        placement = when (val cached = params["pf3l"]) {
            is String -> cached
            else -> id
        }
        // A false result from the gate stops the load here, and no error is reported.
        if (!loadGate.checkBlocked(id, this)) return
        val ctx = AppContext.getContext()
        if (ctx == null) {
            reportError(-10008, "ERROR_LOAD_NULL")
            return
        }
        val screenWidth = ctx.resources.displayMetrics.widthPixels
        // The height is width / 6.4, so a 1080 px wide screen gives 168 px, which showBanner later
        // uses as the container height.
        bannerHeight = (screenWidth / 6.4f).toInt()
        // The view and its extras are set up only once. Later loads reuse them, so a different id
        // passed on a later call never reaches setPlacementId.
        if (bannerView == null) {
            bannerView = ATBannerView(ctx)
            bannerView?.setPlacementId(id)
            bannerView?.layoutParams = FrameLayout.LayoutParams(screenWidth, -2)
            val padding = AdConfigHolder.bannerPaddings[id] as Int? ?: 0
            val localExtras = HashMap<String, Any>()
            localExtras["adaptive_type"] = 0
            localExtras["adaptive_orientation"] = 0
            // The adaptive width subtracts the per-id padding. For example, 1080 - 32 gives 1048.
            localExtras["adaptive_width"] = screenWidth - padding
            bannerView?.setLocalExtra(localExtras)
            bannerView?.setAdSourceStatusListener(BidStatusListener(this, id))
            bannerView?.setBannerAdListener(AtBannerListener(this, id))
        }
        val status = bannerView?.checkAdStatus()
        // A view with no ready ad is dropped from loadedIds before it is reloaded.
        if (status != null && !status.isReady) {
            removeCachedAd()
        }
        if (bannerView != null) {
            bannerView?.loadAd()
            return
        }
        reportError(-10008, "ERROR_LOAD_NULL")
    }

    override fun showBanner(activity: MyAngleSingleActivity, container: ViewGroup): Boolean {
        // The shownView and loadedIds records are cleared before the view is attached.
        updateAdView(null)
        removeCachedAd()
        val view = bannerView ?: return false
        // A View can have only one parent, so it is detached first; otherwise addView would throw.
        val parent = view.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
        container.visibility = View.VISIBLE
        container.removeAllViews()
        // The banner takes the full width at bannerHeight, which stays 0 if no load ever measured
        // the screen.
        container.addView(view, ViewGroup.LayoutParams(-1, bannerHeight))
        return true
    }

    override fun isStale(): Boolean {
        val status = bannerView?.checkAdStatus()
        if (status != null && !status.isReady) {
            removeCachedAd()
        }
        val view = bannerView
        val readyStatus = view?.checkAdStatus()
        // Returns true when there is no view or its ad is not ready.
        return readyStatus == null || !readyStatus.isReady
    }

    override fun releaseAd() {
        updateAdView(null)
        removeCachedAd()
    }

    override fun destroyAd() {
        val view = bannerView
        if (view != null) {
            // The listener is cleared before destroy, so the destroyed view reports no more events
            // here.
            view.setBannerAdListener(null)
        }
        bannerView?.destroy()
        bannerView = null
    }

    fun removeCachedAd() {
        // If store 26 is not a TopOnNetwork, the cast yields null and nothing is removed.
        val store = StoreRegistry.INSTANCE.getStore(26) as? TopOnNetwork
        store?.loadedIds?.remove(adId)
    }

    /** The banner view the platform shows; null once it is taken for a show or released. */
    var shownView: View? = null
        private set

    fun updateAdView(view: View?) {
        shownView = view
    }
}
