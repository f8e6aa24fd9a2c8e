/*
 * Wraps one of five deferred single-object calls in a Runnable. The constructor takes the target
 * first and the kind second, and run() casts target to the type that kind needs before forwarding
 * it. A wrong pairing shows up only as a ClassCastException inside run().
 */
package app.dispatch;

import android.content.Context;

import com.inmobi.media.G9;
import com.inmobi.media.ed;
import com.inmobi.media.fd;
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.load.LoadOperationState;

import net.pubnative.lite.sdk.mraid.MRAIDView;

/** Runs one of several posted ad tasks, chosen by {@code kind}. */
public final class AdCleanupRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public AdCleanupRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kinds 0 to 3 forward to static helpers, and every other value, not just 4, closes target
        // as an MRAIDView.
        switch (kind) {
            case 0: G9.a((Context) target); break;
            case 1: ed.a((fd) target); break;
            case 2: com.inmobi.media.w1_2.d((com.inmobi.media.w1_2) target); break;
            case 3: LoadModuleDecoratorTimeout.a((LoadOperationState) target); break;
            default: ((MRAIDView) target).close(); break;
        }
    }
}
