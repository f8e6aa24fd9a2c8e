// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import android.app.ApplicationExitInfo;

public class M0_2 {
    public static void a(M0_2 m0, ApplicationExitInfo exitInfo) {
    }
}
