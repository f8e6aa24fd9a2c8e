// Stand-in for an ExoPlayer internal: called members only, no behaviour.
package com.google.android.exoplayer2.util;

public class NetworkTypeObserver {
    public static void a(NetworkTypeObserver observer, Listener listener) {
    }

    public interface Listener {
    }
}
