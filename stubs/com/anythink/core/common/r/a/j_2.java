// Stand-in for an AnyThink SDK internal: called members only, no behaviour.
package com.anythink.core.common.r.a;

public class j_2 {
    public static void r(j_2 j_2) {
    }
}
