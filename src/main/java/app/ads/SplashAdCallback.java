/*
 * Turns TradPlus splash events into reports on the owning adapter. A load is first checked against
 * the unit ids recorded in store 22, so the same unit cannot load twice. The unit is then
 * recorded, its eCPM is read, and the ad goes to the adapter's load gate. An impression clears the
 * cached ad and the gate's loading flag, then reports revenue built from the stored eCPM. A show
 * failure also clears the cached ad.
 */
package app.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.splash.SplashAdListener;

/**
 * Bridges TradPlus splash events to the owning TradPlusSplashAdapter. Every callback acts only on that owner.
 */
public final class SplashAdCallback extends SplashAdListener {
    public final TradPlusSplashAdapter owner;
    public final String adUnitId;

    public SplashAdCallback(TradPlusSplashAdapter splashAd, String adUnitId) {
        this.owner = splashAd;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdClicked(TPAdInfo adInfo) {
        this.owner.reportClick();
    }

    @Override
    public void onAdClosed(TPAdInfo adInfo) {
        this.owner.reportShown(false);
    }

    @Override
    public void onAdImpression(TPAdInfo adInfo) {
        TradPlusSplashAdapter splashAd = this.owner;
        // revenue was set in onAdLoaded only when the price read succeeded; if the read failed, it
        // keeps its earlier value.
        splashAd.removeCachedAd();
        splashAd.loadGate.release();
        splashAd.reportImpression();
        splashAd.reportShowInfo(TradPlusAdUtils.buildRevenue(splashAd.revenue, adInfo));
    }

    @Override
    public void onAdLoadFailed(TPAdError error) {
        // A null error is reported as code 0 with a null message.
        this.owner.reportError(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
    }

    @Override
    public void onAdLoaded(TPAdInfo adInfo, TPBaseAd baseAd) {
        StoreRegistry registry = StoreRegistry.INSTANCE;
        AdAdapter store = registry.getStore(22);
        TradPlusSplashAdapter splashAd = this.owner;
        // If store 22 already lists this unit id, the load is rejected with -10009 and
        // nothing else runs.
        if (store instanceof LoadedUnitStore) {
            LoadedUnitStore loadedStore = (LoadedUnitStore) store;
            if (loadedStore.loadedUnits.contains(this.adUnitId)) {
                splashAd.reportError(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        String adSourceId = adInfo != null ? adInfo.adSourceId : null;
        // A missing or empty ad source id skips the whole gate path and ends in error 3 below.
        if (adSourceId != null && adSourceId.length() != 0) {
            // getStore caches its result, so this returns the same LoadedUnitStore that was
            // checked above.
            AdAdapter currentStore = registry.getStore(22);
            if (currentStore instanceof LoadedUnitStore) {
                ((LoadedUnitStore) currentStore).loadedUnits.add(splashAd.unitId);
            }
            double ecpm;
            if (adInfo != null) {
                // Any failure while reading the price falls back to zero
                try {
                    ecpm = TradPlusAdUtils.readEcpm(adInfo);
                    // revenue and the price report are updated only when the read succeeds; on
                    // failure the gate still gets 0.0 as the price.
                    splashAd.revenue = ecpm;
                    splashAd.reportPrice(ecpm);
                } catch (Throwable th) {
                    ecpm = 0.0;
                    th.printStackTrace();
                }
            } else {
                ecpm = 0.0;
            }
            ReleaseAction loadedAction = new ReleaseAction(splashAd);
            // The gate reports impression and ready itself. ReleaseAction is its completion action.
            splashAd.loadGate.loadAd(this.adUnitId, splashAd.placementId, adInfo, splashAd.requestId, ecpm, splashAd, loadedAction);
            return;
        }
        // Reached only when there is no ad source id: the request id goes out as bid text, then
        // the load fails with code 3.
        splashAd.reportBidText(splashAd.requestId);
        splashAd.reportError(3, "load failed custom");
    }

    @Override
    public void onAdShowFailed(TPAdInfo adInfo, TPAdError error) {
        TradPlusSplashAdapter splashAd = this.owner;
        splashAd.removeCachedAd();
        // A null error is reported as code 0 with a null message.
        splashAd.reportShowError(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
    }
}
