// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.appevents;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class j_2 {
    public static final Collection c = new Collection();
    public static int b;
    public static ScheduledExecutorService d;
    public static ScheduledFuture<?> e;
    public static Runnable f;

    public static void d(r_2 reason) {
    }

    public static class Collection {
        public z_2 d(a_2 pair) {
            return null;
        }

        public int c() {
            return 0;
        }
    }
}
