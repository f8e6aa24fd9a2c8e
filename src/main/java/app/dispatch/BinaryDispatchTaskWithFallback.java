/*
 * Stores a kind code with a target and an argument, and when run routes them to one of six calls.
 * Most cases forward to static methods in ad and bidding libraries. One case bridges a producer
 * into a Play services Task: it calls the producer and completes a TaskCompletionSource with
 * either the value returned or the exception thrown.
 */
package app.dispatch;

import com.applovin.impl.h2_2;
import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.s_2;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.d8;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;

public final class BinaryDispatchTaskWithFallback implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public BinaryDispatchTaskWithFallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Kinds 0 to 4 are exact. Kind 5 and any other value go to the bidding manager.
        switch (kind) {
            case 0:
                d8.x((d8) this.target, (AdMetaInfo) this.arg);
                return;
            case 1:
                h2_2.d((h2_2) this.target, (AppLovinAd) this.arg);
                return;
            case 2:
                l2_2.j((AppLovinAdClickListener) this.target, (AppLovinAd) this.arg);
                return;
            case 3:
                MaxFullscreenAdImpl.b_2.f((MaxFullscreenAdImpl.b_2) this.target, (com.applovin.impl.t2_2) this.arg);
                return;
            case 4:
                // Completes the task with the produced value, or with the failure it threw.
                s_2 resultSource = (s_2) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.arg;
                try {
                    // setResult runs only if d returns normally, and whatever it returns, null
                    // included, becomes the task's result.
                    taskCompletionSource.setResult(resultSource.d());
                } catch (Exception e) {
                    // Only Exception is caught here. An Error from d escapes run and leaves the
                    // task incomplete.
                    taskCompletionSource.setException(e);
                }
                return;
            default:
                BiddingBaseManager.a((BiddingBaseManager) this.target, (BiddingSignals) this.arg);
        }
    }
}
