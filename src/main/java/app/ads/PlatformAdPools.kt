package app.ads

/**
 * The state of each platform's loaded ads by request id, as should_show reports it (0 when the
 * pool holds nothing for the id).
 */
object PlatformAdPools {
    class Pool {
        val states = HashMap<String, Int>()

        @Synchronized
        fun stateOf(requestId: String): Int = states[requestId] ?: 0
    }

    val platform1 = Pool()
    val platform2 = Pool()
    val platform3 = Pool()
    val platform4 = Pool()
    val platform5 = Pool()
    val platform10 = Pool()
}
