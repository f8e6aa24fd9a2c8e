// Stand-in for a Mintegral SDK internal (a key-value setter and a log call) that BundleableCreator.sendPair
// and StringHelper.logConcatenated call.
package com.mbridge.msdk.foundation.tools;

public class o0_2 {
    public static void a(String value, String key) {
    }

    public static void b(String tag, String message) {
    }
}
