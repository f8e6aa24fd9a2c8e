/*
 * The record is mutable. The constructor sets the six core facts, and the later fields keep their
 * defaults until AdItem.fillEventInfo or a caller sets them.
 */
package app.model

/**
 * The facts of one ad that listeners and reports receive (the controller's event info): format,
 * price, mediation platform, the network that filled it, the unit and the placement shown.
 */
class AdInfo(
    @JvmField var adType: Int,
    @JvmField var revenue: Double,
    @JvmField var platformId: Int,
    @JvmField var networkId: Int,
    @JvmField var code: Int,
    @JvmField var adUnitId: String
) {
    @JvmField var placementId: String = ""
    @JvmField var configId: Long = 0
    /**
     * Stays -1 until someone assigns it, as detailCode does.
     */
    @JvmField var subCode: Int = -1
    @JvmField var detailCode: Int = -1
}
