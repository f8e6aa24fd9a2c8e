// Stand-in for an ExoPlayer internal (playback parameters) that a merged role passes on.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
