/*
 * load passes straight to the adapter. getAdInfo asks the adapter's repository for a controller
 * cached under the adapter's own adUnitId and returns its metrics, or null when nothing is cached.
 */
package holders;

import adcallback.CachedAdListener;
import app.ads.AdController;
import app.ads.BannerAdapter;
import app.model.AdInfo;

/**
 * AdManager's holder of the banner placement.
 */
public final class BannerHolder {
    public final BannerAdapter adapter;

    public BannerHolder(BannerAdapter adapter) {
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
