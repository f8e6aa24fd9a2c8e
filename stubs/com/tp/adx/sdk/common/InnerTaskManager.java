// Stand-in for a TradPlus SDK internal: called members only, no behaviour.
package com.tp.adx.sdk.common;

public class InnerTaskManager {
    private static final InnerTaskManager instance = new InnerTaskManager();

    public static InnerTaskManager getInstance() {
        return instance;
    }

    public void runOnMainThread(Runnable runnable) {
    }
}
