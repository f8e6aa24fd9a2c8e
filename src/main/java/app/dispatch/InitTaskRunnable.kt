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

/**
 * Single-value dispatch with arguments in (value, selector) order, the reverse of the other
 * runnables here. first must match the type the selected branch casts to, or a ClassCastException
 * is thrown when run.
 */
class InitTaskRunnable(val first: Any?, val selector: Int) : Runnable {
    override fun run() {
        when(selector) {
            0 -> {
                val conf = first as Context
                Ac.b(conf)
            }
            1 -> {
                val list = first as ArrayList<*>
                s2_2.a(list)
            }
            2 -> {
                val conf = first as w5_2
                w5_2.b(conf)
            }
            3 -> {
                val conf = first as InMobiUserDataModel
                InMobiUnifiedIdService.a(conf)
            }
            4 -> {
                val sdk = first as TrackingSdk
                // Nothing is registered while TrackingSdk.disabled is true. Otherwise the module
                // is a new LaunchTask with retry turned off.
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
            5 -> {
                val act = first as AppLovinFullscreenActivity
                AppLovinFullscreenActivity.b(act)
            }
            6 -> {
                val webview = first as WebView
                b8.e(webview)
            }
            7 -> {
                val conf = first as s3_2
                s3_2.c(conf)
            }
            8 -> {
                val conf = first as y3_2
                y3_2.k(conf)
            }
            9 -> {
                val self = first as Array<AFg1cSDK>
                AFLogger.c(self)
            }
            10 -> {
                val connBinder = first as p_2.b_2
                connBinder.onSuccess()
            }
            11 -> {
                val conf = first as com.facebook.b_2
                conf.a()
            }
            12 -> {
                val conf = first as MRAIDView
                MRAIDView.i(conf)
            }
            else -> {
                val conf = first as FileLoader
                FileLoader.c(conf)
            }
        }
    }

    /**
     * Fixes selector 10, so conf gets onSuccess when run. connBinder is accepted but not stored.
     */
    constructor(conf: p_2.b_2, connBinder: n_2) : this(conf, 10)
}
