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

/**
 * Two-value dispatch: the selector fixes the cast types of first and second.
 */
class ViewTaskRunnable(val selector: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when(selector) {
            0 -> {
                val obj1 = second as y7
                // first is passed without a cast, so any value, null included, reaches y7.a.
                y7.a(first, obj1)
            }
            1 -> {
                val obj2 = second as View
                val conf = first as d0_2
                d0_2.a(conf, obj2)
            }
            2 -> {
                val obj3 = second as String
                val conf1 = first as AppLovinPostbackListener
                l2_2.k(conf1, obj3)
            }
            3 -> {
                val obj2 = second as z_2
                val accessTokenAppIdPair = first as a_2
                // The guard and the error reporting are keyed on j_2, though the call goes to k_2.
                if (!CrashShieldHandler.isObjectCrashing(j_2::class.java)) {
                    try {
                        k_2.a(accessTokenAppIdPair, obj2)
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.handleThrowable(j_2::class.java, throwable)
                    }
                }
            }
            else -> {
                // Every selector above 3 expects a WebView and a VungleWebClient.
                val obj2 = second as WebView
                val vungleWebClient = first as VungleWebClient
                VungleWebClient.a(vungleWebClient, obj2)
            }
        }
    }

}
