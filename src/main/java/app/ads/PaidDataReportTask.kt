/*
 * Coroutine body that, for taskType 0, reports one paid ad's revenue. It divides the revenue by
 * 1000, sends an ad_impression bundle, and sends two revenue reports when an event config is
 * present. Then, under a lock on AdSettings, it runs two threshold passes. The first fires
 * one-time milestone events on cumulative revenue within 24 hours of the first recorded revenue.
 * The second keeps a per-event running sum that fires and resets to zero each time it reaches its
 * threshold. All counters and flags are persisted through KvStore's MMKV instance.
 */
package app.ads

import android.os.Bundle
import adcallback.CachedAdListener
import app.model.AdInfo
import app.model.AdSourceNames
import java.math.BigDecimal
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.math.RoundingMode

class PaidDataReportTask(private val taskType:Int ,private val payload:Any) : (CoroutineScope, Continuation<Unit>) -> Any? {

    /** The coroutine-body form its Java callers launch: (payload, continuation, taskType). */
    constructor(payload: Any, continuation: Continuation<*>?, taskType: Int) : this(taskType, payload)

    /**
     * Runs the report synchronously and returns Unit, so the coroutine never suspends.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        run()
        return Unit
    }


    fun run(){
        when(taskType){
            0 -> reportOnPaidData()
            else -> {
                val config: CachedAdListener? = (payload as AdFactoryBase<*>).loadListener
            }
        }
    }

    private fun reportOnPaidData() {
        val settings = AdSettings
        val adInfo = this.payload as AdInfo
        val adRevenue = adInfo.revenue
        // Divides with scale 9 and rounding mode 4 (half-up): a revenue of 2.5 gives 0.0025.
        val value = BigDecimal(adRevenue.toDouble()).divide(BigDecimal(1000), 9, 4).toDouble()
        val firebaseBundle  = android.os.Bundle()
        val platform = when(adInfo.platformId){
            20 -> "Max"
            22 -> "TradPlus"
            26 -> "Topon"
            else -> "In-house"
        }
        firebaseBundle.putString("ad_platform", platform)
        firebaseBundle.putString("ad_source",AdSourceNames.nameOf(adInfo.networkId))
        // An unlisted adType is sent as an empty ad_format.
        val format = when(adInfo.adType){
            1 -> "Banner"
            2 -> "Interstitial"
            3 -> "Native"
            4 -> "Rewarded"
            5 -> "Open"
            6 -> "Rewarded Interstitial"
            10 -> "Video"
            else -> ""
        }
        firebaseBundle.putString("ad_format", format)
        val unitName = adInfo.adUnitId
        firebaseBundle.putString("ad_unit_name", unitName)
        firebaseBundle.putString("currency", "USD")
        firebaseBundle.putDouble("value", value)
        ReportState.reportCallback?.onFirebaseReport("ad_impression", firebaseBundle)
        if(ReportState.eventConfig != null){
            // Sends the full value and 80% of it: 0.0025 gives 0.0025 and 0.002.
            AfRevenueReporter.reportRevenue(value,"ad_for_fb_purchase")
            AfRevenueReporter.reportRevenue(0.8 * value,"ad_for_fb_purchase_red")
        }
        synchronized(settings){
            val adConfig = ReportState.eventConfig
            if(adConfig != null){
                val firebaseConfig = adConfig.firebaseConfig
                val events = firebaseConfig.events
                // "d1" holds the time of the first recorded revenue
                var firstReportTime = KvStore.getLong("d1")
                // On the first revenue, the current time is written and then read back; if the
                // write failed, the read gives 0 and the window check below fails.
                if(firstReportTime == 0L){
                    val currentTimeMillis = System.currentTimeMillis()
                    try{
                        val mmkv = KvStore.getMmkv()!!
                        mmkv.encode("d1", currentTimeMillis)
                    }catch (e: Exception){
                    }
                    firstReportTime = KvStore.getLong("d1")
                }
                // revenue milestones are only counted during the first 24 hours
                if (System.currentTimeMillis() <= firstReportTime + 86400000){
                    val revenue = adInfo.revenue
                    val money = BigDecimal(revenue.toDouble()).divide(BigDecimal(1000), 9, 4).toDouble()
                    // revenueTotal holds the running revenue total for the window. It is
                    // persisted under d2.
                    val total = settings.revenueTotal + money
                    // The in-memory total updates even if persisting it throws.
                    settings.revenueTotal = total
                    try{
                        val mmkv = KvStore.getMmkv()!!
                        mmkv.encode("d2", total)
                    }catch (e: Exception){
                    }
                    val iterator = events.entries.iterator()
                    while (iterator.hasNext()){
                        val entry = iterator.next()
                        val eventName = entry.key
                        val threshold = entry.value
                        // Each milestone fires once, because its flag under the event name is set
                        // to 1 before the callbacks; with thresholds 0.01 and 0.05 and a total of
                        // 0.02, only the first fires.
                        if(settings.revenueTotal >= threshold){
                            val reportedFlag = KvStore.getLong(eventName)
                            if(reportedFlag == 0L){
                                // report event
                                try {
                                    val mmkv = KvStore.getMmkv()!!
                                    mmkv.encode(eventName, 1L)
                                }catch (e: Exception){
                                }
                                // Milestone events carry an empty bundle and an empty parameter
                                // map.
                                var bundle = android.os.Bundle()
                                ReportState.reportCallback?.onFirebaseReport(eventName, bundle)
                                var afParams = HashMap<String, Any>()
                                ReportState.reportCallback?.onAfReport(eventName, afParams)
                                ReportState.reportCallback?.onFbReport(eventName)
                            }
                        }
                    }
                }
            }
        }

        synchronized(settings){
            val adConfig = ReportState.eventConfig
            if(adConfig != null){
                val revenueConfig = adConfig.revenueConfig
                val revenue = adInfo.revenue
                val revenueValue = BigDecimal(revenue.toDouble()).divide(BigDecimal(1000), 9, 4).toDouble()
                val entries = revenueConfig.thresholds
                val iterator = entries.entries.iterator()
                while (iterator.hasNext()){
                    val entry = iterator.next()
                    val eventName = entry.key
                    val threshold = entry.value
                    var stored = 0.0

                    try {
                        val mmkv = KvStore.getMmkv()!!
                        // If reading fails, the stored sum stays 0.0.
                        stored = mmkv.decodeDouble(eventName)
                    }catch (e:Exception){
                    }

                    val sum = stored +  revenueValue
                    // With 0.008 stored, revenue 0.003 and threshold 0.01, the sum 0.011 fires and
                    // the stored value resets to 0.0, so the 0.001 excess is not carried over;
                    // below the threshold the sum is stored instead.
                    if (sum >= threshold ) {
                        // report event
                        val bundle = Bundle()
                        bundle.putString("currency", "USD")
                        // Converting via the string form and rounding half-up to 6 places sends
                        // 0.011 as 0.011.
                        bundle.putDouble("value",  BigDecimal(sum.toString()).setScale(6,RoundingMode.HALF_UP).toDouble())
                        ReportState.reportCallback?.onFirebaseReport(eventName, bundle)

                        try {
                            val mmkv2 = KvStore.getMmkv()!!
                            mmkv2.encode(eventName, 0.0)
                        }catch (e: Exception){
                        }

                    }else{
                        try {
                            val mmkv2 = KvStore.getMmkv()!!
                            mmkv2.encode(eventName, sum)
                        }catch (e: Exception){
                        }
                    }

                }

            }
        }


    }


}
