// Stand-in for the Facebook SDK's in-app purchase internals under the invented name the code calls: called members only, no behaviour.
package billing;

import java.lang.reflect.Method;

public class BillingReflection {
    public static Object invokeMethod(Class<?> owner, Object receiver, Method method, Object... args) {
        return null;
    }

    public enum BillingClientVersion {
        V1, V2_V4, V5_V7
    }

    public static class ProductType {
        public String value;
    }
}
