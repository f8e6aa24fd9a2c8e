// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl.mediation.ads;

public class a_2 {
    public static class a_3 {
    }
}
