// Stand-in for an ExoPlayer internal (the seek converter) that R8 merged into PaidAndResultListener.
package com.google.android.exoplayer2.extractor;

public class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
