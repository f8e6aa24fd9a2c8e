// Stand-in for an AnyThink SDK internal: called members only, no behaviour.
package com.anythink.core.common.r.a;

public class a_2 {
    public static void c(a_2 target, String value) {
    }
}
