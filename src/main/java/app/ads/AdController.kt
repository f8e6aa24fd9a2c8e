/*
 * Drives one load-and-show attempt for a single AdItem and reports each step to analytics, the
 * adListener and a coroutine on the main dispatcher. start() calls initSdk, which initializes the
 * network's store and then calls startLoad. startLoad sets the state to pending, checks
 * connectivity, arms a 20 s timeout, builds the request params and hands them to the subclass's
 * sendRequest. The load ends in onLoadSuccess, onLoadFailed or the timeout, and the two reporting
 * methods are synchronized so the state changes only once. After a load, onShow, onBidResponse,
 * updatePrice, reportClick, reportClose and onShowFailed report the display, price, click and
 * close events.
 */
package app.ads

import android.net.ConnectivityManager
import android.os.Looper
import adevents.AdEventListener
import appcore.AppContext
import app.model.AdInfo
import app.model.AdItem
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import journey.puzzle.blast.block.MyAngleSingleActivity
import kotlin.math.ceil
import models.AdType

abstract class AdController(
    @JvmField val adData: AdItem,
    @JvmField val bidPrice: Double,
    @JvmField val adListener: AdEventCallback
) {
    /**
     * One random id per controller. It is sent as "fnf6" in the request params and in the click
     * and close events, and it keys every analytics call, so all events of one attempt can be
     * joined.
     */
    @JvmField val requestId: UUID = UUID.randomUUID()
    /**
     * metrics mirrors adData, and both get the same network id (adData's qualityLevel, metrics'
     * networkId) in onBidResponse and setQualityLevel, so they must stay in step.
     */
    @JvmField val metrics = AdInfo(adData.adType, adData.defaultPrice, adData.platform, adData.qualityLevel, 896, adData.adUnitId)
    @JvmField var listener: AdEventListener? = null
    /**
     * Moves from OM_NONE to OM_PENDING in startLoad, then to OM_SUCCESS or OM_FAILED.
     */
    @JvmField var state = AdState.OM_NONE
    /**
     * Stays 0 until onLoadSuccess, and isExpired treats 0 as never expiring.
     */
    @JvmField var loadedAt = 0L
    val loadTimeoutMillis = 20_000L
    var timeoutTimer: Timer? = null
    var requestStartTime = 0L
    /**
     * 3,000,000 ms is 50 minutes. It rises to 13,800,000 ms (230 minutes) for adType 5 on platform
     * 4 in init, or for adType 5 with quality 4 in setQualityLevel.
     */
    var expireMillis = 3_000_000L
    @JvmField var expiryTimer: Timer? = null
    @JvmField var showStartTime = 0L
    @JvmField val retryDelayMillis = 5000L

    /**
     * Each new controller marks its item unused and sets both adData and metrics to the item's
     * default price.
     */
    init {
        if (adData.adType == 5 && adData.platform == 4) {
            expireMillis = 13_800_000L
        }
        adData.isUsed = false
        adData.updatePrice(metrics, adData.defaultPrice)
    }

    fun cancelExpiryTimer() {
        expiryTimer?.cancel()
        expiryTimer = null
    }

    fun reportReward(index: Int) {
        // Returns at once; RewardContinuation runs later on the main thread with the reward index.
        GlobalScope.launch(Dispatchers.Main, block = RewardContinuation(this, index, null))
    }

    // Synchronized with onLoadSuccess: the timeout fails the load on the timer's thread, so the
    // pending check and the state change are one step and the listener hears one outcome.
    @Synchronized
    fun onLoadFailed(code: Int, message: String) {
        // The timeout is cancelled in every state, so a late failure still stops it.
        timeoutTimer?.cancel()
        timeoutTimer = null
        // Only a pending load reports; a failure after success or after an earlier failure changes
        // nothing else.
        if (state == AdState.OM_PENDING) {
            // Whole seconds by integer division: 2,700 ms gives 2.
            val cost = (System.currentTimeMillis() - requestStartTime) / 1000
            val reqId = requestId.toString()
            AdAnalytics.logInstanceRequestResult(cost, 0, adData, reqId)
            state = AdState.OM_FAILED
            adListener.onAdFailed(this, adData, code, message)
        }
    }

    /**
     * Called once per startLoad, after the timeout is armed. A load that reports neither success
     * nor failure ends through the timeout as onLoadFailed(-10004).
     */
    abstract fun sendRequest(params: HashMap<String, Any?>)

    fun onBidResponse(bidPrice: BidPrice) {
        // The network id is set before any price update, so the prices and revenue logs below
        // carry the new id.
        adData.qualityLevel = bidPrice.networkId
        metrics.networkId = bidPrice.networkId
        adData.updatePrice(metrics, bidPrice.price)
        val type = adData.platform
        val reqId = requestId.toString()
        // The revenue flag is 1 only for bidding items on platform 4.
        if (type == 4 && adData.isBidding) {
            AdAnalytics.logRevenue(reqId, 1, adData)
        } else {
            AdAnalytics.logRevenue(reqId, 0, adData)
        }
        // For platform 4 with network 4, the price is passed through a per-ad-unit eCPM record.
        // The record is looked up in memory first, then loaded from the key-value store, then
        // created new and saved.
        if (type == 4 && bidPrice.networkId == 4) {
            val currentPrice = bidPrice.price
            val cache = EcpmCache.cache
            val adUnitId = adData.adUnitId
            var record = cache[adUnitId] as EcpmCache.EcpmRecord?
            if (record == null) {
                // Restore the record from storage before creating a fresh one.
                record = if (AppContext.getContext() != null) {
                    // A missing key yields an empty string, which Gson parses as null, so the code
                    // falls through to a fresh record.
                    val json = KvStore.getString("B8dR7pO3V$adUnitId") ?: ""
                    JsonHolder.GSON.fromJson(json, EcpmCache.EcpmRecord::class.java)
                } else {
                    null
                }
                if (record == null) {
                    record = EcpmCache.EcpmRecord(adUnitId)
                    EcpmCache.saveToCache(adUnitId, record)
                }
                cache[adUnitId] = record
            }
            // The raw bid price was already stored above; the adjusted value from the record
            // replaces it.
            val adjustedPrice = record.addSample(currentPrice)
            adData.updatePrice(metrics, adjustedPrice)
        }
        // The listener is told only after the final price is stored.
        adListener.onAdPaid(this)
        GlobalScope.launch(Dispatchers.Main, block = PaidEventContinuation(this, bidPrice, null))
    }

    fun reportClose(flag: Boolean) {
        // Milliseconds since onShow set showStartTime.
        val diff = System.currentTimeMillis() - showStartTime
        val reqId = requestId.toString()
        JsonObject().apply {
            addProperty("lycm", "ad_close")
            addProperty("timestamp", System.currentTimeMillis())
            addProperty("ne1b", AdConfigHolder.sessionId)
            addProperty("u0ex", adData.groupId)
            addProperty("minl", adData.platform)
            addProperty("ynj0", adData.adType)
            addProperty("lkr6", adData.adType)
            addProperty("npnd", adData.instanceName)
            addProperty("zrez", adData.qualityLevel)
            addProperty("pf3l", AdAnalytics.parseAdId(adData.placementId))
            addProperty("close_time", diff)
            addProperty("fnf6", reqId)
            if (AdConfigHolder.adConfig != null) {
                // Inside apply, this is the JsonObject. The event is built every time but uploaded
                // only when an ad config is loaded.
                EventUploader.upload(this)
            }
        }
        adListener.onAdClosed(adData)
        GlobalScope.launch(Dispatchers.Main, block = AdCloseContinuation(flag, this, null))
    }

    /** The shown ad's price became known. */
    fun updatePrice(price: Double) {
        val data = adData
        data.updatePrice(metrics, price)
        val reqId = requestId.toString()
        // Always logs revenue with flag 0, unlike onBidResponse.
        AdAnalytics.logRevenue(reqId, 0, data)
        adListener.onAdPaid(this)
        GlobalScope.launch(Dispatchers.Main, block = PriceContinuation(this, price, null))
    }

    fun onShowFailed(code: Int, message: String) {
        cancelExpiryTimer()
        val reqId = requestId.toString()
        val data = adData
        // Logs a show result of 0, the failure counterpart of onShow's 1.
        AdAnalytics.logShowResult(reqId, 0, data)
        adListener.onShowFailed(data)
        GlobalScope.launch(Dispatchers.Main, block = ShowFailedContinuation(this, code, message, null))
    }

    /**
     * Keeps adData and metrics on the same network id. expireMillis is only ever raised here,
     * never lowered back.
     */
    fun setQualityLevel(quality: Int) {
        adData.qualityLevel = quality
        metrics.networkId = quality
        if (adData.adType == 5 && quality == 4) {
            expireMillis = 13_800_000L
        }
    }

    open fun isExpired(): Boolean {
        // For example, with loadedAt = t and the 3,000,000 ms default, the ad counts as expired
        // from t + 3,000,000 ms onward.
        return loadedAt > 0 && System.currentTimeMillis() - loadedAt >= expireMillis
    }

    fun initSdk() {
        // With no store for the platform, the attempt fails at once with -10003 and never loads.
        // These failure paths set OM_FAILED directly, without onLoadFailed's pending check or
        // analytics.
        val store = StoreRegistry.INSTANCE.getStore(adData.platform)
        if (store != null) {
            store.initialize(object : InitCallback {
                override fun onInitSuccess() {
                    val storeType = adData.platform
                    // These platforms must not start loading on the main thread.
                    if (storeType == 20) {
                        GlobalScope.launch(Dispatchers.IO) { startLoad() }
                    } else if (storeType == 22 && Looper.myLooper() == Looper.getMainLooper()) {
                        GlobalScope.launch(Dispatchers.IO) { startLoad() }
                    } else {
                        startLoad()
                    }
                }
                override fun onInitFail(errorMessage: String?) {
                    timeoutTimer?.cancel()
                    timeoutTimer = null
                    state = AdState.OM_FAILED
                    adListener.onAdFailed(this@AdController, adData, -10002, errorMessage)
                }
            })
        } else {
            timeoutTimer?.cancel()
            timeoutTimer = null
            state = AdState.OM_FAILED
            adListener.onAdFailed(this, adData, -10003, "ERROR_NOT_SUPPORTED_PLATFORM")
        }
    }

    fun startLoad() {
        var isNetworkAvailable: Boolean
        // Set before the network check because onLoadFailed acts only on a pending state, so a
        // no-network failure is still reported.
        state = AdState.OM_PENDING
        val loadState = state
        val context = AppContext.getContext()
        if (context != null) {
            try {
                // "connectivity" is the connectivity service name. A failed cast or missing
                // network info counts as no network.
                val cm = context.getSystemService("connectivity") as? ConnectivityManager
                isNetworkAvailable = cm?.activeNetworkInfo?.isAvailable ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                onLoadFailed(-10001, "ERROR_NO_NETWORK")
                return
            }
        } else {
            isNetworkAvailable = false
        }
        if (!isNetworkAvailable) {
            onLoadFailed(-10001, "ERROR_NO_NETWORK")
            return
        }
        requestStartTime = System.currentTimeMillis()
        // The timer is armed only if nothing has changed the state since it was set to pending
        // above.
        if (state == loadState) {
            timeoutTimer?.cancel()
            timeoutTimer = null
            // Any earlier timer is cancelled first, so each attempt has at most one timeout. It
            // fires on the Timer's thread, which is why onLoadFailed is synchronized.
            timeoutTimer = Timer().also {
                it.schedule(object : TimerTask() {
                    override fun run() {
                        if (state == AdState.OM_PENDING) {
                            onLoadFailed(-10004, "ERROR_LOAD_TIME_OUT")
                        }
                    }
                }, loadTimeoutMillis)
            }
        }
        val params = HashMap<String, Any?>().apply {
            // These three keys start empty so they are always present, even with no extra id or
            // bid price.
            put("s9miGexE", "")
            put("kQqfLPI6", "")
            put("jUsfOia_", "")
            adData.extras?.let { info ->
                if (info.extraId != null) {
                    put("s9miGexE", info.extraId)
                }
            }
            if (adData.data.isNotEmpty()) {
                put("data1", adData.data)
            }
            if (bidPrice > 0.0) {
                // The bid is sent in hundredths, rounded up: 1.234 becomes 123.4, then 124, then
                // "124". The next key carries the raw "1.234".
                put("kQqfLPI6", ceil(bidPrice * 100).toInt().toString())
                put("jUsfOia_", bidPrice.toString())
            }
            if (adData.platform == 6) {
                // Only platform 6 receives the whole AdItem object in the params.
                put("ad_info", adData)
            }
            put("pf3l", adData.placementId)
            val existingRecord = AdConfigHolder.findAdUnitConfig(adData.placementId)
            // "0" is used when no ad unit config matches the placement.
            put("strategy", existingRecord?.strategy ?: "0")
            put("fnf6", requestId.toString())
        }
        sendRequest(params)
    }

    fun reportClick() {
        val sinceShow = System.currentTimeMillis() - showStartTime
        // The click time and item are stored globally in AdConfigHolder, outside this controller.
        AdConfigHolder.lastClickTime = System.currentTimeMillis()
        val data = adData
        AdConfigHolder.lastClickedAd = data
        val reqId = requestId.toString()
        // Milliseconds since onLoadSuccess set loadedAt.
        val cost = System.currentTimeMillis() - loadedAt
        val loadTime = System.currentTimeMillis()
        JsonObject().apply {
            addProperty("lycm", "ad_click")
            addProperty("timestamp", loadTime)
            addProperty("ne1b", AdConfigHolder.sessionId)
            addProperty("u0ex", data.groupId)
            addProperty("minl", data.platform)
            addProperty("ynj0", data.adType)
            addProperty("lkr6", data.adType)
            addProperty("npnd", data.instanceName)
            addProperty("zrez", data.qualityLevel)
            addProperty("pf3l", AdAnalytics.parseAdId(data.placementId))
            addProperty("ktna", sinceShow)
            addProperty("lg6b", cost)
            addProperty("fnf6", reqId)
            if (AdConfigHolder.adConfig != null) {
                EventUploader.upload(this)
            }
        }
        // A click shortly after the ad was shown is reported as an extra event.
        if (sinceShow < 2500) {
            val currentTime = System.currentTimeMillis()
            val adInfo = data
            JsonObject().apply {
                addProperty("lycm", "ad_show_click")
                addProperty("timestamp", currentTime)
                addProperty("ne1b", AdConfigHolder.sessionId)
                addProperty("u0ex", adInfo.groupId)
                addProperty("minl", adInfo.platform)
                addProperty("ynj0", adInfo.adType)
                addProperty("lkr6", adInfo.adType)
                addProperty("npnd", adInfo.instanceName)
                addProperty("zrez", adInfo.qualityLevel)
                addProperty("pf3l", AdAnalytics.parseAdId(adInfo.placementId))
                addProperty("g0sb", sinceShow)
                if (AdConfigHolder.adConfig != null) {
                    EventUploader.upload(this)
                }
            }
        }
        GlobalScope.launch(Dispatchers.Main, block = ReportClickContinuation(this, null))
    }

    /**
     * Synchronized with onLoadFailed, so the timeout's failure and this success cannot interleave.
     */
    @Synchronized
    fun onLoadSuccess() {
        timeoutTimer?.cancel()
        timeoutTimer = null
        val cost = (System.currentTimeMillis() - requestStartTime) / 1000
        val reqId = requestId.toString()
        val data = adData
        // Logged with result 1 in both branches below, including after a timeout.
        AdAnalytics.logInstanceRequestResult(cost, 1, data, reqId)
        // Set before the state changes; this starts the expiry clock used by isExpired.
        loadedAt = System.currentTimeMillis()
        if (state == AdState.OM_PENDING) {
            state = AdState.OM_SUCCESS
            adListener.onAdLoaded(this, data)
        } else {
            state = AdState.OM_SUCCESS
            adListener.onAdLoadedLate(this)
        }
    }

    fun onShow() {
        // Later click and close events measure their durations from this timestamp.
        showStartTime = System.currentTimeMillis()
        cancelExpiryTimer()
        val reqId = requestId.toString()
        AdAnalytics.logShowResult(reqId, 1, adData)
        adListener.onAdShown(this, adData)
        GlobalScope.launch(Dispatchers.Main, block = ShowContinuation(this, null))
    }

    /** Starts the attempt: the network's SDK first, then the load. */
    fun start() = initSdk()

    /**
     * Shows the loaded ad for the game's placement. A controller whose format has no show of its
     * own fails with -20011.
     */
    open fun showAd(activity: MyAngleSingleActivity, placementId: String, adType: AdType, eventListener: AdEventListener?) {
        // The listener is stored before onShowFailed runs.
        listener = eventListener
        onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
    }
}
