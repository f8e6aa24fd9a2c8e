// Stand-in for a PubNative HyBid SDK internal: called members only, no behaviour.
package net.pubnative.lite.sdk.analytics;

import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker;

public class ReportingController {
    public static void a(ReportingController reportingController, ReportingTracker reportingTracker) {
    }
}
