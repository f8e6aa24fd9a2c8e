// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl;

public class t7 {
    public static void a(t7 t7, Object object) {
    }
}
