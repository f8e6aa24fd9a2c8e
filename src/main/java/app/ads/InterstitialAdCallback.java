package app.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;

import kotlin.Unit;

/**
 * Forwards TradPlus interstitial events for one unit to its adapter. A null error becomes
 * code 0 with a null message.
 */
public final class InterstitialAdCallback implements InterstitialAdListener {
    public final String adUnitId;
    public final TradPlusInterstitialAdapter owner;

    public InterstitialAdCallback(String adUnitId, TradPlusInterstitialAdapter owner) {
        this.adUnitId = adUnitId;
        this.owner = owner;
    }

    @Override
    public final void onAdClicked(TPAdInfo it) {
        owner.notifyClicked();
    }

    @Override
    public final void onAdClosed(TPAdInfo it) {
        owner.reportClosed(false);
    }

    @Override
    public final void onAdFailed(TPAdError error) {
        int code = error != null ? error.getErrorCode() : 0;
        String message = error != null ? error.getErrorMsg() : null;
        owner.reportError(code, message);
    }

    @Override
    public final void onAdImpression(TPAdInfo it) {
        TradPlusInterstitialAdapter owner = this.owner;
        // An impression takes the unit out of the loaded set, resets the load guard, then marks
        // the impression and reports the price info.
        owner.evictFromCache();
        owner.loadGuard.release();
        owner.markImpression();
        owner.reportPriceInfo(TradPlusAdUtils.buildRevenue(owner.price, it));
    }

    @Override
    public final void onAdLoaded(TPAdInfo info) {
        StoreRegistry manager = StoreRegistry.INSTANCE;
        AdAdapter store = manager.getStore(22);
        boolean isLoadedUnitStore = store instanceof LoadedUnitStore;
        TradPlusInterstitialAdapter owner = this.owner;
        // The duplicate check only runs when store 22 is a LoadedUnitStore.
        if (isLoadedUnitStore) {
            LoadedUnitStore idStore = (LoadedUnitStore) store;
            // the same ad unit must not be reported as loaded twice
            if (idStore.loadedUnits.contains(adUnitId)) {
                owner.reportError(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        String adSourceId;
        if (info != null) {
            adSourceId = info.adSourceId;
        } else {
            adSourceId = null;
        }
        // a load without an ad source counts as failed
        if (adSourceId != null && adSourceId.length() != 0) {
            AdAdapter store2 = manager.getStore(22);
            if (store2 instanceof LoadedUnitStore) {
                LoadedUnitStore loadedIdStore = (LoadedUnitStore) store2;
                // The same id as the check above, so a second load of the unit is refused.
                loadedIdStore.loadedUnits.add(adUnitId);
            }
            // If extraction throws, the price stays 0.0 and loading goes on. The error is only
            // printed.
            double price = 0.0d;
            if (info != null) {
                Object result;
                try {
                    double extractPrice = TradPlusAdUtils.readEcpm(info);
                    owner.price = extractPrice;
                    owner.reportPrice(extractPrice);
                    price = extractPrice;
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = th;
                }
                Throwable failureException = result instanceof Throwable ? (Throwable) result : null;
                if (failureException != null) {
                    failureException.printStackTrace();
                }
            }
            String placementId = owner.placementId;
            String adId = owner.adId;
            ShowAction callback = new ShowAction(owner);
            owner.loadGuard.loadAd(adUnitId, placementId, info, adId, price, owner, callback);
            // A successful path returns here, so the failure steps below never run after
            // startLoad.
            return;
        }
        // With no ad source, the ad is removed from the registry under adId and code 3 is
        // reported. Nothing is added to the store.
        String adId = owner.adId;
        owner.registry.removeAd(adId);
        owner.reportError(3, "load failed custom");
    }

    @Override
    public final void onAdVideoEnd(TPAdInfo it) {
    }

    @Override
    public final void onAdVideoError(TPAdInfo info, TPAdError error) {
        TradPlusInterstitialAdapter owner = this.owner;
        // A video error takes the unit out of the loaded set before the failure is reported.
        owner.evictFromCache();
        owner.reportFailure(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
    }

    @Override
    public final void onAdVideoStart(TPAdInfo it) {
    }
}
