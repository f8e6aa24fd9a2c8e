package com.brabeto

import app.model.AdInfo
import analytics.session.BundleableCreator
import app.events.AdRetryManager

import android.os.Bundle
import android.text.TextUtils

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics

import journey.puzzle.blast.block.app.MyAngleApplication

/**
 * Event reporting
 */
object EventReport {
    private const val TAG = "EventReport"

    /**
     * Always logs to Firebase. AppsFlyer gets the event only when isAppsFlyer is set, and then
     * without params.
     */
    fun track(eventId: String, isAppsFlyer: Boolean = false, params: Bundle?) {
        AdRetryManager.INSTANCE.record(eventId, null, 0L, false)
        FirebaseAnalytics.getInstance(MyAngleApplication.getInstance()).logEvent(eventId, params)
        if (isAppsFlyer) {
            val context = MyAngleApplication.getInstance()
            AppsFlyerLib.getInstance().logEvent(context, eventId, null)
        }
    }

    fun trackOnlyOne(eventId: String, isAppsFlyer: Boolean = false, params: Bundle? = null) {
        // The persisted "Event_<id>" flag makes this fire at most once per stored state.
        val contains = MMKVUtils.getBoolean("Event_$eventId")
        if (contains) {
            return
        }
        track(eventId, isAppsFlyer, params)
        // The flag is written after tracking, so a failure in between lets the event fire again
        // later.
        MMKVUtils.putBoolean("Event_$eventId", true)
    }

    fun trackAF(eventId: String, vararg pairs: Pair<String, Any>?) {

        // Empty ids are dropped, not sent.
        if (TextUtils.isEmpty(eventId)) {
            return
        }

        val map = HashMap<String, Any>()
        if (pairs.isNotEmpty()) {
            for (param in pairs) {
                if (param != null) {
                    // Null pairs are skipped; for a repeated key the last pair wins.
                    map[param.first] = param.second
                }
            }
        }
        val context = MyAngleApplication.getInstance()

        AppsFlyerLib.getInstance().logEvent(context, eventId, map)
    }

    fun trackFirebase(eventId: String, params: Bundle? = null) {
        FirebaseAnalytics.getInstance(MyAngleApplication.getInstance()).logEvent(eventId, params)
    }

    fun entryScene(type: Int, sceneId: String) {
        val adLocation = "Location=$sceneId"
        // This type-to-code mapping is repeated in showScene and clickScene and must stay
        // identical. Unlisted types send nothing.
        when (type) {
            1 -> BundleableCreator.sendEventUrgent(3, adLocation)

            2 -> BundleableCreator.sendEventUrgent(6, adLocation)

            3 -> BundleableCreator.sendEventUrgent(2, adLocation)

            4 -> BundleableCreator.sendEventUrgent(4, adLocation)

            5 -> BundleableCreator.sendEventUrgent(1, adLocation)
        }
    }

    /**
     * Reports an ad show at the given scene.
     */
    fun showScene(omAdInfo: AdInfo, sceneId: String) {
        val adLocation = "Location=$sceneId"
        when (omAdInfo.type) {
            5 -> BundleableCreator.sendEventSilent(1, adLocation)

            3 -> BundleableCreator.sendEventSilent(2, adLocation)

            2 -> BundleableCreator.sendEventSilent(6, adLocation)

            1 -> BundleableCreator.sendEventSilent(3, adLocation)

            4 -> BundleableCreator.sendEventSilent(4, adLocation)
        }
    }

    /**
     * Reports an ad click at the given scene.
     */
    fun clickScene(omAdInfo: AdInfo, sceneId: String) {
        val adLocation = "Location=$sceneId"
        when (omAdInfo.type) {
            5 -> BundleableCreator.sendEvent(1, adLocation)

            3 -> BundleableCreator.sendEvent(2, adLocation)

            2 -> BundleableCreator.sendEvent(6, adLocation)

            1 -> BundleableCreator.sendEvent(3, adLocation)

            4 -> BundleableCreator.sendEvent(4, adLocation)
        }
    }
}
