/*
 * Loads and shows a Meta Audience Network banner. The listeners turn network callbacks into the
 * base class's reportReady, reportError, notifyClicked and notifyImpression;
 * NativeAdListenerAdapter serves the native path and AdViewListener the AdView path. showBanner
 * later places whichever view exists into the slot. destroyAd frees both and returns to the empty
 * state that isStale reports.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import appcore.AppContext
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.NativeAdViewAttributes
import com.facebook.ads.NativeBannerAd
import com.facebook.ads.NativeBannerAdView
import journey.puzzle.blast.block.MyAngleSingleActivity

/**
 * Holds either a standard AdView or a NativeBannerAd, chosen by isNativeBanner. Both load with the
 * bid taken from params.
 */
class FacebookBannerAdapter(config:BannerAdCallback): AdPlatformAdapter(config) {
    override fun loadAdWithParams(adId: String, isNativeBanner: Boolean, params: HashMap<String, Any?>) {
        val context = AppContext.getContext()
        if(isNativeBanner){
            // A missing key gives the string "null", since toString on a null Any? returns "null".
            val bid = params["s9miGexE"].toString()
            // Without a context the native banner is not created and no error is reported.
            if(context != null){
                nativeBannerAd = NativeBannerAd(context, adId)
                val listenerAdapter = NativeAdListenerAdapter(adId,this)
                nativeBannerAd!!.loadAd(
                    nativeBannerAd!!.buildLoadAdConfig().withBid(bid).withAdListener(listenerAdapter).build()
                )
            }
        }else{
            // The constructor sits outside the try, so only exceptions from building the config or
            // from loading are caught.
            adView = AdView(context,adId, AdSize.BANNER_HEIGHT_50)
            try {
                // Exceptions thrown by loadAd are reported as -10007 instead of propagating.
                adView!!.loadAd(
                    adView!!.buildLoadAdConfig().withBid(params["s9miGexE"].toString()).withAdListener(AdViewListener()).build()
                )
            }catch (e: Throwable){
                reportError(-10007, "ERROR_LOAD_EXCEPTION")
            }
        }
        
    }
    /**
     * A load sets one of these two, chosen by isNativeBanner; destroyAd nulls both.
     */
    private var adView: AdView? = null
    private var nativeBannerAd: NativeBannerAd? = null
    /**
     * Empty: the ads are freed only by destroyAd.
     */
    override fun releaseAd() {
    }

    /**
     * A standard AdView is shown without checking its load state; a native banner only once it is
     * loaded.
     */
    override fun showBanner(activity: MyAngleSingleActivity, slot: ViewGroup): Boolean {
        // A standard AdView takes precedence when both fields are set.
        if(adView != null){
            // A View can have only one parent. addView throws IllegalStateException unless the
            // AdView is first removed from its previous slot.
            if(adView!!.parent is ViewGroup){
                (adView?.parent as ViewGroup).removeView(adView)
            }
            slot.visibility = View.VISIBLE
            // removeAllViews drops any earlier banner, so the slot ends up holding just this view.
            slot.removeAllViews()
            slot.addView(adView)
            return true
        }else if(nativeBannerAd != null && nativeBannerAd!!.isAdLoaded()){
            // Colors are packed ARGB ints.
            val adViewAttributes = NativeAdViewAttributes(AppContext.getContext()).setBackgroundColor(-1).setTitleTextColor(-11643291).setDescriptionTextColor(-7301988).setButtonBorderColor(-12549889).setButtonTextColor(-1).setButtonColor(-12549889)
            // HEIGHT_50 matches the 50 dp size of the AdView path.
            val nativeBannerAdView = NativeBannerAdView.render(activity, nativeBannerAd!!, NativeBannerAdView.Type.HEIGHT_50, adViewAttributes)
            slot.removeAllViews()
            slot.addView(nativeBannerAdView)
            return true
        }
        return false
    }

    override fun destroyAd() {
            // Each step checks for null first, so a second call finds both fields null and does
            // nothing.
            if(adView != null){
                adView!!.destroy()
            }
            adView = null
            if(nativeBannerAd != null){
                // unregisterView runs before destroy. Both fields are nulled, so a later
                // showBanner returns false.
                nativeBannerAd!!.unregisterView()
            }
            if(nativeBannerAd != null){
                nativeBannerAd!!.destroy()
            }
            nativeBannerAd = null

    }

    override fun isStale(): Boolean {
           // True only when neither ad exists, that is, before a load or after destroyAd.
           return adView == null &&  nativeBannerAd == null

    }
    /**
     * Serves the AdView path only.
     */
    inner class AdViewListener: AdListener {
        override fun onError(ad: Ad?, error: AdError) {
            // Network codes go to reportError unchanged and share it with the adapter's own
            // -10007.
            val errorCode = error.getErrorCode()
            val errorMessage = error.getErrorMessage()
            reportError(errorCode, errorMessage)
        }

        override fun onAdLoaded(ad: Ad?) {
            reportReady()
        }

        override fun onAdClicked(ad: Ad?) {
            notifyClicked()
        }

        override fun onLoggingImpression(ad: Ad?) {
            notifyImpression()
        }

    }
}
