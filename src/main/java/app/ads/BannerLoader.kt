/*
 * Creates and loads an AdMob anchored adaptive banner for an AdMobBannerAdapter, run as a
 * coroutine body whose invoke simply calls load. load replaces the adapter's adView and sizes it
 * from the activity's screen width minus a per-unit padding. It then attaches BannerListener and a
 * paid-event listener and loads a collapsible request built from the adapter's bannerType and
 * priceText. BannerListener feeds results back into the adapter: prices go to UnitPriceStats and
 * applyPrice, the loaded view goes to loadGate, and impressions, clicks and closes go to the
 * adapter's callbacks.
 */
package app.ads

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class BannerLoader(
    private val context: Context,
    private val banner: AdMobBannerAdapter,
    private val adUnitId: String,
    private val contextRef: Ref.ObjectRef<Context>
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine-body form AdMobBannerAdapter launches: (unit, banner, context, activity context, continuation). */
    constructor(adUnitId: String, banner: AdMobBannerAdapter, context: Context, activityContext: Context, continuation: Continuation<*>?) :
        this(context, banner, adUnitId, Ref.ObjectRef<Context>().apply { element = activityContext })

    override suspend fun invoke(scope: CoroutineScope) = load()

    fun load() {
        try {
            // Resetting shown makes an impression from the new view, before it is shown, set only
            // clickPending.
            banner.shown = false
            banner.adView = AdView(context)
            val padding = AdConfigHolder.bannerPaddings[adUnitId] as Int? ?: 0
            val adView = banner.adView
            if (adView != null) {
                val activityCtx = contextRef.element
                val metrics = DisplayMetrics()
                val wm = activityCtx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                wm.defaultDisplay.getMetrics(metrics)
                // The width is given in dp as widthPixels / density minus the padding. For
                // example, 1080 px at density 3.0 is 360 dp, and a padding of 16 leaves 344 dp.
                adView.setAdSize(
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        activityCtx,
                        (metrics.widthPixels.toFloat() / metrics.density).toInt() - padding
                    )
                )
            }
            banner.adView?.adUnitId = adUnitId
            banner.adView?.adListener = BannerListener(banner, adUnitId)
            banner.adView?.setOnPaidEventListener(
                BannerPaidEventListener(0, banner, adUnitId)
            )
            val request = AdUtils.buildCollapsibleRequest(
                banner.bannerType, banner.priceText
            )
            banner.adView?.loadAd(request)
        } catch (t: Throwable) {
            // Any throwable during setup or load, including AdView creation, is reported as
            // -10007.
            banner.reportError(-10007, "ERROR_LOAD_EXCEPTION")
        }
    }

    private class BannerListener(
        private val banner: AdMobBannerAdapter,
        private val adUnitId: String
    ) : AdListener() {
        /**
         * Records whether onAdClicked fired, so that onAdOpened does not report the same click a
         * second time.
         */
        private var clicked = false

        override fun onAdImpression() {
            super.onAdImpression()
            clicked = false
            // The gate is released and handleImpression runs only when the adapter has marked the
            // banner shown. Otherwise the impression only sets clickPending.
            if (banner.shown) {
                banner.loadGate.release()
                banner.handleImpression()
            } else {
                banner.clickPending = true
            }
        }

        override fun onAdClicked() {
            super.onAdClicked()
            clicked = true
            banner.onClicked()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            val aboutPrice = banner.price
            // Values at or below 1e-9 count as no price. Only a real previous price is recorded as
            // a loss when the load fails.
            if (aboutPrice > 1e-9) {
                UnitPriceStats.addLossPrice(aboutPrice, adUnitId)
            }
            banner.reportError(error.code, error.message)
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            // The adapter's adUnitId is overwritten with the ad source id, which is empty when the
            // response info is missing. The listener's own adUnitId stays the requested unit.
            val prefsAdSourceId = banner.adView?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
            banner.adUnitId = prefsAdSourceId
            val extractor = banner.priceExtractor
            val info = banner.adView?.responseInfo
            extractor.extractPrice(adUnitId, prefsAdSourceId, info)
            // The extractor's price is used first, and the cached ecpm for the unit is the
            // fallback.
            val curPrice = extractor.price ?: EcpmCache.getEcpm(adUnitId)
            val prev = banner.price
            val finalPrice: Double
            // If prev is 2.0 and cur is 1.5, a win is recorded at 2.0 and 2.0 is applied and
            // final. If both are 0, final is 0.0 and applyPrice is never called.
            if (prev > 1e-9) {
                UnitPriceStats.addWinPrice(prev, adUnitId)
                banner.lastPrice = AdAnalytics.roundDownPrice(banner.price)
                val higher = banner.price
                if (higher > curPrice) {
                    banner.applyPrice(higher)
                    finalPrice = higher
                } else {
                    banner.applyPrice(curPrice)
                    finalPrice = curPrice
                }
            } else {
                finalPrice = if (curPrice > 1e-9) {
                    banner.applyPrice(curPrice)
                    curPrice
                } else {
                    0.0
                }
            }
            val placement = banner.placement
            val view = banner.adView
            val unitId = banner.adUnitId
            val reqId = banner.requestId
            // Both the requested unit id and the ad source id are handed to the gate together with
            // the final price.
            banner.loadGate.loadAd(
                adUnitId,
                placement,
                view,
                unitId,
                reqId,
                finalPrice,
                banner
            )
        }

        override fun onAdOpened() {
            super.onAdOpened()
            // An open with no click before it is counted as a click. The flag is then reset for
            // the next one.
            if (!clicked) {
                banner.onClicked()
            }
            clicked = false
        }

        override fun onAdClosed() {
            super.onAdClosed()
            clicked = false
            banner.notifyClosed(false)
        }
    }
}
