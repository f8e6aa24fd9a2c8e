/*
 * Each run adds one to MyAngleUtil's private interval counter on whichever thread runs it.
 */
package com.brabeto;

/**
 * Wraps MyAngleUtil.tickInterCount so it can be posted to a Handler or executor.
 */
public final class TickInterCountTask implements Runnable {
    @Override
    public final void run() {
        MyAngleUtil.tickInterCount();
    }
}
