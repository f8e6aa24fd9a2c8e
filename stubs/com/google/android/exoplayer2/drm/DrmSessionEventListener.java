// Stand-in for an ExoPlayer internal: called members only, no behaviour.
package com.google.android.exoplayer2.drm;

public class DrmSessionEventListener {
    public static class EventDispatcher {
        public static void b(DrmSessionEventListener.EventDispatcher eventDispatcher, Exception exception) {
        }
        public static void j(DrmSessionEventListener.EventDispatcher eventDispatcher, String string) {
        }
        public static void a(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener) {
        }
        public static void c(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener) {
        }
        public static void f(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener) {
        }
    }
}
