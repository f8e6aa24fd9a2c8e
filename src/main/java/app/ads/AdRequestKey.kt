package app.ads

class AdRequestKey(
    val type: Int,
    val placementId: String,
    val network: String,
    var price: Double,
    val adKey: String
) {
    /**
     * Equality and hashCode ignore price, so price can change while the key is in a hash map or
     * set without breaking lookup.
     */
    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (other !is AdRequestKey) return false
        
        if (placementId != other.placementId) return false
        if (network != other.network) return false
        if (type != other.type) return false
        if (adKey != other.adKey) return false
        return true
    }

    override fun hashCode(): Int {
        var result = placementId.hashCode()
        result = 31 * result + network.hashCode()
        result = 31 * result + adKey.hashCode()
        result = 31 * result + type
        return result
    }
}
