/*
 * Provides the Mintegral handler holders and loaders. InterstitialHolder and RewardHandlers each
 * carry a plain handler and a bid handler for one attempt. loadInterstitial picks the bid or plain
 * path from isBid, and loadSplashAd builds a splash handler, wires its callbacks to the adapter,
 * stores it and preloads.
 */
package app.ads

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBRewardVideoHandler

/** The Mintegral interstitial of one attempt: the plain handler, or the one loaded from a bid. */
class InterstitialHolder(
    val interstitialHandler: MBNewInterstitialHandler? = null,
    val bidInterstitialHandler: MBBidNewInterstitialHandler? = null
)

/** The Mintegral rewarded video of one attempt: the plain handler, or the one loaded from a bid. */
class RewardHandlers {
    var rewardHandler: MBRewardVideoHandler? = null
    var bidHandler: MBBidRewardVideoHandler? = null
}

/** Loads the adapter's Mintegral interstitial: from the bid's markup when there is one. */
fun loadInterstitial(isBid: Boolean, adapter: InterstitialAdapter, adm: String) {
    // With no holder on the adapter, no load starts; a null handler on the chosen side also does
    // nothing.
    val holder = adapter.interstitialHolder ?: return
    if (isBid) {
        holder.bidInterstitialHandler?.loadFromBid(adm)
    } else {
        holder.interstitialHandler?.load()
    }
}

/** Builds the adapter's Mintegral splash with its listeners, then preloads it (from the bid when there is one). */
fun loadSplashAd(adapter: SplashAdapter, adId: String, adm: String) {
    val handler = com.mbridge.msdk.out.MBSplashHandler("", adId)
    handler.setSplashLoadListener(object : com.mbridge.msdk.out.MBSplashLoadListener {
        override fun onLoadSuccessed(ids: com.mbridge.msdk.out.MBridgeIds, requestType: Int) {
            // A successful splash load adds the unit id to the Mintegral store's loaded set, when
            // that store exists, before reporting progress 14.
            StoreRegistry.getMintegralStore()?.loadedUnits?.add(adId)
            adapter.reportProgress(14)
            adapter.reportHidden()
        }

        override fun onLoadFailed(ids: com.mbridge.msdk.out.MBridgeIds, message: String, requestType: Int) {
            adapter.reportError(-10007, message)
        }
    })
    handler.setSplashShowListener(object : com.mbridge.msdk.out.MBSplashShowListener {
        override fun onShowSuccessed(ids: com.mbridge.msdk.out.MBridgeIds) = adapter.reportImpression()

        override fun onShowFailed(ids: com.mbridge.msdk.out.MBridgeIds, message: String) = adapter.reportFailure(-20012, message)

        override fun onAdClicked(ids: com.mbridge.msdk.out.MBridgeIds) = adapter.reportClicked()

        override fun onDismiss(ids: com.mbridge.msdk.out.MBridgeIds, type: Int) = adapter.reportShown(false)
    })
    // Listeners are attached and the handler is stored before preloading, so callbacks that arrive
    // during the preload find them in place.
    adapter.splashHandler = handler
    // Blank markup, such as an empty or whitespace-only string, takes the plain preload; any other
    // text is passed as the bid token.
    if (adm.isBlank()) handler.preLoad() else handler.preLoadByToken(adm)
}
