// Stand-in for a Mintegral SDK internal (a key-value setter) that BundleableCreator.sendPair calls.
package com.mbridge.msdk.foundation.tools;

public class o0_2 {
    public static void a(String value, String key) {
    }
}
