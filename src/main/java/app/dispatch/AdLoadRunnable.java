/*
 * Packs a three-argument static call into a Runnable. target, arg and extra are stored as given,
 * and the trailing kind picks which of three load-related calls receives them after casting. The
 * constructor order is target, arg, extra, kind, unlike the kind-first constructors of the sibling
 * classes.
 */
package app.dispatch;

import com.applovin.impl.h_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.tc;

/** Runs one of several posted ad load tasks, chosen by {@code kind}. */
public final class AdLoadRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public AdLoadRunnable(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public void run() {
        // Kind 2 and any unlisted value take the default branch, where extra must be a Runnable.
        switch (kind) {
            case 0:
                tc.a((com.inmobi.media.C0_2) target, (tc) arg, (InMobiAdRequestStatus) extra);
                break;
            case 1:
                MaxAdViewImpl.m((MaxAdViewImpl) target, (com.applovin.impl.mediation.ads.a_2.a_3) arg, (h_2) extra);
                break;
            default:
                com.applovin.impl.mediation.h_2.r((com.applovin.impl.mediation.h_2) target, (String) arg,
                        (Runnable) extra);
                break;
        }
    }
}
