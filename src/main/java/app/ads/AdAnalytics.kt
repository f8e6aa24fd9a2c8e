/*
 * Builds analytics events as Gson JsonObjects for each stage of an ad's life and passes every one
 * to send, which is the only way out. Every event names itself under lycm, and most also add the
 * current time and fields copied from an AdItem. send forwards to EventUploader only once
 * AdConfigHolder.adConfig is set, so events built before that are dropped. parseAdId turns ad unit
 * strings into the numeric pf3l field, and roundDownPrice is a separate price-bucketing helper.
 */
package app.ads

import app.model.AdItem
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode

object AdAnalytics {
    /**
     * Truncates a price down to a step that grows with its size: tens from 80, fives from 40,
     * fours from 24, threes from 9, whole units from 5, and halves below that. For example, 87
     * gives 80, 47 gives 45, 27 gives 24, 10 gives 9, 7.6 gives 7 and 3.7 gives 3.5.
     */
    @JvmStatic
    fun roundDownPrice(d: Double): Double {
        val result = when {
            d >= 80 -> ((d / 10).toInt() * 10).toDouble()
            d >= 40 -> ((d / 5).toInt() * 5).toDouble()
            d >= 24 -> ((d / 4).toInt() * 4).toDouble()
            d >= 9 -> ((d / 3).toInt() * 3).toDouble()
            d >= 5 -> d.toInt().toDouble()
            else -> (d / 0.5).toInt() * 0.5
        }
        // A result below 0.01, such as 0.3 truncated to 0.0 or any negative input, is raised to
        // 0.01, so the result is never below 0.01.
        return if (result < 0.01) 0.01 else result
    }

    /**
     * Reports how one load attempt ended, with the duration and result as given and the group,
     * platform, type and numeric ad unit id taken from adInfo.
     */
    @JvmStatic
    fun logInstanceRequestResult(
        duration: Long,
        result: Int,
        adInfo: AdItem,
        requestId: String
    ) {
        val timestamp = System.currentTimeMillis()
        val version = AdConfigHolder.appVersion
        val configId = adInfo.groupId
        val adType = adInfo.adType
        
        val json = JsonObject()
        json.addProperty("lycm", "instance_request_result")
        json.addProperty("timestamp", timestamp)
        json.addProperty("ne1b", version)
        json.addProperty("u0ex", configId)
        json.addProperty("minl", adInfo.platform)
        // The ad type is written under both ynj0 and lkr6, as the show and ping-back events also
        // do.
        json.addProperty("ynj0", adType)
        json.addProperty("lkr6", adType)
        json.addProperty("tmyu", duration)
        json.addProperty("wqf2", result)
        json.addProperty("pf3l", parseAdId(adInfo.adUnitId))
        json.addProperty("fnf6", requestId)
        send(json)
    }

    @JvmStatic
    fun logCreativeBundle(
        payload: AdPayload,
        requestId: String,
        adType: Int,
        mediation: Int,
        networkId: Int?,
        floorPrice: Double,
        isBidding: Boolean
    ) {
        val bundleId = payload.bundleId
        // A bundle id counts only when it is non-null, non-empty and not the text null in any
        // letter case, so NULL is treated as missing.
        val hasBundleId = bundleId != null && bundleId.isNotEmpty() && !("null".equals(bundleId, ignoreCase = true))
        val hasAdm = payload.adm.isNotEmpty()
        val shouldReportCreative = hasBundleId || hasAdm
        if (!shouldReportCreative) return
        
        // Both events are fully built before either is sent, so a throw while encrypting, hashing
        // or serializing drops both of them, and the catch keeps the failure from reaching the
        // caller.
        try {
            val json = JsonObject()
            json.addProperty("lycm", "creative_bundle")
            json.addProperty("minl", mediation)
            json.addProperty("ynj0", adType)
            if (hasBundleId) {
                json.addProperty("yw56", encrypt(bundleId!!))
            }
            json.addProperty("elkm", encrypt(floorPrice.toString()))
            json.addProperty("zniw", if (isBidding) 2 else 1)
            json.addProperty("fnf6", requestId)
            json.addProperty("timestamp", System.currentTimeMillis())
            json.addProperty("zrez", networkId!!)

            // First link candidate accepted by the predicate is hashed into the report
            val isUsableLink = ValidLinkPredicate()
            // Candidates are tried in the order deeplink, click URL, landing URL, fallback URL.
            // When none passes, f0qm is left out.
            val deeplink = listOf(payload.deeplink, payload.clickUrl, payload.landingUrl, payload.fallbackUrl)
                .firstOrNull { it != null && isUsableLink(it) }
            if (deeplink != null) {
                json.addProperty("f0qm", DeviceUtil.md5(deeplink))
            }

            // The content record encrypts the payload's whole JSON form, not only adm, and is tied
            // to the summary by the shared requestId under fnf6.
            val encryptedAdm = encrypt(payload.toJson().toString())
            val contentJson = JsonObject()
            contentJson.addProperty("lycm", "creative_content")
            contentJson.addProperty("content", encryptedAdm)
            contentJson.addProperty("fnf6", requestId)

            send(json)
            send(contentJson)
        } catch (e: Throwable) {
            // ignore
        }
    }

