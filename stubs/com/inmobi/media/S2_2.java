// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

import android.net.Network;

public class S2_2 {
    public static void b(Network network) {
    }
}
