// Stand-in for a TopOn SDK internal that StringHelper.encodeBase64 calls; it does nothing.
package com.anythink.expressad.atsignalcommon.windvane;

public class h_2 {
    public static void a() {
    }
}
