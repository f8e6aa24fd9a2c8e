// Stand-in for an ExoPlayer internal: called members only, no behaviour.
package com.google.android.exoplayer2;

public class SimpleBasePlayer {
    public static void Z(MediaMetadata mediaMetadata, Player.Listener listener) {
    }

    public static void G(State state, Player.Listener listener) {
    }

    public static class State {
    }
}
