// Stand-in for ExoPlayer's Tracks, which a merged role only passes on.
package com.google.android.exoplayer2;

public class Tracks {
}
