/*
 * Builds an AdNetworkApi as a java.lang.reflect.Proxy, so every interface call goes to a new
 * ProxyInvocationHandler.
 */
package app.ads

import java.lang.reflect.Proxy

class ApiProxyFactory : () -> AdNetworkApi {

    override fun invoke(): AdNetworkApi {
        return Proxy.newProxyInstance(
            AdNetworkApi::class.java.classLoader,
            arrayOf(AdNetworkApi::class.java),
            ProxyInvocationHandler()
        ) as AdNetworkApi
    }
}
