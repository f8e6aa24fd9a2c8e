// Stand-in for a PubNative HyBid SDK internal: called members only, no behaviour.
package net.pubnative.lite.sdk.analytics.tracker;

public class ReportingTracker {
}
