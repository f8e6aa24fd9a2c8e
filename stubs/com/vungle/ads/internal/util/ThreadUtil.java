// Stand-in for a Vungle SDK internal: called members only, no behaviour.
package com.vungle.ads.internal.util;

import kotlin.jvm.functions.Function0;

public class ThreadUtil {
    public static Object a(Function0 function0) {
        return null;
    }
    public static void b(Function0 function0) {
    }
}
