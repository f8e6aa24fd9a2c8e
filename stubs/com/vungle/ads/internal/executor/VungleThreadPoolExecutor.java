// Stand-in for a Vungle SDK internal: called members only, no behaviour.
package com.vungle.ads.internal.executor;

public class VungleThreadPoolExecutor {
}
