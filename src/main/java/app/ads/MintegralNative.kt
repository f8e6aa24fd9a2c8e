/*
 * Runs Mintegral native loads for network 14. MintegralAdHolder.loadAd copies the params and
 * launches MintegralNativeLoadCoroutine on the IO dispatcher in GlobalScope, so loadAd returns at
 * once. MintegralNativeListener turns the SDK's callbacks into adapter reports, and isStale and
 * destroyAd both hinge on the handlers field.
 */
package app.ads

import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.NativeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The Mintegral native handlers of one load: the plain one, or the one of a server bid. */
class MintegralHandlerHolder {
    var nativeHandler: MBNativeHandler? = null
    var bidNativeHandler: MBBidNativeHandler? = null
}

/** Mintegral's native adapter (network 14): MintegralNativeLoadCoroutine builds and loads the handler. */
class MintegralAdHolder(bridge: MainThreadBridge) : AdPlatformAdapter(bridge) {
    @JvmField var handlers: MintegralHandlerHolder? = null

    override fun loadAd(adUnitId: String, params: java.util.HashMap<String, Any>) {
        // The background load reads this copy, so later changes to the caller's map do not reach
        // it.
        val extras = java.util.HashMap<String, Any?>(params)
        GlobalScope.launch(Dispatchers.IO) { MintegralNativeLoadCoroutine(extras, adUnitId, this@MintegralAdHolder).load() }
    }

    override fun isStale(): Boolean = handlers == null

    override fun destroyAd() {
        handlers = null
    }
}

/** Mintegral's native load listener: a fill is Mintegral's and ready; its impression and click are reported. */
class MintegralNativeListener(private val adHolder: MintegralAdHolder) : NativeListener.NativeAdListener {
    override fun onAdLoaded(campaigns: List<Campaign>, template: Int) {
        adHolder.reportImpression(14)
        adHolder.reportReady()
    }

    /**
     * Load errors are reported with code -1 and the SDK's message.
     */
    override fun onAdLoadError(message: String) = adHolder.reportError(-1, message)

    override fun onAdClick(campaign: Campaign) = adHolder.reportClicked()

    /**
     * Frame loads produce no report.
     */
    override fun onAdFramesLoaded(campaigns: List<Campaign>) {}

    override fun onLoggingImpression(adSourceType: Int) = adHolder.reportImpression()
}
