// Stand-in for ExoPlayer's video renderer listener and its event dispatcher: called members only, no behaviour.
package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface VideoRendererEventListener {
    /**
     * Each method is empty; ExoPlayer's matching lambdas pass the event to the listener.
     */
    final class EventDispatcher {
        public static void f(EventDispatcher dispatcher, VideoSize videoSize) {
        }

        public static void b(EventDispatcher dispatcher, Exception error) {
        }

        public static void j(EventDispatcher dispatcher, String decoderName) {
        }

        public static void g(EventDispatcher dispatcher, DecoderCounters counters) {
        }

        public static void i(EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) {
        }
    }
}
