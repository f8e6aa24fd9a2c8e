// Stand-in for ExoPlayer's AudioAttributes, which a merged role only passes on.
package com.google.android.exoplayer2.audio;

public class AudioAttributes {
}
