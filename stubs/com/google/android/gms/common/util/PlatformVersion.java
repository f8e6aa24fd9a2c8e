// Stand-in for a Play services class: called members only, no behaviour.
package com.google.android.gms.common.util;

public class PlatformVersion {
    /**
     * Always false, whereas the real check compares the device's API level with Q.
     */
    public static boolean isAtLeastQ() {
        return false;
    }
}
