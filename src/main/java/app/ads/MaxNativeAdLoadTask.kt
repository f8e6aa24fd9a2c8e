/*
 * Starts one MAX native load for an adapter: it creates the loader, stores it on the adapter,
 * attaches a revenue listener and a native listener, then calls loadAd. A fill reports price,
 * network and readiness; a failure that carries an error object reports -10007; a click is
 * forwarded.
 */
package app.ads

import appcore.AppContext
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import revenue.MaxNativeRevenueListener

internal class MaxNativeAdLoadTask(
    private val adHolder: MaxNativeAdAdapter,
    private val adUnitId: String
) {
    fun load() {
        val context = AppContext.getContext()
        val nativeAdLoader = MaxNativeAdLoader(adUnitId, context)
        adHolder.maxNativeAdLoader = nativeAdLoader
        nativeAdLoader.setRevenueListener(MaxNativeRevenueListener(adHolder))
        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd?) {
                // Revenue is scaled by 1000 before it is reported, so a revenue of 0.0025 is
                // reported as 2.5.
                if (ad != null) adHolder.reportPrice(ad.revenue * 1000)
                val previousAd = adHolder.maxAd
                // The earlier ad is destroyed through the loader before it is replaced, so the
                // adapter holds one live ad.
                if (previousAd != null) adHolder.maxNativeAdLoader?.destroy(previousAd)
                adHolder.maxAd = ad
                val firmId = MaxAdEcpmMapper.mapNetworkToFirmId(ad!!)
                adHolder.reportImpression(firmId)
                adHolder.reportReady()
            }

            override fun onNativeAdLoadFailed(p0: String?, error: MaxError?) {
                error?.let {
                    adHolder.reportError(-10007, "ERROR_LOAD_EXCEPTION")
                }
            }

            override fun onNativeAdClicked(ad: MaxAd?) {
                adHolder.notifyClicked()
            }

        })
        nativeAdLoader.loadAd()
    }
}