    /** The price of an attempt as it became known: bidding 1 for a bid price, else 0. */
    @JvmStatic
    fun logRevenue(requestId: String, bidding: Int, adInfo: AdItem) {
        val json = JsonObject()
        json.addProperty("lycm", "revenue")
        json.addProperty("timestamp", System.currentTimeMillis())
        json.addProperty("ne1b", AdConfigHolder.appVersion)
        json.addProperty("u0ex", adInfo.groupId)
        json.addProperty("minl", adInfo.platform)
        json.addProperty("ynj0", adInfo.adType)
        json.addProperty("fnf6", requestId)
        json.addProperty("zniw", bidding)
        // Divides with a plain division, unlike the 9-decimal half-up BigDecimal conversion in
        // logPingBack and logShowResult.
        json.addProperty("ogm5", adInfo.price / 1000)
        json.addProperty("pf3l", parseAdId(adInfo.adUnitId))
        send(json)
    }

    /** A keyed record of the per-format counters: the key names the event, the map its values. */
    @JvmStatic
    fun track(key: String, values: Map<String, String>) {
        val json = JsonObject()
        json.addProperty("lycm", key)
        json.addProperty("timestamp", System.currentTimeMillis())
        // Values are added after lycm and timestamp, so an entry with either name replaces the
        // fixed value. Every value is sent as a string.
        values.forEach { (name, value) -> json.addProperty(name, value) }
        send(json)
    }

    /**
     * While AdConfigHolder.adConfig is null, the event is discarded here rather than kept for
     * later.
     */
    @JvmStatic
    fun send(json: JsonObject) {
        if (AdConfigHolder.adConfig != null) {
            EventUploader.upload(json)
        }
    }

    @JvmStatic
    fun logPingBack(
        requestId: String,
        timeSpent: Int,
        adInfo: AdItem
    ) {
        val timestamp = System.currentTimeMillis()
        val version = AdConfigHolder.appVersion
        val configId = adInfo.groupId
        val adType = adInfo.adType
        val instanceName = adInfo.instanceName
        val level = adInfo.qualityLevel
        val adUnitId = adInfo.adUnitId
        // A missing detail is reported as error code 0.
        val e = adInfo.detail?.code ?: 0
        val rate = 1000
        // The price is divided by 1000, keeping 9 decimals with half-up rounding. For example, 2500
        // gives 2.5.
        val realPrice = BigDecimal(adInfo.price)
            .divide(BigDecimal(rate), 9, RoundingMode.HALF_UP)
            .toDouble()

        val json = JsonObject()
        json.addProperty("lycm", "ping_back_v2")
        json.addProperty("timestamp", timestamp)
        json.addProperty("ne1b", version)
        json.addProperty("u0ex", configId)
        json.addProperty("minl", adInfo.platform)
        json.addProperty("ynj0", adType)
        json.addProperty("lkr6", adType)
        json.addProperty("npnd", instanceName)
        json.addProperty("zrez", level)
        json.addProperty("fnf6", requestId)
        json.addProperty("ogm5", realPrice)
        json.addProperty("v4v5", timeSpent)
        json.addProperty("pf3l", parseAdId(adUnitId))
        json.addProperty("e1la", e)
        send(json)
    }

