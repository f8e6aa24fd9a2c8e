/*
 * Holds a kind code plus a target and an arg, so that one of three static event calls can be
 * posted and run later. run() casts both objects for the chosen kind and passes them on, with no
 * check before the casts.
 */
package app.dispatch;

import com.applovin.impl.mediation.c_2;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.inmobi.ads.AdMetaInfo;

/** Runs one of several posted ad event tasks, chosen by {@code kind}. */
public final class AdEventRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public AdEventRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Only kinds 0 and 1 are matched explicitly, and any other value goes to the DRM event
        // dispatcher call.
        switch (kind) {
            case 0: com.inmobi.media.o1_2.b((com.inmobi.media.o1_2) target, (AdMetaInfo) arg); break;
            case 1: c_2.a((c_2) target, (com.applovin.impl.t2_2) arg); break;
            default:
                DrmSessionEventListener.EventDispatcher.a((DrmSessionEventListener.EventDispatcher) target,
                        (DrmSessionEventListener) arg);
                break;
        }
    }
}
