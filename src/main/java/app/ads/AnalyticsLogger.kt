/*
 * Turns ad-load outcomes into analytics events: each logging method converts its arguments to
 * strings, keys them "a", "b", "c" in parameter order, and passes that map with a fixed event code
 * to AdAnalytics.logAdTest. reportOnce is the only method that keeps state, in sentCodes, so a
 * reason code it has already stored is not sent again.
 */
package app.ads

object AnalyticsLogger {
    /**
     * Set when the object is first accessed, not when the app starts.
     */
    val startTime: Long = System.currentTimeMillis()
    @JvmField
    var initialized: Boolean = false

    // sentCodes: codes already reported once; created lazily.
    val sentCodes: MutableMap<Int, Boolean> by lazy {
        HashMap()
    }

    @JvmStatic
    fun reportOnce(reasonCode: Int) {
        // A code that is not in the map gives null, so only a stored true stops the call; calling
        // reportOnce(7) twice sends a single "b6" event with "a" = "7".
        val fired = sentCodes[reasonCode]
        if (fired == true) return  // skip if already reported
        // The code is marked before the event is logged, so if logAdTest throws, the code still
        // counts as sent and is not retried.
        sentCodes[reasonCode] = true
        AdAnalytics.logAdTest("b6", mapOf("a" to reasonCode.toString()))
    }

    @JvmStatic
    fun logCreativeBlocked(adType: Int, networkCount: Int, total: Int) {
        // Each Int is sent as its decimal text, so adType 3, networkCount 2 and total 10 become
        // "3", "2" and "10".
        val eventMap = mapOf(
            "a" to adType.toString(),
            "b" to networkCount.toString(),
            "c" to total.toString(),
        )
        AdAnalytics.logAdTest("b2", eventMap)
    }

    @JvmStatic
    fun logCreativeValid(adType: Int, comboCount: Int, total: Int) {
        val eventMap = mapOf(
            "a" to adType.toString(),
            "b" to comboCount.toString(),
            "c" to total.toString(),
        )
        AdAnalytics.logAdTest("b1", eventMap)
    }

    @JvmStatic
    fun logFallbackFound(adType: Int, first: Int, second: Int) {
        val eventMap = mapOf(
            "a" to adType.toString(),
            "b" to first.toString(),
            "c" to second.toString(),
        )
        AdAnalytics.logAdTest("b02", eventMap)
    }

    @JvmStatic
    fun logPairThree(adType: Int, first: Int) {
        val eventMap = mapOf(
            "a" to adType.toString(),
            "b" to first.toString(),
        )
        AdAnalytics.logAdTest("a3", eventMap)
    }

    @JvmStatic
    fun logCreativeFound(adType: Int, count: Int, first: Int) {
        val eventMap = mapOf(
            "a" to adType.toString(),
            "b" to count.toString(),
            "c" to first.toString(),
        )
        AdAnalytics.logAdTest("b01", eventMap)
    }

    @JvmStatic
    fun logRuleCleared(first: Int, second: Int) {
        val eventMap = mapOf(
            "a" to first.toString(),
            "b" to second.toString(),
        )
        AdAnalytics.logAdTest("b4", eventMap)
    }

    @JvmStatic
    fun logNamedValues(name: String, detail: String, source: Int) {
        // name and detail are strings already, so they go into the map unchanged; only source is
        // converted.
        val eventMap = mapOf(
            "a" to name,
            "b" to detail,
            "c" to source.toString(),
        )
        AdAnalytics.logAdTest("a1", eventMap)
    }

    @JvmStatic
    fun logLoadStart(adType: Int, result: Int, placementId: Int) {
        val eventMap = mapOf(
            "a" to adType.toString(),
            "b" to result.toString(),
            "c" to placementId.toString(),
        )
        AdAnalytics.logAdTest("b0", eventMap)
    }

    @JvmStatic
    fun logPairOne(adType: Int, count: Int) {
        val eventMap = mapOf(
            "a" to adType.toString(),
            "b" to count.toString(),
        )
        AdAnalytics.logAdTest("b3", eventMap)
    }

    @JvmStatic
    fun logRuleTriggered(adType: Int, first: Int) = logPairThree(adType, first)
}
