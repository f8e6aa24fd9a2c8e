// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl.sdk;

public class k_2 {
    public static Object k(k_2 k_2) {
        return null;
    }
}
