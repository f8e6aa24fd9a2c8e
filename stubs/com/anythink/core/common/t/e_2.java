// Stand-in for a TopOn SDK internal event tracker that StringHelper.trackEvent calls; it does nothing.
package com.anythink.core.common.t;

public class e_2 {
    public static void a(String track, String data, Object context) {
    }
}
