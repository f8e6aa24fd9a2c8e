/*
 * Holds a kind code with a target and an argument; run casts both to the types that kind needs and
 * forwards them to one of four static calls.
 */
package app.dispatch;

import com.applovin.impl.l2_2;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.inmobi.media.tc;
import com.vungle.ads.internal.util.ImageLoader;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class BinaryDispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public BinaryDispatchTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Kinds 0 to 2 are exact matches. Every other value, negatives included, runs the
        // ImageLoader case. A target or arg of the wrong type fails with ClassCastException.
        switch (kind) {
            case 0:
                tc.b((tc) target, (Map) arg);
                break;
            case 1:
                l2_2.u((AppLovinNativeAdLoadListener) target, (AppLovinError) arg);
                break;
            case 2:
                com.applovin.impl.r1_2.m((com.applovin.impl.adview.g_2) target, (Runnable) arg);
                break;
            default:
                ImageLoader.a((String) target, (Function1) arg);
                break;
        }
    }
}
