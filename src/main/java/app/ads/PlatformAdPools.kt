/*
 * Six shared pools, one per ad format. Each maps a request id to an integer state, and stateOf
 * reads that state under the pool's own lock.
 */
package app.ads

/**
 * The state of each format's loaded ads by request id, as should_show reports it (0 when the
 * pool holds nothing for the id).
 */
object PlatformAdPools {
    class Pool {
        val states = HashMap<String, Int>()

        @Synchronized
        fun stateOf(requestId: String): Int = states[requestId] ?: 0
    }

    val banner = Pool()
    val interstitial = Pool()
    val native = Pool()
    val rewarded = Pool()
    val appOpen = Pool()
    val video = Pool()
}
