// Stand-in for an ExoPlayer internal: called members only, no behaviour.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * An interface in ExoPlayer; a class here, its dispatch methods empty.
 */
public class AudioRendererEventListener {
    public static class EventDispatcher {
        public static void c(AudioRendererEventListener.EventDispatcher eventDispatcher, String string) {
        }
        public static void e(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters) {
        }
        public static void b(AudioRendererEventListener.EventDispatcher eventDispatcher, Exception exception) {
        }
        public static void i(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters) {
        }
    }
}
