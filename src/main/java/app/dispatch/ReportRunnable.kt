/*
 * Runs one of six deferred two-argument calls, chosen by kind. Kinds 0 to 4 only cast their
 * arguments and forward them. The fallback sends one custom app event for an app id: it wraps the
 * d_2 event in a single-element list and passes it to EventSender as CUSTOM_APP_EVENTS. Two
 * CrashGuard layers surround that send, one keyed by CustomEventRelay and one by EventSender.
 */
package app.dispatch

import android.hardware.SensorEvent

import com.applovin.impl.l2_2
import com.applovin.sdk.AppLovinAdDisplayListener
import com.appsflyer.internal.AFj1wSDK
import com.facebook.appevents.d_2
import com.inmobi.media.H5_2
import com.inmobi.media.L4_2
import com.inmobi.media.T1_2
import com.inmobi.media.f2_2
import com.inmobi.media.j8
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.show.ShowOperationState

import relay.CustomEventRelay
import relay.EventSender
import safety.CrashGuard

/** Runnable taking two arguments; the action is chosen by [kind]. */
class ReportRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> H5_2.a(first as H5_2, second as j8)
            1 -> f2_2.a(first as T1_2, second as L4_2)
            2 -> l2_2.D(first as AppLovinAdDisplayListener, second as String)
            3 -> AFj1wSDK.a(first as AFj1wSDK, second as SensorEvent)
            4 -> ShowOperationState.d(
                first as ShowOperationState,
                second as UnityAds.UnityAdsShowCompletionState,
            )
            else -> {
                val appId = first as String
                val log = second as d_2
                // If CustomEventRelay is marked as crashing, nothing is sent. Otherwise the inner
                // check can still skip the send when EventSender alone is marked as crashing.
                if (!CrashGuard.isCrashing(CustomEventRelay::class.java)) {
                    try {
                        val req = listOf(log)
                        if (!CrashGuard.isCrashing(EventSender::class.java)) {
                            try {
                                EventSender.INSTANCE.send(
                                    EventSender.EventType.CUSTOM_APP_EVENTS,
                                    appId,
                                    req,
                                )
                            } catch (th: Throwable) {
                                // Failures inside send are recorded under EventSender. The outer
                                // catch sees only a Throwable raised outside this inner try, such
                                // as one raised while building the list.
                                CrashGuard.handleThrowable(EventSender::class.java, th)
                            }
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(CustomEventRelay::class.java, th)
                    }
                }
            }
        }
    }
}
