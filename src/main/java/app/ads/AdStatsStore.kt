/*
 * Keeps a per-level price history in memory. The history is loaded lazily from KvStore under data4
 * and written back as JSON on every record. averagePrice only reads the in-memory map, so until
 * recordPrice has run it falls back to the default supplier. detectCountry is independent of the
 * price history.
 */
package app.ads

import android.content.Context
import android.telephony.TelephonyManager
import appcore.AppContext
import com.google.gson.Gson
import java.util.Locale

object AdStatsStore {
    val defaultMap: Map<Int, Double> = emptyMap()

    val gson: Gson by lazy { Gson() }

    var countryCode: String? = null
    var priceHistory: MutableMap<Int, MutableList<Double>>? = null

    /**
     * Averages a level's prices only when at least three are stored, so 1.0, 2.0 and 3.0 give 2.0.
     * Otherwise it returns the supplier's value, or 0.0 when there is no supplier.
     */
    fun averagePrice(
        priceLevel: Int,
        defaultPrice: (() -> Number)?
    ): Double {
        val historyMap = priceHistory
        val validList = historyMap?.get(priceLevel)
            ?.takeIf { it.size >= 3 }

        return if (validList != null) {
            validList.takeIf { it.isNotEmpty() }
                ?.average()
                ?: Double.NaN
        } else {
            defaultPrice?.invoke()?.toDouble() ?: 0.0
        }
    }

    /**
     * Returns the first non-empty country code, uppercased, trying the SIM, the default locale,
     * the first configuration locale and then the network. Returns null when there is no context
     * or TelephonyManager, or when every source is empty.
     */
    fun detectCountry(): String? {
        val context = AppContext.getContext() ?: return null
        val tm = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
         ?: return null
            
        tm.simCountryIso
            ?.takeIf { it.isNotEmpty() }
            ?.uppercase(Locale.US)
            ?.let { return it }
            
        Locale.getDefault().country
            ?.takeIf { it.isNotEmpty() }
            ?.uppercase(Locale.US)
            ?.let { return it }
            
        val config = context.applicationContext.resources.configuration
        val locale = config.locales
        if (locale.size() > 0) {
            locale[0].country
                ?.takeIf { it.isNotEmpty() }
                ?.uppercase(Locale.US)
                ?.let { return it }
        }
        
        tm.networkCountryIso
            ?.takeIf { it.isNotEmpty() }
            ?.uppercase(Locale.US)
            ?.let { return it }
            
        return null
    }

    fun recordPrice(
        price: Double,
        priceLevel: Int
    ) {
        if (priceHistory == null) {
            val stored = KvStore.getString("data4")
            // A stored value that fails to parse leaves priceHistory null, so this call records
            // nothing and the next call retries the load.
            if (stored != null) {
                try {
                    val type = PriceMapTypeToken().type
                    priceHistory = gson.fromJson<MutableMap<Int, MutableList<Double>>>(stored, type)
                        ?: mutableMapOf()
                } catch (e: Throwable) {
                    // ignore parse error
                }
            } else {
                priceHistory = mutableMapOf()
            }
        }

        val historyMap = priceHistory ?: return
        
        // Initialize list if needed
        if (!historyMap.containsKey(priceLevel) || historyMap[priceLevel] == null) {
            historyMap[priceLevel] = mutableListOf()
        }
        
        val list = historyMap[priceLevel] ?: return
        
        // Keep last 3 items
        if (list.size >= 3) {
            list.removeAt(0)
        }
        list.add(price)
        
        // Save to prefs
        val jsonString = gson.toJson(historyMap)
        KvStore.put("data4", jsonString)
    }
}
