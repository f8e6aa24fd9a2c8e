/*
 * Posts one of four single-target calls. run() casts target for the chosen kind, to a JSONObject
 * for kind 0 or to an ad object otherwise, and forwards it to a static method.
 */
package app.dispatch;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.inmobi.media.G9;

import org.json.JSONObject;

/** Runs one of several posted ad tasks, chosen by {@code kind}. */
public final class NativeAdRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public NativeAdRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Every kind outside 0 to 2 treats target as a MaxNativeAdView.
        switch (kind) {
            case 0: G9.b((JSONObject) target); break;
            case 1: com.inmobi.media.o1_2.a((com.inmobi.media.o1_2) target); break;
            case 2: com.inmobi.media.w1_2.c((com.inmobi.media.w1_2) target); break;
            default: MaxNativeAdView.c((MaxNativeAdView) target); break;
        }
    }
}
