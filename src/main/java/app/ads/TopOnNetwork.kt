/*
 * Registry adapter for TopOn. init starts the SDK with the app context and reports success, or
 * reports failure when no context exists. loadedIds is the set that the TopOn adapters and
 * listeners check, add to and remove from to refuse a second load of a unit.
 */
package app.ads

import appcore.AppContext
import com.anythink.core.api.ATSDK
import java.util.Collections

/**
 * The registry entry of TopOn (network 26): starts the TopOn SDK and keeps the one set of its
 * loaded ad ids (a second load of an id in the set is refused).
 */
class TopOnNetwork : AdAdapter() {
    /**
     * Synchronized, because it is read and changed from separate ad callbacks.
     */
    @JvmField val loadedIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    override fun init(listener: Listener) {
        val context = AppContext.getContext()
        if (context == null) {
            listener.onInitFail("init fail: context is null")
            return
        }
        ATSDK.init(context, "", "")
        // Success is reported right after the init call, with no result checked.
        listener.onInitSuccess()
    }

    /**
     * This network offers no bidding token.
     */
    override fun getBiddingToken(): String? = null

    companion object {
        /** TopOn's network preloading; the TopOn adapters turn it off before each load. */
        @JvmField
        @Volatile
        var preloadEnabled = true

        @JvmField
        val instance = TopOnNetwork()
    }
}
