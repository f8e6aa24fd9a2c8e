// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

public class d0_2 {
    public static void j(d0_2 d0_2) {
    }

    public static void a(com.applovin.impl.d0_2 d0_2, android.view.View view) {
    }
}
