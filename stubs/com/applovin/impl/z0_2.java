// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

public class z0_2 {
    public static void d(z0_2 z0_2) {
    }
}
