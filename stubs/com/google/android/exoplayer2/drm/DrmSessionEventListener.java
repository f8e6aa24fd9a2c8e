// Stand-in for an ExoPlayer internal: called members only, no behaviour.
package com.google.android.exoplayer2.drm;

public interface DrmSessionEventListener {
    /**
     * Empty here, while ExoPlayer's matching lambdas call the listener.
     */
    class EventDispatcher {
        public static void a(EventDispatcher dispatcher, DrmSessionEventListener listener) {
        }

        public static void b(EventDispatcher dispatcher, DrmSessionEventListener listener) {
        }

        public static void c(EventDispatcher dispatcher, DrmSessionEventListener listener) {
        }

        public static void f(EventDispatcher dispatcher, DrmSessionEventListener listener) {
        }
    }
}
