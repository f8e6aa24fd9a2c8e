package app.ads

import appcore.AppContext
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import revenue.MaxNativeRevenueListener
import app.ads.MaxNativeAdAdapter as NativeAdWrapper

internal class MaxNativeAdLoadCoroutine(
    private val adHolder: NativeAdWrapper,
    private val adUnitId: String
) {
    fun load() {
        val context = AppContext.getContext()
        val nativeAdLoader = MaxNativeAdLoader(adUnitId, context)
        adHolder.maxNativeAdLoader = nativeAdLoader
        nativeAdLoader.setRevenueListener(MaxNativeRevenueListener(adHolder))
        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd?) {
                if (ad != null) adHolder.reportPrice(ad.revenue * 1000)
                val prewAd = adHolder.maxAd
                if (prewAd != null) adHolder.maxNativeAdLoader?.destroy(prewAd)
                adHolder.maxAd = ad
                val firmId = MaxAdEcpmMapper.mapNetworkToFirmId(ad!!)
                adHolder.reportImpression(firmId)
                adHolder.reportReady()
            }

            override fun onNativeAdLoadFailed(p0: String?, error: MaxError?) {
                error?.let {
                    val code = it.code
                    val message =  "ERROR_LOAD_EXCEPTION"
                    adHolder.reportError(-10007, message)
                }
            }

            override fun onNativeAdClicked(ad: MaxAd?) {
                adHolder.notifyClicked()
            }

        })
        nativeAdLoader.loadAd()
    }
}
