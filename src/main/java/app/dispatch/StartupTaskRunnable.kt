/*
 * Runs one of several startup-time tasks chosen by selector, casting two untyped arguments per
 * branch. Selector 2 reads the stored IAB TCF consent string, logs a derived flag through
 * AdAnalytics and reports it to a ConsentCallback. The default branch records a one-time install
 * ping keyed by app ID in shared preferences. The other selectors forward their arguments to SDK
 * helpers.
 */
package app.dispatch

import app.ads.AnalyticsLogger
import app.ads.AdAnalytics
import app.consent.ConsentCallback

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.t7
import com.applovin.impl.y7
import com.applovin.sdk.AppLovinAdLoadListener
import com.facebook.GraphRequest
import com.facebook.appevents.l_2
import com.facebook.appevents.n_2
import com.facebook.c_2
import com.facebook.internal.C_2
import com.facebook.internal.a_2
import com.facebook.internal.s_2
import com.google.android.exoplayer2.offline.DownloadHelper
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.C0_2
import com.inmobi.media.Yb
import com.inmobi.media.tc

import crashshield.CrashShieldHandler

import eventparams.EventParamsBuilder

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList

import kotlin.Pair

import org.json.JSONException
import org.json.JSONObject

import sdkcore.LogCategory
import sdkcore.SdkException

import com.iabtcf.decoder.TCString

class StartupTaskRunnable(val selector: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when(selector) {
            0 -> C0_2.a(first as C0_2, second as Yb)
            1 -> tc.a(first as tc, second as InMobiAdRequestStatus)
            2 -> {
                val prefs = first as SharedPreferences
                val purposeConsent: Boolean
                val admobConsent: Boolean
                try {
                    // On API level N or lower, and when the stored TC string is empty, the branch
                    // returns before logging or calling back.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                        return
                    }
                    val tcString = prefs.getString("IABTCF_TCString", "")
                    if (tcString!!.isEmpty()) {
                        return
                    }
                    // The flag is true only when purpose 1 is in the purpose consents and vendor
                    // 755 is in the vendor consents. For example, purpose 1 with no vendor 755
                    // logs "0" under "c6" and reports false.
                    val consent = TCString.decode(tcString)
                    val purposeBits = consent.purposesConsent
                    purposeConsent = purposeBits.contains(1)
                    val vendorBits = TCString.decode(tcString).vendorConsent
                    admobConsent = vendorBits.contains(755)
                    val analyticsInitialized = AnalyticsLogger.initialized
                    val consentToQuery: Int = if (purposeConsent && admobConsent) 1 else 0
                    val list = ArrayList<Pair<String, String>>()
                    list.add(Pair("a", if (consentToQuery != 0) "1" else "0"))
                    AdAnalytics.logAdTest("c6", list)
                } catch(ignored: Exception) {
                    // Any exception while decoding or logging returns here. That is why
                    // purposeConsent and admobConsent are always assigned once callback is used.
                    return
                }
                // The cast of second happens after logging, so a run with a wrong second argument
                // still logs "c6" before failing.
                val callback = second as ConsentCallback
                try {
                    callback.onFirebaseReport(purposeConsent && admobConsent)
                } catch(ignored: Exception) {
                    // a failing report callback is ignored
                }
            }
            3 -> AppLovinAdServiceImpl.e(first as AppLovinAdLoadListener, second as b_2)
            4 -> t7.a(first as t7, second as WeakReference<*>)
            5 -> y7.e(first as y7, second as String)
            6 -> DownloadHelper.c(first as DownloadHelper, second as IOException)
            else -> {
                // Default branch: first is the Context and second is appId, which serves as both
                // the preference key prefix and the request path prefix.
                val context = first as Context
                val appId = second as String
                val sdk = c_2.a
                if (!CrashShieldHandler.isObjectCrashing(sdk)) {
                    try {
                        val activityName = a_2.a_3.a(context)
                        val preferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", Context.MODE_PRIVATE)
                        // For example, appId "123" gives the key "123ping".
                        val pingKey = appId + "ping"
                        // A stored time of 0, the getLong default, means no install ping has been
                        // recorded yet for this appId.
                        val lastPing = preferences.getLong(pingKey, 0)
                        val params: JSONObject
                        params = try {
                            EventParamsBuilder.buildParams(
                                    EventParamsBuilder.ActivityType.MOBILE_INSTALL_EVENT,
                                    activityName,
                                    l_2.a(context),
                                    c_2.f(context),
                                    context
                            )
                        } catch (e1: JSONException) {
                            // A JSONException while building params is rethrown as SdkException
                            // and leaves the branch before any request is built.
                            throw SdkException("An error occurred while publishing install.", e1)
                        }

                        val attributionIdentifiers = n_2.a_2.e()
                        if (null != attributionIdentifiers) {
                            params.put("install_referrer", attributionIdentifiers)
                        }

                        // For example, appId "123" gives "123/activities".
                        val publishUrl = String.format("%s/activities", appId)
                        val publishRequest = GraphRequest.c_2.h(null, publishUrl, params, null)
                        // Because && short-circuits, publishRequest.c() is only called when no
                        // ping time is stored. The time is written only when the returned object's
                        // c is null, so later runs see a non-zero lastPing and skip the call. For
                        // example, a first run whose result has a non-null c writes nothing, and
                        // the next run tries again.
                        if (lastPing == 0L && publishRequest.c().c == null) {
                            val editor = preferences.edit()
                            editor.putLong(pingKey, System.currentTimeMillis())
                            editor.apply()
                            s_2.a_2.a(LogCategory.APP_EVENTS, c_2.b, "MOBILE_APP_INSTALL has been logged")
                        }
                    } catch (e2: Exception) {
                        C_2.a
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.handleThrowable(sdk, throwable)
                    }
                }
            }
        }
    }

}
