/*
 * The per-show callback contract of a controller. onAdReady and onReward default to no-ops, so
 * only listeners of formats that need them override them.
 */
package adevents;

import app.model.AdInfo;
import models.AdError;

/**
 * Hears one shown ad: what its controller reports on the main thread, with the ad's event info.
 */
public interface AdEventListener {
    default void onAdReady(AdInfo adInfo) {
    }

    void onShowSuccess(AdInfo adInfo);

    /** The show failed (-20007 to -20014), or the ad reported a show error. */
    void onShowFailed(AdInfo adInfo, AdError error);

    void onAdClick(AdInfo adInfo);

    void onAdClose(AdInfo adInfo);

    void onAdPaid(AdInfo adInfo, double revenue);

    default void onReward(AdInfo adInfo) {
    }
}
