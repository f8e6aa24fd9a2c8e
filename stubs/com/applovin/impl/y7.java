// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

public class y7 {
    public static void e(y7 y7, String string) {
    }
}
