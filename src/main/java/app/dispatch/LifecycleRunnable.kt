package app.dispatch

import actions.PendingAction

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.inmobi.media.tc
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken

import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity

/** Runnable taking one argument; the action is chosen by [kind]. */
class LifecycleRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        // Every kind above 8 goes to VastInterstitialActivity.
        when (kind) {
            0 -> com.inmobi.media.b_2.b(target as com.inmobi.media.b_2)
            1 -> tc.b(target as tc)
            2 -> (target as PendingAction).perform()
            3 -> (target as androidx.activity.ComponentActivity).invalidateMenu()
            4 -> {
                val owner = target as ProcessLifecycleOwner
                val resumed = owner.resumedCounter
                val registry = owner.registry
                // ON_PAUSE is sent only when resumedCounter is zero, and pauseSent then records
                // that it was sent.
                if (resumed == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs startedCounter at zero and a prior pause recorded in pauseSent, so
                // it never comes before ON_PAUSE; stopSent records that it was sent.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }
            5 -> MaxAdViewImpl.n(target as MaxAdViewImpl)
            6 -> com.applovin.impl.sdk.k_2.i(target as com.applovin.impl.sdk.k_2)
            7 -> SphericalGLSurfaceView.a(target as SphericalGLSurfaceView)
            8 -> CommonInitAwaitingGetHeaderBiddingToken.b(target as CommonInitAwaitingGetHeaderBiddingToken)
            else -> VastInterstitialActivity.a(target as VastInterstitialActivity)
        }
    }
}
