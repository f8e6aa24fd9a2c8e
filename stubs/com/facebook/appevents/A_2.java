// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.appevents;

import android.content.SharedPreferences;
import java.util.concurrent.atomic.AtomicBoolean;

public class A_2 {
    public static final AtomicBoolean d = new AtomicBoolean();
    public static Loader a = new Loader();
    public static SharedPreferences c;

    public static class Loader {
        public void b() {
        }
    }
}
