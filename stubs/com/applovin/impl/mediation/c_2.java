// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl.mediation;

public class c_2 {
    public static Object a(c_2 c_2, Object object) {
        return null;
    }
}
