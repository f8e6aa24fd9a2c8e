/*
 * Runs one of several deferred calls chosen by an integer selector, casting two untyped arguments
 * to the types each branch needs. Selectors 0 to 7 forward to SDK helpers, two of them under
 * CrashShieldHandler guards, and any other value delivers an update to the observer held as a map
 * entry's key. SdkTaskRunnable builds one with selector 7 as a purchase-history callback.
 */
package app.dispatch

import android.content.Context
import android.net.Uri
import android.widget.ImageView

import billing.BillingTypes
import billing.PurchaseAutoLogger

import com.applovin.impl.a7
import com.applovin.impl.sdk.k_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinSdk
import com.facebook.appevents.a_2
import com.facebook.appevents.d_2
import com.facebook.appevents.j_2
import com.facebook.appevents.m_2
import com.facebook.appevents.n_2
import com.facebook.appevents.r_2
import com.facebook.appevents.z_2
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.inmobi.media.C0_2
import com.inmobi.media.t3_2

import crashshield.CrashShieldHandler

import java.io.Serializable
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

import observers.Observer
import observers.Update

class EventTaskRunnable(val selector: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when(selector) {
            0 -> C0_2.a(first as Context, second as C0_2)
            // Selectors 1 and 4 pass second before first to their helpers, so the helper's
            // argument order differs from the constructor's.
            1 -> t3_2.a(second as LinkedHashMap<*, *>, first as Context)
            2 -> a7.c(first as Context, second as String)
            3 -> k_2.a(first as k_2, second as AppLovinSdk.SdkInitializationListener)
            4 -> ImageViewUtils.c(second as Uri, first as ImageView)
            5 -> {
                val facebookAppEvent = second as d_2
                val accessTokenAppIdPair = first as a_2
                // If CrashShieldHandler marks j_2 as crashing, the branch does nothing; any
                // Throwable inside goes to handleThrowable rather than out of run.
                if (!CrashShieldHandler.isObjectCrashing(j_2::class.java)) {
                    try {
                        val eventCollection = j_2.c
                        // The event is added under the lock on j_2.c, and only when d finds a z_2
                        // for this key.
                        synchronized(eventCollection) {
                            val sessionEvents: z_2? = eventCollection.d(accessTokenAppIdPair)
                            sessionEvents?.a(facebookAppEvent)
                        }
                        val stateMachine2 = n_2.c
                        // When j_2.c.c() exceeds j_2.b and n_2.a_2.d() is not EXPLICIT_ONLY, j_2.d
                        // runs at once with EVENT_THRESHOLD; otherwise j_2.f is scheduled 15
                        // seconds out, but only while j_2.e holds no earlier future.
                        if (n_2.a_2.d() != m_2.EXPLICIT_ONLY && j_2.c.c() > j_2.b) {
                            j_2.d(r_2.EVENT_THRESHOLD)
                        } else if (j_2.e == null) {
                            j_2.e = j_2.d.schedule(j_2.f, 15L, TimeUnit.SECONDS)
                        }
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.handleThrowable(j_2::class.java, throwable)
                    }
                }
            }
            6 -> VideoRendererEventListener.EventDispatcher.g(
                first as VideoRendererEventListener.EventDispatcher,
                second as DecoderCounters,
            )
            7 -> {
                val version = second as BillingTypes.ClientVersion
                val context = first as Context
                if (!CrashShieldHandler.isObjectCrashing(PurchaseAutoLogger::class.java)) {
                    try {
                        PurchaseAutoLogger.INSTANCE.logPurchase(version, context.packageName)
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.handleThrowable(PurchaseAutoLogger::class.java, throwable)
                    }
                }
            }
            else -> {
                val update = second as Update
                val entry = first as Map.Entry<*, *>
                (entry.key as Observer).onUpdate(update)
            }
        }
    }

    /**
     * Stores context as first and the payload as second, which is the layout that selector 7 casts
     * back.
     */
    constructor(serializable: Serializable, context: Context, selector: Int) : this(selector, context, serializable)
}
