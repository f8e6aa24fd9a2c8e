/*
 * Defers one of three three-argument calls, chosen by kind. Any kind other than 0 or 1 completes a
 * login step on a NativeAppLoginMethodHandler. In that branch the two caught exception types
 * become an error callback.
 */
package app.dispatch

import android.os.Bundle

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.MaxError
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.inmobi.media.D5_2

import errors.SdkException
import errors.ServiceException

/** Runnable taking three arguments; the action is chosen by [kind]. */
class TaskRunnable(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> D5_2.b(first as D5_2, second as String, third as String)
            1 -> MaxFullscreenAdImpl.b_2.a(first as MaxFullscreenAdImpl.b_2, second as String, third as MaxError)
            else -> {
                val handler = first as NativeAppLoginMethodHandler
                val request = second as LoginClient.Request
                val data = third as Bundle
                try {
                    // o runs only if i returns normally. Either exception skips o and reports
                    // through n with the same request. A ServiceException supplies fields of its
                    // requestError, while an SdkException supplies only its message.
                    handler.i(request, data)
                    handler.o(request, data)
                } catch (ex: ServiceException) {
                    val err = ex.requestError
                    handler.n(request, err.w, err.a(), err.u.toString())
                } catch (ex: SdkException) {
                    handler.n(request, null, ex.message, null)
                }
            }
        }
    }
}
