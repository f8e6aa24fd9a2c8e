// Stand-in for the Facebook SDK's in-app purchase internals under the invented name the code calls: called members only, no behaviour.
package billing;

public class BillingClientWrapper {
    public void queryPurchaseHistory(BillingTypes.ProductType productType, Runnable callback) {
    }
}
