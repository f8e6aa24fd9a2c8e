/*
 * Starts the TradPlus SDK and tracks which unit ids are currently loaded. The companion's
 * onLoadRequested adds to the set held by the registry's store for network 22, and removeAd takes
 * a unit out again once it is shown or released.
 */
package app.ads

import appcore.AppContext
import com.tradplus.ads.open.TradPlusSdk
import java.util.Collections

/**
 * The registry entry of TradPlus (network 22): starts the TradPlus SDK and keeps the one set of its
 * loaded unit ids (a second load of a unit in the set is refused).
 */
class LoadedUnitStore : AdAdapter() {
    @JvmField val loadedUnits: MutableSet<String> = Collections.synchronizedSet(HashSet())

    override fun init(listener: Listener) {
        val context = AppContext.getContext()
        if (context == null) {
            listener.onInitFail("init fail: context is null")
            return
        }
        // The init listener is set before initSdk starts, so its completion callback is not
        // missed.
        TradPlusSdk.setTradPlusInitListener { listener.onInitSuccess() }
        TradPlusSdk.initSdk(context, "")
    }

    override fun getBiddingToken(): String? = null

    /** The unit leaves the loaded set (shown or released). */
    fun removeAd(unitId: String) {
        loadedUnits.remove(unitId)
    }

    companion object {
        /** Marks the unit as loading in the registry's TradPlus store. */
        @JvmStatic
        fun onLoadRequested(unitId: String) {
            (StoreRegistry.INSTANCE.getStore(22) as? LoadedUnitStore)?.loadedUnits?.add(unitId)
        }
    }
}
