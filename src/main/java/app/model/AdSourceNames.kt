/*
 * Maps the numeric ids stored in AdItem.platform to the short names reports carry. For example, 60
 * gives "fan", and any unlisted id, such as 5, gives an empty string.
 */
package app.model

/** The name of each ad network id, as reports and bid notices give it. */
object AdSourceNames {
    @JvmStatic
    fun nameOf(networkId: Int): String = when (networkId) {
        4 -> "admob"
        6 -> "pangle"
        11, 60, 99 -> "fan"
        14 -> "mintegral"
        20 -> "applovin"
        22 -> "tradplus"
        26 -> "topon"
        else -> ""
    }
}
