// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl.sdk;

public class f_2 {
    public Object u;
    public static void a(f_2 f_2) {
    }
}
