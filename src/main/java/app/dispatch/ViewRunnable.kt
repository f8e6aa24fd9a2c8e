/*
 * Carries one of nine deferred two-argument calls, chosen by kind. Kinds 0 to 7 cast both
 * arguments and forward them; kind 6, for example, passes a ResultValue straight to a
 * ResultConsumer. Every other kind hands an app id and a d_2 event to EventProcessor under a
 * CrashGuard check.
 */
package app.dispatch

import android.media.AudioTrack
import android.webkit.WebView

import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.facebook.appevents.d_2
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.util.ConditionVariable
import com.inmobi.media.Yb
import com.inmobi.media.tc
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken

import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView
import net.pubnative.lite.sdk.vpaid.CloseButtonListener

import processing.EventProcessor
import results.ResultConsumer
import results.ResultValue
import safety.CrashGuard

/** Runnable taking two arguments; the action is chosen by [kind]. */
class ViewRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> tc.a(first as tc, second as Yb)
            1 -> MRAIDNativeFeatureProvider.b(first as MRAIDNativeFeatureProvider, second as String)
            2 -> com.applovin.impl.adview.a_2.t(first as com.applovin.impl.adview.a_2, second as WebView)
            3 -> MaxAdViewImpl.l(first as MaxAdViewImpl, second as com.applovin.impl.s2_2)
            // The arguments for kind 4 are an AudioTrack and a ConditionVariable, not a
            // DefaultAudioSink instance.
            4 -> DefaultAudioSink.a(first as AudioTrack, second as ConditionVariable)
            5 -> CommonInitAwaitingGetHeaderBiddingToken.a(first as CommonInitAwaitingGetHeaderBiddingToken, second as String)
            6 -> (first as ResultConsumer).accept(second as ResultValue)
            7 -> HyBidEndCardView.b(first as HyBidEndCardView, second as CloseButtonListener)
            else -> {
                val appId = first as String
                val log = second as d_2
                // Processing is skipped while CrashGuard marks EventProcessor as crashing, and a
                // Throwable from process goes to CrashGuard. In this branch only the two casts
                // above can make run() throw, with a ClassCastException.
                if (!CrashGuard.isCrashing(EventProcessor::class.java)) {
                    try {
                        EventProcessor.INSTANCE.process(appId, log)
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(EventProcessor::class.java, th)
                    }
                }
            }
        }
    }
}
