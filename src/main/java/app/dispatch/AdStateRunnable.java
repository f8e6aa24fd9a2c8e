/*
 * Defers one of five two-argument static calls. run() casts target and arg according to kind and
 * forwards them, so callers must pair each kind with matching object types or run() throws
 * ClassCastException.
 */
package app.dispatch;

import android.content.Context;

import com.applovin.impl.g4_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAd;
import com.inmobi.media.m6;

/** Runs one of several posted ad tasks, chosen by {@code kind}. */
public final class AdStateRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public AdStateRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Kinds 0 and 4 both take arg as a String, and any kind outside 0 to 3 is handled as 4.
        switch (kind) {
            case 0: com.inmobi.media.d1_2.b((com.inmobi.media.k_2) target, (String) arg); break;
            case 1: m6.a((m6) target, (Context) arg); break;
            case 2: g4_2.c((g4_2) target, (g4_2.b_2) arg); break;
            case 3: MaxFullscreenAdImpl.b_2.e((MaxFullscreenAdImpl.b_2) target, (MaxAd) arg); break;
            default: com.applovin.impl.v1_2.F((com.applovin.impl.v1_2) target, (String) arg); break;
        }
    }
}
