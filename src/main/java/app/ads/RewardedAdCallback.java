package app.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.RewardAdListener;

import kotlin.Unit;

/**
 * Forwards TradPlus rewarded-ad events for one unit to its adapter. A null error is passed
 * on as code 0 with a null message.
 */
public final class RewardedAdCallback implements RewardAdListener {
    public final String adUnitId;
    public final TradPlusRewardAdapter owner;

    public RewardedAdCallback(String adUnitId, TradPlusRewardAdapter owner) {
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
        TradPlusRewardAdapter owner = this.owner;
        // On impression the ad leaves the cache and the load guard is reset before the impression
        // is marked. The price info uses the price stored at load time.
        owner.evictFromCache();
        owner.loadGuard.release();
        owner.markImpression();
        owner.reportPriceInfo(TradPlusAdUtils.buildRevenue(owner.price, it));
    }

    @Override
    public final void onAdLoaded(TPAdInfo info) {
        StoreRegistry manager = StoreRegistry.INSTANCE;
        AdAdapter store = manager.getStore(22);
        // The duplicate check only runs when store 22 is a LoadedUnitStore. Otherwise the load goes
        // ahead unchecked.
        boolean isLoadedUnitStore = store instanceof LoadedUnitStore;
        TradPlusRewardAdapter owner = this.owner;
        if (isLoadedUnitStore) {
            LoadedUnitStore idStore = (LoadedUnitStore) store;
            // the same ad unit must not be reported as loaded twice
            if (idStore.loadedUnits.contains(adUnitId)) {
                owner.reportError(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        AdAdapter store2 = manager.getStore(22);
        if (store2 instanceof LoadedUnitStore) {
            LoadedUnitStore loadedIdStore = (LoadedUnitStore) store2;
            // This records the adapter's adUnitId, but the check above looks up this
            // callback's adUnitId. A repeat is caught only when the two are equal.
            loadedIdStore.loadedUnits.add(owner.adUnitId);
        }
        // If info is null or price extraction throws, the price stays 0.0 and the load still goes
        // on. The error is only printed.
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
        String requestId = owner.requestId;
        RewardShowAction callback = new RewardShowAction(owner);
        owner.loadGuard.loadAd(adUnitId, placementId, info, requestId, price, owner, callback);
    }

    @Override
    public final void onAdReward(TPAdInfo it) {
        // Every reward event reports an amount of 1.
        owner.reportReward(1);
    }

    @Override
    public final void onAdVideoEnd(TPAdInfo it) {
    }

    @Override
    public final void onAdVideoError(TPAdInfo info, TPAdError error) {
        TradPlusRewardAdapter owner = this.owner;
        // The ad leaves the cache before the failure is reported.
        owner.evictFromCache();
        owner.reportFailure(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
    }

    @Override
    public final void onAdVideoStart(TPAdInfo it) {
    }
}
