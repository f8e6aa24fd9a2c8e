/*
 * Runs a single deferred SDK call on one argument picked by selector. Values 0 to 7 each name a
 * target, and any other selector, including negatives, casts first to HyBidEndCardView and calls
 * HyBidEndCardView.e.
 */
package app.dispatch

import com.applovin.impl.adview.a_2
import com.facebook.login.DeviceAuthDialog
import com.google.android.exoplayer2.offline.DownloadHelper
import com.inmobi.media.D5_2
import com.inmobi.media.L7
import com.inmobi.media.b7
import com.inmobi.media.tc

import java.lang.ref.WeakReference

import net.pubnative.lite.sdk.interstitial.viewModel.VastInterstitialViewModel
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView

class ViewCleanupRunnable(val first: Any?, val selector: Int) : Runnable {
    override fun run() {
        when(selector) {
            0 -> D5_2.b(first as D5_2)
            1 -> L7.b(first as WeakReference<*>)
            2 -> b7.d(first as b7)
            3 -> tc.a(first as tc)
            4 -> a_2.n(first as a_2)
            // Only selector 5 invokes a method on the argument itself instead of passing it to a
            // static helper.
            5 -> (first as DeviceAuthDialog).f()
            6 -> DownloadHelper.g(first as DownloadHelper)
            7 -> VastInterstitialViewModel.c(first as VastInterstitialViewModel)
            else -> {
                HyBidEndCardView.e(first as HyBidEndCardView)
            }
        }
    }

}
