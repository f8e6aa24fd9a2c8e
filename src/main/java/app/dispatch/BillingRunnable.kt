/*
 * Holds one of four deferred two-argument calls, chosen by kind. Each branch casts first and
 * second to the types it needs. Any kind other than 0, 1 or 2 starts purchase tracking through
 * PurchaseLoggingManager.
 */
package app.dispatch

import android.content.Context
import android.view.WindowInsets

import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.t3_2
import com.inmobi.media.y5_2

import billing.BillingReflection
import billing.PurchaseLoggingManager
import safety.CrashGuard

/** Runnable taking two arguments; the action is chosen by [kind]. */
class BillingRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> t3_2.b(first as WindowInsets, second as Context)
            1 -> y5_2.B(first as y5_2, second as AdMetaInfo)
            2 -> AudioRendererEventListener.EventDispatcher.i(
                first as AudioRendererEventListener.EventDispatcher,
                second as DecoderCounters,
            )
            else -> {
                // This branch expects a BillingClientVersion and a Context, and passes on only the
                // context's package name.
                val version = first as BillingReflection.BillingClientVersion
                val ctx = second as Context
                // Tracking is skipped while CrashGuard marks PurchaseLoggingManager as crashing,
                // and a Throwable from startTracking goes to CrashGuard instead of out of run().
                if (!CrashGuard.isCrashing(PurchaseLoggingManager::class.java)) {
                    try {
                        PurchaseLoggingManager.INSTANCE.startTracking(version, ctx.getPackageName())
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(PurchaseLoggingManager::class.java, th)
                    }
                }
            }
        }
    }
}
