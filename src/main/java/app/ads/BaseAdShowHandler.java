/*
 * Serves cached ads for one ad unit and starts loads for it. The show paths take an ad from the
 * repository and mark it shown, or report error -20007 to the listener when none is cached. load
 * goes to cachedAdLoader, except at minute 0 of an hour with asyncRefreshEnabled set, when a
 * DelayedReloadTask runs on an IO coroutine instead.
 */
package app.ads;

import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

import adcallback.CachedAdListener;
import adevents.AdEventListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import models.AdError;

public abstract class BaseAdShowHandler<T extends AdController> {

    public final String adUnitId;

    public final CachedLoaderBase cachedAdLoader;

    public final AdRepository<T> repository;

    public BaseAdShowHandler(@NotNull String adUnitId, @NotNull CachedLoaderBase cachedAdLoader, @NotNull AdRepository<T> repository) {
        this.adUnitId = adUnitId;
        this.cachedAdLoader = cachedAdLoader;
        this.repository = repository;
    }

    public abstract void onAdRequested(@NotNull String adUnitId);

    /** The placement's store, the name AdManager reads it under. */
    public AdRepository<T> getAdCache() {
        return repository;
    }

    /**
     * Returns null after notifying the callback when nothing is cached, so callers must also check
     * the result.
     */
    public final AdController getCachedAd(AdEventListener callback) {
        AdRepository<T> repository = this.repository;
        T tOpt = repository.findCached(this.adUnitId);
        if (tOpt != null) {
            repository.markShown(tOpt);
        } else {
            callback.onShowFailed(null, new AdError(-20007, "ERROR_AD_SHOW_ERROR_NONE"));
        }
        return tOpt;
    }

    public final void load(CachedAdListener loadListener) {
        if (AdConfigHolder.asyncRefreshEnabled && Calendar.getInstance().get(Calendar.MINUTE) == 0) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DelayedReloadTask(this, loadListener, null));
        } else {
            this.cachedAdLoader.getOrCreate(this.adUnitId, loadListener);
        }
    }

    /**
     * Tries findCachedWithin with the constant 20 first, then plain findCached, so the ad shown
     * may come from either lookup. Only the ad that is returned is marked shown.
     */
    public final AdController getBestAd(AdEventListener callback) {
        AdRepository<T> repository = this.repository;
        String adUnitId = this.adUnitId;
        T cached = repository.findCachedWithin(20, adUnitId);
        if (cached == null) {
            cached = repository.findCached(adUnitId);
        }
        if (cached != null) {
            repository.markShown(cached);
        } else {
            callback.onShowFailed(null, new AdError(-20007, "ERROR_AD_SHOW_ERROR_NONE"));
        }
        return cached;
    }
}
