/*
 * Forwards TradPlus native events for one unit to its TradPlusNativeAdapter. Only a fill that
 * passes both checks is recorded in store 22, priced on the adapter and passed to the gate, whose
 * callback takes the unit out of the cache again.
 */
package app.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.NativeAdListener;

import kotlin.Unit;

/**
 * TradPlus native listener: a fill is checked against the units already loaded (store 22, -10009),
 * priced and handed to the load gate; one without an ad source counts as failed (code 3).
 */
public final class TradPlusNativeListener extends NativeAdListener {
    public final String unitId;
    public final TradPlusNativeAdapter adapter;

    public TradPlusNativeListener(String unitId, TradPlusNativeAdapter adapter) {
        this.unitId = unitId;
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(TPAdInfo info, TPBaseAd ad) {
        AdAdapter store = StoreRegistry.INSTANCE.getStore(22);
        // The duplicate test comes first, so a repeated unit gets -10009 even when its ad source
        // is missing.
        if (store instanceof LoadedUnitStore && ((LoadedUnitStore) store).loadedUnits.contains(unitId)) {
            adapter.reportError(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        if (info == null || info.adSourceId == null || info.adSourceId.isEmpty()) {
            adapter.reportError(3, "load failed custom");
            return;
        }
        // A fill refused for a missing ad source is never recorded, so the unit may load again.
        if (store instanceof LoadedUnitStore) {
            ((LoadedUnitStore) store).loadedUnits.add(unitId);
        }
        adapter.price = TradPlusAdUtils.readEcpm(info);
        adapter.reportPrice(adapter.price);
        adapter.loadGate.loadAd(unitId, adapter.requestId, info, adapter.placementId, adapter.price, adapter, () -> {
            adapter.removeFromCache();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onAdClicked(TPAdInfo info) {
        adapter.reportClicked();
    }

    @Override
    public void onAdImpression(TPAdInfo info) {
        adapter.reportImpression();
        // Uses the adapter's price when it is above 0, else this layer's own eCPM.
        adapter.reportPrepared(TradPlusAdUtils.buildRevenue(adapter.price, info));
    }

    @Override
    public void onAdLoadFailed(TPAdError error) {
        adapter.reportError(error != null ? error.getErrorCode() : 0, error != null ? error.getErrorMsg() : null);
    }

    @Override
    public void onAdClosed(TPAdInfo info) {
        adapter.reportShown(false);
    }
}
