// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

public class s1_2 {
    public static void E(s1_2 s1_2) {
    }
}
