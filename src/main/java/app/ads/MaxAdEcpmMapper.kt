/*
 * Turns an AppLovin MAX ad into a BidPrice: revenue scaled by 1000, plus a network id chosen from
 * the network name.
 */
package app.ads

import com.applovin.mediation.MaxAd
import java.util.Locale

object MaxAdEcpmMapper {
    @JvmStatic
    fun mapNetworkToFirmId(ad: MaxAd?): Int {
        // A missing ad (a load callback without one) counts as MAX itself.
        val name = ad?.networkName?.uppercase(Locale.ROOT) ?: ""
        // Names are uppercased and the first matching rule wins, so a name containing both GOOGLE
        // and META gives 4. PANGLE must match exactly, while BYTEDANCE may appear anywhere.
        return when {
            name.contains("GOOGLE") || name.contains("ADMOB") -> 4
            name.contains("META") || name.contains("FACEBOOK") -> 11
            name == "PANGLE" || name.contains("BYTEDANCE") -> 6
            name.contains("LIFTOFF") || name.contains("VUNGLE") -> 12
            name.contains("INMOBI") -> 13
            name.contains("MINTEGRAL") -> 14
            name.contains("BIGO") -> 19
            name.contains("APPLOVIN") -> 9
            name.contains("CHARTBOOST") -> 16
            name.contains("UNITY") -> 10
            name.contains("FYBER") -> 17
            name.contains("VERVE") -> 39
            else -> 20
        }
    }

    @JvmStatic
    fun toMaxEcpmInfo(ad: MaxAd): BidPrice {
        // Example: revenue 0.002 gives 2.0.
        return BidPrice(ad.revenue * 1000, mapNetworkToFirmId(ad))
    }
}
