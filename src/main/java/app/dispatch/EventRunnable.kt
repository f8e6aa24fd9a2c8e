/*
 * Defers one of six two-argument calls, chosen by kind. Kinds 0 to 4 only cast their arguments and
 * forward them. Kind 2 is listed before kind 1, which changes nothing because when matches by
 * value. Any other kind attaches a TextInputWatcher to a view.
 */
package app.dispatch

import android.view.View
import android.widget.EditText

import com.applovin.impl.l2_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.appsflyer.internal.AFi1cSDK
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.inmobi.media.D5_2

import inputs.TextInputWatcher
import safety.CrashGuard

/** Runnable taking two arguments; the action is chosen by [kind]. */
class EventRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> D5_2.b(first as D5_2, second as String)
            2 -> AFi1cSDK.d(first as AFi1cSDK, second as Runnable)
            1 -> l2_2.N(first as AppLovinAdDisplayListener, second as AppLovinAd)
            3 -> DrmSessionEventListener.EventDispatcher.b(
                first as DrmSessionEventListener.EventDispatcher,
                second as DrmSessionEventListener,
            )
            4 -> NetworkTypeObserver.a(first as NetworkTypeObserver, second as NetworkTypeObserver.Listener)
            else -> {
                val view = first as View
                val watcher = second as TextInputWatcher
                // The watcher is attached only when CrashGuard does not mark TextInputWatcher as
                // crashing and the view is an EditText. Other views are ignored without an error,
                // and a Throwable from watch goes to CrashGuard.
                if (!CrashGuard.isCrashing(TextInputWatcher::class.java)) {
                    try {
                        if (view is EditText) {
                            watcher.watch(view)
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(TextInputWatcher::class.java, th)
                    }
                }
            }
        }
    }
}
