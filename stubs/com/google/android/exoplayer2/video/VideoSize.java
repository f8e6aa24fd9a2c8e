// Stand-in for ExoPlayer's video size value: called members only, no behaviour.
package com.google.android.exoplayer2.video;

public class VideoSize {
}
