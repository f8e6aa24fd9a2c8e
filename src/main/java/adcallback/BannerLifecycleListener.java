/*
 * Routes the two generic callback interfaces to banner-specific methods. Each inherited callback a
 * banner cares about goes to its own banner method, and the rest default to no-ops.
 */
package adcallback;

import adevents.AdEventListener;
import app.model.AdInfo;
import models.AdError;

/**
 * The banner's listener: it hears the shown banner (as an AdEventListener) and the load that a
 * show without a cached banner starts (as a CachedAdListener).
 */
public interface BannerLifecycleListener extends AdEventListener, CachedAdListener {
    void onAdLoadFailed(AdInfo adInfo, AdError error);

    void onAdLoaded();

    void onAdClicked(AdInfo adInfo);

    void onAdImpression(AdInfo adInfo);

    void onAdShowFailed(AdInfo adInfo);

    void onAdRefresh();

    @Override
    default void onResult(AdInfo adInfo) {
        // The info is dropped, so onAdLoaded fires the same way whether the info is set or null.
        onAdLoaded();
    }

    @Override
    default void onAdReady(AdInfo adInfo) {
    }

    @Override
    default void onShowSuccess(AdInfo adInfo) {
        onAdImpression(adInfo);
    }

    @Override
    default void onShowFailed(AdInfo adInfo, AdError error) {
        // The error is dropped; only the ad info reaches onAdShowFailed.
        onAdShowFailed(adInfo);
    }

    @Override
    default void onAdClick(AdInfo adInfo) {
        onAdClicked(adInfo);
    }

    @Override
    default void onReward(AdInfo adInfo) {
    }
}
