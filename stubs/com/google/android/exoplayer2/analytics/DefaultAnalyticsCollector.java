// Stand-in for an ExoPlayer internal (the analytics collector's event lambdas) that merged roles
// call: each hands the event to nothing.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;

import java.util.List;

public class DefaultAnalyticsCollector {
    /**
     * ExoPlayer's matching lambda calls the listener's onPlaybackParametersChanged with the event
     * time and parameters; here the body is empty.
     */
    public static void Z(AnalyticsListener.EventTime time, PlaybackParameters parameters, AnalyticsListener listener) {
    }

    public static void a0(AnalyticsListener.EventTime time, DecoderCounters counters, AnalyticsListener listener) {
    }

    public static void p(AnalyticsListener.EventTime time, DecoderCounters counters, AnalyticsListener listener) {
    }

    public static void l0(AnalyticsListener.EventTime time, AnalyticsListener listener) {
    }

    public static void z(AnalyticsListener.EventTime time, AudioAttributes attributes, AnalyticsListener listener) {
    }

    public static void g0(AnalyticsListener.EventTime time, List metadata, AnalyticsListener listener) {
    }

    public static void T(AnalyticsListener.EventTime time, Tracks tracks, AnalyticsListener listener) {
    }
}
