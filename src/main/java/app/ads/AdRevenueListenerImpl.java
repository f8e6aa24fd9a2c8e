/*
 * One listener object serves several unrelated callback interfaces by casting its single target
 * field to the type each callback needs. The constructor must therefore supply a target that
 * matches the callbacks that will fire; any other target fails with ClassCastException when that
 * callback runs.
 */
package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.appsflyer.internal.AFb1rSDK;
import com.appsflyer.internal.AFd1aSDK;
import com.google.gson.internal.ObjectConstructor;
import com.tradplus.ads.open.TradPlusSdk;

import java.lang.reflect.Type;

public final class AdRevenueListenerImpl implements TradPlusSdk.TradPlusInitListener, MaxAdRevenueListener, AFd1aSDK.AFa1zSDK, ObjectConstructor {
    public final Object target;

    public AdRevenueListenerImpl(final com.google.gson.InstanceCreator d, final Type type) {
        this.target = d;
    }

    @Override
    public Object construct() {
        // The instance creator is always called with a null type argument.
        return ((com.google.gson.InstanceCreator) target).createInstance(null);
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        // Revenue is forwarded and flushed at once only after the banner wrapper has been shown.
        // Before that, the ad is parked in pendingRevenueAd, and a later call overwrites an
        // earlier parked ad.
        if (maxAd != null) {
            MaxBannerAdapter wrapper = (MaxBannerAdapter) target;
            if (wrapper.shown) {
                wrapper.onRevenue(MaxAdEcpmMapper.toMaxEcpmInfo(maxAd));
                wrapper.flushRevenue();
            } else {
                wrapper.pendingRevenueAd = maxAd;
            }
        }
    }

    @Override
    public void onConfigurationChanged(boolean z) {
        AFb1rSDK.c((AFb1rSDK) target, z);
    }

    @Override
    public void onInitSuccess() {
        ((InitCallback) target).onInitSuccess();
    }

    public AdRevenueListenerImpl(final Object target) {
        this.target = target;
    }

    public AdRevenueListenerImpl(final String s, final MaxBannerAdapter wrapper) {
        this.target = wrapper;
    }
}
