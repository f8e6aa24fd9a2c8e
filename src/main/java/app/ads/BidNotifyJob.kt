package app.ads

import app.model.AdItem

import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import kotlinx.coroutines.delay

suspend fun BidNotifyJob(
    timeoutMs: Long,
    component: AdWaterfall<AdController>,
    bidsId: String,
    reqInfo: AdNetworkListener,
    store: AdItem
) {
    // The price is computed only after the full timeout. A positive price reports success with
    // that price; zero or negative reports failure. Nothing is reported when bidsId has no notify.
    delay(timeoutMs)
    val tpBidNotify = component.tradplusNotifies[bidsId] as? TradplusBidNotify
    val bidPrice = component.calcBidPrice(store.adUnitId, component.placementId, adType = 4)
    reqInfo.bidPrice = bidPrice
    if (bidPrice>0) {
        tpBidNotify?.onC2SSuccess(reqInfo.bidPrice)
    }
    if (!(bidPrice>0)) {
        tpBidNotify?.onC2SFailed()
    }
}
