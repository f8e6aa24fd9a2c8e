/*
 * Captures a single object and a kind code. On run, it casts the object to the type that kind
 * needs and passes it to one of six static methods across several ad SDKs. There is no argument
 * beyond the target, and the task holds only these two final fields.
 */
package app.dispatch;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.inmobi.media.d8;
import com.inmobi.media.v4_2;
import com.inmobi.media.w3_2;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.vungle.ads.internal.load.BaseAdLoader;

import net.pubnative.lite.sdk.vpaid.VideoAd;

public final class UnaryDispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public UnaryDispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 4 are exact. Kind 5 and every other value, negatives included, run the
        // VideoAd case.
        switch (kind) {
            case 0:
                d8.C((d8) target);
                break;
            case 1:
                v4_2.a((w3_2) target);
                break;
            case 2:
                MaxFullscreenAdImpl.b_2.d((MaxFullscreenAdImpl.b_2) target);
                break;
            case 3:
                UnityAdsImplementation.c((IUnityAdsInitializationListener) target);
                break;
            case 4:
                BaseAdLoader.a((BaseAdLoader) target);
                break;
            default:
                VideoAd.m((VideoAd) target);
                break;
        }
    }
}
