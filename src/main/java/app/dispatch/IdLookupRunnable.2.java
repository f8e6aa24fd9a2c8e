package app.dispatch;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.inmobi.media.tc;

import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;

/** Runs one of several posted tasks, chosen by {@code kind}. */
public final class IdLookupRunnable implements Runnable {

    /**
     * Values 0 and 1 pick a case; any other value takes the HyBidAdvertisingId branch with a
     * Listener arg.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Takes kind first; arg must match the chosen kind.
     */
    public IdLookupRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: tc.a((tc) target, (String) arg); break;
            case 1: MaxFullscreenAdImpl.c((MaxFullscreenAdImpl) target, (String) arg); break;
            default:
                HyBidAdvertisingId.b((HyBidAdvertisingId) target, (HyBidAdvertisingId.Listener) arg);
                break;
        }
    }
}
