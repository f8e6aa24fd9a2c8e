/*
 * Loads and shows a Mintegral rewarded video. It uses a bid handler when a non-blank adm arrives
 * in params and a plain handler otherwise, and each load stores the one it builds alone in
 * handlers. loadAd builds and configures that handler, then starts the load on the main
 * dispatcher. showAd checks readiness on whichever handler exists and shows it, and destroyAd
 * detaches the listeners and clears handlers. showAd and destroyAd both remove adId from the
 * shared Mintegral store's loadedUnits.
 */
package app.ads

import appcore.AppContext
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBRewardVideoHandler
import journey.puzzle.blast.block.MyAngleSingleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MbRewardVideoAdapter(
    eventForwarder: AdEventForwarder,
) : AdPlatformAdapter(eventForwarder) {

    @JvmField var adId: String? = null
    var handlers: RewardHandlers? = null

    override fun loadAd(
        adId: String,
        params: HashMap<String, Any?>,
    ) {
        // adId is stored before the checks, so a rejected load still leaves it set for the
        // loadedUnits removal in showAd and destroyAd.
        this.adId = adId

        val adapter = StoreRegistry.INSTANCE.getStore(14)

        // Store 14 must be a MintegralBiddingAdapter. Otherwise the load fails with -10007 and no
        // handler is built.
        if (adapter !is MintegralBiddingAdapter) {
            onLoadFailed(
                -10007,
                "load video exception, platformId= 14 error: adPlatform error adId: $adId",
            )
            return
        }

        // An adId already in the cache's loadedUnits is rejected with -10007 before any handler is
        // built.
        if (this.adId?.let { adId ->
                StoreRegistry.getMintegralStore()?.loadedUnits?.contains(adId) == true
            } == true
        ) {
            onLoadFailed(
                -10007,
                "load video exception, platformId= 14 error: ad has loaded adId: $adId",
            )
            return
        }

        val context = AppContext.getContext()
        val adm = params["s9miGexE"]?.toString() ?: ""
        // A blank or missing adm selects the non-bid handler. Both kinds get the same mute
        // setting, the same RewardedBidListener and reward-plus.
        val noBidToken = adm.isBlank()
        val isBid = !noBidToken

        if (!noBidToken) {
            val bidVideoHandler = MBBidRewardVideoHandler(
                /* context = */
                context,
                /* appid = */
                "",
                /* unitid = */
                adId,
            )

            bidVideoHandler.playVideoMute(
                if (AdConfigHolder.debugEnabled) {
                    1
                } else {
                    2
                },
            )

            bidVideoHandler.setRewardVideoListener(RewardedBidListener(this))
            bidVideoHandler.setRewardPlus(true)

            handlers = RewardHandlers().apply {
                rewardHandler = null
                bidHandler = bidVideoHandler
            }

        } else {
            val mBridgeRewardVideoHandler = MBRewardVideoHandler(
                /* context = */
                context,
                /* appid = */
                "",
                /* unitid = */
                adId,
            )
            mBridgeRewardVideoHandler.playVideoMute(
                if (AdConfigHolder.debugEnabled) {
                    1
                } else {
                    2
                },
            )
            mBridgeRewardVideoHandler.setRewardVideoListener(
                RewardedBidListener(this),
            )
            mBridgeRewardVideoHandler.setRewardPlus(true)

            handlers = RewardHandlers().apply {
                this.rewardHandler = mBridgeRewardVideoHandler
                this.bidHandler = null
            }
        }

        // The coroutine reads handlers when it runs, so if destroyAd runs first, handlers is null
        // and no load starts.
        CoroutineScope(Dispatchers.Main).launch {
            if (isBid) {
                handlers?.bidHandler?.loadFromBid(adm)
            } else {
                handlers?.rewardHandler?.load()
            }
        }
    }

    override fun showAd(activity: MyAngleSingleActivity): Boolean {

        // The adId leaves loadedUnits even when this returns false. When the ad is ready, this call
        // also shows it.
        this.adId?.let { adId ->
            StoreRegistry.getMintegralStore()?.loadedUnits?.remove(adId)
        }

        // Each load sets only one handler, so readiness comes from whichever one exists, and the
        // safe calls turn the other show call into a no-op.
        handlers?.let { h ->
            val isReady = h.rewardHandler?.isReady ?: h.bidHandler?.isBidReady ?: false

            return h.takeIf { isReady }?.let {
                h.rewardHandler?.show()
                h.bidHandler?.showFromBid()
                true
            } == true
        }

        return false
    }

    /**
     * Detaches listeners and drops the handlers, so showAd returns false until the next
     * loadAd.
     */
    override fun destroyAd() {
        this.adId?.let { adId ->
            StoreRegistry.getMintegralStore()?.loadedUnits?.remove(adId)
        }
        handlers?.let { h ->
            h.rewardHandler?.setRewardVideoListener(null)
            h.bidHandler?.setRewardVideoListener(null)
        }
        handlers = null
    }

    override fun releaseAd() {}

    override fun isStale(): Boolean = false
}
