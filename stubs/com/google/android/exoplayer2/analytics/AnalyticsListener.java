// Stand-in for an ExoPlayer internal (the analytics listener and its event time) that merged roles
// pass on.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    final class EventTime {
    }
}
