/*
 * Supplies a purchases-query callback that discards whatever the billing client returns. The owner
 * passed to the constructor is not kept, so the object holds no state.
 */
package app.dispatch;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.X9;

import java.util.List;

public final class BillingResponseListener implements PurchasesResponseListener {

    public BillingResponseListener(X9 owner) {}

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // Query results are ignored.
    }
}
