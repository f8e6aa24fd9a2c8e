/*
 * Turns a TradPlus layer into the app's price and network code, with buildRevenue combining
 * readEcpm and getNetworkCode. It reads a unit's bundled config only after hasDefaultConfig has
 * found it in the asset listing.
 */
package app.ads

import android.content.Context
import com.tradplus.ads.base.bean.TPAdInfo

/**
 * TradPlus helpers: the network of a filled layer, its price, and the local default config of a
 * unit (an asset "tradplus/<unit>.json" shipped with the app, when there is one).
 */
object TradPlusAdUtils {
    /** Our network id for TradPlus's network id of a layer (its numbering is TopOn's). */
    @JvmStatic
    fun getNetworkCode(adNetworkId: String): Int =
        adNetworkId.toIntOrNull()?.let { AdEcpmUtils.mapNetworkFirmId(it) }?.takeIf { it != 26 } ?: 22

    /** The layer's price (eCPM, USD), 0 when it has none. */
    @JvmStatic
    fun readEcpm(info: TPAdInfo): Double = info.ecpmExact.toDoubleOrNull() ?: info.ecpm.toDoubleOrNull() ?: 0.0

    /** The price of a shown layer: the known revenue, else the layer's own price. */
    @JvmStatic
    fun buildRevenue(revenue: Double, info: TPAdInfo?): BidPrice {
        // Revenue wins only when it is above 0. Otherwise readEcpm takes ecpmExact, then ecpm,
        // else 0.0; e.g. revenue 0.0 and no info gives 0.0.
        val price = if (revenue > 0.0) revenue else info?.let { readEcpm(it) } ?: 0.0
        // An empty or non-numeric network id, as with a null info, falls to 22, and a mapped 26 is
        // also turned into 22.
        return BidPrice(price, getNetworkCode(info?.adNetworkId ?: ""))
    }

    private fun assetName(unitId: String) = "tradplus/$unitId.json"

    @JvmStatic
    fun hasDefaultConfig(unitId: String): Boolean {
        val context = appcore.AppContext.getContext() ?: return false
        // No app context, or any error while listing, gives false.
        return runCatching { context.assets.list("tradplus")?.contains("$unitId.json") == true }.getOrDefault(false)
    }

    /**
     * Null when the asset is missing or cannot be read.
     */
    @JvmStatic
    fun getDefaultConfig(context: Context, unitId: String): String? =
        runCatching { context.assets.open(assetName(unitId)).bufferedReader().use { it.readText() } }.getOrNull()
}
