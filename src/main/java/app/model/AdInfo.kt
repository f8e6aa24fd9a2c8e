package app.model

/**
 * The facts of one ad that listeners and reports receive (the controller's event info): format,
 * price, mediation platform, the network that filled it, the unit and the placement shown.
 */
class AdInfo(
    @JvmField var adType: Int,
    @JvmField var revenue: Double,
    @JvmField var platformId: Int,
    @JvmField var qualityLevel: Int,
    @JvmField var code: Int,
    @JvmField var adUnitId: String
) {
    @JvmField var placementId: String = ""
    @JvmField var configId: Long = 0
    @JvmField var subCode: Int = -1
    @JvmField var detailCode: Int = -1

    var format: Int
        get() = adType
        set(value) { adType = value }
    var type: Int
        get() = adType
        set(value) { adType = value }
    var price: Double
        get() = revenue
        set(value) { revenue = value }
    var platform: Int
        get() = platformId
        set(value) { platformId = value }
    var sourceId: Int
        get() = qualityLevel
        set(value) { qualityLevel = value }
    var network: Int
        get() = qualityLevel
        set(value) { qualityLevel = value }
    var unitId: String
        get() = adUnitId
        set(value) { adUnitId = value }
    var unitName: String
        get() = adUnitId
        set(value) { adUnitId = value }
    var placement: String
        get() = placementId
        set(value) { placementId = value }
}
