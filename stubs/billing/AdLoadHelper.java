// Stand-in for the Facebook SDK's in-app purchase internals under the invented name the code calls: called members only, no behaviour.
package billing;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class AdLoadHelper {
    public Class<?> listenerInterface;
    public Class<?> clientClass;
    public Method queryMethod;
    public Object client;

    public InvocationHandler ListenerInvocationHandler(BillingReflection.ProductType productType, Runnable callback) {
        return (proxy, method, args) -> null;
    }
}
