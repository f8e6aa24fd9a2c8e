package app.dispatch

import actions.PendingAction

import androidx.lifecycle.B_2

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
            3 -> (target as androidx.activity.d_2).invalidateMenu()
            4 -> {
                val registry = target as B_2
                val resumed = registry.u
                val lifecycle = registry.y
                // ON_PAUSE is sent only when u is zero, and v then records that it was sent.
                if (resumed == 0) {
                    registry.v = true
                    lifecycle.f(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs n at zero and a prior pause recorded in v, so it never comes
                // before ON_PAUSE; w records that it was sent.
                if (registry.n == 0 && registry.v) {
                    lifecycle.f(androidx.lifecycle.Lifecycle.Event.ON_STOP)
                    registry.w = true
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
