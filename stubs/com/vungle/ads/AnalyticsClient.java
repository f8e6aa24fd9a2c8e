// Stand-in for a Vungle SDK internal: called members only, no behaviour.
package com.vungle.ads;

import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

public class AnalyticsClient {
    public static Object a(VungleThreadPoolExecutor vungleThreadPoolExecutor) {
        return null;
    }
}
