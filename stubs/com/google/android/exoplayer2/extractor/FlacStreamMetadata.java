// Stand-in for an ExoPlayer internal (FLAC stream metadata) that a merged role calls: the sample
// number of a time at its sample rate.
package com.google.android.exoplayer2.extractor;

public class FlacStreamMetadata {
    public final int sampleRate;

    public FlacStreamMetadata(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public long getSampleNumber(long timeUs) {
        // Unclamped here; ExoPlayer caps at the last sample.
        return timeUs * sampleRate / 1_000_000L;
    }
}
