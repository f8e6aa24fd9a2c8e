/*
 * Declares what a placement's load plan must provide: item updates from the config, notify
 * registration for TopOn and TradPlus bids, fullness and reload checks, and suspending load and
 * cache clearing. The abstract class holds only adUnit, and subclasses keep all other state.
 */
package app.ads

import app.model.AdItem
import com.mitavio.sdk.api.toponCustom.ToponNotify
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify

/**
 * The load plan of one placement (ad unit): the config's items, how many loaded ads it keeps, and
 * the TopOn/TradPlus bid notifies that wait on it.
 */
abstract class AdStrategy(val adUnit: String) {
    abstract suspend fun clearCaches()

    abstract fun registerToponNotify(o: ToponNotify)

    abstract fun addToponNotify(o: ToponStrategy1Notify)

    abstract fun addTradplusNotify(o: TradplusBidNotify)

    abstract fun updateItems(items: ArrayList<AdItem>)

    abstract fun isFull(): Boolean

    abstract fun isReloadable(): Boolean

    /** Loads ads for the placement, one attempt after another, until it holds enough. */
    abstract suspend fun load()
}
