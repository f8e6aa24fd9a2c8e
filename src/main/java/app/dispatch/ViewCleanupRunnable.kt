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

/**
 * Single-value dispatch in (value, selector) order. first must match the type the selected branch
 * casts to, or it throws ClassCastException when run.
 */
class ViewCleanupRunnable(val first: Any?, val selector: Int) : Runnable {
    override fun run() {
        when(selector) {
            0 -> {
                val conf = first as D5_2
                D5_2.b(conf)
            }
            1 -> {
                val conf = first as WeakReference<*>
                L7.b(conf)
            }
            2 -> {
                val conf = first as b7
                b7.d(conf)
            }
            3 -> {
                val conf = first as tc
                tc.a(conf)
            }
            4 -> {
                val conf = first as a_2
                a_2.n(conf)
            }
            5 -> {
                val timer = first as DeviceAuthDialog
                timer.f()
            }
            6 -> {
                val conf = first as DownloadHelper
                DownloadHelper.g(conf)
            }
            7 -> {
                val conf = first as VastInterstitialViewModel
                VastInterstitialViewModel.c(conf)
            }
            else -> {
                // Every selector from 8 upward expects a HyBidEndCardView.
                val conf = first as HyBidEndCardView
                HyBidEndCardView.e(conf)
            }
        }
    }

}
