// Stand-in for an AppLovin SDK internal: called members only, no behaviour.
package com.applovin.impl.mediation;

import com.applovin.impl.t2_2;

public class c_2 {
    public static void a(c_2 c_2, t2_2 ad) {
    }
}
