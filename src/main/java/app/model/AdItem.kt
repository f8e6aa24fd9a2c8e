/*
 * A serializable config record for one waterfall entry, with helpers that keep an AdInfo in step
 * with it. isValid gates loading on the unit id and the isUsed flag. updatePrice and fillEventInfo
 * copy the item's price and identity into the event info that listeners and reports receive.
 */
package app.model

import app.ads.PriceInfo
import java.io.Serializable

/**
 * One waterfall item of a placement, as the config lists it (Gson maps the field names).
 */
class AdItem : Serializable {
    @JvmField var id: String = ""
    @JvmField var key: String = ""
    @JvmField var adUnitId: String = ""
    @JvmField var placementId: String = ""
    @JvmField var groupId: Long = 0
    @JvmField var requestId: Long = 0
    @JvmField var uuid: String = ""
    @JvmField var instanceName: String = ""
    @JvmField var data: String = ""
    @JvmField var extras: Extras? = null
    @JvmField var trackingUrl: String = ""

    /** Network id: 4 AdMob, 6 Pangle, 11/60/99 Facebook, 14 Mintegral, 20 MAX, 22 TradPlus, 26 TopOn. */
    @JvmField var platform: Int = 0

    /** Format code: 1 banner, 2 interstitial, 3 native, 4 reward, 5 app-open. */
    @JvmField var adType: Int = 0
    @JvmField var showType: models.AdType? = null
    @JvmField var bannerType: Int = 0
    @JvmField var qualityLevel: Int = 0
    @JvmField var priority: Int = 0
    @JvmField var defaultPrice: Double = 0.0
    @JvmField var price: Double = 0.0
    /**
     * Transient, so both Java serialization and Gson skip it, and it is null after either round
     * trip.
     */
    @JvmField @Transient var priceInfo: PriceInfo? = null
    @JvmField var detail: Detail? = null
    @JvmField var isBidding: Boolean = false
    @JvmField var reloadable: Boolean = false
    @JvmField var delayEnabled: Boolean = false
    @JvmField var retry: Boolean = false
    @JvmField var isUsed: Boolean = false
    @JvmField var shown: Boolean = false

    /** An item can be loaded when it names a unit and has not been shown. */
    fun isValid(): Boolean = adUnitId.isNotEmpty() && !isUsed

    /** Sets the item's price and the event info's revenue together. */
    fun updatePrice(metrics: AdInfo, price: Double) {
        this.price = price
        metrics.revenue = price
    }

    /** Copies the item's facts into the event info handed to listeners and reports. */
    fun fillEventInfo(metrics: AdInfo, extras: Extras?) {
        metrics.placementId = placementId
        metrics.configId = groupId
        metrics.adUnitId = adUnitId
        metrics.adType = adType
        // networkId on the event info takes qualityLevel, while platformId takes platform.
        metrics.platformId = platform
        metrics.networkId = qualityLevel
        // revenue ends up equal to price, just as updatePrice leaves it, so calling them in either
        // order gives the same revenue.
        metrics.revenue = price
    }

    /** The server bid's ad markup or token for this item. */
    class Extras(@JvmField var extraId: String? = null) : Serializable

    /** The load result detail reported with the ping-back. */
    class Detail(@JvmField var code: Int = 0) : Serializable
}
