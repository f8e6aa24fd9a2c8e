/*
 * Loads and shows a Google banner for one ad unit. loadAdWithParams checks the gate, reads the
 * price, banner type and request id from the params, then launches BannerLoader on the main
 * dispatcher with the adapter and the app context. showBanner moves the held AdView into the
 * caller's container, and destroyAd tears it down on the main thread. isStale treats a held view
 * as a loaded banner. shown and clickPending are shared between showBanner and destroyAd.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import appcore.AppContext
import com.google.android.gms.ads.AdView
import journey.puzzle.blast.block.MyAngleSingleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.HashMap

class AdMobBannerAdapter(e: BannerAdCallback) : AdPlatformAdapter(e) {
    var placement = ""
    /**
     * Keyed by this adapter's type and the banner format. Its checkBlocked reports the blocked
     * error through this adapter.
     */
    val loadGate = AdLoadGate(this.type, AdType.TYPE_BANNER)
    var priceText = ""
    /**
     * Stays -1.0 until a price is parsed, and is not reset between loads, so a failed parse keeps
     * the previous load's value.
     */
    @JvmField var price = -1.0
    @JvmField var adView: AdView? = null
    var shown = false
    @JvmField var adUnitId = ""
    /**
     * Stays 0 unless the params carry a type_banner entry. A value that is not a Number throws
     * ClassCastException, and the catch below swallows it.
     */
    var bannerType = 0
    @JvmField var lastPrice = -1.0
    var requestId = ""
    var clickPending = false
    @JvmField val priceExtractor = PriceExtractor()

    override fun loadAdWithParams(adUnit: String, isFromCache: Boolean, params: HashMap<String, Any?>) {
        // The placement falls back to adUnit when params has no "pf3l".
        placement = params["pf3l"]?.toString() ?: adUnit
        // Loading stops here when checkBlocked returns false.
        if (!loadGate.checkBlocked(adUnit, this)) {
            return
        }
        try {
            // A missing key gives the string "null", which fails to parse and is caught, leaving
            // price at -1.0. A value of "124" becomes 1.24. Any exception also skips the
            // type_banner read below.
            priceText = params["kQqfLPI6"].toString()
            if (priceText.isNotEmpty()) {
                price = priceText.toDouble() / 100.0
            }
            params["type_banner"]?.let {
                bannerType = (it as Number).toInt()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // A missing or non-String value gives the empty request id.
        requestId = params["fnf6"] as? String ?: ""
        var context = AppContext.getContext()
        if (context == null) {
            context = AppContext.getContext()
        }
        if (context != null) {
            GlobalScope.launch(Dispatchers.Main, block = BannerLoader(adUnit, this, context, context, null))
        } else {
            reportError(-10008, "ERROR_LOAD_NULL")
        }
    }

    override fun showBanner(activity: MyAngleSingleActivity, container: ViewGroup): Boolean {
        // Set even when no view is loaded and false is returned.
        shown = true
        val view = adView ?: return false
        // Android refuses to add a view that still has a parent, so the view is detached from any
        // earlier container first.
        if (view.parent is ViewGroup) {
            val parent = view.parent as ViewGroup
            parent.removeView(view)
        }
        container.visibility = View.VISIBLE
        // Any other children are cleared, so the container holds only this banner.
        container.removeAllViews()
        container.addView(view)
        
        // A click recorded before the banner was attached is reported once it is shown.
        if (clickPending) {
            clickPending = false
            reportClick()
        }
        return true
    }

    override fun destroyAd() {
        // View teardown runs on the main thread later. The flags below reset at once on the
        // calling thread.
        GlobalScope.launch(Dispatchers.Main) {
            // Unlike showBanner, this clears every child of the parent, not only the banner.
            if (adView?.parent is ViewGroup) {
                (adView?.parent as ViewGroup).removeAllViews()
            }
            adView?.destroy()
            adView = null
        }
        shown = false
        clickPending = false
    }

    override fun releaseAd() {
    }

    override fun isStale(): Boolean {
        // After destroyAd, the banner counts as stale only once the main-thread teardown has run,
        // because adView is cleared there.
        return adView == null
    }
}
