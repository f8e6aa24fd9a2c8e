/*
 * Creates a MAX banner view for adId, stores it in target.adView and starts a load. The strategy
 * entry in params, together with AdConfigHolder.bannerRefreshSeconds, decides whether auto-refresh
 * is turned on. The nested listener maps MAX banner callbacks onto the adapter's price,
 * impression, ready, click and error reports.
 */
package app.ads

import android.content.Context
import appcore.AppContext
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxAdViewConfiguration
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import java.util.HashMap

class MaxBannerLoadTask(private val params: HashMap<String,Any?>, private val target:MaxBannerAdapter, private val adId:String) {

    fun load(){
        // A missing strategy stays 0; a value whose text is not an integer makes toInt throw.
        var strategy = 0
        val param = params["strategy"]
        if(param != null){
            strategy = param.toString().toInt()
        }

        target.apply {
            // Refresh is on only when the interval is nonzero and strategy is 3 or 4: 30 seconds
            // with strategy 3 gives true, and an interval of 0 gives false for any strategy.
            refreshEnabled = if(AdConfigHolder.bannerRefreshSeconds != 0L) {
                strategy == 3 || strategy == 4
            }else {
                false
            }
            paused = false
        }
        val context = AppContext.getContext()
        val id = adId
        target.apply {
            val config = MaxAdViewConfiguration.builder().setAdaptiveType(MaxAdViewConfiguration.AdaptiveType.ANCHORED).build()
            adView = MaxAdView(id,config)
        }
        // Both listeners are attached before loadAd, so the first load's callbacks are delivered.
        target.adView!!.setRevenueListener(AdRevenueListenerImpl(id,target))
        target.adView!!.setListener(MaxBannerEventListener(id,context,target))
        if(target.refreshEnabled){
            // The interval is passed as its decimal string, e.g. 30 becomes "30".
            target.adView!!.setExtraParameter("ad_refresh_seconds", AdConfigHolder.bannerRefreshSeconds.toString())
        }
        target.adView!!.loadAd()

    }


    class MaxBannerEventListener(adUnitId: String, private val context:Context?, private val target: MaxBannerAdapter): MaxAdViewAdListener{
        override fun onAdLoaded(ad: MaxAd) {
            target.apply {
                if(ad != null){
                    // MAX revenue is multiplied by 1000 before reportPrice: 0.002 becomes 2.0.
                    reportPrice(ad.revenue * 1000)
                }
                // While the adapter is not paused, auto-refresh is stopped after each load, with
                // the immediate-pause extra set first.
                if(!paused){
                    adView?.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                    adView?.stopAutoRefresh()
                }
                reportImpression(MaxAdEcpmMapper.mapNetworkToFirmId(ad))
                reportReady()
            }
        }


        override fun onAdDisplayed(ad: MaxAd) {
           if(target.paused){

           }
        }

        override fun onAdHidden(ad: MaxAd) {

        }

        override fun onAdClicked(ad: MaxAd) {
            target.apply {
                // A click also reports an impression with the mapped firm id before notifyClicked.
                val firmId = MaxAdEcpmMapper.mapNetworkToFirmId(ad)
                reportImpression(firmId)
                notifyClicked()
            }
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
            target.apply {
                if(error != null){
                    // A fixed code and message are reported; the fields of the MaxError are not
                    // passed on.
                    reportError(-10007, "ERROR_LOAD_EXCEPTION")
                }
            }
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            target.apply {
               // Display failures pass MAX's own code and message through unchanged.
               val errorCode = error.code
                val errorMessage = error.message
                reportFailure(errorCode, errorMessage)
            }
        }

        override fun onAdExpanded(ad: MaxAd) {

        }

        override fun onAdCollapsed(ad: MaxAd) {

        }

    }
}
