/*
 * Wraps a single argument and a selector into a Runnable whose run casts first to the type the
 * selector requires and passes it to one SDK call. Any selector outside 0 to 12 goes to
 * FileLoader.c. The secondary constructor preselects 10 for p_2.b_2 callbacks.
 */
package app.dispatch

import android.content.Context
import android.webkit.WebView

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.b8
import com.applovin.impl.s3_2
import com.applovin.impl.y3_2
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFg1cSDK
import com.facebook.internal.n_2
import com.facebook.internal.p_2
import com.inmobi.media.Ac
import com.inmobi.media.s2_2
import com.inmobi.media.w5_2
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel

import java.util.ArrayList

import net.pubnative.lite.sdk.mraid.MRAIDView
import net.pubnative.lite.sdk.vpaid.helpers.FileLoader

import analytics.session.TrackingSdk
import analytics.session.LaunchTask

class InitTaskRunnable(val first: Any?, val selector: Int) : Runnable {
    override fun run() {
        when(selector) {
            0 -> Ac.b(first as Context)
            1 -> s2_2.a(first as ArrayList<*>)
            2 -> w5_2.b(first as w5_2)
            3 -> InMobiUnifiedIdService.a(first as InMobiUserDataModel)
            4 -> {
                val sdk = first as TrackingSdk
                // Nothing is registered while TrackingSdk.disabled is set; otherwise a new
                // LaunchTask with retry turned off is passed to registerModule on the given sdk.
                if (!TrackingSdk.disabled) {
                    val module = if (TrackingSdk.disabled) {
                        LaunchTask.initialValue
                        null
                    } else {
                        LaunchTask().also {
                            it.retry = false
                        }
                    }
                    sdk.registerModule(module)
                }
            }
            5 -> AppLovinFullscreenActivity.b(first as AppLovinFullscreenActivity)
            6 -> b8.e(first as WebView)
            7 -> s3_2.c(first as s3_2)
            8 -> y3_2.k(first as y3_2)
            9 -> AFLogger.c(first as Array<AFg1cSDK>)
            // Selectors 10 and 11 call a method on first itself rather than passing it to a static
            // helper.
            10 -> (first as p_2.b_2).onSuccess()
            11 -> (first as com.facebook.b_2).a()
            12 -> MRAIDView.i(first as MRAIDView)
            else -> FileLoader.c(first as FileLoader)
        }
    }

    /**
     * Fixes selector 10, so callback gets onSuccess when run. connBinder is accepted but not stored.
     */
    constructor(callback: p_2.b_2, connBinder: n_2) : this(callback, 10)
}
