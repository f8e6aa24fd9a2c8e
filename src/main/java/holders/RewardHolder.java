/*
 * Same shape as BannerHolder: load passes through unchanged, and getAdInfo yields the metrics of
 * the controller cached for the handler's adUnitId, or null.
 */
package holders;

import adcallback.CachedAdListener;
import app.ads.AdController;
import app.ads.RewardAdShowHandler;
import app.model.AdInfo;

/**
 * AdManager's holder of the placement it loads as type 4: the rewarded ads.
 */
public final class RewardHolder {
    public final RewardAdShowHandler adapter;

    public RewardHolder(RewardAdShowHandler adapter) {
        this.adapter = adapter;
    }

    public void load(CachedAdListener listener) {
        adapter.load(listener);
    }

    public AdInfo getAdInfo() {
        AdController cached = adapter.repository.findCached(adapter.adUnitId);
        return cached == null ? null : cached.metrics;
    }
}
