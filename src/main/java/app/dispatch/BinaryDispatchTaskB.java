/*
 * Packs one of seven deferred calls into a Runnable. run switches on kind, casts target and arg to
 * the types that call needs, and passes them to a static helper of one of several ad, tracking and
 * media libraries, with target first. The casts happen only when run executes. A target or arg of
 * the wrong type for its kind therefore fails there with ClassCastException, not at construction.
 * Kinds 0 and 1 both expect an AdMetaInfo arg, kind 3 a Context, and kind 5 a String.
 */
package app.dispatch;

import android.content.Context;

import com.applovin.impl.h2_2;
import com.appsflyer.internal.AFi1hSDK;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.d8;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;

/**
 * Carries target and arg; the constructor order is kind, target, arg.
 */
public final class BinaryDispatchTaskB implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public BinaryDispatchTaskB(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                d8.y((d8) target, (AdMetaInfo) arg);
                break;
            case 1:
                com.inmobi.media.o1_2.a((com.inmobi.media.o1_2) target, (AdMetaInfo) arg);
                break;
            case 2:
                h2_2.c((h2_2) target, (com.applovin.impl.sdk.ad.b_2) arg);
                break;
            case 3:
                AFi1hSDK.a((AFi1hSDK) target, (Context) arg);
                break;
            case 4:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) arg);
                break;
            case 5:
                BiddingBaseManager.b((BiddingBaseManager) target, (String) arg);
                break;
            // Every kind outside 0 to 5 lands here, so arg must then be a Throwable passed on with
            // its loader.
            default:
                DefaultAdLoader$fetchAdMetadata$1.a((DefaultAdLoader) target, (Throwable) arg);
                break;
        }
    }
}
