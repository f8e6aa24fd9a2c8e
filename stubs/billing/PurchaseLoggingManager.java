// Stand-in for the Facebook SDK's in-app purchase internals under the invented name the code calls: called members only, no behaviour.
package billing;

public class PurchaseLoggingManager {
    public static final PurchaseLoggingManager INSTANCE = new PurchaseLoggingManager();

    public void startTracking(BillingReflection.BillingClientVersion billingClientVersion, String packageName) {
    }
}
