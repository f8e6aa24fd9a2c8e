// Stand-in for a Vungle SDK internal: called members only, no behaviour.
package com.vungle.ads.internal;

public class ImpressionTracker {
    public static boolean a(ImpressionTracker impressionTracker) {
        return false;
    }
}
