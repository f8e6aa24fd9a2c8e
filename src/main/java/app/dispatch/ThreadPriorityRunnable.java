/*
 * Runs one of three deferred tasks chosen by kind. The default kind takes a ThreadSettings target,
 * sets the current thread's priority and, when one is given, its StrictMode policy. It then runs
 * the Runnable in arg on that same thread.
 */
package app.dispatch;

import android.os.StrictMode;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.inmobi.ads.InMobiAudio;

import executor.ThreadSettings;

/** Runs one of several posted tasks, chosen by {@code kind}. */
public final class ThreadPriorityRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public ThreadPriorityRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: com.inmobi.media.o1_2.a((com.inmobi.media.o1_2) target, (InMobiAudio) arg); break;
            case 1:
                DrmSessionEventListener.EventDispatcher.f((DrmSessionEventListener.EventDispatcher) target,
                        (DrmSessionEventListener) arg);
                break;
            default: {
                // Applies the thread settings, then runs the wrapped task.
                ThreadSettings settings = (ThreadSettings) target;
                // The priority and policy apply to whichever thread runs this object, and they are
                // not restored afterwards, so a pooled thread keeps them for later tasks.
                android.os.Process.setThreadPriority(settings.priority);
                StrictMode.ThreadPolicy policy = settings.threadPolicy;
                // A null policy leaves in place whatever StrictMode policy the thread already had.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable) arg).run();
                break;
            }
        }
    }
}
