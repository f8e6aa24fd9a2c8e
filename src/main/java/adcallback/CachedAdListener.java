/*
 * AdFactoryBase.load calls onResult at once when its placement already has a cached ad.
 */
package adcallback;

import app.model.AdInfo;

/**
 * Told when a load has put an ad in the cache, with the loaded ad's event info.
 */
public interface CachedAdListener {
    void onResult(AdInfo adInfo);
}
