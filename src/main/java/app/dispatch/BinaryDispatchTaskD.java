/*
 * Holds a kind selector with a target and an argument. When run, it casts the pair to the types
 * that kind needs and forwards them to one of eight static calls spread over several ad and store
 * libraries. The fields are final and set once, so the task keeps no other state.
 */
package app.dispatch;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.h2_2;
import com.applovin.impl.l2_2;
import com.applovin.impl.s3_2;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.N5_2;
import com.inmobi.media.R5_2;
import com.inmobi.media.w5_2;
import com.unity3d.services.store.core.api.Store;

import java.util.LinkedHashMap;

import net.pubnative.lite.sdk.mraid.MRAIDView;

public final class BinaryDispatchTaskD implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public BinaryDispatchTaskD(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Kinds 0 to 6 are matched exactly. Kind 7 and any other value, including negatives, run
        // the MRAIDView case.
        switch (kind) {
            case 0:
                com.inmobi.media.B1_2.z((com.inmobi.media.B1_2) target, (AdMetaInfo) arg);
                break;
            case 1:
                R5_2.a((LinkedHashMap) target, (N5_2) arg);
                break;
            case 2:
                w5_2.a((w5_2) target, (com.inmobi.media.q0_2) arg);
                break;
            case 3:
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) target, (h2_2) arg);
                break;
            case 4:
                l2_2.I((AppLovinBidTokenCollectionListener) target, (String) arg);
                break;
            case 5:
                s3_2.f((s3_2) target, (String) arg);
                break;
            case 6:
                // Here target must be an Integer rather than an object instance; any other type
                // fails the cast.
                Store.a((Integer) target, (String) arg);
                break;
            default:
                MRAIDView.e((MRAIDView) target, (String) arg);
                break;
        }
    }
}
