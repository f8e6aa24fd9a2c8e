// Stand-in for an ExoPlayer internal: called members only, no behaviour.
package com.google.android.exoplayer2;

public class Format {
}
