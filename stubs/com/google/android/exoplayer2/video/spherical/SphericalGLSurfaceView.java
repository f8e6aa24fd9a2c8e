// Stand-in for an ExoPlayer internal: called members only, no behaviour.
package com.google.android.exoplayer2.video.spherical;

public class SphericalGLSurfaceView {
    public static void a(SphericalGLSurfaceView sphericalGLSurfaceView) {
    }
}
