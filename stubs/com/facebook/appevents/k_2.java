// Stand-in for a Facebook SDK internal: called members only, no behaviour.
package com.facebook.appevents;

public class k_2 {

    public static void a(com.facebook.appevents.a_2 a_2, com.facebook.appevents.z_2 z_2) {
    }
}
