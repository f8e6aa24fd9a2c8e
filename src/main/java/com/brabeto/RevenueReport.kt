/*
 * Turns ad revenue into analytics events. reportAdShowed labels one impression with platform,
 * source and format names and logs it to Firebase and through EventReport.trackAF. report adds
 * amounts into running totals kept by MMKVUtils, scales them with getRevenue, and fires milestone
 * or threshold events. The totals persist between calls, so each report call sees everything added
 * since that key was last reset to zero.
 */
package com.brabeto

import app.model.AdInfo
import app.model.AdSourceNames
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.math.BigDecimal
import journey.puzzle.blast.block.app.MyAngleApplication

object RevenueReport {
    /**
     * Prefix for the milestone event names built in report; the threshold string loses its dots,
     * so "0.5" becomes "Ad_Revenue_05".
     */
    const val Ad_Revenue = "Ad_Revenue_"
    const val troas0_01 = "troas0_01"
    const val troas0_05 = "troas0_05"
    const val troas0_1 = "troas0_1"
    /**
     * Reads a stored total; report adds to whatever MMKVUtils returns for a key that was never
     * written.
     */
    private fun getCache(key: String):Double{
        return MMKVUtils.getDouble(key)
    }
    private fun setCache(key: String, value:Double){
        MMKVUtils.putDouble(key,value)
    }
    /**
     * Maps the mediation platform id to a label; any id other than 20, 26 or 22 is reported as
     * "In-house".
     */
    fun getAdPlatform(adInfo: AdInfo): String {
        return when (adInfo.platformId ) {
            20->{
                "Max"
            }
            26->{
                "Topon"
            }
            22->{
                "TradPlus"
            }
            else ->{
                "In-house"
            }
        }
    }
    private fun getPlatform(adInfo: AdInfo): String {
        return AdSourceNames.nameOf(adInfo.networkId)
    }
    /**
     * Maps the ad type code to a format label; an unknown code gives an empty string, which is
     * still sent as ad_format.
     */
    private fun getShowType(adInfo: AdInfo): String {
        return when (adInfo.adType) {
            2->{
                "Interstitial"
            }
            3->{
                "Native"
            }
            1->{
                "Banner"
            }
            4->{
                "Rewarded"
            }
            6->{
                "Rewarded Interstitial"
            }
            10->{
                "Video"
            }
            5->{
                "Open"
            }
            else ->""
        }
    }

    fun reportAdShowed(
        adInfo: AdInfo,
        placementId: String,
        currency:String,
        dRevenue: Double,
        isFirebase: Boolean=true
    ) {
        val dRevenueUsd=getRevenue(dRevenue)
        if (isFirebase) {
            // Both Firebase events carry identical parameters, including the unscaled dRevenue as
            // value; only the event name differs, and neither is sent when isFirebase is false.
            val paramsFirebase = Bundle().apply {
                this.putString("ad_platform", getAdPlatform(adInfo))
                this.putString("ad_source", getPlatform(adInfo))
                this.putString("ad_format", getShowType(adInfo))
                this.putString("ad_unit_name", placementId)
                this.putString("currency", currency)
                this.putDouble("value", dRevenue)
            }
            FirebaseAnalytics.getInstance(MyAngleApplication.getInstance())
                .logEvent("ad_impression", paramsFirebase)
            val paramsFirebaseRevenue = Bundle().apply {
                this.putString("ad_platform", getAdPlatform(adInfo))
                this.putString("ad_source", getPlatform(adInfo))
                this.putString("ad_format", getShowType(adInfo))
                this.putString("ad_unit_name", placementId)
                this.putString("currency", currency)
                this.putDouble("value", dRevenue)
            }
            FirebaseAnalytics.getInstance(MyAngleApplication.getInstance())
                .logEvent("ad_revenue", paramsFirebaseRevenue)
        }
        // Runs whether or not isFirebase is set; the second event sends 0.8 of the revenue, so 2.5
        // is sent as 2.0.
        EventReport.trackAF("ad_for_fb_purchase",Pair("af_revenue",dRevenue),Pair("af_currency",currency))
        EventReport.trackAF("ad_for_fb_purchase_red",Pair("af_revenue",dRevenue*0.8),Pair("af_currency",currency))
    }

    /**
     * Divides by 1000 and keeps nine decimal places with half-up rounding, so 1234.5 becomes
     * 1.2345 and 0.0000004 becomes 0.0.
     */
    fun getRevenue(amount:Double):Double{
        return BigDecimal(amount).divide(
            BigDecimal(1000),
            9,
            BigDecimal.ROUND_HALF_UP
        ).toDouble()
    }
    fun report(amount:Double,revenueList:List<String>){
        // Each key is a separate running sum: RevenueAll is never reset here, while Revenue001,
        // Revenue005 and Revenue are zeroed once their threshold event fires.
        setCache("RevenueAll", getCache("RevenueAll")+amount)
        setCache("Revenue", getCache("Revenue")+amount)
        setCache("Revenue001", getCache("Revenue001")+amount)
        setCache("Revenue002", getCache("Revenue002")+amount)
        setCache("Revenue005", getCache("Revenue005")+amount)
        // A total that is not positive gives 0.0, so no threshold below can match it.
        val revenueAll=if (getCache("RevenueAll")>0)getRevenue(getCache("RevenueAll"))else 0.0
        val revenue01=if (getCache("Revenue")>0)getRevenue(getCache("Revenue"))else 0.0
        val revenue001=if (getCache("Revenue001")>0)getRevenue(getCache("Revenue001"))else 0.0
        val revenue005=if (getCache("Revenue005")>0)getRevenue(getCache("Revenue005"))else 0.0

        // Milestone events can fire only within 86400000 ms (24 hours) after first install.
        val time=System.currentTimeMillis() -MyAngleApplication.getInstance().appFirstInstallTime
        val limitTime=86400000L
        val bTime=time<limitTime
        // Each entry must parse as a number or toFloat throws; with a scaled RevenueAll of 0.6,
        // the entries "0.1" and "0.5" match and "1" does not.
        revenueList.forEach {
            val eid = Ad_Revenue + it.replace(".", "")
            if (revenueAll >= it.toFloat() && bTime){
                val params = Bundle()
                params.putString("currency", "USD")
                params.putFloat("value", revenueAll.toFloat())
                EventReport.trackOnlyOne(eid,true,params)
            }
        }
        // A stored 8.0 plus an amount of 3.0 gives 11.0, scaled to 0.011. That reaches 0.01, so
        // troas0_01 is logged with 0.011 and the sum is cleared, and the next batch starts from
        // zero.
        if (revenue001 >= 0.01) {
            val troas = Bundle()
            troas.putString("currency", "USD")
            troas.putFloat("value", revenue001.toFloat())
            EventReport.trackFirebase(troas0_01,troas)
            setCache("Revenue001",0.0)
        }
        if (revenue005 >= 0.05) {
            val troas = Bundle()
            troas.putString("currency", "USD")
            troas.putFloat("value", revenue005.toFloat())
            EventReport.trackFirebase(troas0_05,troas)
            setCache("Revenue005",0.0)
        }
        // Uses the same pattern for the 0.1 step, read from the "Revenue" key.
        if (revenue01 >= 0.1) {
            val troas = Bundle()
            troas.putString("currency", "USD")
            troas.putFloat("value", revenue01.toFloat())
            EventReport.trackFirebase(troas0_1,troas)
            setCache("Revenue",0.0)
        }

    }
}
