// Stand-in for ExoPlayer's video renderer listener and its event dispatcher: called members only, no behaviour.
package com.google.android.exoplayer2.video;

public interface VideoRendererEventListener {
    final class EventDispatcher {
        public static void f(EventDispatcher dispatcher, VideoSize videoSize) {
        }

        public static void b(EventDispatcher dispatcher, Exception error) {
        }

        public static void j(EventDispatcher dispatcher, String decoderName) {
        }
    }
}
