/*
 * Turns AdMob app-open preload results into calls on the owning adapter. A failure passes the
 * SDK's error code and message to reportError. A success reports a price, then progress with
 * network code 4, then ready. Exhaustion is ignored.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.preload.PreloadCallbackV2;

/**
 * Reports preload results to the owning AdMobAppOpenPreloadAdapter.
 */
public final class PreloadCallback extends PreloadCallbackV2 {
    public final String adUnitId;
    public final AdMobAppOpenPreloadAdapter owner;

    public PreloadCallback(String adUnitId, AdMobAppOpenPreloadAdapter appOpenAdLoader) {
        this.adUnitId = adUnitId;
        this.owner = appOpenAdLoader;
    }

    @Override
    public final void onAdFailedToPreload(String preloadId, AdError adError) {
        this.owner.reportError(adError.getCode(), adError.getMessage());
    }

    @Override
    public final void onAdPreloaded(String preloadId, ResponseInfo responseInfo) {
        // A cached eCPM of 0 or less is replaced by the fixed default 800.0; a positive cached
        // value, e.g. 12.5, is reported as is.
        double price = EcpmCache.getEcpm(this.adUnitId);
        if (price <= 0.0d) {
            price = 800.0d;
        }
        AdEventReporter reporter = this.owner;
        reporter.reportPrice(price);
        reporter.reportProgress(4);
        reporter.reportReady();
    }

    @Override
    public final void onAdsExhausted(String preloadId) {
    }
}
