package app.model

import app.ads.PriceInfo
import java.io.Serializable

/**
 * One waterfall item of a placement, as the config lists it (Gson maps the field names). The
 * other names callers use for the same member are properties over the one field.
 */
class AdInfo2 : Serializable {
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
    @JvmField @Transient var priceInfo: PriceInfo? = null
    @JvmField var detail: Detail? = null
    @JvmField var isBidding: Boolean = false
    @JvmField var reloadable: Boolean = false
    @JvmField var delayEnabled: Boolean = false
    @JvmField var retry: Boolean = false
    @JvmField var isUsed: Boolean = false
    @JvmField var shown: Boolean = false

    var unitId: String
        get() = adUnitId
        set(value) { adUnitId = value }
    var adId: String
        get() = adUnitId
        set(value) { adUnitId = value }
    var placement: String
        get() = placementId
        set(value) { placementId = value }
    var showSource: String
        get() = placementId
        set(value) { placementId = value }
    var configId: Long
        get() = groupId
        set(value) { groupId = value }
    var createdAt: Long
        get() = groupId
        set(value) { groupId = value }
    var deeplink: String
        get() = instanceName
        set(value) { instanceName = value }
    var tag: String
        get() = instanceName
        set(value) { instanceName = value }
    var sourceName: String
        get() = instanceName
        set(value) { instanceName = value }
    var networkId: Int
        get() = platform
        set(value) { platform = value }
    var networkFirmId: Int
        get() = platform
        set(value) { platform = value }
    var type: Int
        get() = platform
        set(value) { platform = value }
    var platformId: Int
        get() = platform
        set(value) { platform = value }
    var code: Int
        get() = platform
        set(value) { platform = value }
    var format: Int
        get() = adType
        set(value) { adType = value }
    var level: Int
        get() = qualityLevel
        set(value) { qualityLevel = value }
    var tier: Int
        get() = qualityLevel
        set(value) { qualityLevel = value }
    var rawPrice: Double
        get() = price
        set(value) { price = value }
    var bidPrice: Double
        get() = price
        set(value) { price = value }
    var bidInfo: PriceInfo?
        get() = priceInfo
        set(value) { priceInfo = value }
    var bid: PriceInfo?
        get() = priceInfo
        set(value) { priceInfo = value }
    var bidding: Boolean
        get() = isBidding
        set(value) { isBidding = value }
    var bidded: Boolean
        get() = isBidding
        set(value) { isBidding = value }
    var preload: Boolean
        get() = isBidding
        set(value) { isBidding = value }
    var preferAlternate: Boolean
        get() = isBidding
        set(value) { isBidding = value }
    var locked: Boolean
        get() = reloadable
        set(value) { reloadable = value }
    var showRequested: Boolean
        get() = shown
        set(value) { shown = value }
    var visible: Boolean
        get() = shown
        set(value) { shown = value }

    /** An item can be loaded when it names a unit and has not been shown. */
    fun isValid(): Boolean = adUnitId.isNotEmpty() && !isUsed

    /** Sets the item's price and the event info's revenue together. */
    fun updatePrice(metrics: AdInfo, price: Double) {
        this.price = price
        metrics.revenue = price
    }

    fun addRevenue(metrics: AdInfo, value: Double) = updatePrice(metrics, value)

    fun recordRevenue(metrics: AdInfo, value: Double) = updatePrice(metrics, value)

    fun reportRevenue(metrics: AdInfo, value: Double) = updatePrice(metrics, value)

    /** Copies the item's facts into the event info handed to listeners and reports. */
    fun fillEventInfo(metrics: AdInfo, extras: Extras?) {
        metrics.placementId = placementId
        metrics.configId = groupId
        metrics.adUnitId = adUnitId
        metrics.adType = adType
        metrics.platformId = platform
        metrics.qualityLevel = qualityLevel
        metrics.revenue = price
    }

    fun applyMetrics(metrics: AdInfo, extras: Extras?) = fillEventInfo(metrics, extras)

    fun apply(metrics: AdInfo, extras: Extras?) = fillEventInfo(metrics, extras)

    /** The server bid's ad markup or token for this item. */
    class Extras(@JvmField var extraId: String? = null) : Serializable

    /** The load result detail reported with the ping-back. */
    class Detail(@JvmField var code: Int = 0) : Serializable
}
