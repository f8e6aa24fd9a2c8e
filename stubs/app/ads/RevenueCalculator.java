// Stand-in for an ad SDK internal whose suspended call a merged frame resumes
// (RevenueContinuation): it computes nothing.
package app.ads;

import kotlin.coroutines.Continuation;

public class RevenueCalculator {
    public Object computeRevenue(String key, double revenue, long time, Continuation continuation) {
        return null;
    }
}
