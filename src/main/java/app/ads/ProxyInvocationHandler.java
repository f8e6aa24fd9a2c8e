/*
 * Dynamic-proxy handler that sends every call on the proxy to the AdSdkInitializer singleton by
 * reflection. It invokes the same Method with a copy of the arguments, or with null when there are
 * none.
 */
package app.ads;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ProxyInvocationHandler implements InvocationHandler {
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        AdSdkInitializer target = AdSdkInitializer.INSTANCE;
        return args != null ? method.invoke(target, Arrays.copyOf(args, args.length)) : method.invoke(target, (Object[]) null);
    }
}
