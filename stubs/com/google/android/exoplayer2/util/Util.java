// Stand-in for an ExoPlayer internal: called members only, no behaviour.
package com.google.android.exoplayer2.util;

import media.PlaybackEvent;
import media.PlaybackListener;

public class Util {
    public static Object a(PlaybackListener playbackListener, PlaybackEvent playbackEvent) {
        return null;
    }

    public static void d(futures.SettableResult settableResult, futures.ResultAction resultAction) {
    }
}
