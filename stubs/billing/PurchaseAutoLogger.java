// Stand-in for the Facebook SDK's in-app purchase internals under the invented name the code calls: called members only, no behaviour.
package billing;

public class PurchaseAutoLogger {
    public static final PurchaseAutoLogger INSTANCE = new PurchaseAutoLogger();

    public void logPurchase(BillingTypes.ClientVersion clientVersion, String packageName) {
    }
}
