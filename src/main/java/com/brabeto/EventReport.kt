/*
 * Routes analytics and ad-event reports to Firebase Analytics, AppsFlyer and BundleableCreator.
 * Callbacks from EventListener and CoreEventsListener are adapted onto the public helpers:
 * Firebase bundles pass straight through and AppsFlyer maps become pairs. Core ad events become
 * entry, show or click scene reports keyed by ad type. trackOnlyOne adds a guard, persisted
 * through MMKVUtils, so that a given event id is sent only once.
 */
package com.brabeto

import adlisteners.CoreEventsListener
import app.model.AdInfo
import analytics.session.BundleableCreator
import app.events.AdRetryManager
import app.events.EventListener

import android.os.Bundle
import android.text.TextUtils

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics

import journey.puzzle.blast.block.app.MyAngleApplication

import models.AdType

/**
 * Event reporting; the ad SDK's revenue reports (ReportState.reportCallback) and core events
 * (ReportState.reportListener) come here too.
 */
object EventReport : EventListener, CoreEventsListener {
    private const val TAG = "EventReport"

    override fun onFirebaseReport(name: String, params: Bundle?) = trackFirebase(name, params)

    override fun onAfReport(name: String, params: Map<String, Any>) =
        trackAF(name, *params.map { Pair(it.key, it.value) }.toTypedArray())

    /** The app logs no Facebook events. */
    override fun onFbReport(name: String) {}

    override fun onCoreEventsEnterScene(adType: AdType, placement: String) = entryScene(adType.id, placement)

    /**
     * showScene reads only the ad type id from the AdInfo, so the AdInfo's other numeric fields
     * are filled with zeros.
     */
    override fun onCoreEventsShow(adType: AdType, placement: String) =
        showScene(AdInfo(adType.id, 0.0, 0, 0, 0, placement), placement)

    override fun onCoreEventsClick(adType: AdType, placement: String) =
        clickScene(AdInfo(adType.id, 0.0, 0, 0, 0, placement), placement)

    /**
     * Always logs to Firebase with params. AppsFlyer gets the event only when isAppsFlyer is true,
     * and then without params.
     */
    fun track(eventId: String, isAppsFlyer: Boolean = false, params: Bundle?) {
        AdRetryManager.INSTANCE.send(eventId, null, 0L, false)
        FirebaseAnalytics.getInstance(MyAngleApplication.getInstance()).logEvent(eventId, params)
        if (isAppsFlyer) {
            val context = MyAngleApplication.getInstance()
            AppsFlyerLib.getInstance().logEvent(context, eventId, null)
        }
    }

    /**
     * The Event_<id> flag is written only after track returns. If track throws, the event stays
     * unmarked and may be sent again.
     */
    fun trackOnlyOne(eventId: String, isAppsFlyer: Boolean = false, params: Bundle? = null) {
        val contains = MMKVUtils.getBoolean("Event_$eventId")
        if (contains) {
            return
        }
        track(eventId, isAppsFlyer, params)
        MMKVUtils.putBoolean("Event_$eventId", true)
    }

    fun trackAF(eventId: String, vararg pairs: Pair<String, Any>?) {

        // An empty event id is dropped before AppsFlyer is called.
        if (TextUtils.isEmpty(eventId)) {
            return
        }

        val map = HashMap<String, Any>()
        if (pairs.isNotEmpty()) {
            // Null pairs are skipped, and a repeated key keeps its last value.
            for (param in pairs) {
                if (param != null) {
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

    /**
     * Maps ad type to event code as 1 to 3, 2 to 6, 3 to 2, 4 to 4 and 5 to 1; any other type
     * sends nothing. showScene and clickScene use the same mapping with the silent and the plain
     * send.
     */
    fun entryScene(type: Int, sceneId: String) {
        val adLocation = "Location=$sceneId"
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
    fun showScene(adInfo: AdInfo, sceneId: String) {
        val adLocation = "Location=$sceneId"
        when (adInfo.adType) {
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
    fun clickScene(adInfo: AdInfo, sceneId: String) {
        val adLocation = "Location=$sceneId"
        when (adInfo.adType) {
            5 -> BundleableCreator.sendEvent(1, adLocation)

            3 -> BundleableCreator.sendEvent(2, adLocation)

            2 -> BundleableCreator.sendEvent(6, adLocation)

            1 -> BundleableCreator.sendEvent(3, adLocation)

            4 -> BundleableCreator.sendEvent(4, adLocation)
        }
    }
}
