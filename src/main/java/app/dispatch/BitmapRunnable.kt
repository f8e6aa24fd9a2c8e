/*
 * Holds two arguments and a kind, and when run casts the arguments and forwards them to one of
 * five calls. Any kind outside 0 to 3 reports a key and a text string to
 * SuggestionTracker.Reporter.
 */
package app.dispatch

import android.graphics.Bitmap

import com.applovin.impl.l2_2
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.inmobi.media.tc

import net.pubnative.lite.sdk.utils.PNBitmapDownloader

import suggestions.SuggestionTracker

/** Runnable taking two arguments; the action is chosen by [kind]. */
class BitmapRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> tc.a(first as tc, second as ByteArray)
            1 -> com.anythink.core.common.r.a.a_2.c(first as com.anythink.core.common.r.a.a_2, second as String)
            2 -> l2_2.o(
                first as AppLovinBidTokenCollectionListener,
                second as String,
            )
            3 -> PNBitmapDownloader.a(first as PNBitmapDownloader, second as Bitmap)
            else -> {
                val key = first as String
                val text = second as String
                // The third argument is always a FloatArray of length zero.
                SuggestionTracker.Reporter.report(key, text, FloatArray(0))
            }
        }
    }
}