    @JvmStatic
    fun logShouldShow(requestId: String, deeplink: String, platformId: Int) {
        val timestamp = System.currentTimeMillis()
        val version = AdConfigHolder.appVersion
        
        // platformId picks the pool whose state for requestId is reported: 10 is video, and 1 to 5
        // are banner, interstitial, native, rewarded and app-open. Any other id reports state 0.
        val adState = when (platformId) {
            10 -> PlatformAdPools.video.stateOf(requestId)
            1 -> PlatformAdPools.banner.stateOf(requestId)
            2 -> PlatformAdPools.interstitial.stateOf(requestId)
            3 -> PlatformAdPools.native.stateOf(requestId)
            4 -> PlatformAdPools.rewarded.stateOf(requestId)
            5 -> PlatformAdPools.appOpen.stateOf(requestId)
            else -> 0
        }

        val json = JsonObject()
        json.addProperty("lycm", "should_show")
        json.addProperty("timestamp", timestamp)
        json.addProperty("ne1b", version)
        json.addProperty("ynj0", platformId)
        json.addProperty("lkr6", platformId)
        json.addProperty("npnd", deeplink)
        json.addProperty("err6", adState)
        json.addProperty("pf3l", parseAdId(requestId))
        send(json)
    }

    @JvmStatic
    fun logAdTest(code: String, items: Map<String, String>) = logAdTest(code, items.toList())

    @JvmStatic
    fun logAdTest(code: String, items: List<Pair<String, String>>?) {
        // ad_test events are sent only while the config's ad_test is nonzero.
        if (AdConfigHolder.adTest == 0) return
        
        val json = JsonObject()
        json.addProperty("lycm", "ad_test")
        json.addProperty("timestamp", System.currentTimeMillis())
        json.addProperty("wf24", code)
        // Items are joined as name=value with commas, and the trailing comma is removed, so
        // [(a,1),(b,2)] gives a=1,b=2. An empty list still adds yqb7 as an empty string, while
        // null leaves yqb7 out.
        if (items != null) {
            var newInfo = ""
            for (item in items) {
                newInfo += "${item.first}=${item.second},"
            }
            if (newInfo.endsWith(",")) newInfo = newInfo.substring(0, newInfo.length - 1)
            json.addProperty("yqb7", newInfo)
        }
        send(json)
    }

    @JvmStatic
    fun parseAdId(adId: String): Int {
        // Removes every IAD_PUB_ occurrence and parses the rest as an Int, so IAD_PUB_123 gives
        // 123. Anything non-numeric, empty or out of Int range gives 0 instead of throwing.
        return try {
            adId.replace("IAD_PUB_", "").toInt()
        } catch (e: Throwable) {
            0
        }
    }

    @JvmStatic
    fun logShowRequest(adInfo: AdItem) {
        val timestamp = System.currentTimeMillis()
        val version = AdConfigHolder.appVersion
        val configId = adInfo.groupId
        val adType = adInfo.adType
        val instanceName = adInfo.instanceName
        val adUnitId = adInfo.adUnitId
        
        val json = JsonObject()
        json.addProperty("lycm", "show_request")
        json.addProperty("timestamp", timestamp)
        json.addProperty("ne1b", version)
        json.addProperty("u0ex", configId)
        json.addProperty("minl", adInfo.platform)
        json.addProperty("ynj0", adType)
        json.addProperty("lkr6", adType)
        json.addProperty("npnd", instanceName)
        json.addProperty("pf3l", parseAdId(adUnitId))
        send(json)
    }

    @JvmStatic
    fun logShowResult(requestId: String, result: Int, adInfo: AdItem) {
        val timestamp = System.currentTimeMillis()
        val version = AdConfigHolder.appVersion
        val configId = adInfo.groupId
        val adType = adInfo.adType
        val instanceName = adInfo.instanceName
        val level = adInfo.qualityLevel
        val adUnitId = adInfo.adUnitId
        // Same conversion as in logPingBack: 2500 gives 2.5.
        val rate = 1000
        val realPrice = BigDecimal(adInfo.price)
            .divide(BigDecimal(rate), 9, RoundingMode.HALF_UP)
            .toDouble()
        
        val json = JsonObject()
        json.addProperty("lycm", "show_result")
        json.addProperty("timestamp", timestamp)
        json.addProperty("ne1b", version)
        json.addProperty("u0ex", configId)
        json.addProperty("minl", adInfo.platform)
        json.addProperty("ynj0", adType)
        json.addProperty("lkr6", adType)
        json.addProperty("npnd", instanceName)
        json.addProperty("zrez", level)
        json.addProperty("fnf6", requestId)
        json.addProperty("wqf2", result)
        json.addProperty("ogm5", realPrice)
        json.addProperty("pf3l", parseAdId(adUnitId))
        send(json)
    }
}
