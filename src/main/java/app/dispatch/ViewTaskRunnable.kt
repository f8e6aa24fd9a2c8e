/*
 * Dispatches a deferred two-argument call by selector. Branch 3 runs k_2.a for a key and its
 * session events under the same CrashShieldHandler guard on j_2 that EventTaskRunnable uses.
 */
package app.dispatch

import android.view.View
import android.webkit.WebView

import com.applovin.impl.d0_2
import com.applovin.impl.l2_2
import com.applovin.sdk.AppLovinPostbackListener
import com.facebook.appevents.a_2
import com.facebook.appevents.j_2
import com.facebook.appevents.k_2
import com.facebook.appevents.z_2
import com.inmobi.media.y7
import com.vungle.ads.internal.ui.VungleWebClient

import crashshield.CrashShieldHandler

class ViewTaskRunnable(val selector: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when(selector) {
            0 -> {
                // first is passed to y7.a without a cast, so it can be of any type, including
                // null.
                y7.a(first, second as y7)
            }
            1 -> d0_2.a(first as d0_2, second as View)
            2 -> l2_2.k(first as AppLovinPostbackListener, second as String)
            3 -> {
                val sessionEvents = second as z_2
                val accessTokenAppIdPair = first as a_2
                if (!CrashShieldHandler.isObjectCrashing(j_2::class.java)) {
                    try {
                        k_2.a(accessTokenAppIdPair, sessionEvents)
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.handleThrowable(j_2::class.java, throwable)
                    }
                }
            }
            else -> {
                // Every selector other than 0 to 3 reaches here and requires a VungleWebClient and
                // a WebView.
                VungleWebClient.a(first as VungleWebClient, second as WebView)
            }
        }
    }

}
