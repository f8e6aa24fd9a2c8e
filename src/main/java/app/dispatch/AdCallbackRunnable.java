/*
 * Defers one of five static calls to a later thread or loop: the constructor stores a kind code
 * and two untyped objects, and run() casts them to the types that kind expects before forwarding
 * them. Nothing is checked up front, so a mismatched target or arg fails only as a
 * ClassCastException when run() executes.
 */
package app.dispatch;

import bidding.BidTokenTask;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.inmobi.media.ca;
import com.vungle.ads.BidTokenCallback;
import com.vungle.ads.internal.VungleInternal;

import kotlin.jvm.functions.Function1;

/** Runs one of several posted ad callbacks, chosen by {@code kind}. */
public final class AdCallbackRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public AdCallbackRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Any kind other than 0 to 3 falls through to the VungleInternal bid token call, so an
        // unknown code is not rejected.
        switch (kind) {
            case 0: ca.a((Function1) target, (ca) arg); break;
            case 1: MaxFullscreenAdImpl.f((MaxFullscreenAdImpl) target, (String) arg); break;
            case 2: com.applovin.impl.r1_2.k((com.applovin.impl.r1_2) target, (String) arg); break;
            case 3:
                com.applovin.impl.sdk.l_2.a((com.applovin.impl.sdk.l_2) target,
                        (AppLovinBidTokenCollectionListener) arg);
                break;
            default: VungleInternal.a((BidTokenCallback) target, (BidTokenTask) arg); break;
        }
    }
}
