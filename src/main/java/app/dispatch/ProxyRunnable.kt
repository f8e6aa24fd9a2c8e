/*
 * Defers one of five three-argument calls, chosen by kind. The fallback queries billing products
 * through reflection. It builds a dynamic proxy for the helper's listener interface, with a
 * handler that carries the product type and a callback. It then calls the helper's query method on
 * the client, passing the product's value and the proxy. CrashGuard contains failures at each
 * stage.
 */
package app.dispatch

import android.os.Handler

import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.AppLovinError
import com.applovin.sdk.AppLovinAdLoadListener
import com.appsflyer.internal.AFd1bSDK
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.inmobi.media.T1_2

import billing.AdLoadHelper
import billing.BillingReflection
import safety.CrashGuard

/** Runnable taking three arguments; the action is chosen by [kind]. */
class ProxyRunnable(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> com.inmobi.media.Z1_2.a(first as T1_2, second as com.inmobi.media.Z1_2, third as Handler)
            1 -> AppLovinAdServiceImpl.b(
                first as AppLovinAdServiceImpl,
                second as AppLovinError,
                third as AppLovinAdLoadListener,
            )
            2 -> AFd1bSDK.d(
                first as AFd1bSDK,
                second as Throwable,
                third as String,
            )
            3 -> VideoRendererEventListener.EventDispatcher.i(
                first as VideoRendererEventListener.EventDispatcher,
                second as Format,
                third as DecoderReuseEvaluation,
            )
            else -> {
                val helper = first as AdLoadHelper
                val product = second as BillingReflection.ProductType
                val callback = third as Runnable
                if (!CrashGuard.isCrashing(AdLoadHelper::class.java)) {
                    try {
                        // Proxy sends every call on the listener interface to
                        // ListenerInvocationHandler. The proxy is defined in the interface's own
                        // class loader so that it can implement that interface.
                        val listenerProxy = java.lang.reflect.Proxy.newProxyInstance(
                            helper.listenerInterface.classLoader,
                            arrayOf<Class<*>>(helper.listenerInterface),
                            helper.ListenerInvocationHandler(product, callback),
                        )
                        val clientClass = helper.clientClass
                        val queryMethod = helper.queryMethod
                        var instance: Any? = null
                        // The client is fetched under a separate CrashGuard check keyed by the
                        // helper instance. If that check is set or the getter throws, instance
                        // stays null and is still passed to invokeMethod.
                        if (!CrashGuard.isCrashing(helper)) {
                            try {
                                instance = helper.client
                            } catch (ex: Throwable) {
                                CrashGuard.handleThrowable(helper, ex)
                            }
                        }
                        BillingReflection.invokeMethod(clientClass, instance, queryMethod, product.value, listenerProxy)
                    } catch (ex: Throwable) {
                        // A Throwable from building the proxy or from the query is recorded under
                        // the AdLoadHelper class, not under the helper instance.
                        CrashGuard.handleThrowable(AdLoadHelper::class.java, ex)
                    }
                }
            }
        }
    }
}
