/*
 * Turns ad lifecycle callbacks for one bidding round into calls on a shared SequentialStrategy. A
 * successful load records priced controllers in manager.loadedControllers, and a failed load
 * removes its item from the shared pending list, then either loads the next item or ends the
 * round. Revenue callbacks can only raise manager.bestPrice, then call onPriceUpdated and
 * resetState, and the reported flag stops reportRevenue from resetting more than once. When an ad
 * is shown, it reports the win, tells lower-priced loaded bidders they lost, and clears the loaded
 * set. Main-thread notifications are launched on GlobalScope and not awaited.
 */
package app.ads

import app.model.AdItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BidResultListener(private val manager: SequentialStrategy,private val pending: MutableList<AdItem>) :
    AdEventCallback {

    /**
     * Set by onCode(4), by reportRevenueLevel(4) and by the first reportRevenue; once it is true,
     * reportRevenue stops calling resetState.
     */
    private var reported = false
    override fun onAdLoaded(adController: AdController, adInfo: AdItem) {
        try {
            // A rejection here is only reported together with the loading set; the loaded handling
            // below still runs.
            if(!manager.canShow(adController.adData)){
                manager.reporter.report(manager.loadingAds, adController)
            }
            // Only controllers carrying priceInfo join loadedControllers, so only they can get win
            // or loss reports in onAdShown.
            if(adController.adData.priceInfo != null){
                manager.loadedControllers.add(adController)
            }
            // The notification is queued on the main dispatcher; the lines after it run at once on
            // the calling thread.
            GlobalScope.launch(Dispatchers.Main, block = AdLoadedNotifyTask(manager, adController, null))
            manager.factory.hasLoaded = true
            manager.reporter.refresh()
            manager.onLoadFinished()
        }catch (e: Throwable){
            // onLoadFinished is called on the error path too, so the strategy gets its finish call
            // whether or not the steps above throw.
            e.printStackTrace()
            manager.onLoadFinished()
        }
    }

    override fun setReady(ready: Boolean) {

    }

    override fun onCode(i: Int) {
      if(i == 4){
          manager.resetState()
          manager.onPriceUpdated()
          reported = true
      }
    }

    override fun setPlacementId(placementId: String) {

    }

    override fun setAdUnitId(adUnitId: String) {
        // The notify hook is cleared after use, so a second call finds null and does nothing.
        manager.toponNotify?.onToponCustomUnReady()
        manager.toponNotify = null
    }

    override fun setNetworkName(networkName: String) {

    }

    override fun setTimeout(timeout: Int) {
    }

    override fun setTestMode(testMode: Boolean) {

    }

    override fun setAdInfo(script: String, sourceType: String) {

    }


    override fun onShowFailed(adInfo: AdItem) {
        manager.requestAd(adInfo)
    }

    override fun onShowRequested(adController: AdController) {

    }

    override fun reportRevenue(revenue: Double) {
        // bestPrice only rises: with bestPrice 1.2 and revenue 0.9 it stays 1.2, yet
        // onPriceUpdated still fires.
        if(revenue > manager.bestPrice){
            manager.bestPrice = revenue
        }
        manager.onPriceUpdated()
        if(!reported){
            reported = true
            manager.resetState()
        }
    }

    override fun onAdPaid(adController: AdController) {

    }

    override fun onAdFailed(adController: AdController, adInfo: AdItem, code: Int, message: String?) {
        val errorMessage = message ?: ""
        try {
            GlobalScope.launch(Dispatchers.Main, block = AdLoadFailedNotifyTask(manager, adController, code, errorMessage, null))
            val adData = adController.adData
            adData.priceInfo?.listener?.reportLoss(adData, null, BidLossReason.INTERNAL)
            // The removal and the emptiness check share one lock on pending, so no other thread
            // can change the list between them.
            val empty = synchronized(pending){
                pending.remove(adController.adData)
                pending.isEmpty()
            }
            if(empty){
                manager.onLoadFinished()
            }else{
                manager.loadNext(pending)
            }
            manager.reporter.refresh()
        }catch (e: Throwable){
            e.printStackTrace()
            manager.onLoadFinished()
        }
        // This sits outside the try, so adType 26 still gets a price update when the failure
        // handling above throws.
        if(adController.adData.adType == 26){
            manager.onPriceUpdated()
        }
    }

    override fun onAdLoadedLate(adController: AdController) {
        // A late load only gets the canShow check; it is not added to loadedControllers and does
        // not end the round.
        if(!manager.canShow(adController.adData)){
            manager.reporter.report(manager.loadingAds, adController)
        }
    }

    override fun reportRevenueLevel(revenue: Double, level: Int) {
        // Levels other than 4 are ignored; unlike reportRevenue, this resets state on every
        // qualifying call.
        if(level == 4){
            if(revenue > manager.bestPrice){
                manager.bestPrice = revenue
            }
            manager.resetState()
            manager.onPriceUpdated()
            reported = true
        }
    }

    override fun onAdShown(adController: AdController, adInfo: AdItem) {
        manager.factory.onRewarded(adInfo)
        val adData = adController.adData
        adData.priceInfo?.listener?.reportWin(adData)
        // every other loaded bidder with a lower price is told it lost
        synchronized(manager.loadedControllers){
            for (other in manager.loadedControllers){
                if(other.adData.id == adController.adData.id){
                    continue
                }
                val otherData = other.adData
                val winnerData = adController.adData
                // Equal prices count as no loss: with winner 2.0, a bidder at 1.5 gets a loss and
                // one at 2.0 gets nothing.
                if(otherData.price >= winnerData.price){
                    continue
                }
                otherData.priceInfo?.listener?.reportLoss(otherData, winnerData, BidLossReason.LOST_TO_HIGHER_BIDDER)
            }
            // The clear happens inside the same lock, so the next round starts with an empty set.
            manager.loadedControllers.clear()
        }
    }

    override fun reportCurrencyRevenue(value: Double, currencyCode: String) {

    }

    override fun onAdClosed(adInfo: AdItem) {

    }


}
