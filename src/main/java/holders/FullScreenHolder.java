/*
 * Loading fans out from the adapter's own placement to every other unit in
 * ReportState.fullScreenPlacements, all with the same listener. Info lookup tries the own
 * placement's cache first and then walks that list. It returns the metrics of the first cached
 * controller, or null when none is cached.
 */
package holders;

import adcallback.CachedAdListener;
import app.ads.AdController;
import app.ads.ReportState;
import app.ads.FullScreenAdapter;
import app.model.AdInfo;

/**
 * AdManager's holder of the full-screen placement: its show handler, its loads and the facts of
 * its loaded ad.
 */
public final class FullScreenHolder {
    public final FullScreenAdapter adapter;

    public FullScreenHolder(FullScreenAdapter adapter) {
        this.adapter = adapter;
    }

    /** Loads every full-screen placement of the config (interstitial, rewarded, app-open). */
    public void load(CachedAdListener listener) {
        adapter.load(listener);
        for (String unit : ReportState.fullScreenPlacements) {
            // The own placement was loaded just above, so it is skipped if it also appears in the
            // list, which avoids a second load.
            if (!unit.equals(adapter.adUnitId)) {
                FullScreenAdapter.of(unit).load(listener);
            }
        }
    }

    /** The event info of a loaded full-screen ad: the first placement's, else another's. */
    public AdInfo getAdInfo() {
        AdController cached = adapter.repository.findCached(adapter.adUnitId);
        // The loop stops at the first cache hit, so list order decides which ad wins. With [A, B]
        // both cached and the own placement empty, A's metrics are returned.
        for (int i = 0; cached == null && i < ReportState.fullScreenPlacements.size(); i++) {
            FullScreenAdapter other = FullScreenAdapter.of(ReportState.fullScreenPlacements.get(i));
            cached = other.repository.findCached(other.adUnitId);
        }
        return cached == null ? null : cached.metrics;
    }
}
