/*
 * Key whose equality and hash use the type, ad unit, placement and token, but never the price.
 */
package app.ads

/** A recorded price: the format, the ad unit, the placement and the load's token. */
class AdRequestKey(
    val type: Int,
    val adUnitId: String,
    val placementId: String,
    var price: Double,
    val token: String
) {
    /**
     * Leaving out the mutable price lets it change while the key sits in a hash set or map,
     * without the key losing its slot.
     */
    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (other !is AdRequestKey) return false
        
        if (adUnitId != other.adUnitId) return false
        if (placementId != other.placementId) return false
        if (type != other.type) return false
        if (token != other.token) return false
        return true
    }

    override fun hashCode(): Int {
        var result = adUnitId.hashCode()
        result = 31 * result + placementId.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + type
        return result
    }
}
