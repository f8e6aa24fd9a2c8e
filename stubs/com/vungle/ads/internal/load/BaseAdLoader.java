// Stand-in for a Vungle SDK internal: called members only, no behaviour.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
    public static void a(BaseAdLoader baseAdLoader) {
    }
}
