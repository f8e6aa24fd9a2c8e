// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

public class s4_2 {
    public static void a(s4_2 s4_2) {
    }
}
