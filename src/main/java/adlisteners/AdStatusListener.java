/*
 * Unlike AdEventListener, a show error here carries only the error and no ad info, and there is no
 * reward callback.
 */
package adlisteners;

import app.model.AdInfo;
import models.AdError;

/**
 * The game's listener of one full-screen show.
 */
public interface AdStatusListener {
    void onShowError(AdError error);

    void onShowSuccess(AdInfo adInfo);

    void onAdClick(AdInfo adInfo);

    void onAdClose(AdInfo adInfo);

    void onAdPaid(AdInfo adInfo, double revenue);
}
