/*
 * Runs one of seven actions picked by kind, each using the target and argument captured at
 * construction. Two cases hold their own logic. One asks the transport runtime's scheduler to send
 * a transport's events at top priority, then counts down a latch that a waiting thread can block
 * on. The other runs a queued task and then asks its serial runner to move on. The remaining cases
 * forward target and arg to static methods in ad and media libraries.
 */
package app.dispatch;

import android.util.Log;

import com.applovin.impl.l2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.inmobi.ads.AdMetaInfo;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import logging.LogTags;

import model.Payload;

import queue.TaskQueue;

import runtime.TransportContext;
import runtime.TransportImpl;
import runtime.TransportRuntime;

import sending.Sender;

import transport.Priority;
import transport.Transport;

public final class BinaryDispatchTaskE implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public BinaryDispatchTaskE(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Values 0 to 5 are matched. Kind 6 and any other value take the serial-runner path, so
        // arg must then be a Runnable.
        switch (kind) {
            case 0:
                com.inmobi.media.B1_2.x((com.inmobi.media.B1_2) this.target, (AdMetaInfo) this.arg);
                return;
            case 1:
                // Pushes pending events out at the highest priority, then releases the waiting latch.
                Sender sender = (Sender) this.target;
                // getClass here makes a null sender throw NullPointerException. Because it sits
                // outside the try, that throw also skips the latch countdown below.
                sender.getClass();
                try {
                    Transport<Payload> transport = sender.transport;
                    Priority priority = Priority.HIGHEST;
                    // Only a TransportImpl exposes the context needed to reschedule. Any other
                    // transport is just logged, and nothing is scheduled.
                    if (transport instanceof TransportImpl) {
                        // withPriority builds the context that gets scheduled, so the send is
                        // requested at HIGHEST rather than at the transport's own priority.
                        TransportContext prioritized = ((TransportImpl) transport).context.withPriority(priority);
                        TransportRuntime.getInstance().scheduler.schedule(prioritized, 1);
                    } else {
                        String tag = LogTags.getTag("ForcedSender");
                        // The warning is written only when that tag allows warnings.
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (Exception ignored) {
                }
                ((CountDownLatch) this.arg).countDown();
                return;
            case 2:
                l2_2.n((AppLovinNativeAdEventListener) this.target, (AppLovinNativeAd) this.arg);
                return;
            case 3:
                com.applovin.impl.mediation.h_2.f((com.applovin.impl.mediation.h_2) this.target, (Runnable) this.arg);
                return;
            case 4:
                com.applovin.impl.sdk.r_2.d((com.applovin.impl.sdk.r_2) this.target, (List) this.arg);
                return;
            case 5:
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) this.target, (String) this.arg);
                return;
            default:
                // Runs the task, then lets the queue start its next one even if the task failed.
                Runnable runnable = (Runnable) this.arg;
                // Arg is the work to run and target is the runner that owns the queue; both casts
                // happen before the try.
                TaskQueue.SerialRunner runner = (TaskQueue.SerialRunner) this.target;
                // A null runner throws here, before the task runs and before scheduleNext can be
                // reached.
                runner.getClass();
                try {
                    runnable.run();
                } finally {
                    // scheduleNext runs from finally, but an exception thrown by the task still
                    // propagates out of run afterwards; it is not swallowed.
                    runner.scheduleNext();
                }
        }
    }
}
