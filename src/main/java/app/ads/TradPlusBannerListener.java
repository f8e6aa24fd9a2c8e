/*
 * Passes TradPlus banner events for one placement to its TradPlusBannerAdapter. A fill passes a
 * duplicate check against store 22, is recorded there, priced onto the adapter's revenue field and
 * handed to the adapter's loadGate with a BannerLoadCallback. The impression clears the store
 * entry and releases the gate before reporting, so the same placement can load again. A show
 * failure clears the entry too.
 */
package app.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;

import kotlin.Unit;

/**
 * Forwards TradPlus banner callbacks for one placement to its TradPlusBannerAdapter.
 */
public final class TradPlusBannerListener extends BannerAdListener {
    public final TradPlusBannerAdapter owner;
    /**
     * Fixed when the listener is made, while the adapter's placementId changes on each later load,
     * so the two can differ.
     */
    public final String placementId;

    public TradPlusBannerListener(TradPlusBannerAdapter owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
    }

    @Override
    public final void onAdClicked(TPAdInfo tPAdInfo) {
        owner.notifyClicked();
    }

    @Override
    public final void onAdClosed(TPAdInfo tPAdInfo) {
        owner.reportShown(false);
    }

    @Override
    public final void onAdImpression(TPAdInfo advertInfo) {
        final TradPlusBannerAdapter adSourceModel = this.owner;

        // The cached banner is dropped and the load gate released before the impression and
        // revenue are reported.
        adSourceModel.removeFromCache();

        adSourceModel.loadGate.release();

        // Mark impression as registered
        adSourceModel.notifyImpression();

        // Extract and report eCPM using shared builder
        // Uses the revenue stored in onAdLoaded. If extraction failed there, this is whatever
        // value the field held before.
        BidPrice model = TradPlusAdUtils.buildRevenue(adSourceModel.revenue, advertInfo);
        // Worked: with revenue 0.8 stored, 0.8 is reported whatever the layer says; with 0.0
        // stored and an ecpmExact of 1.25, 1.25 is reported.
        adSourceModel.reportAdInfo(model);
    }

    @Override
    public final void onAdLoadFailed(TPAdError tPAdError) {
        // A null error reports code 0 with a null message.
        int errorCode = tPAdError != null ? tPAdError.getErrorCode() : 0;
        String errorMsg = tPAdError != null ? tPAdError.getErrorMsg() : null;
        owner.reportError(errorCode, errorMsg);
    }

    @Override
    public final void onAdLoaded(TPAdInfo advertInfo) {
        final TradPlusBannerAdapter adSourceModel = this.owner;

        // Reject a repeated load for this placement
        StoreRegistry advertLoadInfo = StoreRegistry.INSTANCE;
        // Store 22 holds placements already loaded. The check uses this listener's placementId,
        // while the record below uses the source's placementId.
        AdAdapter advertPositionBean = advertLoadInfo.getStore(22);
        if (advertPositionBean instanceof LoadedUnitStore) {
            LoadedUnitStore loadedStore = (LoadedUnitStore) advertPositionBean;
            if (loadedStore.loadedUnits.contains(this.placementId)) {
                // A repeated load is reported as error -10009 and never reaches the load gate.
                adSourceModel.reportError(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }

        // Remember this ad source as loaded
        AdAdapter advertPositionBean2 = advertLoadInfo.getStore(22);
        // If store 22 is not a LoadedUnitStore, both the check and the record are skipped and the
        // load proceeds.
        if (advertPositionBean2 instanceof LoadedUnitStore) {
            LoadedUnitStore loadedStore = (LoadedUnitStore) advertPositionBean2;
            String placementId = adSourceModel.placementId;
            // Recorded before pricing, so even if pricing throws, the placement counts as loaded
            // and a later fill gets -10009 until removeFromCache runs.
            loadedStore.loadedUnits.add(placementId);
        }

        // Attempt to extract revenue from advert info
        double price = 0.0;
        if (advertInfo != null) {
            // Any failure in extraction leaves price at 0.0, skips reportPrice, and the load still
            // continues.
            try {
                double revenue = TradPlusAdUtils.readEcpm(advertInfo);
                price = revenue;
                adSourceModel.revenue = revenue;
                // The revenue field is written before reportPrice, so a throw inside reportPrice
                // keeps that revenue while price drops back to 0.0.
                adSourceModel.reportPrice(price);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable e) {
                price = 0.0;
                e.printStackTrace();
            }
        }
        // Hand the loaded ad to the load gate
        String placement = adSourceModel.placement;
        String requestId = adSourceModel.requestId;
        BannerLoadCallback callback = new BannerLoadCallback(adSourceModel);
        // The gate gets this listener's placement id, while placement and requestId come from the
        // adapter's most recent load.
        String placementId = this.placementId;
        // Receives price 0.0 when advertInfo is null or extraction failed.
        adSourceModel.loadGate.loadAd(placementId, placement, advertInfo, requestId, price, adSourceModel, callback);
    }

    @Override
    public final void onAdShowFailed(TPAdError tPAdError, TPAdInfo tPAdInfo) {
        TradPlusBannerAdapter source = this.owner;
        // A show failure also drops the cached banner. A null error reports code 0.
        source.removeFromCache();
        int errorCode = tPAdError != null ? tPAdError.getErrorCode() : 0;
        String errorMsg = tPAdError != null ? tPAdError.getErrorMsg() : null;
        // Reported through reportFailure rather than reportError, which is what load failures use.
        source.reportFailure(errorCode, errorMsg);
    }
}
