package app.ads

import app.model.AdItem

import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import kotlinx.coroutines.delay

suspend fun BidNotifyJob(
    timeoutMs: Long,
    waterfall: AdWaterfall<AdController>,
    requestId: String,
    listener: AdNetworkListener,
    item: AdItem
) {
    // The price is computed only after the full timeout. A positive price reports success with
    // that price; zero or negative reports failure. Nothing is reported when requestId has no
    // notify.
    delay(timeoutMs)
    val tpBidNotify = waterfall.tradplusNotifies[requestId] as? TradplusBidNotify
    val bidPrice = waterfall.calcBidPrice(item.adUnitId, waterfall.placementId, adType = 4)
    listener.bidPrice = bidPrice
    if (bidPrice>0) {
        tpBidNotify?.onC2SSuccess(listener.bidPrice)
    }
    if (!(bidPrice>0)) {
        tpBidNotify?.onC2SFailed()
    }
}
