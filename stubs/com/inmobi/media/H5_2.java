// Stand-in for an obfuscated InMobi SDK internal: called members only, no behaviour.
package com.inmobi.media;

public class H5_2 {
    public static void a(H5_2 h5_2, j8 j8) {
    }
}
