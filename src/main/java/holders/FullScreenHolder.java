package holders;

import adcallback.PaidDataConfig;
import app.ads.AdController;
import app.ads.AdManager;
import app.ads.FullScreenAdapter;
import app.model.AdInfo;

/**
 * AdManager's holder of the full-screen placement: its show handler, its loads and the facts of
 * its loaded ad.
 */
public final class FullScreenHolder {
    public final FullScreenAdapter adapter;
    public final FullScreenAdapter loader;

    public FullScreenHolder(FullScreenAdapter adapter) {
        this.adapter = adapter;
        this.loader = adapter;
    }

    public void load(PaidDataConfig listener) {
        adapter.load(listener);
    }

    /** The loaded interstitial's event info, else the loaded rewarded ad's, else null. */
    public AdInfo getAdInfo() {
        AdController cached = adapter.repository.findCached(adapter.adUnitId);
        if (cached == null) {
            NativeHolder rewardHolder = AdManager.INSTANCE.getNativeHolder();
            return rewardHolder == null ? null : rewardHolder.getAdInfo();
        }
        return cached.metrics;
    }
}
