/*
 * Wraps a LoadAdListener so that each SDK callback is handed to AdEventDispatcher.dispatch for the
 * delegate, with the callback name as a string and its arguments after it. onBiddingEnd is the
 * exception: for waterfall beans with id "2" or "1", it builds a TPAdInfo that uses the network
 * value as eCPM. It then calls the target's LoadAdEveryLayerListener directly, read through
 * reflection, and if anything throws it falls back to the normal dispatch. target is used only for
 * that lookup, and placementId only to build the TPAdInfo.
 */
package app.ads

import com.tradplus.ads.base.adapter.TPBaseAdapter
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.common.NetworkSourceManager
import com.tradplus.ads.base.network.response.ConfigResponse
import com.tradplus.ads.core.cache.AdCache
import com.tradplus.ads.core.track.LoadAdListener
import com.tradplus.ads.core.track.LoadLifecycleCallback
import com.tradplus.ads.open.LoadAdEveryLayerListener

/**
 * target's own class must declare a field "j" that holds a LoadAdEveryLayerListener;
 * getDeclaredField does not search superclasses, so any other target always ends up on the
 * fallback path in onBiddingEnd.
 */
internal class ListenerForwarder(
    val target: Any,
    val placementId: String,
    val delegate: LoadAdListener
) : LoadAdListener() {
    override fun onZoomOutEnd(adapter: TPBaseAdapter?) = AdEventDispatcher.dispatch(delegate, "onZoomOutEnd", adapter)

    override fun onAdSkiped(adapter: TPBaseAdapter?) = AdEventDispatcher.dispatch(delegate, "onAdSkiped", adapter)

    /**
     * count is not forwarded; the delegate receives only the adapter under the name "onCountDown".
     */
    override fun onCountDown(adapter: TPBaseAdapter?, count: Int) =
        AdEventDispatcher.dispatch(delegate, "onCountDown", adapter)

    override fun onAdVideoEnd(adapter: TPBaseAdapter?) = AdEventDispatcher.dispatch(delegate, "onAdVideoEnd", adapter)

    /**
     * Three overloads share the name "onPlayAgainReward", so a receiver can tell them apart only
     * by the arguments that follow the adapter: reward name and amount, nothing, or an extras map.
     */
    override fun onPlayAgainReward(adapter: TPBaseAdapter?, rewardName: String?, rewardAmount: Int) =
        AdEventDispatcher.dispatch(delegate, "onPlayAgainReward", adapter, rewardName, rewardAmount)

    override fun onPlayAgainReward(adapter: TPBaseAdapter?) =
        AdEventDispatcher.dispatch(delegate, "onPlayAgainReward", adapter)

    override fun onPlayAgainReward(adapter: TPBaseAdapter?, extras: Map<*, *>?) =
        AdEventDispatcher.dispatch(delegate, "onPlayAgainReward", adapter, extras)

    /**
     * onReward likewise has three overloads under one name: extras map here, name and amount
     * below, and adapter only further down.
     */
    override fun onReward(adapter: TPBaseAdapter?, extras: Map<*, *>?) =
        AdEventDispatcher.dispatch(delegate, "onReward", adapter, extras)

    override fun onReward(adapter: TPBaseAdapter?, rewardName: String?, rewardAmount: Int) =
        AdEventDispatcher.dispatch(delegate, "onReward", adapter, rewardName, rewardAmount)

    /**
     * onAdClicked has two overloads, this one with an extra string and one with the adapter only;
     * both dispatch the same name.
     */
    override fun onAdClicked(adapter: TPBaseAdapter?, extra: String?) =
        AdEventDispatcher.dispatch(delegate, "onAdClicked", adapter, extra)

    override fun onShowSkip(adapter: TPBaseAdapter?) = AdEventDispatcher.dispatch(delegate, "onShowSkip", adapter)

    override fun onClickSkip(adapter: TPBaseAdapter?) = AdEventDispatcher.dispatch(delegate, "onClickSkip", adapter)

    override fun onBiddingStart(bean: ConfigResponse.WaterfallBean?, extra: String?) =
        AdEventDispatcher.dispatch(delegate, "onBiddingStart", bean, extra)

    override fun onAdAgainShow(adapter: TPBaseAdapter?) = AdEventDispatcher.dispatch(delegate, "onAdAgainShow", adapter)

    override fun onAdClosed(adapter: TPBaseAdapter?) = AdEventDispatcher.dispatch(delegate, "onAdClosed", adapter)

    override fun onAdLoaded(cache: AdCache?) = AdEventDispatcher.dispatch(delegate, "onAdLoaded", cache)

    override fun onBiddingEnd(
        bean: ConfigResponse.WaterfallBean?,
        time: Long,
        success: Boolean,
        error: String?,
        extra: String?
    ) {
        try {
            // Bidding sources "2" and "1" are reported to the layer listener of the target.
            if (bean?.id != "2" && bean?.id != "1") {
                // Any other id, and a null bean (bean?.id is then null), is forwarded to the
                // delegate unchanged.
                AdEventDispatcher.dispatch(delegate, "onBiddingEnd", bean, time, success, error, extra)
            } else {
                // The network value is converted to text once and stored in both ecpmExact and
                // ecpm, so the two fields always match.
                val ecpmString = NetworkSourceManager.getNetworkValue(bean).toString()
                val info = TPAdInfo(placementId, bean, time, extra, success)
                info.ecpmExact = ecpmString
                info.ecpm = ecpmString

                // getDeclaredField throws NoSuchFieldException when the target's class lacks the
                // field; isAccessible allows a private field to be read.
                val layerListenerField = target.javaClass.getDeclaredField("j")
                layerListenerField.isAccessible = true
                // The cast throws if the field holds another type or null, and the catch below
                // handles both. On success the event goes only to this listener, with a TPAdError
                // built from the error string, and not to the delegate.
                val layerListener = layerListenerField.get(target) as LoadAdEveryLayerListener
                layerListener.onBiddingEnd(info, TPAdError(error))
            }
        } catch (e: Exception) {
            // Runs for an exception from either branch, so if the delegate dispatch in the first
            // branch throws, it is called a second time with the same arguments.
            AdEventDispatcher.dispatch(delegate, "onBiddingEnd", bean, time, success, error, extra)
        }
    }

    override fun onAdLoadFailed(message: String?) {
        AdEventDispatcher.dispatch(delegate, "onAdLoadFailed", message)
    }

    override fun onAdVideoStart(adapter: TPBaseAdapter?) = AdEventDispatcher.dispatch(delegate, "onAdVideoStart", adapter)

    /**
     * The only callback with no arguments, so dispatch receives just the name.
     */
    override fun onAdStartLoad() = AdEventDispatcher.dispatch(delegate, "onAdStartLoad")

    override fun onReward(adapter: TPBaseAdapter?) = AdEventDispatcher.dispatch(delegate, "onReward", adapter)

    override fun onAdAgainVideoStart(adapter: TPBaseAdapter?) =
        AdEventDispatcher.dispatch(delegate, "onAdAgainVideoStart", adapter)

    override fun oneLayerLoaded(cache: AdCache?) = AdEventDispatcher.dispatch(delegate, "oneLayerLoaded", cache)

    override fun oneLayerLoadStart(adapter: TPBaseAdapter?) =
        AdEventDispatcher.dispatch(delegate, "oneLayerLoadStart", adapter)

    override fun onAdAllLoaded(loaded: Boolean, isReady: Boolean) {
        AdEventDispatcher.dispatch(delegate, "onAdAllLoaded", loaded, isReady)
    }

    /**
     * The download callbacks share one argument shape and forward it in the order received;
     * onDownloadUpdate also appends percent.
     */
    override fun onDownloadStart(
        adapter: TPBaseAdapter?,
        totalBytes: Long,
        downloadedBytes: Long,
        fileName: String?,
        status: String?
    ) = AdEventDispatcher.dispatch(delegate, "onDownloadStart", adapter, totalBytes, downloadedBytes, fileName, status)

    override fun onAdAgainVideoEnd(adapter: TPBaseAdapter?) =
        AdEventDispatcher.dispatch(delegate, "onAdAgainVideoEnd", adapter)

    override fun onAdTapped(adapter: TPBaseAdapter?) = AdEventDispatcher.dispatch(delegate, "onAdTapped", adapter)

    override fun onAdPause(adapter: TPBaseAdapter?) = AdEventDispatcher.dispatch(delegate, "onAdPause", adapter)

    override fun onInstalled(
        adapter: TPBaseAdapter?,
        totalBytes: Long,
        downloadedBytes: Long,
        fileName: String?,
        status: String?
    ) {
        AdEventDispatcher.dispatch(delegate, "onInstalled", adapter, totalBytes, downloadedBytes, fileName, status)
    }

    override fun onAdVideoError(errorCode: String?, adapter: TPBaseAdapter?, errorMessage: String?) {
        AdEventDispatcher.dispatch(delegate, "onAdVideoError", errorCode, adapter, errorMessage)
    }

    override fun onDownloadUpdate(
        adapter: TPBaseAdapter?,
        totalBytes: Long,
        downloadedBytes: Long,
        fileName: String?,
        status: String?,
        percent: Int
    ) {
        AdEventDispatcher.dispatch(
            delegate, "onDownloadUpdate", adapter, totalBytes, downloadedBytes, fileName, status, percent
        )
    }

    /**
     * The Float and Double progress values are passed through with their types unchanged.
     */
    override fun onAdProgress(adapter: TPBaseAdapter?, totalBytes: Float, downloadedBytes: Double) =
        AdEventDispatcher.dispatch(delegate, "onAdProgress", adapter, totalBytes, downloadedBytes)

    /**
     * The LoadLifecycleCallback object itself is passed to the delegate along with the adapter.
     */
    override fun onLoadBefor(callback: LoadLifecycleCallback?, adapter: TPBaseAdapter?) =
        AdEventDispatcher.dispatch(delegate, "onLoadBefor", callback, adapter)

    override fun oneLayerLoadFailed(errorCode: String?, adapter: TPBaseAdapter?, errorMessage: String?) {
        AdEventDispatcher.dispatch(delegate, "oneLayerLoadFailed", errorCode, adapter, errorMessage)
    }

    override fun onDownloadFinish(
        adapter: TPBaseAdapter?,
        totalBytes: Long,
        downloadedBytes: Long,
        fileName: String?,
        status: String?
    ) = AdEventDispatcher.dispatch(delegate, "onDownloadFinish", adapter, totalBytes, downloadedBytes, fileName, status)

    override fun onAdResume(adapter: TPBaseAdapter?) = AdEventDispatcher.dispatch(delegate, "onAdResume", adapter)

    override fun onAdClicked(adapter: TPBaseAdapter?) = AdEventDispatcher.dispatch(delegate, "onAdClicked", adapter)

    override fun onDownloadPause(
        adapter: TPBaseAdapter?,
        totalBytes: Long,
        downloadedBytes: Long,
        fileName: String?,
        status: String?
    ) = AdEventDispatcher.dispatch(delegate, "onDownloadPause", adapter, totalBytes, downloadedBytes, fileName, status)

    override fun onAdAgainVideoClicked(adapter: TPBaseAdapter?) =
        AdEventDispatcher.dispatch(delegate, "onAdAgainVideoClicked", adapter)

    override fun onZoomOutStart(adapter: TPBaseAdapter?) =
        AdEventDispatcher.dispatch(delegate, "onZoomOutStart", adapter)

    override fun onAdShow(adapter: TPBaseAdapter?) =
        AdEventDispatcher.dispatch(delegate, "onAdShow", adapter)

    /**
     * Same five-argument shape as the other download callbacks, forwarded as received.
     */
    override fun onDownloadFail(
        adapter: TPBaseAdapter?,
        totalBytes: Long,
        downloadedBytes: Long,
        fileName: String?,
        status: String?
    ) = AdEventDispatcher.dispatch(delegate, "onDownloadFail", adapter, totalBytes, downloadedBytes, fileName, status)
}
